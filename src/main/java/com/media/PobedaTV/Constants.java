/*
 * Final class with no members.
 */
package com.media.PobedaTV;

public final class Constants {
}
