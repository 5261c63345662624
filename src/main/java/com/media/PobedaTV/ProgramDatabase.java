/*
 * Stores program listings per channel and per day in SQLite and reads them back. Callers must call
 * open first, since it creates the writable handle that every other method uses, and call close
 * when done. savePrograms inserts a day's list in one transaction, but only if no rows exist yet
 * for that channel and date. getPrograms rebuilds Program objects from the stored columns. Both
 * delete methods prune rows.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.media.PobedaTV.base.Program;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class ProgramDatabase {
    static final int VERSION = 1;
    private Context context;
    static final String createSql;
    private static final String hasProgramsSql;
    static final String dropSql;
    private static final String tableName;
    private static final String insertSql;
    static final String databaseName;
    private static final String dateFormat;
    private static final String timeZoneId;
    private static final String channelColumn;

    /**
     * Roles by use below: 0 is the select for a channel and date, formatted with two long
     * arguments; 1 is the log tag; 2 is the six-parameter insert; 3 is the log message format; 4
     * is the time zone id; 5 is the date pattern; 7 and 6 wrap the date in the delete-by-channel
     * clause; 8 starts the age clause.
     */
    private static final String[] sqlTexts;

    private SQLiteDatabase db;
    private ProgramDbHelper helper;

    static {
        createSql = decodeChars(toChars(""));
        hasProgramsSql = decodeChars(toChars(""));
        dropSql = decodeChars(toChars(""));
        tableName = decodeChars(toChars(""));
        insertSql = decodeChars(toChars(""));
        databaseName = decodeChars(toChars(""));
        dateFormat = decodeChars(toChars(""));
        timeZoneId = decodeChars(toChars(""));
        channelColumn = decodeChars(toChars(""));
        sqlTexts = new String[]{
                decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars(""))};
    }

    public ProgramDatabase(Context context) {
        this.context = context;
    }

    /**
     * Multiplies seconds by 1000 for Date, then formats with the stored pattern in the stored time
     * zone, so the result does not depend on the device's zone.
     */
    private String formatDate(long seconds) {
        Date date = new Date(1000L * seconds);
        SimpleDateFormat format = new SimpleDateFormat(sqlTexts[5]);
        format.setTimeZone(TimeZone.getTimeZone(sqlTexts[4]));
        return format.format(date);
    }

    /**
     * Static bridge that lets SaveProgramsTask apply this instance's private sanitizeText.
     */
    static String encodeText(ProgramDatabase database, String text) {
        return database.sanitizeText(text);
    }

    private String sanitizeText(String text) {
        return text.replace("", "");
    }

    // Removes the XOR mask from an obfuscated string
    private static String decodeChars(char[] chars) {
        int length = chars.length;

        for (int i = 0; length > i; ++i) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 124;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 112;
                    break;
            }

            chars[i] = (char) (key ^ c);
        }

        return (new String(chars)).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x70;
        }

        return chars;
    }

    /**
     * Returns this so calls can be chained. db stays null until this runs, so any query made
     * before open throws.
     */
    public ProgramDatabase open() throws SQLException {
        this.helper = new ProgramDbHelper(this.context);
        this.db = this.helper.getWritableDatabase();
        return this;
    }

    public boolean hasPrograms(long channelId, long date) {
        boolean found = false;
        // channelId and date are written into the SQL text by String.format rather than bound as
        // arguments.
        String query = String.format(sqlTexts[0], Long.valueOf(channelId), Long.valueOf(date));
        Cursor cursor = this.db.rawQuery(query, null);

        if (cursor == null && AppUtils.guardFlag == 0) {
            return found;
        }

        found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public boolean savePrograms(long channelId, long date, ArrayList<Program> programs) {
        int guard = AppUtils.guardFlag;

        // Existing rows for the same channel and date block the insert: the attempt is logged with
        // the formatted date and false is returned, so this method never writes the same day
        // twice.
        if (this.hasPrograms(channelId, date)) {
            Log.v(sqlTexts[1], String.format(sqlTexts[3], Long.valueOf(channelId), this.formatDate(date)));
            return false;
        }

        SQLiteStatement statement = null;
        try {
            this.db.beginTransaction();
            statement = this.db.compileStatement(sqlTexts[2]);

            for (Program program : programs) {
                // The six parameters follow the insert's order: channel, date, start, end, title,
                // subtitle. One compiled statement is reused for every program.
                statement.bindLong(1, channelId);
                statement.bindLong(2, date);
                statement.bindLong(3, program.getStartTime());
                statement.bindLong(4, program.getEndTime());
                // A null title or subtitle makes sanitizeText throw; the catch below handles it
                // and rolls back the whole batch.
                statement.bindString(5, this.sanitizeText(program.getTitle()));
                statement.bindString(6, this.sanitizeText(program.getSubtitle()));
                statement.execute();
                if (guard != 0) {
                    return false;
                }
            }

            statement.close();
            // Marking success here is what makes the later endTransaction commit. The catch paths
            // skip it, so their endTransaction rolls back every insert.
            this.db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            if (statement != null) {
                statement.close();
            }
            this.db.endTransaction();
            return false;
        } catch (Error e) {
            this.db.endTransaction();
            throw e;
        }

        this.db.endTransaction();
        return true;
    }

    public void close() {
        this.helper.close();
    }

    public boolean deleteOlderThan(long time) {
        // The limit is time minus 1,296,000 (15 × 86,400), appended to the clause start. For time
        // 2,000,000 the limit is 704,000. Returns true only if at least one row was deleted.
        long limit = time - 1296000L;
        this.formatDate(limit);
        return this.db.delete(tableName, sqlTexts[8] + limit, null) > 0;
    }

    public boolean deleteByChannel(long channelId, long date) {
        // The where clause is built by concatenating the date, the channel column name and
        // channelId into the text; true means at least one row was deleted.
        return this.db.delete(tableName, sqlTexts[7] + date + sqlTexts[6] + channelColumn + "" + channelId, null) > 0;
    }

    public ArrayList<Program> getPrograms(long channelId, long date) {
        int guard = AppUtils.guardFlag;
        ArrayList<Program> list = new ArrayList<>();
        String query = String.format(sqlTexts[0], Long.valueOf(channelId), Long.valueOf(date));
        Cursor cursor = this.db.rawQuery(query, null);

        if (cursor != null) {
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned. A null cursor also gives an empty list.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Program program = new Program();
                // Columns 2 to 5 are read as start, end, title and subtitle, so the select must
                // return them at those positions.
                program.setStartTime(cursor.getLong(2));
                program.setEndTime(cursor.getLong(3));
                program.setTitle(cursor.getString(4));
                program.setSubtitle(cursor.getString(5));
                list.add(program);
                cursor.moveToNext();
                if (guard != 0) {
                    return list;
                }
            }

            cursor.close();
        }

        return list;
    }
}
