/*
 * Stand-in for LitePal (not served here): a query built by DataSupport.where / order, run against
 * one model class's table. Condition values are bound as parameters.
 */
package org.litepal.crud;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ClusterQuery {
    String[] conditions;
    String orderBy;
    String limit;

    ClusterQuery() {
    }

    public <T> List<T> find(Class<T> modelClass) {
        SQLiteDatabase db = DataSupport.open(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(DataSupport.tableName(modelClass), null, DataSupport.whereClause(conditions),
                DataSupport.whereArgs(conditions), null, null, orderBy == null ? "id" : orderBy, limit)) {
            while (cursor.moveToNext()) {
                result.add(DataSupport.fromRow(modelClass, cursor));
            }
        }
        return result;
    }

    public int count(Class<?> modelClass) {
        SQLiteDatabase db = DataSupport.open(modelClass);
        return (int) DatabaseUtils.queryNumEntries(db, DataSupport.tableName(modelClass),
                DataSupport.whereClause(conditions), DataSupport.whereArgs(conditions));
    }
}
