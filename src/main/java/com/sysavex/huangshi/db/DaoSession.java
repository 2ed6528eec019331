/*
 * Gives one session its own copy of each DAO config, so each session keeps its own entity cache,
 * and builds one DAO per table on those copies. Callers fetch a DAO through its getter or use the
 * session's generic methods, which find the DAO through the entity class registered here. clear
 * empties all three caches at once.
 */
package com.sysavex.huangshi.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cookieDaoConfig;
    private final DaoConfig poiDaoConfig;
    private final DaoConfig userDaoConfig;

    private final CookieDao cookieDao;
    private final PoiDao poiDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up next belongs to this session only, not to every
        // session made from the same DaoMaster.
        cookieDaoConfig = daoConfigMap.get(CookieDao.class).clone();
        cookieDaoConfig.initIdentityScope(type);

        poiDaoConfig = daoConfigMap.get(PoiDao.class).clone();
        poiDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        cookieDao = new CookieDao(cookieDaoConfig, this);
        poiDao = new PoiDao(poiDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        registerDao(Cookie.class, cookieDao);
        registerDao(Poi.class, poiDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * After this call, loads go to the database again instead of returning cached objects.
     */
    public void clear() {
        cookieDaoConfig.clearIdentityScope();
        poiDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public CookieDao getCookieDao() {
        return cookieDao;
    }

    public PoiDao getPoiDao() {
        return poiDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
