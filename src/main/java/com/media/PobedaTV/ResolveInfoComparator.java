package com.media.PobedaTV;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class ResolveInfoComparator implements Comparator<ResolveInfo> {
    // Строка языка локали (расшифровывается при загрузке класса)
    private static final String locale = decodeChars(toCharArray(""));
    
    private final Collator collator; // объект для сравнения строк
    final PackageManager packageManager; // ссылка на PackageManager
    
    // Конструктор ResolveInfoComparator(PackageManager pm)
    ResolveInfoComparator(PackageManager pm) {
        // Сохраняет PackageManager
        this.packageManager = pm;
        
        // Создаёт Collator для локали
        this.collator = Collator.getInstance(new Locale(this.locale, ""));
    }
    
    // Сравнивает подписи двух приложений с учётом локали
    @Override
    public int compare(ResolveInfo lhs, ResolveInfo rhs) {
        // Получает label для lhs
        CharSequence labelLhs = lhs.loadLabel(this.packageManager);
        
        // Получает label для rhs
        CharSequence labelRhs = rhs.loadLabel(this.packageManager);
        
        // Сравнивает два label по локали
        int result = this.collator.compare(labelLhs, labelRhs);
        
        // Возвращает результат сравнения
        return result;
    }
    
    // decodeChars(char[])
    // Структура: case 0: keyChar = ((char) 74); case 1: keyChar = ((char) 114); case 2: keyChar = ((char) 113); case 3: keyChar = ((char) 13); default: keyChar = ((char) 100);
    private static String decodeChars(char[] charArray) {
        int length = charArray.length;
        
        for (int i = 0; length > i; i++) {
            char currentChar = charArray[i];
            char key = 'd'; // default 100
            
            // Определение ключа по (i % 5)
            switch (i % 5) {
                case 0:
                    // 74 = 'J'
                    key = 'J';
                    break;
                case 1:
                    // 114 = 'r'
                    key = 'r';
                    break;
                case 2:
                    // 113 = 'q'
                    key = 'q';
                    break;
                case 3:
                    // 13 = '\r' (carriage return)
                    key = 13;
                    break;
                default:
                    // 100 = 'd'
                    key = 'd';
                    break;
            }
            
            // XOR с ключом
            char decoded = (char)(currentChar ^ key);
            charArray[i] = decoded;
        }
        
        // Создание String и вызов intern()
        String result = new String(charArray);
        return result.intern();
    }
    
    // toCharArray(String)
    // Структура: c = s.toCharArray(), if (c.length == 1) c[0] ^= 100, return c
    private static char[] toCharArray(String s) {
        char[] c = s.toCharArray();
        
        if (c.length == 1) {
            // XOR c[0] с 100
            c[0] = (char)(c[0] ^ 100);
        }
        
        return c;
    }
}
