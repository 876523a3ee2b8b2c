/*
 * Preview and share screen for a saved image: it decodes the file named by the "path" intent extra
 * into myBitmap and shows it. Share inserts that bitmap into the MediaStore on a background
 * thread. It then returns to the UI thread to dismiss the progress dialog and open a share chooser
 * for the new image. Edit and Back both finish the activity.
 */
package com.pelmetra.editphotoartcollage.photoframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelmetra.editphotoartcollage.R;

import java.io.File;

public class SharePhotoFrame extends Activity implements View.OnClickListener {
	String path = "";
	Bitmap myBitmap;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_photo_frame);
		loadAd();
		bindView();
		addListner();
	}

	 /**
	 * This method used to bind all the view to object.
	 */
	private void bindView() {
		path = getIntent().getStringExtra("path");
		File imgFile = new File(path);

		// A missing file leaves myBitmap null and the image view unchanged.
		if (imgFile.exists()) {

			myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			((ImageView) findViewById(R.id.ivDisplayImgForSharePhotoFrame))
					.setImageBitmap(myBitmap);
		}
	}

	 /**
	 * This method used to addlistner against view.
	 */
	private void addListner() {
		findViewById(R.id.btnShareForSharePhotoFrame)
				.setOnClickListener(this);
		findViewById(R.id.btnEditForSharePhotoFrame)
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnShareForSharePhotoFrame:
			shareImage();
			break;
		case R.id.btnEditForSharePhotoFrame:
			// Edit returns to the previous screen by finishing this one.
			finish();
			break;
		default:
			break;
		}
	}

	public void loadAd() {
		// Create the interstitial.
		InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		// Create ad request.
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitial.loadAd(interstitialRequest);

	}

	public void shareImage() {
		pd = ProgressDialog
				.show(this, "", "Wait Please..", true, true);
		new Thread() {
			@Override
			public void run() {
				try {
					// insertImage writes to the media store, so it runs off the UI thread. The
					// returned string is parsed back into the Uri attached as EXTRA_STREAM.
					String mediaUri = MediaStore.Images.Media.insertImage(
							getContentResolver(), myBitmap, "title", null);
					final Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/png");
					shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
							Uri.parse(mediaUri));
					// Dismissing the dialog and starting the chooser touch the UI, so they are
					// posted back to the main thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pd.dismiss();
							startActivity(Intent.createChooser(shareIntent,"Share Your New Suit..."));
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		.start(); 
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		switch (keyCode) {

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
}
