// Stand-in for xUtils3's org.xutils.ex.DbException: a small working replacement written for this project.
package org.xutils.ex;

/**
 * A database failure. Checked, as in xUtils3.
 */
public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
