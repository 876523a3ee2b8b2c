/*
 * Lets the user place one gallery photo inside a frame view, position it by touch and save the
 * frame as an image. Touches on the frame feed both a ScaleGestureDetector, which zooms around the
 * pinch focus, and a one-finger drag. Both change the one shared matrix and push it to the photo
 * view. The gallery button starts a pick whose result is decoded by Utility.readPhoto, and the
 * save button hands the frame view to Utility.saveFrame.
 */
package com.pelmetra.editphotoartcollage.frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.pelmetra.editphotoartcollage.R;
import com.pelmetra.editphotoartcollage.photoframe.Utility;

/**
 * The single frame editor: one photo under the frame, moved with one finger and zoomed with two.
 */
public class PhotoSortrActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	ImageView ivPhoto;
	/**
	 * Never reset in this class, so each gesture is posted onto what earlier gestures left, even
	 * after a new photo is picked.
	 */
	Matrix matrix = new Matrix();
	ScaleGestureDetector scaleDetector;
	/**
	 * Position of the tracked finger at the previous event; a drag moves the photo by the
	 * difference from it.
	 */
	float lastX, lastY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_sortr);
		bindView();
		addListner();
	}

	 /**
	 * This method used to bind all the view to object.
	 */
	private void bindView() {
		ivPhoto = findViewById(R.id.ivPhotoForPhotoSortr);
		scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Scaling around the pinch focus keeps the point between the fingers in place
				// while the rest grows or shrinks.
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
						detector.getFocusX(), detector.getFocusY());
				ivPhoto.setImageMatrix(matrix);
				return true;
			}
		});
	}

	 /**
	 * This method used to addlistner against view.
	 */
	private void addListner() {
		findViewById(R.id.flFrameForPhotoSortr).setOnTouchListener(this);
		findViewById(R.id.btnGalleryForPhotoSortr).setOnClickListener(this);
		findViewById(R.id.btnSaveForPhotoSortr).setOnClickListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event reaches the detector first, single-finger ones included, so it sees each
		// gesture from its first down.
		scaleDetector.onTouchEvent(event);
		// Only one-finger moves drag; during a pinch the detector alone changes the matrix.
		// Example: a down at (10,10) then a move to (40,50) translates by (30,40).
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			ivPhoto.setImageMatrix(matrix);
		}
		// the finger that stays after a pinch goes on from where it is
		int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		lastX = event.getX(index);
		lastY = event.getY(index);
		// Returning true from ACTION_DOWN keeps the frame receiving the rest of the gesture.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnGalleryForPhotoSortr:
			// Request code 0 is not checked later: onActivityResult treats any result as this
			// pick.
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
			break;
		case R.id.btnSaveForPhotoSortr:
			Utility.saveFrame(this, findViewById(R.id.flFrameForPhotoSortr));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or unreadable pick gives null and leaves the current photo in place.
		Bitmap photo = Utility.readPhoto(this, resultCode, data);
		if (photo != null) {
			ivPhoto.setImageBitmap(photo);
		}
	}
}
