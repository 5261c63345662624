/*
 * Holds a constant DEBUG switch, which is set to false.
 */
package com.media.PobedaTV;

public final class Flags
{
    public static final boolean DEBUG = false;
}
