/*
 * Stores search suggestion strings in a local SQLite table and reads them back by prefix. The
 * constructor opens the database for writing through the nested helper, which creates the table on
 * first use. insertSuggestion skips strings that are already stored, and getSuggestions returns a
 * cursor that the caller must close.
 */
package co.renrara.morkva.utils.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SuggestionsDatabase {

    public static final String DB_SUGGESTION = "SUGGESTION_DB";
    public static final String TABLE_SUGGESTION = "SUGGESTION_TB";
    public static final String FIELD_SUGGESTION = "suggestion";
    public static final String FIELD_ID= "_id";

    private SQLiteDatabase db;
    private Helper helper;

    public SuggestionsDatabase(Context context){
        helper = new Helper(context, DB_SUGGESTION, null, 1);
        db = helper.getWritableDatabase();
    }

    /**
     * Returns 1 when the exact string is already stored; otherwise it returns the new row id, or
     * -1 if the insert fails.
     */
    public long insertSuggestion(String name){
        long result = 1;
        Cursor cursor = db.query(TABLE_SUGGESTION, new String[]{FIELD_SUGGESTION}, "suggestion = ?", new String[]{String.valueOf(name)}, null, null, null);
        if(cursor.getCount() == 0){
            ContentValues cv = new ContentValues();
            cv.put(FIELD_SUGGESTION, name);
            cursor.close();
            result = db.insert(TABLE_SUGGESTION, null, cv);
        }else{
            cursor.close();
        }
        return result;
    }
    public Cursor getSuggestions(String name){
        // Prefix match through LIKE with a trailing %. The _id column is included because Android
        // cursor adapters need it.
        return db.query(TABLE_SUGGESTION, new String[]{FIELD_ID, FIELD_SUGGESTION}, FIELD_SUGGESTION+" LIKE ?", new String[]{name+"%"}, null, null, null);
    }

    class Helper extends SQLiteOpenHelper{
        public Helper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs once, when the database file is first created; onUpgrade does nothing.
            String strSql = "CREATE TABLE IF NOT EXISTS "+TABLE_SUGGESTION+" ("+FIELD_ID+" integer primary key autoincrement, "+FIELD_SUGGESTION+" text);";
            db.execSQL(strSql);
            Log.d("SUGGESTION", "DB CREATED");
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        }
    }
}
