/*
 * Plain stand-in for the ads SDK's banner view: the ad service is not rebuilt here. It is an empty
 * View that takes the size, unit id and request it is given, and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Nothing is checked here, while the SDK's loadAd throws IllegalStateException when size or
	 * unit id was not set first.
	 */
	public void loadAd(AdRequest request) {
	}
}
