/*
 * Exposes a compiled SQLiteStatement as an ExecutableStatement. insert returns the new row id from
 * executeInsert, or -1 on failure, and updateOrDelete returns how many rows executeUpdateDelete
 * changed.
 */
package db.support;

import android.database.sqlite.SQLiteStatement;

import db.ExecutableStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements ExecutableStatement {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public final long insert() {
        return this.statement.executeInsert();
    }

    public final int updateOrDelete() {
        return this.statement.executeUpdateDelete();
    }
}
