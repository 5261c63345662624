/*
 * Seven fixed int constants, ANIM_1 to ANIM_7, kept as literals; code that uses them gets exactly
 * these values, not values looked up at runtime.
 */
package com.media.PobedaTV;

// Идентификаторы ресурсов
public final class AnimationIds {
    
    public static final int ANIM_1 = 2130771969;
    public static final int ANIM_2 = 2130771974;
    public static final int ANIM_3 = 2130771968;
    public static final int ANIM_4 = 2130771972;
    public static final int ANIM_5 = 2130771971;
    public static final int ANIM_6 = 2130771970;
    public static final int ANIM_7 = 2130771973;
}
