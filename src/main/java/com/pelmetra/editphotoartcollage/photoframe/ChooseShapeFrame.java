/*
 * Grid of 18 shape frames, each thumbnail looked up by drawable name, that opens
 * ImageViewTestActivity for the chosen frame, possibly after an interstitial ad. The adapter tags
 * each thumbnail with its position. A click parses that tag into pos, then either shows the loaded
 * interstitial or launches directly, and onAdClosed launches the same way. loadImageView reads pos
 * to index the Utility shape tables for the layout id and image count it passes on.
 * ImageViewTestActivity.selectedMediaBitmapPath is reset to null on create, on resume and on back.
 */
package com.pelmetra.editphotoartcollage.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelmetra.editphotoartcollage.R;

public class ChooseShapeFrame extends Activity {
	GridView gvDisplayFrame;
	private InterstitialAd interstitial;
	/**
	 * Position of the last clicked thumbnail. It must be set before loadImageView runs, since it
	 * indexes both tables.
	 */
	protected int pos;
	/**
	 * Both arrays are indexed by grid position, so each needs at least 18 entries to match
	 * getCount.
	 */
	int[] imageCount = Utility.imageCountShape;
	int[] layoutArry = Utility.layoutArryShape;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview);
		ImageViewTestActivity.selectedMediaBitmapPath = null;
		loadAd();
		bindView();
		init();
		addListner();

	}


	@Override
	protected void onResume() {
		super.onResume();
		ImageViewTestActivity.selectedMediaBitmapPath = null;
		 Log.d("tag", "Image Path is : "
		 + ImageViewTestActivity.selectedMediaBitmapPath);
	}

	 /**
	 * This method used to bind all the view to object.
	 */
	private void bindView() {
		this.gvDisplayFrame = findViewById(R.id.gvDisplayFrameForMain);
	}

	private void init() {
		this.gvDisplayFrame.setAdapter(new FillGridAdpter());
	}

	private void addListner() {

	}

	 /**
	 * This class used as adapter for gridView
	 */
	private class FillGridAdpter extends BaseAdapter {

		@Override
		public int getCount() {
			return 18;
		}

		@Override
		public Object getItem(int pos) {
			return pos;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}
		
		View.OnClickListener ChooseFramelistner=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				 // getView stored the tag as an Integer, so toString followed by parseInt recovers
				 // the position.
				 ChooseShapeFrame.this. pos =Integer.parseInt(v.getTag().toString());
					if (interstitial != null && interstitial.isLoaded()) {
					    interstitial.show();
					} else {
					loadImageView();
					}
			}
		};

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			View row = getLayoutInflater()
					.inflate(R.layout.row_grid, parent, false);
			ImageView ivGridRow = row.findViewById(R.id.ivGridRow);
			Class obj = R.drawable.class;
			int drawableId = 0;
			try {
				// Resolves the drawable by name: position 0 reads field box37 and position 17
				// reads box54. The fields are static, so getInt ignores its argument. If a field
				// is missing, the exception is printed and drawableId stays 0.
				drawableId = obj.getField("box" + (pos + 37)).getInt("id");
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} 
			ivGridRow.setImageResource(drawableId);
			ivGridRow.setTag(pos);
			ivGridRow.setOnClickListener(ChooseFramelistner);

			return row;
		}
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
				loadImageView();
			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			ImageViewTestActivity.selectedMediaBitmapPath = null;
			finish();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;

	}
	private void loadImageView() {
		Intent i = new Intent(ChooseShapeFrame.this, ImageViewTestActivity.class);
		i.putExtra("layout_id", layoutArry[pos]);
		i.putExtra("image", imageCount[pos]);
		startActivity(i);
	}

}
