package com.media.PobedaTV;

import android.view.View;

// OnClickListener, выбирающий пункт настроек и закрывающий диалог меню
class CloseClickListener implements View.OnClickListener {

    // Ссылка на диалог меню, который нужно закрыть
    final MenuDialog owner;

    // Конструктор для создания listener'а
    CloseClickListener(MenuDialog menuDialog) {
        this.owner = menuDialog; // Сохраняет ссылку на диалог меню
    }

    // Метод обратного вызова при нажатии на кнопку
    @Override
    public void onClick(View v) {
        MenuDialog.setSelectedItem(owner, MainMenuItem.eSettings); // Выбран пункт настроек
        owner.cancelled = true;
        owner.cancel(); // Закрывает диалог
    }
}
