/*
 * Downloads a file in the background from the first URL given and then starts an activity for it
 * through an intent. When the external storage state matches a stored string, the file is written
 * to a freshly cleared folder on external storage. Otherwise it is written world-readable under
 * the app's files directory. Every string the task uses comes from downloadKeys, built once at
 * class load. An IOException posts a DownloadErrorRunnable to the UI thread.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class UpdateDownloadTask extends AsyncTask<URL, Void, Void> {

    final LoginActivity activity;
    /**
     * Each entry comes from toKeyChars and then decryptChars. By use, index 6 is the request
     * method, 4 the storage state compared against, 1 a folder format taking the package name, 5
     * the file name, 3 the intent action, 7 the intent URI, 2 the MIME type, and 0 a path appended
     * to getFilesDir().
     */
    private static final String[] downloadKeys = {
            decryptChars(toKeyChars("")),
            decryptChars(toKeyChars("")),
            decryptChars(toKeyChars("")),
            decryptChars(toKeyChars("")),
            decryptChars(toKeyChars("")),
            decryptChars(toKeyChars("")),
            decryptChars(toKeyChars("")),
            decryptChars(toKeyChars(""))
    };

    private UpdateDownloadTask(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The listener argument is not stored; only the activity is kept.
     */
    UpdateDownloadTask(LoginActivity activity, LoginEditorActionListener tag){
        this(activity);
    }

    /**
     * XORs every char in place with a key that repeats every five positions (85, 3, 111, 77, 35)
     * and returns the interned result. For example, position 7 gives 7 % 5 = 2, which selects 111.
     */
    private static String decryptChars(char[] a2) {
        int i = a2.length;

        for(int j = 0; i > j; j++) {
            int k;

            switch(j % 5) {
                case 0:
                    k = 85;
                    break;

                case 1:
                    k = 3;
                    break;

                case 2:
                    k = 111;
                    break;

                case 3:
                    k = 77;
                    break;

                default:
                    k = 35;
                    break;
            }
            // Writes back into the caller's array, so the array passed in is changed.
            a2[j] = (char)(a2[j] ^ k);
        }
        return (new String(a2)).intern();
    }

    /**
     * Returns the string's chars unchanged, except that a single-char string first has its char
     * XORed with 0x23. Empty and longer strings pass through untouched.
     */
    private static char[] toKeyChars(String s) {
        char[] a2 = s.toCharArray();
        if(a2.length == 1) {
            a2[0] = (char)(a2[0] ^ 0x23);
        }
        return a2;
    }

    @Override
    protected Void doInBackground(URL... urls) {
        // AppUtils.guardFlag is read once here. Both copy loops stop after the first buffer when
        // this copy is non-zero, and otherwise run until read returns -1.
        int guard = AppUtils.guardFlag;
        HttpURLConnection connection = null;
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            // Only the first URL is used.
            URL url = urls[0];
            connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod(downloadKeys[6]);
            connection.connect();
            String storageState = Environment.getExternalStorageState();
            // This branch returns early, so the files-directory path below runs only when the
            // storage state does not match.
            if(downloadKeys[4].equals(storageState)) {
                // The target folder is the external storage root plus downloadKeys[1] formatted
                // with the package name.
                String folderPath = Environment.getExternalStorageDirectory().getPath() + String.format(downloadKeys[1], activity.getPackageName());
                File folder = new File(folderPath);
                // Clear the target folder before recreating it
                AppUtils.deleteRecursively(new File(folderPath));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File updateFile = new File(folder, downloadKeys[5]);
                outputStream = new FileOutputStream(updateFile);
                inputStream = connection.getInputStream();
                // Copies in 1024-byte chunks; a read count of -1 marks the end of the stream.
                byte buffer[] = new byte[1024];
                do {
                    int count = inputStream.read(buffer);
                    if(count == -1)
                        break;
                    outputStream.write(buffer, 0, count);
                    if(guard != 0)
                        break;
                } while(guard == 0);

                // The streams are closed before the intent starts, so the file is completely
                // written when another app opens it.
                outputStream.close();
                inputStream.close();

                Uri uri = Uri.parse(downloadKeys[7]);

                // setDataAndType on the next line replaces the URI given here with the file URI
                // and also sets the MIME type.
                Intent intent = new Intent(downloadKeys[3], uri);
                intent.setDataAndType(Uri.fromFile(new File(updateFile.getAbsolutePath())), downloadKeys[2]);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return null;
            }
            // Any earlier file at getFilesDir() plus downloadKeys[0] is deleted first; delete
            // returns false without throwing when there is no file.
            File oldFile = new File(activity.getFilesDir() + downloadKeys[0]);

            if(oldFile != null) {
                oldFile.delete();
            }

            try {
                // Written world-readable so that the file can be opened by another app
                outputStream = activity.getBaseContext().openFileOutput(downloadKeys[5], Context.MODE_WORLD_READABLE);
            } catch(FileNotFoundException e) {
                e.printStackTrace();
                outputStream = null;
                // The rethrow reaches the outer IOException catch, which reports the download
                // error.
                throw e;
            }

            inputStream = connection.getInputStream();
            byte buffer[] = new byte[1024];
            do{
                int count = inputStream.read(buffer);
                if(count != -1) {
                    outputStream.write(buffer, 0, count);
                }
                else{
                    break;
                }
                if(guard != 0)
                    break;
            }
            while(guard == 0);

            outputStream.close();
            inputStream.close();
            Uri uri = Uri.parse(downloadKeys[7]);
            Intent intent = new Intent(downloadKeys[3], uri);
            // This path must name the same file that openFileOutput wrote as downloadKeys[5];
            // otherwise the intent points at a file that was never written.
            intent.setDataAndType(Uri.fromFile(new File(activity.getFilesDir() + downloadKeys[0])), downloadKeys[2]);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);

        }
        catch(IOException e) {
            // doInBackground runs off the UI thread, so the error is shown through runOnUiThread.
            activity.runOnUiThread(new DownloadErrorRunnable(this));
        }
        finally {
            // Closes whichever streams were opened and disconnects on every path, including after
            // a failure; exceptions from close are ignored.
            try {
                if(outputStream != null)
                    outputStream.close();
                if(inputStream != null)
                    inputStream.close();
            }
            catch(IOException e) {
            }
            if(connection != null)
                connection.disconnect();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }


}
