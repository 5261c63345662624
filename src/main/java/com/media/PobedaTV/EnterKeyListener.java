package com.media.PobedaTV;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {
    final VodFilmDialogCancelListener owner;
    
    // Конструктор - принимает объект внешнего класса
    EnterKeyListener(VodFilmDialogCancelListener owner) {
        this.owner = owner;
    }
    
    // Метод, который вызывается при действии на клавиатуре
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false; // результат обработки
        
        // Проверяем, что:
        // 1. event не null
        // 2. actionId == 0
        // 3. код клавиши == 66 (клавиша Enter)
        if (event != null && actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            handled = true; // событие обработано
        }
        
        return handled;
    }
}
