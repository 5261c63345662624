/*
 * Public int constants, one for each resource id from 0x7f080000 through 0x7f08000a, each named
 * after its own hex value; the class holds no state.
 */
package com.media.PobedaTV;

/**
 * Resource ids of the 0x7f08 type.
 */
public final class DimensionIds {

    /**
     * Declared out of numeric order, but each value equals the hex digits in its name, so look
     * constants up by name rather than by position.
     */
    public static final int ID_7F080004 = 0x7f080004;
    public static final int ID_7F080003 = 0x7f080003;
    public static final int ID_7F080002 = 0x7f080002;
    public static final int ID_7F080001 = 0x7f080001;
    public static final int ID_7F080008 = 0x7f080008;
    public static final int ID_7F080005 = 0x7f080005;
    public static final int ID_7F080009 = 0x7f080009;
    public static final int ID_7F080007 = 0x7f080007;
    public static final int ID_7F080006 = 0x7f080006;
    public static final int ID_7F080000 = 0x7f080000;
    public static final int ID_7F08000A = 0x7f08000a;

    public DimensionIds() {
    }
}
