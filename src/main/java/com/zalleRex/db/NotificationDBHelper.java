/*
 * Creates and versions a SQLite database that holds a single table of received messages, each with
 * its text and the local time it was stored. onUpgrade drops the table and recreates it, so any
 * version change discards all stored messages. MainTable gathers the table and column names and
 * builds content URIs from AUTHORITY.
 */
package com.zalleRex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

public class NotificationDBHelper extends SQLiteOpenHelper {

    public static final String AUTHORITY = "com.zalleRexTransfer.db.NotificationDBHelper";
    private static final String DB_NAME = "fcm_demo.db";
    /**
     * Raising this value makes onUpgrade run on existing installs, which drops all stored rows.
     */
    private static final int DB_VERSION = 1;
    private static final String TAG = "NotificationDBHelper";

    public NotificationDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _ID as INTEGER PRIMARY KEY aliases SQLite's rowid. The receive time defaults to the
        // local clock at insert time, so inserts may leave it out.
        db.execSQL("CREATE TABLE " + MainTable.TABLE_NAME + " (" +
                MainTable._ID + " INTEGER PRIMARY KEY," +
                MainTable.COLUMN_NAME_GCM_MESSAGES + " TEXT," +
                MainTable.COLUMN_NAME_GCM_RECEIVE_DATETIME + " TIMESTAMP DEFAULT (datetime('now','localtime')));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + MainTable.TABLE_NAME);
        onCreate(db);
    }

    public static final class MainTable implements BaseColumns {
        public static final String COLUMN_NAME_GCM_MESSAGES = "fcm_messages";
        public static final String COLUMN_NAME_GCM_RECEIVE_DATETIME = "fcm_date_time";
        public static final String TABLE_NAME = "fcm_messages";
        /**
         * Points at the whole table. CONTENT_ID_URI_BASE adds a trailing slash so a row id can be
         * appended.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

        public static final Uri CONTENT_ID_URI_BASE = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "/");
    }

}
