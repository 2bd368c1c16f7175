/*
 * Stand-in for Realm's schema-level database handle (Realm 0.x is not served and needs native
 * code); a migration receives it. It holds nothing.
 */
package io.realm;

public class DynamicRealm {
}
