package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.media.PobedaTV.rest.ApiClient;

// AlertDialog.Builder для диалога "О приложении"
public class AboutDialogBuilder extends AlertDialog.Builder implements DialogInterface.OnClickListener {

    // Строки, расшифровываемые при загрузке класса
    private static final String[] strings = {
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray("")),
            decodeChars(toCharArray(""))
    };

    private TextView titleView; // wndTitle - заголовок окна
    private TextView nameView; // prgName - имя программы
    private Context context;
    private TextView copyrightView; // copyright_text - текст авторских прав

    // Конструктор диалога "О приложении": имя и версия программы, авторские права и данные сервера
    public AboutDialogBuilder(Context context) {
        super(context);
        this.context = context;

        // The inflater is looked up by a service name taken from index 4 of the decoded array, so
        // that entry must name the layout inflater service or the cast and inflate fail.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[4]);

        View dialogView = inflater.inflate(R.layout.about_layout, null);
        setTitle(R.string.about);
        setIcon(R.drawable.info);
        setView(dialogView);
        nameView = (TextView) dialogView.findViewById(R.id.prgName);
        if (nameView != null) {
            // If the package lookup throws, the version stays an empty string, so the format below
            // still gets both of its arguments.
            String versionName = "";
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
            // The template at index 1 receives the application name first and the version second.
            nameView.setText(String.format(strings[1], context.getResources().getString(R.string.app_name), versionName));
        }
        copyrightView = (TextView) dialogView.findViewById(R.id.copyright_text);
        copyrightView.setText(strings[3]);
        titleView = (TextView) dialogView.findViewById(R.id.wndTitle);
        // The title is built in two steps: index 2 formats the server settings name, then index 0
        // takes that result plus the API version. getSettings() must return non-null here or this
        // line throws.
        String wndTitleTemplate = String.format(strings[2], ApiClient.getInstance().getSettings().getName());
        titleView.setText(String.format(strings[0], wndTitleTemplate, ApiClient.getInstance().getApiVersion()));
        // Registers this builder as the OK listener, so onClick below runs when the button is
        // pressed.
        setPositiveButton(android.R.string.ok, this);
    }

    // Функция расшифровки строк
    // Структура: 5 case с определёнными числами и default
    // case 0: keyChar = ((char) 21);
    // case 1: keyChar = ((char) 124);
    // case 2: keyChar = ((char) 112);
    // case 3: keyChar = ((char) 3);
    // default: keyChar = ((char) 5);
    private static String decodeChars(char[] charSequence) {
        // Пробегаю по всем символам
        int length = charSequence.length;
        // Rewrites the given array in place rather than copying it. Character i is XOR-ed with the
        // key chosen by i % 5; for example, index 7 gives 7 % 5 = 2 and key 112.
        for (int i = 0; length > i; i++) {
            char currentChar = charSequence[i];
            int keyChar = 0;

            // Вычисляю индекс = позиция % 5
            switch (i % 5) {
                case 0: {
                    keyChar = 21;
                    break;
                }
                case 1: {
                    keyChar = 124;
                    break;
                }
                case 2: {
                    keyChar = 112;
                    break;
                }
                case 3: {
                    keyChar = 3;
                    break;
                }
                default: {
                    keyChar = 5;
                    break;
                }
            }
            int newChar = currentChar ^ keyChar;
            charSequence[i] = (char) newChar;
        }
        String result = new String(charSequence);
        // Interning makes equal decoded strings share one instance across the class.
        return result.intern();
    }

    // Функция toCharArray(String)
    // string.toCharArray()
    // if (resultArray.length == 1) { resultArray[0] = (char)(resultArray[0] ^ 5); }
    private static char[] toCharArray(String string) {
        char[] chars = string.toCharArray();
        // A one-character input is pre-XOR-ed with 5, and decodeChars then XORs index 0 with 21,
        // so such a character ends up XOR-ed with 5 ^ 21 = 16 overall.
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 5);
        }
        return chars;
    }

    // Функция dismissDialog() - calls dialog.dismiss()
    public void dismissDialog(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    // Обработчик кнопки "OK" - закрывает диалог
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both branches dismiss: the positive button directly and any other button through
        // dismissDialog, so every click closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else {
            dismissDialog(dialog);
        }
    }

}
