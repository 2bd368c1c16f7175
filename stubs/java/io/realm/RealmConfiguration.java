/*
 * Stand-in for the Realm database's configuration (Realm 0.x is not served and needs native
 * code). The builder takes what the app sets; no database is opened.
 */
package io.realm;

import android.content.Context;

public class RealmConfiguration {

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
