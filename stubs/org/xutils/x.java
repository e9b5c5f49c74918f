// Stand-in for xUtils3's org.xutils.x: a small working replacement written for this project.
package org.xutils;

import android.app.Application;

import org.xutils.db.DbManagerImpl;
import org.xutils.http.HttpManagerImpl;
import org.xutils.image.ImageManagerImpl;
import org.xutils.view.ViewInjectorImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point: the application, view injection, http, images and databases.
 */
public final class x {

    private static Application app;
    private static final ViewInjector VIEW = new ViewInjectorImpl();
    private static final HttpManager HTTP = new HttpManagerImpl();
    private static final ImageManager IMAGE = new ImageManagerImpl();
    // One manager per database name, closed again by Ext.init.
    private static final Map<String, DbManagerImpl> DBS = new HashMap<String, DbManagerImpl>();

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static ViewInjector view() {
        return VIEW;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        synchronized (DBS) {
            DbManagerImpl db = DBS.get(daoConfig.getDbName());
            if (db == null) {
                db = new DbManagerImpl(daoConfig);
                DBS.put(daoConfig.getDbName(), db);
            }
            return db;
        }
    }

    public static class Ext {

        /**
         * Keeps the application for x.app(). Open databases belong to the previous application
         * (if any), so they are closed here.
         */
        public static void init(Application application) {
            app = application;
            synchronized (DBS) {
                for (DbManagerImpl db : DBS.values()) {
                    db.close();
                }
                DBS.clear();
            }
        }
    }
}
