package com.media.PobedaTV;

public final class ResourceIds {
    public static final int ID_2 = 2130968580;
    public static final int ID_5 = 2130968579;
    public static final int ID_6 = 2130968576;
    public static final int ID_8 = 2130968577;
    public static final int ID_12 = 2130968578;
    public static final int ID_4 = 2130968582;
    public static final int ID_10 = 2130968581;
    public static final int ID_7 = 2130968584;
    public static final int ID_9 = 2130968583;
    public static final int ID_13 = 2130968585;
    public static final int ID_15 = 2130968586;
    public static final int ID_3 = 2130968588;
    public static final int ID_14 = 2130968587;
    public static final int ID_11 = 2130968589;
    public static final int ID_16 = 2130968590;
    public static final int ID_1 = 2130968591;
}
