/*
 * Mutable float rectangle; the face finder fills x and y as its top-left corner.
 */
package com.selverel.math;

public class MFRect {
	public float x, y, width, height;
}
