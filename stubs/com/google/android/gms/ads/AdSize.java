/*
 * Plain stand-in for the ads SDK's banner size: only the banner that the screens ask for.
 */
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * Holds no dimensions here, unlike the SDK's BANNER, which is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
