/*
 * Creates the table from ProgramDatabase's SQL on first open and rebuilds it on a version change.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Opens the programme cache of ProgramDatabase
class ProgramDbHelper extends SQLiteOpenHelper {

    ProgramDbHelper(Context context) {
        super(context, ProgramDatabase.databaseName, null, ProgramDatabase.VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ProgramDatabase.createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops and recreates the table, so all cached rows are lost whenever VERSION
        // rises.
        db.execSQL(ProgramDatabase.dropSql);
        onCreate(db);
    }
}
