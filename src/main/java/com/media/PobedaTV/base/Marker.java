/*
 * Declares an empty annotation type that carries no members.
 */
package com.media.PobedaTV.base;

public @interface Marker {}
