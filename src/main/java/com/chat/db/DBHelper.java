package com.chat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class DBHelper extends SQLiteOpenHelper {

    private static DBHelper instance;
    private static final String DbName = "chat.db";
    private static final int VER_DB = 1 ;

    /**
     * Returns one shared helper bound to the application context, so the passed activity or
     * service is not retained; each call also bumps the open counter.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null)
            instance = new DBHelper(context.getApplicationContext());
        openCounter.incrementAndGet();
        return instance;
    }

    /**
     * Counts getInstance calls; nothing in this class ever decrements it.
     */
    private static final AtomicInteger openCounter = new AtomicInteger();


    public DBHelper(Context context) {
        super(context , DbName ,null,VER_DB);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Schema for a fresh install: one message table whose columns are all text apart from the
        // autoincrement Id.
        String createSql ="create table message (Id integer primary key autoincrement ,uid text,sendMan text,receiverMan text,message text,isread text)";
        db.execSQL(createSql);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Uses "if not exists" so running on a database that already has the table does not fail.
        String createSql ="create table if not exists message (Id integer primary key autoincrement ,uid text,sendMan text,receiverMan text,message text,isread text)";
        db.execSQL(createSql);
    }

    //检查表是否存在，存在返回true
    public boolean exits(SQLiteDatabase db,String table){
        try {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
            Cursor cursor = db.rawQuery(sql,new String[]{table});
            // Treat a missing cursor as "table absent" rather than throwing.
            if (cursor == null) return false;
            try {
                // count(*) always yields one row, so the counted value decides
                return cursor.moveToFirst() && cursor.getInt(0) > 0;
            } finally {
                cursor.close();
            }
        }catch (Exception e){
            // Any query error is reported as "table absent".
            return false;
        }

    }
}
