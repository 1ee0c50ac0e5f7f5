/*
 * Holds the shared text size and padding for wheel items, and widens wheels on large screens.
 */
package com.selverel.weightloss.wheel;

import android.view.View;
import android.view.ViewGroup;

import com.selverel.utils.DeviceInfo;

import kankan.wheel.widget.WheelView;

public class WheelDefaults {
		// this is static so it can be reused
		public static int wheelTextPadding = 5;
		public static int wheelTextSize = 10;
		
		public static void init() {
			double tabletCoeff = 1.0;
			// A screenSize() above 15 doubles both values.
			if (DeviceInfo.screenSize() > 15) tabletCoeff = 2.0;
			wheelTextSize = (int)Math.round(0.12 * DeviceInfo.ppc() * tabletCoeff);
			wheelTextPadding = (int)Math.round(0.1 * DeviceInfo.ppc() * tabletCoeff);
		}
		public static void scaleIfNeeded(ViewGroup container) {
			// on large screens, widen every wheel found in the view tree
			if (DeviceInfo.screenSize() < 15.0) return;
			for (int i=0; i<container.getChildCount(); i++) {
				View child = container.getChildAt(i);
				if (child instanceof WheelView) {
					ViewGroup.LayoutParams wheelParams = child.getLayoutParams();
					// Integer arithmetic gives one and a half times the width: 200 becomes 300.
					wheelParams.width = wheelParams.width * 3 / 2;
					child.setLayoutParams(wheelParams);
				}
				else if (child instanceof ViewGroup) scaleIfNeeded((ViewGroup)child);
			}
		}

}
