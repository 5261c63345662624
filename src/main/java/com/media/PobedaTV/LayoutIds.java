package com.media.PobedaTV;

public final class LayoutIds {
    // aapt resource value: 0x7f030000
    public static final int layoutA = 2130903040;
    // aapt resource value: 0x7f030022
    public static final int layoutB = 2130903074;
    // aapt resource value: 0x7f030009
    public static final int layoutC = 2130903049;
    // aapt resource value: 0x7f03000a
    public static final int layoutD = 2130903050;
    // aapt resource value: 0x7f030024
    public static final int layoutE = 2130903076;
    // aapt resource value: 0x7f03000f
    public static final int layoutF = 2130903055;
    // aapt resource value: 0x7f03001c
    public static final int layoutG = 2130903068;
    // aapt resource value: 0x7f03000b
    public static final int layoutH = 2130903051;
    // aapt resource value: 0x7f030015
    public static final int layoutI = 2130903061;
    // aapt resource value: 0x7f030025
    public static final int layoutJ = 2130903077;
    // aapt resource value: 0x7f030011
    public static final int layoutK = 2130903057;
    // aapt resource value: 0x7f03001f
    public static final int layoutL = 2130903071;
    // aapt resource value: 0x7f030010
    public static final int layoutM = 2130903056;
    // aapt resource value: 0x7f030001
    public static final int layoutN = 2130903041;
    // aapt resource value: 0x7f03001b
    public static final int layoutAa = 2130903067;
    // aapt resource value: 0x7f030002
    public static final int layoutBb = 2130903042;
    // aapt resource value: 0x7f030027
    public static final int layoutCc = 2130903079;
    // aapt resource value: 0x7f03001a
    public static final int layoutDd = 2130903066;
    // aapt resource value: 0x7f030008
    public static final int layoutEe = 2130903048;
    // aapt resource value: 0x7f030012
    public static final int layoutFf = 2130903058;
    // aapt resource value: 0x7f030020
    public static final int layoutGg = 2130903072;
    // aapt resource value: 0x7f03001d
    public static final int layoutHh = 2130903069;
    // aapt resource value: 0x7f030006
    public static final int layoutIi = 2130903046;
    // aapt resource value: 0x7f030016
    public static final int layoutJj = 2130903062;
    // aapt resource value: 0x7f030018
    public static final int layoutKk = 2130903064;
    // aapt resource value: 0x7f030019
    public static final int layoutLl = 2130903065;
    // aapt resource value: 0x7f030003
    public static final int layoutMm = 2130903043;
    // aapt resource value: 0x7f030026
    public static final int layoutNn = 2130903078;
    // aapt resource value: 0x7f030021
    public static final int layoutOo = 2130903073;
    // aapt resource value: 0x7f030007
    public static final int layoutPp = 2130903047;
    // aapt resource value: 0x7f03001e
    public static final int layoutQq = 2130903070;
    // aapt resource value: 0x7f030005
    public static final int layoutRr = 2130903045;
    // aapt resource value: 0x7f03000d
    public static final int layoutSs = 2130903053;
    // aapt resource value: 0x7f030023
    public static final int layoutTt = 2130903075;
    // aapt resource value: 0x7f03000c
    public static final int layoutUu = 2130903052;
    // aapt resource value: 0x7f03000e
    public static final int layoutVv = 2130903054;
    // aapt resource value: 0x7f030014
    public static final int layoutWw = 2130903060;
    // aapt resource value: 0x7f030004
    public static final int layoutXx = 2130903044;
    // aapt resource value: 0x7f030017
    public static final int layoutYy = 2130903063;
    // aapt resource value: 0x7f030013
    public static final int layoutZz = 2130903059;
}
