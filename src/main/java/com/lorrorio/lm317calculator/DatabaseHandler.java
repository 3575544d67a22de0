/*
 * Keeps saved calculator results in a local SQLite file, with one table each for the current,
 * voltage and dissipation calculators. Each table has an autoincrement ID, a NAME and its result
 * fields, all stored as TEXT exactly as the screens pass them. The add methods insert one row, the
 * list methods return every row, and the name-based lookup and delete methods act on all rows
 * sharing that NAME, since no column is declared unique. Every returned cursor stays open and
 * belongs to the caller.
 */
package com.lorrorio.lm317calculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {
    public static final String TAG = "DatbaseHandler";
    public static final String DATABASE_NAME = "Saving_Data.db";
    public static final String TABLE_NAME = "Saving_Table";
    public static final String TABLE_NAME_2 = "Firebase_Table";
    public static final String COL_1 = "ID";


    public DatabaseHandler(Context context) {
        // Version 1 with the default cursor factory; raising this number makes SQLiteOpenHelper
        // call onUpgrade on devices that already have the file.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, so a table added here reaches
        // existing installs only through onUpgrade.
        db.execSQL("create table CurrentCalc(ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, TARGETCURRENT TEXT, RASSISTOR TEXT, RPOWER TEXT)");
        db.execSQL("create table VoltCalc(ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, R1 TEXT, R2 TEXT, VOUT TEXT)");
        db.execSQL("create table DissipTable(ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, VIN TEXT, VOUT TEXT, CURRENT TEXT,DISSIPIATION TEXT)");


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops all three tables and recreates them, so every saved result is lost on
        // any version change.
        db.execSQL("DROP TABLE IF EXISTS CurrentCalc");
        db.execSQL("DROP TABLE IF EXISTS VoltCalc");
        db.execSQL("DROP TABLE IF EXISTS DissipTable");
        onCreate(db);
    }

    public void addDataCurrent(String name,String targetCurrent,String rassistor,String rPower){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("NAME", name);
        contentValues.put("TARGETCURRENT",targetCurrent);
        contentValues.put("RASSISTOR",rassistor);
        contentValues.put("RPOWER",rPower);

        // insertOrThrow throws an SQLException when the insert fails, instead of returning -1 as
        // insert does.
        db.insertOrThrow("CurrentCalc", null, contentValues);

    }

    public void addDataVolt(String name,String r1,String r2,String vout){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("NAME", name);
        contentValues.put("R1",r1);
        contentValues.put("R2",r2);
        contentValues.put("VOUT",vout);

        db.insertOrThrow("VoltCalc", null, contentValues);

    }

    public void addDataDissip(String name,String vin,String vout, String crnt, String dissip){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("NAME", name);
        contentValues.put("VIN",vin);
        contentValues.put("VOUT",vout);
        contentValues.put("CURRENT",crnt);
        contentValues.put("DISSIPIATION",dissip);

        db.insertOrThrow("DissipTable", null, contentValues);

    }

    public Cursor getListContent(){
        // A writable handle also serves reads; the cursor reads from this open database, so the
        // caller should close it when done.
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("Select * from CurrentCalc",null);
    }

    public Cursor getListContentVolt(){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("Select * from VoltCalc",null);
    }

    public Cursor getListContentDissip(){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("Select * from DissipTable",null);
    }

    public void updateData(String newID){
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "UPDATE "+ TABLE_NAME + " SET " + COL_1 +" = ?"+"WHERE " + COL_1 +" ='"+ COL_1 +"'";
        db.execSQL(sql, new Object[]{String.valueOf(newID)});
    }

    /**
     * Returns the rows of CurrentCalc
     * whose name matches the name passed in
     */
    public Cursor getItemIdCurrent(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM "+ "CurrentCalc" +" WHERE NAME = ?";
        return db.rawQuery(query,new String[]{String.valueOf(name)});
    }

    public Cursor getItemIdVolt(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        // The name is bound as an argument, so quotes in a user-entered name need no escaping;
        // when several rows share the name, all of them are returned.
        String query = "SELECT * FROM "+ "VoltCalc" +" WHERE NAME = ?";
        return db.rawQuery(query,new String[]{String.valueOf(name)});
    }

    public Cursor getItemIdDissip(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM "+ "DissipTable" +" WHERE NAME = ?";
        return db.rawQuery(query,new String[]{String.valueOf(name)});
    }

    public void deleteDataVolt(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM "+"VoltCalc"+" WHERE NAME = ?";
        // Removes every row with exactly this name; a name with no rows changes nothing and raises
        // no error.
        db.execSQL(query, new Object[]{String.valueOf(name)});
    }

    public void deleteDataCurrent(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM "+"CurrentCalc"+" WHERE NAME = ?";
        db.execSQL(query, new Object[]{String.valueOf(name)});
    }

    public void deleteDataDissip(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM "+"DissipTable"+" WHERE NAME = ?";
        db.execSQL(query, new Object[]{String.valueOf(name)});
    }
}
