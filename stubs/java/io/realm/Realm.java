/*
 * Stand-in for the Realm database (Realm 0.x is not served and needs native code): it keeps the
 * default configuration the app sets; no database is opened.
 */
package io.realm;

public class Realm {

    private static RealmConfiguration defaultConfiguration;

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }
}
