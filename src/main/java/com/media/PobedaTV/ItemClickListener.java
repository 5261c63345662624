package com.media.PobedaTV;

import android.view.View;
import android.widget.AdapterView;

import com.media.PobedaTV.base.ChannelGroup;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelDialog outer;
    
    // Конструктор - принимает объект внешнего класса
    ItemClickListener(ChannelDialog outerClass) {
        this.outer = outerClass;
    }
    
    // Метод, который вызывается при клике на элемент списка
    @Override
    public void onItemClick(AdapterView<?> parent,
                           View view,
                           int position,
                           long id) {
        
        // Устанавливаем событие открытия групп
        ChannelDialog.setEvent(outer, MenuEvent.eGroups);
        
        // Получаем адаптер списка групп
        com.media.PobedaTV.adapters.GroupSpinnerAdapter adapter = 
            (com.media.PobedaTV.adapters.GroupSpinnerAdapter) ChannelDialog.getGroupList(outer).getAdapter();
        
        if (adapter != null) {
            // Получаем выбранную группу по позиции
            ChannelGroup selectedGroup = adapter.getItem(position);
            // Устанавливаем выбранную группу в диалоге
            ChannelDialog.setSelectedGroup(outer, selectedGroup);
        }
        
        // Отмечаем, что выбор сделан
        outer.actionSelected = true;
        
        // Отменяем диалог
        outer.cancel();
    }
}
