package app.module;

import android.content.Context;

import com.sysavex.huangshi.db.CookieDao;
import com.sysavex.huangshi.db.DaoMaster;
import com.sysavex.huangshi.db.DaoSession;
import com.sysavex.huangshi.db.PoiDao;
import com.sysavex.huangshi.db.UserDao;

/**
 * The greenDAO database: one open helper, one DaoMaster over its writable database, one session
 * and the three DAOs taken from it.
 */
public class NetworkModule {
    /**
     * This is the database file name. Changing it opens a new, empty database and leaves the old
     * file behind.
     */
    public static final String DB_NAME = "huangshi.db";

    public NetworkModule() {
    }

    /**
     * A dev helper: a schema version change drops and recreates the tables.
     */
    public DaoMaster.DevBaseOpenHelper provideOpenHelper(Context context) {
        return new DaoMaster.DevOpenHelper(context, DB_NAME);
    }

    public DaoMaster provideDaoMaster(DaoMaster.DevBaseOpenHelper openHelper) {
        // getWritableDb opens the database on the calling thread, creating or upgrading it if
        // needed.
        return new DaoMaster(openHelper.getWritableDb());
    }

    public DaoSession provideDaoSession(DaoMaster daoMaster) {
        // Each call starts a new session. The DAOs below belong to whichever session is passed in.
        return daoMaster.newSession();
    }

    public CookieDao provideCookieDao(DaoSession daoSession) {
        return daoSession.getCookieDao();
    }

    public UserDao provideUserDao(DaoSession daoSession) {
        return daoSession.getUserDao();
    }

    public PoiDao providePoiDao(DaoSession daoSession) {
        return daoSession.getPoiDao();
    }
}
