/*
 * Wraps the single SQLite file questionnaire.db, at version 1, behind one helper per process built
 * on the application context. onCreate makes the one questionnaire table, whose UNIQUE
 * questionnaire_id lets each update and delete below touch at most one row for a given id. Reads
 * return the ids ordered by rowid. The writes set show_count or show_timestamp, or remove a row,
 * each by id. No insert is made in this class, so rows must already exist for these calls to
 * change anything.
 */
package questionnaire.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The survey SDK's database: one row per questionnaire, with its settings and how often and when
 * it was last shown. A questionnaire id is stored once.
 */
public final class QuestionnaireDbProvider extends SQLiteOpenHelper {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built helper.
     */
    private static volatile QuestionnaireDbProvider instance;

    private QuestionnaireDbProvider(Context context) {
        // The null factory gives the default cursors; onCreate runs only when the file does not
        // exist yet.
        super(context, "questionnaire.db", null, 1);
    }

    public static QuestionnaireDbProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (QuestionnaireDbProvider.class) {
                if (instance == null) {
                    // Application context, so the long-lived helper keeps no activity alive.
                    instance = new QuestionnaireDbProvider(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite's UNIQUE still lets several rows have a NULL questionnaire_id.
        db.execSQL("CREATE TABLE questionnaire (questionnaire_id TEXT UNIQUE, type INTEGER, title TEXT,"
                + " url TEXT, max_score INTEGER, max_desc TEXT, min_desc TEXT, success_tip TEXT,"
                + " fail_tip TEXT, trigger_cond TEXT, max_show INTEGER, show_count INTEGER,"
                + " show_timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The ids of the stored questionnaires, in the order they were stored. */
    public ArrayList<String> getQuestionnaireIds() {
        ArrayList<String> ids = new ArrayList<>();
        // try-with-resources closes the cursor even if a read throws; an empty table yields an
        // empty list.
        try (Cursor cursor = getReadableDatabase().query("questionnaire", new String[]{"questionnaire_id"},
                null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    public void updateShowCount(int showCount, String questionnaireId) {
        ContentValues values = new ContentValues();
        values.put("show_count", showCount);
        // The count is stored as given, not added to, so the caller computes it; an id with no row
        // changes nothing and raises no error.
        getWritableDatabase().update("questionnaire", values, "questionnaire_id=?", new String[]{questionnaireId});
    }

    public void updateShowTimestamp(String questionnaireId, long showTimestamp) {
        ContentValues values = new ContentValues();
        values.put("show_timestamp", showTimestamp);
        // The value is stored as passed; its unit is the caller's choice.
        getWritableDatabase().update("questionnaire", values, "questionnaire_id=?", new String[]{questionnaireId});
    }

    /** A questionnaire that was answered or opened is not offered again. */
    public void deleteByQuestionnaireId(String questionnaireId) {
        // An unknown id deletes nothing.
        getWritableDatabase().delete("questionnaire", "questionnaire_id=?", new String[]{questionnaireId});
    }
}
