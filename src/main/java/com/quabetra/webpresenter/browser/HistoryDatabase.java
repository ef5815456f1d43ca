package com.quabetra.webpresenter.browser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The visited pages: one row per url with its title and the time of the latest visit.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "history";
    private final SQLiteDatabase db;

    public HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT UNIQUE NOT NULL, title TEXT, visited INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists
    }

    // A url visited before loses its old row, so it has one row with the latest visit.
    public void updateHistory(String url, String title) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("visited", System.currentTimeMillis());
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // Newest visit first.
    public List<Bookmark> getHistory() {
        List<Bookmark> list = new ArrayList<Bookmark>();
        Cursor cursor = db.rawQuery("SELECT url, title FROM " + TABLE + " ORDER BY visited DESC, rowid DESC", null);
        try {
            while (cursor.moveToNext()) {
                list.add(new Bookmark(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public boolean isOpen() {
        return db.isOpen();
    }
}
