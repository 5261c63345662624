package com.media.PobedaTV;

// PieMenu's styleable (res/values/attrs.xml). The names sort in this order, so the indices are
// 0 outer radius, 1 inner radius, 2 direction (a Direction ordinal), 3 gravity
final class PieMenuAttrs {
	static final int[] ATTRS = R.styleable.PieMenu;
}
