/* Stand-in for the AdMob SDK's InterstitialAd: no ad is ever loaded, so callers take their no-ad branch. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		// This is always false, unlike AdMob once an ad loads.
		return false;
	}

	public void show() {
	}
}
