package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Date;

// Диалог выбора дня для перемотки (последние две недели)
public class DaysDialog extends AlertDialog {
    
    private static final String strings = decodeChars(toCharArray(""));
    
    private Date selectedDate; // выбранная дата
    boolean selected = false; // флаг, была ли выбрана дата
    private long rewindTime = -1L; // время перемотки (по умолчанию -1)
    private ListView daysList = null; // listView со списком дней
    
    // Конструктор 1 - контекст и тема
    public DaysDialog(Context context, int theme) {
        super(context, theme);
    }
    
    // Конструктор 2 - контекст и время перемотки
    public DaysDialog(Context context, long rewindTimeValue) {
        super(context);
        this.rewindTime = rewindTimeValue;
        this.selected = false;
    }
    
    // Геттер для daysList
    static ListView getDaysList(DaysDialog dialog) {
        return dialog.daysList;
    }
    
    // Сеттер для selectedDate
    static Date setSelectedDate(DaysDialog dialog, Date date) {
        dialog.selectedDate = date;
        return date;
    }
    
    // onCreate() - создание диалога
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Получаем LayoutInflater
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(strings);
        
        // Inflate'им layout rewind_days_of_week
        View rewindDaysView = layoutInflater.inflate(R.layout.rewind_days_of_week, null);
        
        // Устанавливаем view как содержимое диалога
        setView(rewindDaysView);
        
        // Устанавливает cancelable = true (можно закрыть)
        setCancelable(true);
        
        // Устанавливает заголовок R.string.selectDay
        setTitle(com.media.PobedaTV.R.string.selectDay);
        
        // Вызывает requestWindowFeature(Window.FEATURE_NO_TITLE) - убирает заголовок окна
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Вызывает super.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState);

        // Получает список дней R.id.days
        daysList = (ListView) rewindDaysView.findViewById(R.id.days);
        
        // Создаём адаптер DayAdapter с пустым ArrayList дней
        DayAdapter dayAdapter = new DayAdapter(getContext(), R.layout.day, new ArrayList<>());
        
        // Устанавливаем адаптер в listView
        daysList.setAdapter(dayAdapter);
        
        // Устанавливаем OnItemClickListener
        daysList.setOnItemClickListener(new DayClickListener(this));
        
        // Загружаем список дней
        loadDays();
    }
    
    // loadDays() - загрузка дней за последние 14 дней, от сегодняшнего к более ранним
    private void loadDays() {
        // Проверка на rewindTime != -1
        if (rewindTime != -1L) {
            // Начало текущего дня в секундах
            long dayStart = AppUtils.toDayStartDate(System.currentTimeMillis() / 1000L).getTime() / 1000L;
            
            // Начало дня 14 дней назад (14 * 86400 секунд)
            long fourteenDaysAgo = AppUtils.toDayStartDate(System.currentTimeMillis() / 1000L - 1209600L).getTime() / 1000L;
            
            // Создать ArrayList для дней
            ArrayList<Date> days = new ArrayList<>();
            
            // Пробегать по дням с шагом 86400 секунд (1 день)
            for (long day = dayStart; day >= fourteenDaysAgo; day -= 86400L) {
                // Создать Date из времени (умножить на 1000 для миллисекунд)
                Date date = new Date(day * 1000);
                // Добавить дату в список
                days.add(date);
            }
            
            // Получить адаптер из listView
            DayAdapter adapter = (DayAdapter) daysList.getAdapter();
            
            if (adapter != null) {
                // Установить дни в адаптер
                adapter.setDays(days);
                // Уведомить адаптер об изменении данных
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    // isSelected() - проверить, была ли выбрана дата
    public boolean isSelected() {
        return selected;
    }
    
    // getSelectedDate() - получить выбранную дату
    public Date getSelectedDate() {
        return selectedDate;
    }
    
    // setRewindTime() - установить время перемотки
    // Устанавливает rewindTime и загружает дни
    public void setRewindTime(long time) {
        this.rewindTime = time;
        loadDays();
    }
    
    // Функция decodeChars() - расшифровывает массив символов
    // Структура: process each char with case 0-4 based on i % 5
    // case 0: keyChar = ((char) 127);
    // case 1: keyChar = ((char) 17);
    // case 2: keyChar = ((char) 90);
    // case 3: keyChar = ((char) 96);
    // default: keyChar = ((char) 45);
    private static String decodeChars(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char currentChar = chars[i];
            int keyValue = 127;
            
            // Обработка со switch на i % 5
            switch (i % 5) {
                case 0:
                    keyValue = 127;
                    break;
                case 1:
                    keyValue = 17;
                    break;
                case 2:
                    keyValue = 90;
                    break;
                case 3:
                    keyValue = 96;
                    break;
                default:
                    keyValue = 45;
                    break;
            }
            
            // Применяет XOR к каждому символу с соответствующим ключом
            char decodedChar = (char)(currentChar ^ keyValue);
            chars[i] = decodedChar;
        }
        
        // Конвертирует char array в String
        String decodedString = new String(chars);
        // Вызов метода intern() для кеширования строки
        return decodedString.intern();
    }
    
    // toCharArray() - преобразует String в char array
    // Структура: char[] chars = str.toCharArray();
    // if (chars.length == 1) {
    //     chars[0] = ((char) (chars[0] ^ 45));
    // }
    // return chars;
    private static char[] toCharArray(String str) {
        char[] charArray = str.toCharArray();
        
        if (charArray.length == 1) {
            char firstChar = charArray[0];
            char xorResult = (char)(firstChar ^ 45);
            charArray[0] = xorResult;
        }
        
        return charArray;
    }
}
