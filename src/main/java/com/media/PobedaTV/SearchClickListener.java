/*
 * Dialog button handler for VOD search. It cleans the entered text with AppUtils.trimAndStrip. A
 * query of three or more characters is saved as the last search, sets the activity's VOD category
 * to 6003 and requests page 1 of results for that category. Shorter input only shows a long toast.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class SearchClickListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    final EditText textField;

    SearchClickListener(ChannelsActivity activityRef, EditText textView) {
        this.activity = activityRef;
        this.textField = textView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Получить текст из поля ввода
        String inputText = textField.getText().toString();
        // Обработать введённый текст
        String searchQuery = AppUtils.trimAndStrip(inputText);
        
        // For example, "ab" (length 2) shows the toast, while "abc" (length 3) is saved and
        // searched.
        if (searchQuery != "" && searchQuery.length() > 2) {
            // Сохранить запрос
            AppUtils.saveLastSearch(activity, searchQuery);
            // The category is stored before the request because the request reads it back through
            // getVodCategory.
            ChannelsActivity.setVodCategory(activity, 6003);
            
            // Запросить поиск
            ChannelsActivity.getRestClient(activity).requestVodSearch(ChannelsActivity.getVodCategory(activity), 1, searchQuery);
        } else {
            // Сообщить, что строка поиска слишком короткая
            AppUtils.showToast(activity, activity.getResources().getString(R.string.search_string_short), Toast.LENGTH_LONG);
        }
    }
}
