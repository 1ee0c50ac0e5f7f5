/*
 * WeightAlgos.reduceWeight: reshapes the face inside a box of an android.graphics.Bitmap in place.
 * Pixels move toward the box's vertical centre line for a weight loss (delta < 0) and away from it
 * for a gain, most in the box's middle and not at all on its edges; pixels outside the box stay.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

static int clampi(int v, int lo, int hi)
{
	return v < lo ? lo : (v > hi ? hi : v);
}

static jint blend(jint a, jint b, double f)
{
	jint out = 0;
	for (int shift = 0; shift < 32; shift += 8) {
		double ca = (a >> shift) & 0xff, cb = (b >> shift) & 0xff;
		out |= ((jint)(ca + (cb - ca) * f + 0.5) & 0xff) << shift;
	}
	return out;
}

JNIEXPORT void JNICALL Java_com_selverel_weightloss_WeightAlgos_reduceWeight(JNIEnv *env, jclass cls,
		jobject bmp, jint left, jint top, jint width, jint height, jint delta)
{
	if (delta == 0 || width < 2 || height < 2)
		return;
	jclass bitmapClass = (*env)->GetObjectClass(env, bmp);
	jint bmpWidth = (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, bitmapClass, "getWidth", "()I"));
	jint bmpHeight = (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, bitmapClass, "getHeight", "()I"));
	int x0 = clampi(left, 0, bmpWidth), x1 = clampi(left + width, 0, bmpWidth);
	int y0 = clampi(top, 0, bmpHeight), y1 = clampi(top + height, 0, bmpHeight);
	int w = x1 - x0, h = y1 - y0;
	if (w <= 0 || h <= 0)
		return;

	jintArray pixels = (*env)->NewIntArray(env, w * h);
	jmethodID getPixels = (*env)->GetMethodID(env, bitmapClass, "getPixels", "([IIIIIII)V");
	jmethodID setPixels = (*env)->GetMethodID(env, bitmapClass, "setPixels", "([IIIIIII)V");
	(*env)->CallVoidMethod(env, bmp, getPixels, pixels, 0, w, x0, y0, w, h);
	jint *src = malloc(sizeof(jint) * w * h), *dst = malloc(sizeof(jint) * w * h);
	(*env)->GetIntArrayRegion(env, pixels, 0, w * h, src);

	/* a fiftieth of the half width per kg, kept below the half where the mapping would fold over */
	double strength = fmax(-0.45, fmin(0.45, -delta / 50.0));
	double cx = left + width / 2.0, cy = top + height / 2.0, halfW = width / 2.0, halfH = height / 2.0;
	for (int y = y0; y < y1; y++) {
		double v = (y + 0.5 - cy) / halfH;
		double k = strength * (1.0 - v * v);
		jint *row = src + (y - y0) * w;
		for (int x = x0; x < x1; x++) {
			double u = (x + 0.5 - cx) / halfW;
			/* the pixel takes its colour from further out (a loss) or further in (a gain) */
			double sx = cx + (u + k * u * (1.0 - u * u)) * halfW - 0.5;
			int i = (int)floor(sx);
			jint a = row[clampi(i, x0, x1 - 1) - x0], b = row[clampi(i + 1, x0, x1 - 1) - x0];
			dst[(y - y0) * w + x - x0] = blend(a, b, sx - i);
		}
	}

	(*env)->SetIntArrayRegion(env, pixels, 0, w * h, dst);
	(*env)->CallVoidMethod(env, bmp, setPixels, pixels, 0, w, x0, y0, w, h);
	free(src);
	free(dst);
	(*env)->DeleteLocalRef(env, pixels);
}
