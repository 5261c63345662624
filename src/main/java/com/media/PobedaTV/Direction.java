/*
 * Maps each half-disc direction to the gravity, the hit-test range and the starting angle a pie
 * menu needs. All four methods switch on the same value, and RIGHT falls to the default branch.
 */
package com.media.PobedaTV;

import android.view.Gravity;

// The half of the disc a PieMenu takes. Radians run counter-clockwise with y up, canvas
// degrees clockwise; the slices go from the start angle clockwise over half a turn.
enum Direction {
	LEFT,
	RIGHT,
	UP,
	DOWN;

	// Where the menu's centre lies in its view
	static int gravityFor(final Direction direction) {
		switch (direction) {
		case LEFT:
			return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		case UP:
			return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		case DOWN:
			return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		default:
			// RIGHT puts the centre on the left edge, so the right half of the disc lies inside
			// the view; the other cases mirror this.
			return Gravity.LEFT | Gravity.CENTER_VERTICAL;
		}
	}

	// Whether a touch angle in [0, 2π) lies in the direction's half disc
	static boolean containsAngle(final Direction direction, final double angle) {
		switch (direction) {
		case LEFT:
			return angle >= Math.PI / 2 && angle <= 3 * Math.PI / 2;
		case UP:
			// UP covers π up to just below 2π. Angles never reach 2π, so its closing edge is
			// accepted as 0 instead.
			return angle >= Math.PI || angle == 0;
		case DOWN:
			return angle >= 0 && angle <= Math.PI;
		default:
			return angle >= 3 * Math.PI / 2 || angle <= Math.PI / 2;
		}
	}

	// Start of the first slice in radians
	static double startAngle(final Direction direction) {
		switch (direction) {
		case LEFT:
			return 3 * Math.PI / 2;
		case UP:
			// 2π points the same way as 0, which matches 0 canvas degrees. Likewise RIGHT's π/2
			// matches 270 degrees, because the two scales run in opposite senses.
			return 2 * Math.PI;
		case DOWN:
			return Math.PI;
		default:
			return Math.PI / 2;
		}
	}

	// Start of the first slice in canvas degrees
	static float startDegrees(final Direction direction) {
		switch (direction) {
		case LEFT:
			return 90;
		case UP:
			return 0;
		case DOWN:
			return 180;
		default:
			return 270;
		}
	}
}
