/* Stand-in for the AdMob SDK's AdListener: no ad ever closes, so it is never called. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
