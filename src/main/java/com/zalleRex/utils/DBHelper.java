/*
 * Keeps a local SQLite database of operator lists, one table per service kind, plus a table of
 * received push messages. The constructor names the database file and version. SQLiteOpenHelper
 * calls onCreate the first time the file is opened, and onUpgrade when the stored version is lower
 * than DB_VERSION. Writers put OperatorData fields into a table chosen by name, and readers turn
 * rows back into OperatorList objects. The schema statements and the queries share the table and
 * column names held in the nested DataTable class.
 */
package com.zalleRex.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.zalleRex.pojo.OperatorList;
import com.zalleRex.pojo.operator.OperatorData;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    //Logcat tag
    private static final String TAG = "NotificationDBHelper";

    // Database version
    private static final int DB_VERSION = 6;

    // Database name
    private static final String DB_NAME = "vips.db";

    // Constructor
    public DBHelper(Context ctxt) {
        // Passing null as the cursor factory gives the default cursors. Raising DB_VERSION above
        // the version stored on the device is what makes the framework call onUpgrade on the next
        // open.
        super(ctxt, DB_NAME, null, DB_VERSION);
    }

    //The following are the SQL for creating various tables
    @Override
    public void onCreate(final SQLiteDatabase db) {

        // Each of the nine operator tables gets the same six columns: an _id that SQLite fills
        // from the rowid when no value is given, four TEXT columns for the operator fields, and a
        // timestamp that defaults to the local time of the insert. Inserts therefore never set the
        // last one. Plain CREATE TABLE fails if the table already exists, which is acceptable here
        // because onCreate only runs on a new database file.
        db.execSQL("CREATE TABLE "
                + DataTable.TABLE_OPERATORMOBILE
                + " ("
                + DataTable._ID
                + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID
                + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE
                + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME
                + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL
                + " TEXT,"
                + DataTable.COLUMN__OPDATETIME
                + " TIMESTAMP DEFAULT (datetime('now','localtime')));");

        db.execSQL("CREATE TABLE "
                + DataTable.TABLE_OPERATORDATACARD
                + " ("
                + DataTable._ID
                + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID
                + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE
                + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME
                + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL
                + " TEXT,"
                + DataTable.COLUMN__OPDATETIME
                + " TIMESTAMP DEFAULT (datetime('now','localtime')));");

        db.execSQL("CREATE TABLE "
                + DataTable.TABLE_OPERATORDTH
                + " ("
                + DataTable._ID
                + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID
                + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE
                + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME
                + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL
                + " TEXT,"
                + DataTable.COLUMN__OPDATETIME
                + " TIMESTAMP DEFAULT (datetime('now','localtime')));");

        db.execSQL("CREATE TABLE "
                + DataTable.TABLE_OPERATORPOSTPAID
                + " ("
                + DataTable._ID
                + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID
                + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE
                + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME
                + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL
                + " TEXT,"
                + DataTable.COLUMN__OPDATETIME
                + " TIMESTAMP DEFAULT (datetime('now','localtime')));");

        db.execSQL("CREATE TABLE "
                + DataTable.TABLE_OPERATORELELECTRICITY
                + " ("
                + DataTable._ID
                + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID
                + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE
                + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME
                + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL
                + " TEXT,"
                + DataTable.COLUMN__OPDATETIME
                + " TIMESTAMP DEFAULT (datetime('now','localtime')));");

        db.execSQL("CREATE TABLE "
                + DataTable.TABLE_OPERATORINSURANCE
                + " ("
                + DataTable._ID
                + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID
                + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE
                + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME
                + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL
                + " TEXT,"
                + DataTable.COLUMN__OPDATETIME
                + " TIMESTAMP DEFAULT (datetime('now','localtime')));");

        db.execSQL("CREATE TABLE "
                + DataTable.TABLE_OPERATORGAS
                + " ("
                + DataTable._ID
                + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID
                + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE
                + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME
                + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL
                + " TEXT,"
                + DataTable.COLUMN__OPDATETIME
                + " TIMESTAMP DEFAULT (datetime('now','localtime')));");

        db.execSQL("CREATE TABLE "
                + DataTable.TABLE_OPERATORBRODBAND
                + " ("
                + DataTable._ID
                + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID
                + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE
                + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME
                + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL
                + " TEXT,"
                + DataTable.COLUMN__OPDATETIME
                + " TIMESTAMP DEFAULT (datetime('now','localtime')));");

        db.execSQL("CREATE TABLE "
                + DataTable.TABLE_OPERATORLANDLINE
                + " ("
                + DataTable._ID
                + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_OPID
                + " TEXT,"
                + DataTable.CCOLUMN_OPTYPE
                + " TEXT,"
                + DataTable.CCOLUMN_OPERATORNAME
                + " TEXT,"
                + DataTable.COLUMN__OPERATORIMAGEURL
                + " TEXT,"
                + DataTable.COLUMN__OPDATETIME
                + " TIMESTAMP DEFAULT (datetime('now','localtime')));");

        // The message table uses IF NOT EXISTS, the same statement onUpgrade runs, so either path
        // can create it without a clash.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + DataTable.TABLEFCM
                + " ("
                + DataTable._ID
                + " INTEGER PRIMARY KEY,"
                + DataTable.COLUMN_FCM_MESSAGES
                + " TEXT,"
                + DataTable.COLUMN__GCM_RECEIVE_DATETIME
                + " TIMESTAMP DEFAULT (datetime('now','localtime')));");

    }

    //The following is for upgrading existing tables.
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

        // Moving from any older version to DB_VERSION only adds the message table if it is absent.
        // The nine operator tables and their rows are left as they are, so a change to their
        // columns is not applied to an existing file by this branch.
        if (newVersion > oldVersion) {

            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + DataTable.TABLEFCM
                    + " ("
                    + DataTable._ID
                    + " INTEGER PRIMARY KEY,"
                    + DataTable.COLUMN_FCM_MESSAGES
                    + " TEXT,"
                    + DataTable.COLUMN__GCM_RECEIVE_DATETIME
                    + " TIMESTAMP DEFAULT (datetime('now','localtime')));");

        } else {  //newVersion <= oldVersion

            db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORMOBILE);
            db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORDTH);
            db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORDATACARD);
            db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORELELECTRICITY);
            db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORINSURANCE);
            db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORPOSTPAID);
            db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORGAS);
            db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORBRODBAND);
            db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORLANDLINE);
            db.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLEFCM);
        }

    }

    // Inserts one operator record into the given table
    public void insertOperator(OperatorData operatorData, String tableName) {

        // getWritableDatabase opens or reuses the helper's cached connection, creating or
        // upgrading the file first if needed.
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues _Values = new ContentValues();

        // Insert data into each column of this record
        _Values.put(DataTable.COLUMN_OPID, operatorData.getOurCode());
        // The service id goes into the operator_type column and the code goes into opid.
        // fetchAllOperatorByType reads these back through setOpType and setOpId, so the two
        // methods must change together.
        _Values.put(DataTable.CCOLUMN_OPTYPE, operatorData.getServiceId());
        _Values.put(DataTable.CCOLUMN_OPERATORNAME, operatorData.getOperatorName());
        _Values.put(DataTable.COLUMN__OPERATORIMAGEURL, operatorData.getImage());

        // No _id is supplied, so SQLite assigns the next rowid. The schema has no unique
        // constraint besides the primary key, so each call adds a new row, and repeated inserts of
        // the same operator are all kept.
        db.insertWithOnConflict(tableName, null, _Values, SQLiteDatabase.CONFLICT_ROLLBACK);
        // This closes the helper's shared connection; the next getWritableDatabase call from any
        // method reopens it.
        db.close();
    }


    /**
     * Reports only whether the table has rows, not how many: a table with 5 rows gives 1 and an
     * empty one gives 0. The name is joined straight into the SQL, so it has to be an existing
     * table name such as one in DataTable, otherwise rawQuery throws.
     */
    public int countNumberOfRecord(String tableName) {
        final SQLiteDatabase db = getWritableDatabase();
        final String selectQuery = "SELECT * FROM " + tableName;
        int flag;
        // Count rows in the given table
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            flag = 1;
        } else {
            flag = 0;
        }
        // Only the cursor is closed; the database stays open for later calls.
        cursor.close();
        return flag;
    }


    /**
     * Reads every row of the named table in storage order, since there is no ORDER BY, into new
     * OperatorList objects. An empty table gives an empty list, not null. The _id and timestamp
     * columns are not read.
     */
    public List<OperatorList> fetchAllOperatorByType(String tableName) {

        final SQLiteDatabase db = getWritableDatabase();
        final List<OperatorList> operatorDataList = new ArrayList<OperatorList>();
        final String selectQuery = "select * from " + tableName;

        // Cursor for fetching data
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Move cursor to first record
        if (cursor.moveToFirst()) {
            // Loop through all rows in the table
            while (!cursor.isAfterLast()) {
                OperatorList operatorList = new OperatorList();
                // Columns are looked up by name, so the column order returned by select * does not
                // matter.
                operatorList.setOpType(cursor.getString(cursor.getColumnIndex(DataTable.CCOLUMN_OPTYPE)));
                operatorList.setOpId(cursor.getString(cursor.getColumnIndex(DataTable.COLUMN_OPID)));
                operatorList.setOpName(cursor.getString(cursor.getColumnIndex(DataTable.CCOLUMN_OPERATORNAME)));
                operatorList.setOpImageURL(cursor.getString(cursor.getColumnIndex(DataTable.COLUMN__OPERATORIMAGEURL)));

                operatorDataList.add(operatorList);
                // Advancing before the next isAfterLast check is what ends the loop after the last
                // row.
                cursor.moveToNext();
            }
        }
        cursor.close();

        return operatorDataList;
    }

    /**
     * Empties the nine operator tables but keeps their schema and leaves the message table
     * untouched. The deletes run one table at a time with no transaction, so a failure partway
     * leaves the earlier tables already emptied.
     */
    public void deleteAllExistingOperatorOperator() {

        final SQLiteDatabase db = getWritableDatabase();

        db.execSQL("delete from " + DataTable.TABLE_OPERATORMOBILE);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORDTH);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORDATACARD);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORPOSTPAID);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORELELECTRICITY);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORINSURANCE);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORGAS);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORBRODBAND);
        db.execSQL("delete from " + DataTable.TABLE_OPERATORLANDLINE);
    }

    //Inserting GCM message in Database
    public void insertGCMMessage(String message) {

        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues _Values = new ContentValues();

        // Insert data into each column of this record
        _Values.put(DataTable.COLUMN_FCM_MESSAGES, message);
        // Only the message text is set. SQLite fills _id and fcm_date_time, so each row records
        // the local time at which it was stored. The connection is not closed here.
        db.insert(DataTable.TABLEFCM, null, _Values);
    }




    /**
     * Implementing BaseColumns supplies the _ID name that serves as the primary key column in all
     * ten tables.
     */
    public static final class DataTable implements BaseColumns {


        /**
         * The nine operator tables share one schema. Each name appears in onCreate, in
         * deleteAllExistingOperatorOperator and in the drops in onUpgrade.
         */
        public static final String TABLE_OPERATORMOBILE = "operator_mobile";
        public static final String TABLE_OPERATORDTH = "operator_dth";
        public static final String TABLE_OPERATORDATACARD = "operator_datacard";
        public static final String TABLE_OPERATORPOSTPAID = "operator_postpaid";
        public static final String TABLE_OPERATORELELECTRICITY = "operator_electricity";
        public static final String TABLE_OPERATORINSURANCE = "operator_insurance";
        public static final String TABLE_OPERATORGAS = "operator_gas";
        public static final String TABLE_OPERATORBRODBAND = "operator_brodband";
        public static final String TABLE_OPERATORLANDLINE = "operator_landline";

        /**
         * These columns are common to all nine operator tables; opid and operator_type hold the
         * code and service id from OperatorData.
         */
        public static final String COLUMN_OPID = "opid";
        public static final String CCOLUMN_OPTYPE = "operator_type";
        public static final String CCOLUMN_OPERATORNAME = "operator_name";
        public static final String COLUMN__OPERATORIMAGEURL = "op_img_url";
        public static final String COLUMN__OPDATETIME = "op_date_time";

        // Table name
        public static final String TABLEFCM = "vipsNotification";

        // column for message
        public static final String COLUMN_FCM_MESSAGES = "fcm_messages";
        /**
         * Receive-time column, filled by its local datetime default whenever insertGCMMessage adds
         * a row.
         */
        public static final String COLUMN__GCM_RECEIVE_DATETIME = "fcm_date_time";

    }
}
