/*
 * Converts dip values to whole pixels using the display density.
 */
package com.norlevik.activity;

import android.content.Context;

public class DensityUtil {

	/** dip 转像素 */
	public static int DipToPixels(Context context, int dip) {
		// Adding 0.5 before the cast rounds to nearest: 10 dip at density 1.5 gives 15.5, cast to
		// 15.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
