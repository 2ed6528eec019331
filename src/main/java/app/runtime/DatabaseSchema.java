/*
 * Builds a database's tables on creation and reports the database name.
 */
package app.runtime;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseSchema {
    void create(SQLiteDatabase db);

    String getName();
}
