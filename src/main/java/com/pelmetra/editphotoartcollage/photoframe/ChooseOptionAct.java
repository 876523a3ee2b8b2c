/*
 * Menu screen offering three frame modes. Each button may show an interstitial ad before it moves
 * on. A click records its button in id, then either shows the loaded interstitial or navigates at
 * once. When the ad closes, the listener set in loadAd reads id to pick the same destination. The
 * single-frame button opens PhotoSortrActivity. The shape and multiple buttons first copy their
 * Utility tables into TestTopics' static fields and then open GridViewPager, so those fields must
 * be set before it starts.
 */
package com.pelmetra.editphotoartcollage.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelmetra.editphotoartcollage.R;
import com.pelmetra.editphotoartcollage.frame.PhotoSortrActivity;
import com.pelmetra.editphotoartcollage.pager.GridViewPager;
import com.pelmetra.editphotoartcollage.pager.TestTopics;

public class ChooseOptionAct extends Activity {
    protected int id;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.choose_option_screen);
	loadAd();
	addListener();
    }

    private void addListener() {

	findViewById(R.id.btnSingleFrameForChooseOption)
		.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
			// Stored before the ad check so that onAdClosed can resume the same navigation after
			// the interstitial is dismissed.
			ChooseOptionAct.this.id=R.id.btnSingleFrameForChooseOption;
			if (interstitial != null && interstitial.isLoaded()) {
			    interstitial.show();
			} else {
			loadPhotoStartActivity();
			}
		    }

		});
	findViewById(R.id.btnShapeFrameForChooseOption)
	.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		// The three TestTopics fields are shared static state. They must be assigned before
		// GridViewPager starts, whether it starts here or after the ad closes.
		TestTopics.imageCount=Utility.imageCountShape;
		TestTopics.ImageIds=Utility.ImageIdsShape;
		TestTopics.layoutArry=Utility.layoutArryShape;
		ChooseOptionAct.this.id=R.id.btnShapeFrameForChooseOption;
		if (interstitial != null && interstitial.isLoaded()) {
		    interstitial.show();
		} else {
		loadGridView();
		}
	    }

	});
	findViewById(R.id.btnMultipleFrameForChooseOption)
	.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
			TestTopics.imageCount=Utility.imageCountMulti;
			TestTopics.ImageIds=Utility.ImageIdsMulti;
			TestTopics.layoutArry=Utility.layoutArryMulti;
			// Uses the shape button's id rather than its own. The onAdClosed switch has no case
			// for the multiple button, so this still sends the click to loadGridView.
			ChooseOptionAct.this.id=R.id.btnShapeFrameForChooseOption;
			if (interstitial != null && interstitial.isLoaded()) {
			    interstitial.show();
			} else {
			loadGridView();
			}
	    }

	});
    }

    private void loadPhotoStartActivity() {
	Intent i = new Intent(this, PhotoSortrActivity.class);
	startActivity(i);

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
		switch(ChooseOptionAct.this.id){
		case R.id.btnSingleFrameForChooseOption:
		    loadPhotoStartActivity();
		    break;
		case R.id.btnShapeFrameForChooseOption:
		    loadGridView();
		    break;
		}
		
	    }
	});
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

	boolean result = false;
	switch (keyCode) {

	// Back finishes this activity and consumes the key, so super's handling is skipped.
	case KeyEvent.KEYCODE_BACK:
	    finish();
	    result = true;
	    break;
	default:
	    result = super.onKeyDown(keyCode, event);
	    break;
	}
	return result;

    }

 

    private void loadGridView() {
		Intent i = new Intent(this, GridViewPager.class);
		startActivity(i);
	
	}

   

}
