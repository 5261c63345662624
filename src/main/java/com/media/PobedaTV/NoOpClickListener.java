package com.media.PobedaTV;

import android.content.DialogInterface;

// Пустой OnClickListener для кнопки диалога VodFilmDialogCancelListener
class NoOpClickListener implements DialogInterface.OnClickListener {
    final VodFilmDialogCancelListener owner; // VodFilmDialogCancelListener - главный класс

    // Конструктор класса
    NoOpClickListener(VodFilmDialogCancelListener cancelListener) {
        this.owner = cancelListener; // Сохраняет ссылку на VodFilmDialogCancelListener
    }

    // Нажатие на кнопку ничего не делает
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
