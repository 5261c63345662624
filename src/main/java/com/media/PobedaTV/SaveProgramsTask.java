/*
 * Background task that writes one day's program list for a channel into a given SQLite database,
 * inside a single transaction. The constructor copies the list, and doInBackground binds each
 * program into the compiled insert. Title and subtitle go through ProgramDatabase.encodeText on
 * the owning instance. The Boolean result is true only when the transaction was marked successful.
 * Unlike ProgramDatabase.savePrograms, it does not check whether rows already exist for that
 * channel and date.
 */
package com.media.PobedaTV;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;

import com.media.PobedaTV.base.Program;

import java.util.ArrayList;

class SaveProgramsTask extends AsyncTask<Void, Void, Boolean> {
    final ProgramDatabase owner;

    private SQLiteDatabase database;

    private long channelId;
    private long date;
    private ArrayList<Program> programs;
    private static final String insertSql = decodeChars(toChars(""));

    public SaveProgramsTask(ProgramDatabase owner, SQLiteDatabase sqLiteDatabase, long channelId, long date, ArrayList<Program> list) {
        super();
        int guard = AppUtils.guardFlag;
        this.owner = owner;
        this.database = sqLiteDatabase;
        this.channelId = channelId;
        this.date = date;
        // A new list is filled so later changes to the caller's list do not affect the insert,
        // though the Program objects themselves are shared. A null list throws here.
        this.programs = new ArrayList<>();

        for (Program program : list) {
            this.programs.add(program);
            if (guard != 0) {
                break;
            }
        }
    }

    // Removes the XOR mask from an obfuscated string
    private static String decodeChars(char[] chars) {
        int length = chars.length;

        // XORs each char in place with a key chosen by its index modulo 5, then interns the
        // result.
        for (int i = 0; length > i; ++i) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 123;
                    break;
            }

            chars[i] = (char) (key ^ c);
        }

        return (new String(chars)).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x7b;
        }

        return chars;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        int guard = AppUtils.guardFlag;

        SQLiteStatement statement = null;
        try {
            this.database.beginTransaction();
            // The statement takes six parameters, bound below in the order channel, date, start,
            // end, title, subtitle.
            statement = this.database.compileStatement(insertSql);

            for (Program program : this.programs) {
                statement.bindLong(1, this.channelId);
                statement.bindLong(2, this.date);
                statement.bindLong(3, program.getStartTime());
                statement.bindLong(4, program.getEndTime());
                statement.bindString(5, ProgramDatabase.encodeText(this.owner, program.getTitle()));
                statement.bindString(6, ProgramDatabase.encodeText(this.owner, program.getSubtitle()));
                statement.execute();
                if (guard != 0) {
                    return false;
                }
            }

            statement.close();
            // Success is marked before the endTransaction that follows the try, so that call
            // commits. The catch paths end the transaction without it, and every insert is rolled
            // back.
            this.database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            if (statement != null) {
                statement.close();
            }
            this.database.endTransaction();
            return false;
        } catch (Error e) {
            this.database.endTransaction();
            throw e;
        }

        this.database.endTransaction();
        return true;
    }
}
