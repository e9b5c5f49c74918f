// Stand-in for xUtils3's org.xutils.db.Selector: a small working replacement written for this project.
package org.xutils.db;

import org.xutils.ex.DbException;

import java.util.List;

/**
 * A query over one entity table.
 */
public final class Selector<T> {

    private final DbManagerImpl db;
    private final Class<T> entityType;

    Selector(DbManagerImpl db, Class<T> entityType) {
        this.db = db;
        this.entityType = entityType;
    }

    /** Every row, or null when the table has not been created yet. */
    public List<T> findAll() throws DbException {
        return db.findAll(entityType);
    }
}
