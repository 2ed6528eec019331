package app.runtime;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseSchema schema;

    /**
     * open a version 1 database whose tables are created by the schema
     *
     * @param context        context
     * @param databaseUTable database name
     */
    public DatabaseHelper(Context context, String databaseUTable, DatabaseSchema schema) {
        // A null cursor factory selects the default; the version is fixed at 1.
        super(context, databaseUTable, null, 1);
        this.schema = schema;
    }

    /**
     * Runs only when the database file does not exist yet; table creation is left to the schema.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        schema.create(db);
    }

    /**
     * With the version fixed at 1 this is not called, so existing tables are not altered here.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
