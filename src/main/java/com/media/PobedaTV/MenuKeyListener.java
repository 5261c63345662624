package com.media.PobedaTV;

import android.view.KeyEvent;
import android.view.View;

import com.media.PobedaTV.base.ChannelGroup;

class MenuKeyListener implements View.OnKeyListener {
    final ChannelDialog owner;
    
    // Конструктор - принимает объект ChannelDialog
    MenuKeyListener(ChannelDialog channelDialog) {
        this.owner = channelDialog;
    }
    
    // Метод, который вызывается при нажатии/отпускании клавиши
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Проверяем, что это нажатие (action == 0 = ACTION_DOWN)
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_MENU:
                    // Устанавливаем событие показа главного меню
                    ChannelDialog.setEvent(owner, MenuEvent.eShowMainMenu);
                    // Сбрасываем выбранную группу
                    ChannelDialog.setSelectedGroup(owner, (ChannelGroup) null);
                    // Отмечаем, что выбор сделан
                    owner.actionSelected = true;
                    // Отменяем диалог
                    owner.cancel();
                    break;
                    
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Устанавливаем событие открытия групп
                    ChannelDialog.setEvent(owner, MenuEvent.eGroups);
                    
                    // Получаем выбранную группу из списка групп
                    ChannelGroup selectedGroup = (ChannelGroup) ChannelDialog.getGroupList(owner).getSelectedItem();
                    
                    if (selectedGroup != null) {
                        // Устанавливаем выбранную группу
                        ChannelDialog.setSelectedGroup(owner, selectedGroup);
                    }
                    break;
                    
                default:
                    // Для всех остальных клавиш возвращаем false
                    return false;
            }
        }
        
        // Возвращаем false - событие не потреблено, может быть обработано дальше
        return false;
    }
}
