package com.media.PobedaTV;

import android.view.View;

// OnClickListener, выбирающий пункт настроек и закрывающий диалог меню
class CloseClickListener implements View.OnClickListener {

    // Ссылка на диалог меню, который нужно закрыть
    final MainMenuDialog owner;

    // Конструктор для создания listener'а
    CloseClickListener(MainMenuDialog menuDialog) {
        this.owner = menuDialog; // Сохраняет ссылку на диалог меню
    }

    // Метод обратного вызова при нажатии на кнопку
    @Override
    public void onClick(View v) {
        MainMenuDialog.setSelectedItem(owner, MainMenuItem.eSettings); // Выбран пункт настроек
        owner.actionSelected = true;
        owner.cancel(); // Закрывает диалог
    }
}
