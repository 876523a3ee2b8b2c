/* Stand-in for the AdMob SDK's AdView: a view that the layouts hold, empty and so of no size: it shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This sends no request, unlike AdMob.
	 */
	public void loadAd(AdRequest request) {
	}
}
