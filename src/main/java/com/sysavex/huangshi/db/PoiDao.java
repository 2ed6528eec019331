/*
 * Maps Poi entities to and from the POI table through the hooks greenDAO's AbstractDao calls.
 * bindValues fills insert and update statements, readEntity and readKey rebuild entities and keys
 * from cursor rows, and updateKeyAfterInsert records the assigned id. The table has no unique
 * index, so saving the same place twice gives two rows; the table itself removes no repeats.
 */
package com.sysavex.huangshi.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "POI", in the form greenDAO generates for the entity Poi.
 */
public class PoiDao extends AbstractDao<Poi, Long> {

    public static final String TABLENAME = "POI";

    /**
     * Properties of entity Poi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the cursor offset used below. For example, Lat at ordinal 3 is read
         * from offset + 3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Poi = new Property(1, String.class, "poi", false, "POI");
        public final static Property Poiaddress = new Property(2, String.class, "poiaddress", false, "POIADDRESS");
        public final static Property Lat = new Property(3, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(4, double.class, "lng", false, "LNG");
        public final static Property PlType = new Property(5, String.class, "plType", false, "PL_TYPE");
    }


    public PoiDao(DaoConfig config) {
        super(config);
    }

    public PoiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, a second call on the same database fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POI\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POI\" TEXT," + // 1: poi
                "\"POIADDRESS\" TEXT," + // 2: poiaddress
                "\"LAT\" REAL NOT NULL ," + // 3: lat
                "\"LNG\" REAL NOT NULL ," + // 4: lng
                "\"PL_TYPE\" TEXT);"); // 5: plType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POI\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Poi entity) {
        // Cleared first because statements are reused; otherwise a null poi or address would keep
        // the previous entity's bound value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String poi = entity.getPoi();
        if (poi != null) {
            stmt.bindString(2, poi);
        }

        String poiaddress = entity.getPoiaddress();
        if (poiaddress != null) {
            stmt.bindString(3, poiaddress);
        }
        // The coordinates are always bound, since there is no null case, and this matches their
        // REAL NOT NULL columns.
        stmt.bindDouble(4, entity.getLat());
        stmt.bindDouble(5, entity.getLng());

        String plType = entity.getPlType();
        if (plType != null) {
            stmt.bindString(6, plType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Poi entity) {
        // Binds the same values as the DatabaseStatement overload above, and the two must stay in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String poi = entity.getPoi();
        if (poi != null) {
            stmt.bindString(2, poi);
        }

        String poiaddress = entity.getPoiaddress();
        if (poiaddress != null) {
            stmt.bindString(3, poiaddress);
        }
        stmt.bindDouble(4, entity.getLat());
        stmt.bindDouble(5, entity.getLng());

        String plType = entity.getPlType();
        if (plType != null) {
            stmt.bindString(6, plType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor, 0 for a plain query on POI.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Poi readEntity(Cursor cursor, int offset) {
        // The id and string columns go through isNull so that NULL stays null; lat and lng are
        // read directly from their NOT NULL columns.
        Poi entity = new Poi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // poi
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // poiaddress
            cursor.getDouble(offset + 3), // lat
            cursor.getDouble(offset + 4), // lng
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // plType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Poi entity, int offset) {
        // Uses the same offsets as the constructor path above, so a column change must be made in
        // both.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoi(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPoiaddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLat(cursor.getDouble(offset + 3));
        entity.setLng(cursor.getDouble(offset + 4));
        entity.setPlType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(Poi entity, long rowId) {
        // Stores the id SQLite assigned, for example 1 for the first row ever inserted into the
        // table.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Poi entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Poi entity) {
        // Throws on a null entity, whereas getKey returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing Poi rows by id.
        return true;
    }

}
