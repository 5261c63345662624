package com.media.PobedaTV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VodTest {
    static void p(String n, Throwable t) {
        System.out.println("EXP " + n + ": " + t);
        if (t != null) for (int i = 0; i < Math.min(6, t.getStackTrace().length); i++) System.out.println("EXP    at " + t.getStackTrace()[i]);
    }
    @Test public void plainApp() {
        try { Robolectric.buildActivity(ChannelsActivity.class).create(); p("plain", null); } catch (Throwable t) { p("plain", t); }
    }
    @Test @Config(application = PobedaTVApp.class) public void realApp() {
        try { Robolectric.buildActivity(ChannelsActivity.class).create(); p("real", null); } catch (Throwable t) { p("real", t); }
    }
}
