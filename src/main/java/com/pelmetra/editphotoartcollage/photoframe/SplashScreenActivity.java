/*
 * Start screen that leads into ChooseOptionAct and can open a store listing, each possibly after
 * an interstitial ad. A click records its target in id: the Start button's id, or 101 for any view
 * routed to onClick. It then either shows the loaded interstitial or navigates at once. onAdClosed
 * switches on id to perform the same navigation.
 */
package com.pelmetra.editphotoartcollage.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelmetra.editphotoartcollage.R;

public class SplashScreenActivity extends Activity implements View.OnClickListener {
    /**
     * Package name read from the clicked view's tag, used to build the market link in loadGetApp.
     */
    private String tag;
    private InterstitialAd interstitial;
    protected int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.splash_screen);
	loadAd();
	addListener();
    }

    private void loadStart() {
	startActivity(new Intent(this, ChooseOptionAct.class));
    }

    private void addListener() {
	findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		SplashScreenActivity.this.id = R.id.btnStart;
		if (interstitial != null && interstitial.isLoaded()) {
		    interstitial.show();
		} else {
		    loadStart();
		}

	    }
	});
    }

    public void loadAd() {
	// Look up the AdView as a resource and load a request.
	AdView ad = this.findViewById(R.id.adView);
	AdRequest request = new AdRequest.Builder().build();
	ad.loadAd(request);

	// Create the interstitial.
	interstitial = new InterstitialAd(this);
	interstitial.setAdUnitId(getString(R.string.admob_inter));
	// Create ad request.
	AdRequest interstitialRequest = new AdRequest.Builder().build();
	interstitial.loadAd(interstitialRequest);
	// Set the AdListener.
	interstitial.setAdListener(new AdListener() {
	    
	    public void onAdClosed() {
		switch (SplashScreenActivity.this.id) {
		case R.id.btnStart:
		    loadStart();
		    break;
		case 101:
		    loadGetApp();
		    break;

		}
	    }
	});
    }

    @Override
    public void onClick(View v) {
	tag = (String) v.getTag();
	// 101 marks a store-link click, which onAdClosed matches to call loadGetApp. The tag must be a
	// String, or the cast above throws.
	id = 101;
	if (interstitial != null && interstitial.isLoaded()) {
	    interstitial.show();
	} else {
	    loadGetApp();
	}

    }
    private void loadGetApp() {
	
	Intent intentR = new Intent(Intent.ACTION_VIEW);
	intentR.setData(Uri.parse("market://details?id=" + tag));
	startActivity(intentR);
	
    }

}
