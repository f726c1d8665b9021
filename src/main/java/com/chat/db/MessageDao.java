package com.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MessageDao {

    private Context context ;
    private SQLiteDatabase db ;
    private DBHelper helper ;

    public MessageDao(Context context){
        // Builds its own helper instead of the shared getInstance one, so it opens a separate
        // connection to the same file.
        helper = new DBHelper(context);
        db = helper.getWritableDatabase();
        this.context = context;
    }
}
