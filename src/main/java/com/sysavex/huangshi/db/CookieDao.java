/*
 * Maps Cookie entities to and from rows of the COOKIE table through the hooks greenDAO's
 * AbstractDao calls. bindValues fills a prepared insert or update statement, readEntity and
 * readKey rebuild an entity or its key from a cursor row, and updateKeyAfterInsert writes the new
 * row id back. Three places fix the column order and must agree: the Properties ordinals, the
 * CREATE TABLE order and the cursor offsets. Statement bind indexes are one higher, because they
 * start at 1.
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
 * DAO for table "COOKIE", in the form greenDAO generates for the entity Cookie.
 */
public class CookieDao extends AbstractDao<Cookie, Long> {

    public static final String TABLENAME = "COOKIE";

    /**
     * Properties of entity Cookie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, with the primary-key flag set to true; the column is named _id, not id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        /**
         * Each ordinal equals the cursor offset read in readEntity. For example, ExpiresAt at 3 is
         * read at offset + 3 and bound at index 4.
         */
        public final static Property ExpiresAt = new Property(3, long.class, "expiresAt", false, "EXPIRES_AT");
        public final static Property Domain = new Property(4, String.class, "domain", false, "DOMAIN");
        public final static Property Path = new Property(5, String.class, "path", false, "PATH");
        public final static Property Secure = new Property(6, boolean.class, "secure", false, "SECURE");
        public final static Property HttpOnly = new Property(7, boolean.class, "httpOnly", false, "HTTP_ONLY");
        public final static Property HostOnly = new Property(8, boolean.class, "hostOnly", false, "HOST_ONLY");
    }


    public CookieDao(DaoConfig config) {
        super(config);
    }

    public CookieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its unique index, so a call with true on an
        // existing database leaves both in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COOKIE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"VALUE\" TEXT," + // 2: value
                "\"EXPIRES_AT\" INTEGER NOT NULL ," + // 3: expiresAt
                "\"DOMAIN\" TEXT," + // 4: domain
                "\"PATH\" TEXT," + // 5: path
                "\"SECURE\" INTEGER NOT NULL ," + // 6: secure
                "\"HTTP_ONLY\" INTEGER NOT NULL ," + // 7: httpOnly
                "\"HOST_ONLY\" INTEGER NOT NULL );"); // 8: hostOnly
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COOKIE_NAME_DOMAIN_PATH ON \"COOKIE\"" +
                " (\"NAME\" ASC,\"DOMAIN\" ASC,\"PATH\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COOKIE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cookie entity) {
        // Statements are reused across entities, so without clearing, a null field would keep the
        // previous entity's value instead of being stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next AUTOINCREMENT value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        // Primitive fields are bound with no null check, so an expiresAt that was never set is
        // written as 0.
        stmt.bindLong(4, entity.getExpiresAt());

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(5, domain);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
        // Booleans become 1 or 0 in the NOT NULL integer columns, and readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(7, entity.getSecure() ? 1L: 0L);
        stmt.bindLong(8, entity.getHttpOnly() ? 1L: 0L);
        stmt.bindLong(9, entity.getHostOnly() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Cookie entity) {
        // Binds the same values as the DatabaseStatement overload. If one is changed and not the
        // other, the two statement paths store different values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getExpiresAt());

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(5, domain);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
        stmt.bindLong(7, entity.getSecure() ? 1L: 0L);
        stmt.bindLong(8, entity.getHttpOnly() ? 1L: 0L);
        stmt.bindLong(9, entity.getHostOnly() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query, and the
        // key column comes first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Cookie readEntity(Cursor cursor, int offset) {
        // The id and text columns go through isNull so that NULL stays null; the NOT NULL columns
        // are read directly.
        Cookie entity = new Cookie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.getLong(offset + 3), // expiresAt
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // domain
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // path
            cursor.getShort(offset + 6) != 0, // secure
            cursor.getShort(offset + 7) != 0, // httpOnly
            cursor.getShort(offset + 8) != 0 // hostOnly
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Cookie entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor path
        // above; a column change must be made in both.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpiresAt(cursor.getLong(offset + 3));
        entity.setDomain(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSecure(cursor.getShort(offset + 6) != 0);
        entity.setHttpOnly(cursor.getShort(offset + 7) != 0);
        entity.setHostOnly(cursor.getShort(offset + 8) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Cookie entity, long rowId) {
        // Runs once the insert returns. From then on hasKey is true, and the entity can be updated
        // or deleted by id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Cookie entity) {
        // Returns null for a null entity. hasKey, by contrast, dereferences its argument and
        // throws on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Cookie entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements on Cookie rows.
        return true;
    }

}
