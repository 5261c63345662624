package com.media.PobedaTV;

import android.widget.CompoundButton;

// Пустой OnCheckedChangeListener для ChannelsActivity
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    
    final ChannelsActivity activity; // ChannelsActivity - основная активность для каналов
    
    // Конструктор класса
    CheckedChangeListener(ChannelsActivity activityRef) {
        this.activity = activityRef; // Сохраняет ссылку на ChannelsActivity
    }
    
    // Изменение состояния никак не обрабатывается
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
