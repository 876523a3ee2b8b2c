/*
 * Edits a frame whose layout id and slot count arrive as the extras layout_id and image. The
 * layout is inflated into the frame container and the first image slots become tappable. Each tap
 * starts a gallery pick whose request code is the slot's index, so onActivityResult knows which
 * slot gets the decoded photo. A colour dialog changes the container background, and the save
 * button hands the container to Utility.saveFrame.
 */
package com.pelmetra.editphotoartcollage.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelmetra.editphotoartcollage.R;

/**
 * The frame editor: fills the slots of a frame with gallery photos and gives it a background colour.
 */
public class ImageViewTestActivity extends Activity implements View.OnClickListener {
	/**
	 * URI string of the last photo placed in any slot. It is static, so it outlives this activity,
	 * and a cancelled pick leaves it unchanged.
	 */
	public static String selectedMediaBitmapPath;
	/**
	 * Maps slot index to view id; the same index is used as the tag and as the request code.
	 */
	int[] slotIds = { R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4 };
	int image;
	/**
	 * Kept so the colour dialog opens at the current background colour.
	 */
	int bgColor = Color.WHITE;
	FrameLayout flFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view_test);
		bindView();
		addListner();
	}

	 /**
	 * This method used to bind all the view to object.
	 */
	private void bindView() {
		flFrame = findViewById(R.id.flFrameForImageViewTest);
		// Inflating with flFrame as root attaches the frame's views to it, which lets findViewById
		// find the slots later.
		getLayoutInflater().inflate(getIntent().getIntExtra("layout_id", 0), flFrame);
		flFrame.setBackgroundColor(bgColor);
		image = getIntent().getIntExtra("image", 0);
	}

	 /**
	 * This method used to addlistner against view.
	 */
	private void addListner() {
		// The slot count must be at most four, the length of slotIds, and the inflated layout must
		// contain that many slots.
		for (int i = 0; i < image; i++) {
			View slot = findViewById(slotIds[i]);
			slot.setTag(i);
			slot.setOnClickListener(this);
		}
		findViewById(R.id.btnColorForImageViewTest).setOnClickListener(this);
		findViewById(R.id.btnSaveForImageViewTest).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnColorForImageViewTest:
			new ColorPickerDialog(this, new ColorPickerDialog.OnColorChangedListener() {

				@Override
				public void colorChanged(int color) {
					bgColor = color;
					flFrame.setBackgroundColor(color);
				}
			}, bgColor).show();
			break;
		case R.id.btnSaveForImageViewTest:
			Utility.saveFrame(this, flFrame);
			break;
		default:
			// Any other clicked view is a slot, since only slots and the two buttons get this
			// listener.
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), (Integer) v.getTag());
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap photo = Utility.readPhoto(this, resultCode, data);
		if (photo != null) {
			((ImageView) findViewById(slotIds[requestCode])).setImageBitmap(photo);
			// data and its URI are non-null here, because readPhoto returns null otherwise.
			selectedMediaBitmapPath = data.getData().toString();
		}
	}
}
