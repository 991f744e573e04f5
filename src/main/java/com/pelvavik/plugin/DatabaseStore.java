/*
 * Keeps a queue of JSON report bodies in SQLite: insert appends a row, query reads the oldest rows
 * in ascending id order, and delete drops every row up to a given id. A caller that reads a batch
 * and then passes the batch's last id to delete leaves untouched any rows inserted in between,
 * because those get larger ids.
 */
package com.pelvavik.plugin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The report queue: one row of the table "tk" per queued event, its JSON in "body".
 */
public class DatabaseStore {
    public final SQLiteOpenHelper helper;

    public DatabaseStore(Context context) {
        helper = new SQLiteOpenHelper(context, "ad_reports.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT keeps ids rising and never reuses the id of a deleted row, which
                // the "id <= ?" cutoff in delete relies on.
                db.execSQL("CREATE TABLE tk (id INTEGER PRIMARY KEY AUTOINCREMENT, body TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void insert(String body) {
        ContentValues values = new ContentValues();
        values.put("body", body);
        helper.getWritableDatabase().insert("tk", null, values);
    }

    // The oldest rows first, at most limit: each as {id, body}.
    public synchronized List<Object[]> query(int limit) {
        List<Object[]> rows = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query("tk", new String[]{"id", "body"}, null, null, null, null,
                "id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                rows.add(new Object[]{cursor.getLong(0), cursor.getString(1)});
            }
        }
        return rows;
    }

    public synchronized void delete(long lastId) {
        // For example, after query returns ids 4, 5 and 9, delete(9) removes those rows and any
        // lower id still left in the table.
        helper.getWritableDatabase().delete("tk", "id <= ?", new String[]{String.valueOf(lastId)});
    }
}
