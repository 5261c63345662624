package com.media.PobedaTV;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {
    static void trace(String what, Throwable t) {
        System.out.println("== " + what + ": " + t);
        Throwable c = t;
        while (c.getCause() != null) c = c.getCause();
        if (c != t) System.out.println("   cause: " + c);
        int n = 0;
        for (StackTraceElement e : c.getStackTrace()) {
            if (e.getClassName().startsWith("com.media") || n < 3) System.out.println("   at " + e);
            if (++n > 40) break;
        }
    }

    ArchiveActivity open() {
        ActivityController<ArchiveActivity> c = Robolectric.buildActivity(ArchiveActivity.class);
        try { c.create(); System.out.println("== create ok"); } catch (Throwable t) { trace("create", t); }
        return c.get();
    }

    @Test
    public void exp() {
        ArchiveActivity a = open();
        Gallery days = a.findViewById(R.id.days_gallery);
        System.out.println("== days count " + days.getCount() + " sel " + days.getSelectedItemPosition());
        for (int i : new int[]{0, 14, 16})
            try { System.out.println("== day " + i + " " + days.getAdapter().getItem(i) + " text=" + ((TextView) days.getAdapter().getView(i, null, days)).getText()); } catch (Throwable t) { trace("dayview", t); }
        Gallery ch = a.findViewById(R.id.channels_gallery);
        System.out.println("== channels count " + ch.getCount() + " vis " + ch.getVisibility());
        a.findViewById(R.id.channel_icon).performClick();
        System.out.println("== after click vis " + ch.getVisibility());
        a.findViewById(R.id.channel).performClick();
        System.out.println("== after click2 vis " + ch.getVisibility());
        try { a.findViewById(R.id.prev_day).performClick(); System.out.println("== prev toast " + ShadowToast.getTextOfLatestToast()); } catch (Throwable t) { trace("prev", t); }
        try { a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P)); System.out.println("== P toast " + ShadowToast.shownToastCount()); } catch (Throwable t) { trace("P", t); }
        try { a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)); System.out.println("== up ok"); } catch (Throwable t) { trace("UP", t); }
        try { a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)); System.out.println("== right ok"); } catch (Throwable t) { trace("RIGHT", t); }
        try { a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)); System.out.println("== enter ok"); } catch (Throwable t) { trace("ENTER", t); }
        try { RoboMenu m = new RoboMenu(a); a.onPrepareOptionsMenu(m); System.out.println("== menu " + m.size() + " " + m.getItem(0).getTitle() + " " + m.getItem(1).getTitle()); } catch (Throwable t) { trace("menu", t); }
        try { a.findViewById(R.id.next_day).performClick(); System.out.println("== next ok " + ShadowToast.shownToastCount()); } catch (Throwable t) { trace("next", t); }
        try { days.performItemClick(null, 3, 3); System.out.println("== dayclick ok"); } catch (Throwable t) { trace("dayclick", t); }
        try { a.findViewById(R.id.prev_day).performLongClick(); System.out.println("== longclick ok"); } catch (Throwable t) { trace("longclick", t); }
        try { a.onBackPressed(); System.out.println("== back ok"); } catch (Throwable t) { trace("back", t); }
        try { a.playArchive(null, 1000); System.out.println("== play old toast " + ShadowToast.getTextOfLatestToast()); } catch (Throwable t) { trace("play", t); }
        try { a.getCurrentArchiveTime(); System.out.println("== cat " + a.getCurrentArchiveTime()); } catch (Throwable t) { trace("cat", t); }
        try {
            View l = LayoutInflater.from(a).inflate(R.layout.program_item, null);
            ArchivePlayButton b = l.findViewById(R.id.icon);
            b.setProgram(new com.media.PobedaTV.base.Program());
            b.performClick(); System.out.println("== playbutton click toast " + ShadowToast.getTextOfLatestToast());
        } catch (Throwable t) { trace("playbtn", t); }
        try {
            ArchiveActivity.setArchiveDate(a, AppUtils.toDayStartDate(System.currentTimeMillis() / 1000 + 2 * 86400).getTime() / 1000);
            int n = ShadowToast.shownToastCount();
            a.findViewById(R.id.next_day).performClick(); System.out.println("== next at limit toasts " + (ShadowToast.shownToastCount() - n));
        } catch (Throwable t) { trace("nextlimit", t); }
    }

    @Test
    public void pie() {
        ArchiveActivity a = Robolectric.buildActivity(ArchiveActivity.class).get();
        View layout = a.getLayoutInflater().inflate(R.layout.swipe, null);
        PieMenu menu = layout.findViewById(R.id.swipe);
        menu.setDirection(Direction.RIGHT);
        final int[] got = {-99};
        PieMenuItem[] items = new PieMenuItem[5];
        for (int i = 0; i < 5; i++) items[i] = new PieMenuItem("", Color.RED, Color.BLUE, null, null);
        menu.setAdapter(new PieMenuAdapter(items));
        menu.setOnSliceClickListener((info, option) -> got[0] = option);
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        System.out.println("== pie " + menu.getMenuBounds() + " " + menu.getWidth() + "x" + menu.getHeight() + " density " + a.getResources().getDisplayMetrics().density);
        float cy = menu.getHeight() / 2f;
        for (int deg = 72; deg >= -72; deg -= 36) {
            double r = Math.toRadians(deg);
            float x = (float) (80 * Math.cos(r)), y = cy - (float) (80 * Math.sin(r));
            got[0] = -99;
            menu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            menu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            System.out.println("   " + deg + " -> " + got[0]);
        }
    }
}
