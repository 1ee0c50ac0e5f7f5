/*
 * Runs WeightAlgos.reduceWeight on a 200x200 white bitmap with a black vertical band at x 80 to
 * 119. The change is measured by counting dark pixels in one row: under 40 means the band
 * narrowed, over 40 means it widened. A negative delta narrows it, a positive one widens it, and
 * more so for a larger delta. Pixels outside the box stay as they were, and a delta of 0 leaves
 * the bitmap unchanged.
 */
package com.selverel.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;

/** The native morph's rules, on pixels: a dark 40 px band is the face in a 100x100 box at (50, 50). */
public class WeightAlgosTest extends AppTest {

	static Bitmap band() {
		Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(0xffffffff);
		for (int y = 0; y < 200; y++)
			for (int x = 80; x < 120; x++)
				bmp.setPixel(x, y, 0xff000000);
		return bmp;
	}

	static int darkInRow(Bitmap bmp, int y) {
		int n = 0;
		for (int x = 0; x < bmp.getWidth(); x++)
			if ((bmp.getPixel(x, y) & 0xff) < 128)
				n++;
		return n;
	}

	static Bitmap morph(int delta) {
		Bitmap bmp = band();
		WeightAlgos.reduceWeight(bmp, 50, 50, 100, 100, delta);
		return bmp;
	}

	@Test
	public void lossNarrowsGainWidensMoreForMore() {
		assertTrue(darkInRow(morph(-5), 100) < 40);
		assertTrue(darkInRow(morph(-20), 100) < darkInRow(morph(-5), 100));
		assertTrue(darkInRow(morph(5), 100) > 40);
		assertTrue(darkInRow(morph(9), 100) > darkInRow(morph(5), 100));
	}

	@Test
	public void pixelsOutsideTheBoxStay() {
		Bitmap before = band(), after = morph(-20);
		for (int y = 0; y < 200; y++)
			for (int x = 0; x < 200; x++)
				if (x < 50 || x >= 150 || y < 50 || y >= 150)
					assertEquals(before.getPixel(x, y), after.getPixel(x, y));
		// Row 10 lies above the box, so all 40 band pixels remain.
		assertEquals(40, darkInRow(after, 10));
	}

	@Test
	public void zeroChangesNothing() {
		assertTrue(band().sameAs(morph(0)));
	}

	@Test
	public void boxPastTheEdgeIsCut() {
		Bitmap bmp = band();
		// The box starts above the bitmap and runs past its right and bottom edges; it is clipped,
		// and row 100 still narrows.
		WeightAlgos.reduceWeight(bmp, 60, -50, 200, 300, -10);
		assertTrue(darkInRow(bmp, 100) < 40);
	}
}
