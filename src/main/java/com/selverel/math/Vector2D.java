/*
 * Mutable 2D float vector whose operations write their result into this instance instead of
 * returning a new one.
 */
package com.selverel.math;

public class Vector2D {
	public float x, y;

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set(Vector2D v) {
		set(v.x, v.y);
	}

	/** this = a - b */
	public void diff(Vector2D a, Vector2D b) {
		set(a.x - b.x, a.y - b.y);
	}

	/** squared length */
	public float dis2() {
		// Comparing squared lengths avoids a square root, for example (3, 4) gives 25.
		return x * x + y * y;
	}
}
