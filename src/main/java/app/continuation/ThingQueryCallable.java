/*
 * Runs one prepared RoomSQLiteQuery against the DAO's database and turns the cursor into the value
 * a ThingDao method resumes with. Kinds 0, 3 and 5 map every row to a ThingEntity list, and 4 maps
 * the first row to one ThingEntity or null. Kind 6 reads the first column as a Long, while 1, 2
 * and the default read it as an Integer. Every branch closes its cursor in finally. Kinds 0 and 1
 * keep the query for repeated runs and release it only in finalize, while the others release it
 * after their single run.
 */
package app.continuation;

import android.database.Cursor;

import com.veldenex.homeorganizer.data.model.local.ThingEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ThingQueryCallable implements Callable {
    /**
     * For every kind except 0 and 1, call releases the statement, so such a callable runs only
     * once.
     */
    public final int kind;
    public final ThingDao dao;
    public final RoomSQLiteQuery statement;

    public ThingQueryCallable(ThingDao dao, RoomSQLiteQuery query, int i) {
        this.kind = i;
        this.dao = dao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // false skips copying the cursor, and null passes no cancellation signal to the
                // query.
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                ArrayList list;
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException for an absent column,
                    // so a result missing any of the seven columns fails before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int photoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photoPath");
                    int visuallyStorageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visuallyStorage");
                    int barcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
                    // getCount sizes the list up front, and an empty result yields an empty list,
                    // not null.
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        // Nullable columns are checked with isNull first, so a NULL name,
                        // parentId, photoPath or barcode becomes Java null. id and order are read
                        // directly.
                        Long parentId = cursor.isNull(parentIdIndex) ? null : Long.valueOf(cursor.getLong(parentIdIndex));
                        int order = cursor.getInt(orderIndex);
                        String photoPath = cursor.isNull(photoPathIndex) ? null : cursor.getString(photoPathIndex);
                        // visuallyStorage is stored as an integer, and any nonzero value reads as
                        // true: 1 gives true and 0 gives false.
                        boolean visuallyStorage = cursor.getInt(visuallyStorageIndex) != 0;
                        String barcode = cursor.isNull(barcodeIndex) ? null : cursor.getString(barcodeIndex);
                        list.add(new ThingEntity(id, name, parentId, order, photoPath, visuallyStorage, barcode));
                    }
                } finally {
                    // No release here, because kind 0 serves observeAll's flow, which calls this
                    // again on each invalidation and so needs the statement still bound.
                    cursor.close();
                }
                return list;
            }
            case 1: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    // Gives null when there is no row or the first column is NULL; otherwise it
                    // gives that column as an Integer, so a single row holding 4 gives 4.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                }
            }
            case 2: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    // Unlike kind 1, this branch returns the query to Room's pool after one run.
                    this.statement.release();
                }
            }
            // Same row mapping as kind 0, but it releases the query afterward; getAll uses this
            // kind.
            case 3: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                ArrayList list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int photoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photoPath");
                    int visuallyStorageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visuallyStorage");
                    int barcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        Long parentId = cursor.isNull(parentIdIndex) ? null : Long.valueOf(cursor.getLong(parentIdIndex));
                        int order = cursor.getInt(orderIndex);
                        String photoPath = cursor.isNull(photoPathIndex) ? null : cursor.getString(photoPathIndex);
                        boolean visuallyStorage = cursor.getInt(visuallyStorageIndex) != 0;
                        String barcode = cursor.isNull(barcodeIndex) ? null : cursor.getString(barcodeIndex);
                        list.add(new ThingEntity(id, name, parentId, order, photoPath, visuallyStorage, barcode));
                    }
                } finally {
                    cursor.close();
                    this.statement.release();
                }
                return list;
            }
            // Reads at most the first row. With no row, moveToFirst is false and the result stays
            // null.
            case 4: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                Object entity;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int photoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photoPath");
                    int visuallyStorageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visuallyStorage");
                    int barcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
                    boolean moveToFirst = cursor.moveToFirst();
                    String barcode = null;
                    entity = null;
                    if (moveToFirst) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        Long parentId = cursor.isNull(parentIdIndex) ? null : Long.valueOf(cursor.getLong(parentIdIndex));
                        int order = cursor.getInt(orderIndex);
                        String photoPath = cursor.isNull(photoPathIndex) ? null : cursor.getString(photoPathIndex);
                        boolean visuallyStorage = cursor.getInt(visuallyStorageIndex) != 0;
                        if (!cursor.isNull(barcodeIndex)) {
                            barcode = cursor.getString(barcodeIndex);
                            entity = barcode;
                        }
                        entity = new ThingEntity(id, name, parentId, order, photoPath, visuallyStorage, barcode);
                    }
                } finally {
                    cursor.close();
                    this.statement.release();
                }
                return entity;
            }
            // getChildren's kind, with the same row mapping as kind 3.
            case 5: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                ArrayList list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int photoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photoPath");
                    int visuallyStorageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visuallyStorage");
                    int barcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        Long parentId = cursor.isNull(parentIdIndex) ? null : Long.valueOf(cursor.getLong(parentIdIndex));
                        int order = cursor.getInt(orderIndex);
                        String photoPath = cursor.isNull(photoPathIndex) ? null : cursor.getString(photoPathIndex);
                        boolean visuallyStorage = cursor.getInt(visuallyStorageIndex) != 0;
                        String barcode = cursor.isNull(barcodeIndex) ? null : cursor.getString(barcodeIndex);
                        list.add(new ThingEntity(id, name, parentId, order, photoPath, visuallyStorage, barcode));
                    }
                } finally {
                    cursor.close();
                    this.statement.release();
                }
                return list;
            }
            case 6: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    // getLong keeps ids above Integer.MAX_VALUE intact.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Any kind not listed above lands here, including 7 from findMaxOrderByParentId.
            default: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Releases the statement for kinds 0 and 1, whose call never does. Other kinds already
        // released it in call and defer to the superclass, so for 0 and 1 the release waits until
        // garbage collection finalizes the callable.
        switch (this.kind) {
            case 0:
                this.statement.release();
                return;
            case 1:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
