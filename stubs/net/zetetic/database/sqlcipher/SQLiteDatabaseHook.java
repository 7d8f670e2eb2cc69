/*
 * Stand-in for net.zetetic.database.sqlcipher.SQLiteDatabaseHook (the served sqlcipher-android AAR
 * names these members preKey/postKey; the code calls them b/a). Called on each open: b before the
 * key would be applied, a after it.
 */
package net.zetetic.database.sqlcipher;

import androidx.annotation.NonNull;

public interface SQLiteDatabaseHook {

    /** After the key. */
    void a(@NonNull SQLiteConnection connection);

    /** Before the key. */
    void b(@NonNull SQLiteConnection connection);
}
