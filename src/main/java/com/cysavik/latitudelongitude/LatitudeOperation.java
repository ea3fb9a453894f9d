/*
 * Stores named places, with coordinates, address and note, in one SQLite table and reads them back
 * ordered by name. open() must run before addLatitude or getAllLatitudes, because both use the
 * database field that it sets.
 */
package com.cysavik.latitudelongitude;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved places, kept in SQLite. close() is SQLiteOpenHelper's own.
 */
public class LatitudeOperation extends SQLiteOpenHelper {
    public static final String TABLE_PLACES = "places";
    /**
     * Null until open(); the insert and the query both go through it.
     */
    private SQLiteDatabase database;

    public LatitudeOperation(Context context) {
        // File latitude.db at schema version 1; onCreate runs only when the file does not yet
        // exist.
        super(context, "latitude.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SimpleCursorAdapter needs the _id column. Only name is NOT NULL; the other columns may
        // hold null.
        db.execSQL("CREATE TABLE " + TABLE_PLACES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT NOT NULL, latitude REAL, longitude REAL, address TEXT, note TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    public void addLatitude(String name, double latitude, double longitude, String address, String note) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("address", address);
        values.put("note", note);
        // SQLiteDatabase.insert reports a failed row, such as a null name against NOT NULL, by
        // returning -1 rather than by throwing.
        database.insert(TABLE_PLACES, null, values);
    }

    /** Every saved place, by name: _id, name, latitude, longitude, address. */
    public Cursor getAllLatitudes() {
        // Readers use column indexes from this projection: 0 _id, 1 name, 2 latitude, 3 longitude,
        // 4 address; note is not included.
        return database.query(TABLE_PLACES, new String[]{"_id", "name", "latitude", "longitude", "address"},
                null, null, null, null, "name");
    }
}
