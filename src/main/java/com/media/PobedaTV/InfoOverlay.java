/*
 * Shows short text messages in one TextView over an activity and queues hide messages on a
 * Handler. showTextFor makes the view visible, cancels any pending MSG_HIDE and queues a new one
 * after the given delay. showText cancels the pending hide and queues none, so the text stays
 * until scheduleHide or scheduleHideDelayed is called. The view and context are static, so every
 * instance and the static hideOverlay path share them, and the last constructed overlay replaces
 * them. showSurfaceMode maps a mode number to a one-second message.
 */
package com.media.PobedaTV;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class InfoOverlay {
    // Строки, расшифровываемые при загрузке класса
    private static final String[] decodeStrings = {
        decodeChars(toCharArray("")),
        decodeChars(toCharArray(""))
    };
    
    private static final int SURFACE_BEST_FIT = 0;
    private static final int MSG_SHOW = 1;
    private static final int MSG_SHOW_TIMED = 3;
    private static final int MSG_SHOW_PERSISTENT = 2;
    
    // Код сообщения скрытия overlay
    private static final int MSG_HIDE = 4;
    
    // Режимы отображения видео
    private static final int SURFACE_FIT_VERTICAL = 2;
    private static final int SURFACE_PRESET_ALT = 5;
    private static final int SURFACE_PRESET = 4;
    private static final int SURFACE_ORIGINAL = 6;
    private static final int SURFACE_FIT_HORIZONTAL = 1;
    private static final int SURFACE_FILL = 3;
    
    // Константы времени
    private static final int LONG_TIMEOUT = 3600000; // 1 час (3600000 мс)
    private static final int SHORT_TIMEOUT = 4000; // 4 секунды (4000 мс)
    
    // Переменные класса
    private static TextView messageView; // текстовое поле для отображения сообщений
    private int pendingState = 0;
    private static Context appContext; // контекст
    private Activity activity; // Activity, к которой привязан overlay
    /**
     * Each instance has its own handler, and removeMessages only touches this handler's queue, so
     * a hide queued by one overlay can be cancelled only through that same overlay.
     */
    private Handler handler = new MessageHandler(this, null); // обработчик сообщений
    
    // Конструктор класса
    public InfoOverlay(TextView messageTextView, Context context, Activity activity) {
        this.messageView = messageTextView;
        this.appContext = context;
        this.activity = activity;
    }
    
    // Скрыть overlay
    static void hideOverlay() {
        // Static, so it needs no instance, but it relies on messageView and appContext set by an
        // earlier constructor; before any overlay is built it throws NullPointerException.
        hideMessage();
    }
    
    // Скрыть сообщение с анимацией
    private static void hideMessage() {
        if (messageView.getVisibility() == View.VISIBLE) {
            // The fade-out runs only when the view was visible, but the view is set INVISIBLE
            // either way, so a second call just sets INVISIBLE again without animating.
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(appContext, android.R.anim.fade_out);
            messageView.startAnimation(fadeOutAnimation);
        }
        messageView.setVisibility(View.INVISIBLE);
    }
    
    // Расшифровка строк (XOR с ключом, зависящим от позиции)
    private static String decodeChars(char[] chars) {
        int length = chars.length;
        // Rewrites the array in place, XOR-ing character i with a key picked by i % 5 (17, 91, 22,
        // 86, 96); for example, index 6 gives 6 % 5 = 1 and key 91.
        for (int i = 0; length > i; i++) {
            char decodedChar = chars[i];
            int keyChar = 0;
            switch (i % 5) {
                case 0: // позиция % 5 == 0
                    keyChar = 17;
                    break;
                case 1: // позиция % 5 == 1
                    keyChar = 91;
                    break;
                case 2: // позиция % 5 == 2
                    keyChar = 22;
                    break;
                case 3: // позиция % 5 == 3
                    keyChar = 86;
                    break;
                default: // позиция % 5 == 4
                    keyChar = 96;
                    break;
            }
            chars[i] = (char) (decodedChar ^ keyChar);
        }
        // Interning lets equal decoded strings share one instance.
        return new String(chars).intern();
    }
    
    // Преобразовать String в char[]; у строки из 1 символа этот символ меняется через XOR
    private static char[] toCharArray(String input) {
        char[] charArray = input.toCharArray();
        // A single character is XOR-ed with 96 here and again with 17 at index 0 in decodeChars, a
        // net XOR with 96 ^ 17 = 113.
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 96);
        }
        return charArray;
    }
    
    // Показать текст в overlay
    public void showText(String text) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(text);
        // Cancels any queued hide so the text stays until a later hide is scheduled; no new hide
        // message is queued here.
        handler.removeMessages(MSG_HIDE);
    }
    
    // Показать текст на определённое время
    public void showTextFor(String text, int displayTime) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(text);
        // Removing first keeps only the latest timeout. If new text arrives 500 ms before an old
        // hide would fire, the count restarts from the new displayTime.
        handler.removeMessages(MSG_HIDE);
        handler.sendEmptyMessageDelayed(MSG_HIDE, displayTime);
    }
    
    // Показать текст на дефолтное время
    public void showTextDefault(String text) {
        showTextFor(text, 1000); // 1000 мс = 1 секунда
    }
    
    // Планировать скрытие
    public void scheduleHide() {
        // A zero delay still goes through the handler's message queue, so the hide message is
        // delivered after this call returns rather than within it.
        scheduleHideDelayed(0);
    }
    
    // Планировать скрытие с задержкой
    public void scheduleHideDelayed(int delay) {
        // Unlike showTextFor, this does not remove earlier MSG_HIDE messages, so several calls
        // queue several hide messages.
        handler.sendEmptyMessageDelayed(MSG_HIDE, delay);
    }
    
    // Показать название режима отображения видео
    public void showSurfaceMode(int mode) {
        // Each known mode shows its label for 1000 ms; an unknown mode falls to the default branch
        // and leaves the overlay unchanged.
        switch (mode) {
            case SURFACE_BEST_FIT:
                showTextFor(appContext.getResources().getString(R.string.surface_best_fit), 1000);
                break;
            case SURFACE_FIT_HORIZONTAL:
                showTextFor(appContext.getResources().getString(R.string.surface_fit_horizontal), 1000);
                break;
            case SURFACE_FIT_VERTICAL:
                showTextFor(appContext.getResources().getString(R.string.surface_fit_vertical), 1000);
                break;
            case SURFACE_FILL:
                showTextFor(appContext.getResources().getString(R.string.surface_fill), 1000);
                break;
            case SURFACE_PRESET:
                // Modes 4 and 5 take their text from the decoded array (indexes 0 and 1) instead
                // of from string resources.
                showTextFor(decodeStrings[0], 1000);
                break;
            case SURFACE_PRESET_ALT:
                showTextFor(decodeStrings[1], 1000);
                break;
            case SURFACE_ORIGINAL:
                showTextFor(appContext.getResources().getString(R.string.surface_original), 1000);
                break;
            default:
                break;
        }
    }
}
