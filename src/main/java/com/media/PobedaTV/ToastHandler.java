package com.media.PobedaTV;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
    final LoginActivity activity;
    
    // Конструктор класса - принимает объект LoginActivity
    ToastHandler(LoginActivity activityRef) {
        super(); // вызов конструктора суперкласса Handler
        this.activity = activityRef;
    }
    
    // Метод, который обрабатывает сообщения (message) от Handler'а
    @Override
    public void handleMessage(Message message) {
        // Проверяем, что arg1 == 1 (условие показа)
        if (message.arg1 == 1) {
            // Создаём и показываем Toast (всплывающее сообщение)
            Toast.makeText(
                activity.getApplicationContext(), // контекст
                toastText,                        // текст для показа
                Toast.LENGTH_LONG                 // длительность (LONG)
            ).show();
        }
    }
    
    // Текст сообщения, расшифровываемый при загрузке класса
    private static final String toastText = decodeChars(toCharArray(""));
    
    // Функция decodeChars() - применяет XOR с константами на основе индекса символа % 5
    // case 0: keyChar = 23;  (0x17)
    // case 1: keyChar = 22;  (0x16)
    // case 2: keyChar = 114; (0x72)
    // case 3: keyChar = 52;  (0x34)
    // default: keyChar = 96; (0x60)
    private static String decodeChars(char[] chars) {
        for (int i = 0; chars.length > i; i++) {
            char ch = chars[i];
            int keyChar = 0;
            
            // Используем i % 5 для определения ключа
            switch (i % 5) {
                case 0:
                    keyChar = 23;  // (char)23
                    break;
                case 1:
                    keyChar = 22;  // (char)22
                    break;
                case 2:
                    keyChar = 114; // (char)114
                    break;
                case 3:
                    keyChar = 52;  // (char)52
                    break;
                default:
                    keyChar = 96;  // (char)96
                    break;
            }
            
            // XOR операция
            chars[i] = (char) (ch ^ keyChar);
        }
        return new String(chars).intern();
    }
    
    // toCharArray():
    // 1. char[] c = s.toCharArray()
    // 2. if (c.length == 1): c[0] ^= 96 (XOR с константой 96)
    // 3. return c
    private static char[] toCharArray(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            // XOR первый символ с константой 96 если в массиве один элемент
            chars[0] = (char) (chars[0] ^ 96);
        }
        return chars;
    }
}
