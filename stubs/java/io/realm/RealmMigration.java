/*
 * Stand-in for Realm's migration callback (Realm 0.x is not served and needs native code).
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
