/*
 * Mutable slot for an SqliteHandle, whose delegate stays null until a caller assigns it.
 */
package db.support;

public final class StatementHolder {
    public SqliteHandle delegate;

    public StatementHolder() {
        this.delegate = null;
    }
}
