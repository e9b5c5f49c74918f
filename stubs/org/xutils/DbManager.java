// Stand-in for xUtils3's org.xutils.DbManager: a small working replacement written for this project.
package org.xutils;

import org.xutils.db.Selector;
import org.xutils.ex.DbException;

/**
 * Stores entities annotated with @Table/@Column in an SQLite database.
 */
public interface DbManager {

    /** Deletes every row of the entity's table. */
    void delete(Class<?> entityType) throws DbException;

    /** Inserts the entity, or replaces the row with the same id. */
    void saveOrUpdate(Object entity) throws DbException;

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    class DaoConfig {

        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }
    }
}
