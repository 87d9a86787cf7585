/*
 * Keeps a local SQLite file with three tables: user rows with a name, phone and balance, dated
 * task rows with a counter and a share counter, and local rows that pair a last date with
 * remaining clicks. Each insert, update or query opens the writable database and works on one
 * table through the column-name constants declared here. Inserts report success from the row id
 * SQLite returns, and updates match rows by ID. Queries hand back an open Cursor that the caller
 * must read and close. The schema version is fixed at 1, so onUpgrade runs only once that number
 * is raised.
 */
package com.seldato.luckyspin.luckywheel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{

    public static final String DATABASE_NAME="Spin.db";
    public static final String TABLE_NAME="spin_table";
    /**
     * These column names must match the literal names in the CREATE statements in onCreate,
     * because ContentValues and query results find columns by these strings.
     */
    public static final String COL_1="ID";
    public static final String COL_2="NAME";
    public static final String COL_3="PHONE";
    public static final String COL_4="BAL";

    public static final String TABLE_NAME_TASK="task_table";
    public static final String C_1="ID";
    public static final String C_2="TASK_DATE";
    public static final String C_3="COUNTER";
    public static final String C_4="SHARECTR";

    public static final String LOCAL_DATA_TABLE="local_data";
    public static final String L_1="ID";
    public static final String L_2="LAST_DATE";
    public static final String L_3="REMAINING_CLICKS";



    /**
     * Version 1 is passed to SQLiteOpenHelper, and raising it makes the framework call onUpgrade
     * on devices that hold an older file. A null cursor factory means the default Cursor is used.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME,null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs once, when Spin.db does not exist yet, so later schema changes take effect
        // only through onUpgrade.
        db.execSQL("create table "+TABLE_NAME+ " (ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT,PHONE TEXT,BAL INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS task(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, date VARCHAR,counter INTEGER);");
        db.execSQL("create table "+TABLE_NAME_TASK+ " (ID INTEGER PRIMARY KEY AUTOINCREMENT,TASK_DATE TEXT,COUNTER INTEGER,SHARECTR INTEGER)");
        db.execSQL("create table "+LOCAL_DATA_TABLE+ " (ID INTEGER PRIMARY KEY AUTOINCREMENT,LAST_DATE TEXT,REMAINING_CLICKS INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade throws away every stored row in these tables and rebuilds them through
        // onCreate, with no data carried over.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME_TASK);
        db.execSQL("DROP TABLE IF EXISTS "+LOCAL_DATA_TABLE);
        onCreate(db);
    }



    public boolean insertLocalData(String date,int remainingClicks)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(L_2,date);
        contentValues.put(L_3,remainingClicks);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and -1 is
        // turned into false.
        long result=db.insert(LOCAL_DATA_TABLE,null,contentValues);
        if (result==-1)
            return false;
        else
            return true;
    }

    public boolean updateLocalData(String id,String date,int remainingClicks)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        // The ID is written back to itself along with the new values, and the "ID = ?" clause with
        // the same id picks the row. The count from update is not checked, so true comes back
        // whether or not a row matched.
        contentValues.put(L_1,id);
        contentValues.put(L_2,date);
        contentValues.put(L_3,remainingClicks);
        db.update(LOCAL_DATA_TABLE,contentValues,"ID = ?",new String[]{id});
        return true;
    }



    public Cursor getLocalData()
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Returns every local_data row, with columns ID, LAST_DATE and REMAINING_CLICKS. The
        // caller owns the Cursor and must close it.
        return db.rawQuery("select * from "+LOCAL_DATA_TABLE,null);
    }


    public boolean insertData(String name,String phone,String bal)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(COL_2,name);
        contentValues.put(COL_3,phone);
        // bal arrives as a String but BAL is declared INTEGER, so SQLite's type affinity stores
        // numeric text as an integer.
        contentValues.put(COL_4,bal);
        long result=db.insert(TABLE_NAME,null,contentValues);
        if (result==-1)
            return false;
        else
            return true;
    }

    public boolean insertTask(String date,int count,int share)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(C_2,date);
        contentValues.put(C_3,count);
        contentValues.put(C_4,share);
        // Uses the same -1 failure rule as the other inserts.
        long result=db.insert(TABLE_NAME_TASK,null,contentValues);
        if (result==-1)
            return false;
        else
            return true;
    }

    public Cursor getAllData()
    {
        SQLiteDatabase db=this.getWritableDatabase();
        return db.rawQuery("select * from "+TABLE_NAME,null);
    }
    public Cursor getAllTask()
    {
        SQLiteDatabase db=this.getWritableDatabase();
        return db.rawQuery("select * from "+TABLE_NAME_TASK,null);
    }

    public boolean updateData(String id,String name,String phone,String bal)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(COL_1,id);
        contentValues.put(COL_2,name);
        contentValues.put(COL_3,phone);
        contentValues.put(COL_4,bal);
        db.update(TABLE_NAME,contentValues,"ID = ?",new String[]{id});
        return true;
    }

    public  Cursor getUserData()
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Reads task_table, the same rows that getAllTask returns.
        return db.rawQuery("SELECT  * FROM " + TABLE_NAME_TASK,null);
    }



    public boolean updateTask(String id,String date, int count,int share)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(C_1,id);
        contentValues.put(C_2,date);
        contentValues.put(C_3,count);
        contentValues.put(C_4,share);
        db.update(TABLE_NAME_TASK,contentValues,"ID = ?",new String[]{id});
        return true;
    }

    /**
     * Returns how many spin_table rows were removed: 1 when the id matched, 0 when it did not.
     */
    public Integer deleteData(String id)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        return  db.delete(TABLE_NAME,"ID = ?",new String[]{id});
    }
}
