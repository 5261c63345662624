package com.media.PobedaTV;

import android.content.DialogInterface;

// Пустой OnClickListener для кнопки диалога ProtectedChannelCancelListener
class NoOpClickListener implements DialogInterface.OnClickListener {
    final ProtectedChannelCancelListener owner; // ProtectedChannelCancelListener - главный класс

    // Конструктор класса
    NoOpClickListener(ProtectedChannelCancelListener protectedChannelCancelListener) {
        this.owner = protectedChannelCancelListener; // Сохраняет ссылку на ProtectedChannelCancelListener
    }

    // Нажатие на кнопку ничего не делает
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
