package com.media.PobedaTV;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.media.PobedaTV.base.Channel;

class SearchTextWatcher implements TextWatcher {
    final ChannelsActivity activity;
    final TextView hintView;
    final EditText searchField;

    SearchTextWatcher(ChannelsActivity activityRef, TextView hintTextView, EditText inputField) {
        this.activity = activityRef;
        this.hintView = hintTextView;
        this.searchField = inputField;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Очистить подсказку
        hintView.setText("");
        
        // Получить текущий текст
        String searchText = searchField.getText().toString().trim();
        
        // Найти канал по номеру
        Channel channel = activity.findChannelByNumber(searchText);
        
        // Если канал найден, установить его описание в подсказку
        if (channel != null) {
            hintView.setText(channel.getName());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Ничего не делать до изменения текста
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Ничего не делать при изменении текста
    }
}
