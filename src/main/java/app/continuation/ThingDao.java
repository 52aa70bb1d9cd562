/*
 * Room data-access object for ThingEntity rows, backed by one AppDatabase_Impl. Reads bind
 * arguments into a pooled RoomSQLiteQuery and hand a ThingQueryCallable to CoroutinesRoom, and
 * that callable's integer kind decides how the cursor becomes the result. Single writes pass a
 * callable to CoroutinesRoom.execute with inTransaction set to true. Tree-wide operations run a
 * ThingTreeQueries body or a function object under RoomDatabaseKt.withTransaction, so their reads
 * and writes commit or roll back together. observeAll is the only method that returns a Flow.
 */
package app.continuation;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import com.veldenex.homeorganizer.data.local.AppDatabase_Impl;
import com.veldenex.homeorganizer.data.local.dao.DescendantsInfo;
import com.veldenex.homeorganizer.data.model.local.ThingEntity;
import com.veldenex.homeorganizer.data.model.local.ThingIdAndOrderTuple;

import app.domain.ThingEditFields;
import app.util.ThingTreeQueries;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

/**
 * Each query acquires a pooled statement, binds its parameters and passes a callable to
 * CoroutinesRoom with a new CancellationSignal. The callable's kind decides the result type.
 */
public final class ThingDao implements com.veldenex.homeorganizer.data.local.dao.ThingDao {
    /**
     * Every query, statement and transaction in this DAO runs against this database.
     * ThingQueryCallable reaches it through its dao field.
     */
    public final AppDatabase_Impl database;
    public final ThingStatementFactory thingQuery;
    public final ThingStatementFactory thingReplaceQuery;
    public final ThingDbStatement deleteAllStatement;
    public final ThingDbStatement deleteByIdStatement;
    public final ThingDbStatement updateOrderStatement;
    public final ThingDbStatement updateNameStatement;
    public final ThingDbStatement updateBarcodeStatement;
    public final ThingDbStatement updateParentStatement;
    public final ThingDbStatement updatePhotoPathStatement;
    public final ThingDbStatement removeTagStatement;

    /**
     * Builds each statement holder once per DAO, and the callables reuse them. The integer given
     * with the database selects the variant each holder builds.
     */
    public ThingDao(AppDatabase_Impl database) {
        this.database = database;
        this.thingQuery = new ThingStatementFactory(database, 2);
        this.thingReplaceQuery = new ThingStatementFactory(database, 3);
        this.deleteAllStatement = new ThingDbStatement(database, 4);
        this.deleteByIdStatement = new ThingDbStatement(database, 5);
        this.updateOrderStatement = new ThingDbStatement(database, 6);
        this.updateNameStatement = new ThingDbStatement(database, 7);
        this.updateBarcodeStatement = new ThingDbStatement(database, 8);
        this.updateParentStatement = new ThingDbStatement(database, 9);
        this.updatePhotoPathStatement = new ThingDbStatement(database, 10);
        // Despite its name, this holder sets visuallyStorage; ThingTagRemoveCallable runs it.
        this.removeTagStatement = new ThingDbStatement(database, 3);
    }

    /**
     * Returns the things whose parentId matches l. Because the SQL uses IS, a null l binds NULL
     * and matches top-level rows, which = would never match. For example, getChildren(null) gives
     * every row with a NULL parentId, and getChildren(7L) gives the rows under 7. Kind 5 maps each
     * row to a ThingEntity and releases the query afterward.
     */
    public final Object getChildren(Long l, Continuation<? super List<ThingEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from ThingEntity WHERE parentId IS ?", 1);
        if (l == null) {
            // Parameter indexes are 1-based.
            query.bindNull(1);
        } else {
            query.bindLong(1, l);
        }
        CancellationSignal signal = new CancellationSignal();
        ThingQueryCallable callable = new ThingQueryCallable(this, query, 5);
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Kind 4 turns the first matching row into a ThingEntity, or resumes with null when no row has
     * id j.
     */
    public final Object getThing(long j, Continuation<? super ThingEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ThingEntity WHERE id = ?", 1);
        query.bindLong(1, j);
        CancellationSignal signal = new CancellationSignal();
        ThingQueryCallable callable = new ThingQueryCallable(this, query, 4);
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Reads the highest order among the siblings under l, and IS again lets a null l select
     * top-level things. Kind 7 falls to the callable's default branch: siblings with orders 0, 1
     * and 4 give 4, and no siblings or a NULL order give null.
     */
    public final Object findMaxOrderByParentId(Long l, Continuation<? super Integer> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `order` FROM ThingEntity WHERE parentId is ? ORDER BY `order` DESC LIMIT 1", 1);
        if (l == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, l);
        }
        CancellationSignal signal = new CancellationSignal();
        ThingQueryCallable callable = new ThingQueryCallable(this, query, 7);
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * Kind 3 maps every row to a ThingEntity list and releases the query. Without ORDER BY, SQL
     * leaves the row order unspecified.
     */
    public final Object getAll(Continuation<? super List<ThingEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ThingEntity", 0);
        CancellationSignal signal = new CancellationSignal();
        ThingQueryCallable callable = new ThingQueryCallable(this, query, 3);
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    public final Object getParentId(long id, Continuation<? super Long> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT parentId FROM ThingEntity WHERE id = ?", 1);
        query.bindLong(1, id);
        CancellationSignal signal = new CancellationSignal();
        // Kind 6 yields the first column as a Long, null for a top-level thing or an unknown id.
        ThingQueryCallable callable = new ThingQueryCallable(this, query, 6);
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    /**
     * createFlow re-runs the callable each time the ThingEntity table is invalidated and emits a
     * fresh list. The false argument means each run is not wrapped in a transaction.
     */
    public final Flow<List<ThingEntity>> observeAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ThingEntity", 0);
        // Kind 0 keeps the statement for the flow's next runs and releases it in finalize.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ThingEntity"}, new ThingQueryCallable(this, query, 0));
    }

    /**
     * Runs inside a write transaction and resumes with the Long produced by ThingInsertCallable
     * kind 0. insertImported differs only by passing kind 1.
     */
    public final Object insert(ThingEntity thing, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ThingInsertCallable(this, thing, 0), continuation);
    }

    public final Object insertImported(ThingEntity thing, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ThingInsertCallable(this, thing, 1), continuation);
    }

    /**
     * The three string updates share ThingUpdateStringCallable and differ only by kind: 0 for
     * name, 1 for barcode and 2 for photo path. updatePhotoPath alone resumes with an Integer
     * rather than Unit.
     */
    public final Object updateName(long id, String name, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ThingUpdateStringCallable(this, name, id, 0), continuation);
    }

    public final Object updateBarcode(long id, String barcode, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ThingUpdateStringCallable(this, barcode, id, 1), continuation);
    }

    public final Object updatePhotoPath(long id, String photoPath, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ThingUpdateStringCallable(this, photoPath, id, 2), continuation);
    }

    public final Object setVisuallyStorage(long id, boolean isVisuallyStorage, Continuation<? super Unit> continuation) {
        // The flag is stored as 1 or 0.
        return CoroutinesRoom.execute(this.database, true, new ThingTagRemoveCallable(this, isVisuallyStorage ? 1 : 0, id), continuation);
    }

    /**
     * parentId is nullable, matching the NULL parentId that getChildren(null) reads as top level.
     * The callable carries the new parent, the order and the moved thing's id.
     */
    public final Object updateParent(Long parentId, int order, long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ThingUpdateCallable(this, parentId, order, id), continuation);
    }

    public final Object updateOrder(long id, int order, Continuation<? super Unit> continuation) {
        // Bound in SQL order: the order value, then the row id.
        return CoroutinesRoom.execute(this.database, true, new StatementCallable(this.database, this.updateOrderStatement, order, id), continuation);
    }

    /**
     * Runs deleteByIdStatement bound with id alone, as one write transaction.
     */
    public final Object deleteDescendantThings(long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new StatementCallable(this.database, this.deleteByIdStatement, id), continuation);
    }

    /**
     * Runs deleteAllStatement with no bound arguments inside a write transaction.
     */
    public final Object resetCurrentIds(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new StatementCallable(this.database, this.deleteAllStatement), continuation);
    }

    // The functions below run their ThingTreeQueries body as one transaction.

    public final Object getAncestors(Long parentId, Continuation<? super List<ThingEntity>> continuation) {
        // ThingIdFunction kind 1 yields ancestor entities and kind 0 only their ids, and both
        // receive the same nullable parentId.
        return RoomDatabaseKt.withTransaction(this.database, new ThingIdFunction(this, parentId, 1), continuation);
    }

    public final Object getAncestorIds(Long parentId, Continuation<? super List<Long>> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new ThingIdFunction(this, parentId, 0), continuation);
    }

    public final Object getDescendantIds(long id, Continuation<? super List<Long>> continuation) {
        // Because the walk runs in one transaction, no other write can change the tree between its
        // queries. If the body throws, withTransaction rolls back and rethrows.
        return RoomDatabaseKt.withTransaction(this.database, (pc) -> ThingTreeQueries.getDescendantIds(this, id, pc), continuation);
    }

    public final Object getItemPath(long id, Continuation<? super String> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, (pc) -> ThingTreeQueries.getItemPath(this, id, pc), continuation);
    }

    public final Object getDescendantsInfo(long id, Continuation<? super DescendantsInfo> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, (pc) -> ThingTreeQueries.getDescendantsInfo(this, id, pc), continuation);
    }

    public final Object insertThing(ThingEntity thing, Continuation<? super Long> continuation) {
        // Unlike insert, which runs only a ThingInsertCallable, this wraps
        // ThingTreeQueries.insertThing so its reads and the insert commit together.
        return RoomDatabaseKt.withTransaction(this.database, (pc) -> ThingTreeQueries.insertThing(this, thing, pc), continuation);
    }

    public final Object updateThingDepth(Long parentId, long id, Continuation<? super Unit> continuation) {
        // updateThingDepth and updateThing share ThingRepositoryFunction. The constructor shape,
        // (parentId, id) or (1, id, fields), selects which body runs.
        return RoomDatabaseKt.withTransaction(this.database, new ThingRepositoryFunction(this, parentId, id), continuation);
    }

    public final Object updateThing(long id, ThingEditFields fields, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new ThingRepositoryFunction(1, id, this, fields), continuation);
    }

    public final Object updateOrders(ArrayList<ThingIdAndOrderTuple> orders, Continuation<? super Unit> continuation) {
        // All tuples in orders are written within one transaction, so a failure part-way leaves
        // every order unchanged.
        return RoomDatabaseKt.withTransaction(this.database, (pc) -> ThingTreeQueries.updateOrders(this, orders, pc), continuation);
    }

    public final Object replaceAllNotHidden(List<ThingEntity> things, Function2<? super Integer, ? super Continuation<? super Unit>, ?> progress, Continuation<? super Unit> continuation) {
        // things and the progress callback go to forEachEntityIndexed, and the whole replacement
        // commits or rolls back as one unit.
        return RoomDatabaseKt.withTransaction(this.database, (pc) -> ThingTreeQueries.forEachEntityIndexed(this, things, progress, pc), continuation);
    }
}
