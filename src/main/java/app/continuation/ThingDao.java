package app.continuation;

import android.os.CancellationSignal;

import com.veldenex.homeorganizer.data.local.AppDatabase_Impl;

import app.util.QueryRunner;

import coroutine.support.SuspendFrame;

import persistence.PooledQuery;

/**
 * Each query acquires a pooled statement, binds its parameters and passes a callable to
 * QueryRunner with a new CancellationSignal. The callable's kind decides the result type.
 */
public final class ThingDao {
    public final AppDatabase_Impl database;
    public final ThingStatementFactory __insertAdapterOfThingEntity;
    public final ThingStatementFactory __deleteAdapterOfThingEntity;
    public final ThingDbStatement __updateAdapterOfThingEntity;
    public final ThingDbStatement __updateAdapterOfThingEntity_1;
    public final ThingDbStatement __updateAdapterOfThingEntity_2;
    public final ThingDbStatement __updateAdapterOfThingEntity_3;
    public final ThingDbStatement __updateAdapterOfThingEntity_4;
    public final ThingDbStatement __updateAdapterOfThingEntity_5;
    public final ThingDbStatement __updateAdapterOfThingEntity_6;
    public final ThingDbStatement __updateAdapterOfThingEntity_7;

    public ThingDao(AppDatabase_Impl database) {
        this.database = database;
        this.__insertAdapterOfThingEntity = new ThingStatementFactory(database, 2);
        this.__deleteAdapterOfThingEntity = new ThingStatementFactory(database, 3);
        this.__updateAdapterOfThingEntity = new ThingDbStatement(database, 4);
        this.__updateAdapterOfThingEntity_1 = new ThingDbStatement(database, 5);
        this.__updateAdapterOfThingEntity_2 = new ThingDbStatement(database, 6);
        this.__updateAdapterOfThingEntity_3 = new ThingDbStatement(database, 7);
        this.__updateAdapterOfThingEntity_4 = new ThingDbStatement(database, 8);
        this.__updateAdapterOfThingEntity_5 = new ThingDbStatement(database, 9);
        this.__updateAdapterOfThingEntity_6 = new ThingDbStatement(database, 10);
        this.__updateAdapterOfThingEntity_7 = new ThingDbStatement(database, 3);
    }

    public final Object findByParentId(Long l, SuspendFrame continuation) {
        // IS rather than = lets a null parentId match top-level rows; with =, NULL never compares
        // equal.
        PooledQuery query = PooledQuery.acquire(1, "SELECT * from ThingEntity WHERE parentId IS ?");
        if (l == null) {
            // Parameter indexes are 1-based. bindLong takes the value first and then the index.
            query.bindNull(1);
        } else {
            query.bindLong(l, 1);
        }
        CancellationSignal signal = new CancellationSignal();
        // Kind 5 yields a List of ThingEntity, empty when the parent has no children.
        ThingQueryCallable callable = new ThingQueryCallable(this, query, 5);
        return QueryRunner.execute(this.database, signal, callable, continuation);
    }

    public final Object findById(long j, SuspendFrame continuation) {
        PooledQuery query = PooledQuery.acquire(1, "SELECT * FROM ThingEntity WHERE id = ?");
        query.bindLong(j, 1);
        CancellationSignal signal = new CancellationSignal();
        // Kind 4 yields one ThingEntity, or null when the id is absent.
        ThingQueryCallable callable = new ThingQueryCallable(this, query, 4);
        return QueryRunner.execute(this.database, signal, callable, continuation);
    }

    public final Object findMaxOrderByParentId(Long l, SuspendFrame continuation) {
        // Gives the highest order among siblings, or null when there are none. order is backquoted
        // because it is an SQL keyword.
        PooledQuery query = PooledQuery.acquire(1, "SELECT `order` FROM ThingEntity WHERE parentId is ? ORDER BY `order` DESC LIMIT 1");
        if (l == null) {
            query.bindNull(1);
        } else {
            query.bindLong(l, 1);
        }
        CancellationSignal signal = new CancellationSignal();
        ThingQueryCallable callable = new ThingQueryCallable(this, query, 7);
        return QueryRunner.execute(this.database, signal, callable, continuation);
    }

    public final Object findAll(SuspendFrame continuation) {
        // Argument count 0, since this query binds nothing.
        PooledQuery query = PooledQuery.acquire(0, "SELECT * FROM ThingEntity");
        CancellationSignal signal = new CancellationSignal();
        ThingQueryCallable callable = new ThingQueryCallable(this, query, 3);
        return QueryRunner.execute(this.database, signal, callable, continuation);
    }
}
