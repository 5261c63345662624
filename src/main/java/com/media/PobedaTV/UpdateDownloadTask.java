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

    private UpdateDownloadTask(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    UpdateDownloadTask(LoginActivity loginactivity, LoginEditorActionListener firstfieldlistener){
        this(loginactivity);
    }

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
            a2[j] = (char)(a2[j] ^ k);
        }
        return (new String(a2)).intern();
    }

    private static char[] toKeyChars(String s) {
        char[] a2 = s.toCharArray();
        if(a2.length == 1) {
            a2[0] = (char)(a2[0] ^ 0x23);
        }
        return a2;
    }

    @Override
    protected Void doInBackground(URL... aurl) {
        int i = AppUtils.guardFlag;
        HttpURLConnection httpurlconnection = null;
        FileOutputStream fileoutputstream = null;
        InputStream inputstream = null;
        try {
            URL url = aurl[0];
            httpurlconnection = (HttpURLConnection)url.openConnection();
            httpurlconnection.setRequestMethod(downloadKeys[6]);
            httpurlconnection.connect();
            String s = Environment.getExternalStorageState();
            if(downloadKeys[4].equals(s)) {
                String s2 = Environment.getExternalStorageDirectory().getPath() + String.format(downloadKeys[1], activity.getPackageName());
                File file = new File(s2);
                // Clear the target folder before recreating it
                AppUtils.deleteRecursively(new File(s2));
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file1 = new File(file, downloadKeys[5]);
                fileoutputstream = new FileOutputStream(file1);
                inputstream = httpurlconnection.getInputStream();
                byte abyte0[] = new byte[1024];
                do {
                    int k1 = inputstream.read(abyte0);
                    if(k1 == -1)
                        break;
                    fileoutputstream.write(abyte0, 0, k1);
                    if(i != 0)
                        break;
                } while(i == 0);

                fileoutputstream.close();
                inputstream.close();

                Uri uri = Uri.parse(downloadKeys[7]);

                Intent intent = new Intent(downloadKeys[3], uri);
                intent.setDataAndType(Uri.fromFile(new File(file1.getAbsolutePath())), downloadKeys[2]);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return null;
            }
            File file2 = new File(activity.getFilesDir() + downloadKeys[0]);

            if(file2 != null) {
                file2.delete();
            }

            try {
                // Written world-readable so that the file can be opened by another app
                fileoutputstream = activity.getBaseContext().openFileOutput(downloadKeys[5], Context.MODE_WORLD_READABLE);
            } catch(FileNotFoundException e) {
                e.printStackTrace();
                fileoutputstream = null;
                throw e;
            }

            inputstream = httpurlconnection.getInputStream();
            byte abyte1[] = new byte[1024];
            do{
                int l = inputstream.read(abyte1);
                if(l != -1) {
                    fileoutputstream.write(abyte1, 0, l);
                }
                else{
                    break;
                }
                if(i != 0)
                    break;
            }
            while(i == 0);

            fileoutputstream.close();
            inputstream.close();
            Uri uri1 = Uri.parse(downloadKeys[7]);
            Intent intent1 = new Intent(downloadKeys[3], uri1);
            intent1.setDataAndType(Uri.fromFile(new File(activity.getFilesDir() + downloadKeys[0])), downloadKeys[2]);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent1);

        }
        catch(IOException _ex) {
            activity.runOnUiThread(new DownloadErrorRunnable(this));
        }
        finally {
            try {
                if(fileoutputstream != null)
                    fileoutputstream.close();
                if(inputstream != null)
                    inputstream.close();
            }
            catch(IOException _ex) {
            }
            if(httpurlconnection != null)
                httpurlconnection.disconnect();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void void1) {
        super.onPostExecute(void1);
    }


}
