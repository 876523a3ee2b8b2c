/*
 * Holds two catalogues of frames and the two steps the frame screens share: reading a picked photo
 * and saving a rendered frame. Each catalogue is three parallel arrays read by the same index:
 * slot count, thumbnail drawable and frame layout. The shape set has 18 entries and the multi set
 * has 4. readPhoto turns an ACTION_PICK result into a Bitmap, and saveFrame renders a view into a
 * PNG in the app's files directory and opens SharePhotoFrame with its path.
 */
package com.pelmetra.editphotoartcollage.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.pelmetra.editphotoartcollage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utility {
	/**
	 * Example: index 9 has 4 slots, thumbnail box46 and layout fourtysix; index 10 has 3 slots and
	 * layout fourtyseven.
	 */
	public static int[] imageCountShape = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 4, 3, 4, 3, 4, 3, 3, 3, 4 };
	public static int[] ImageIdsShape = { R.drawable.box37, R.drawable.box38,
			R.drawable.box39, R.drawable.box40, R.drawable.box41,
			R.drawable.box42, R.drawable.box43, R.drawable.box44,
			R.drawable.box45, R.drawable.box46, R.drawable.box47,
			R.drawable.box48, R.drawable.box49, R.drawable.box50,
			R.drawable.box51, R.drawable.box52, R.drawable.box53,
			R.drawable.box54 };
	public static int[] layoutArryShape = { R.layout.thirtyseven, R.layout.thirtyeight,
			R.layout.thirtynine, R.layout.fourty, R.layout.foutyone,
			R.layout.fourtytwo, R.layout.fourtythree, R.layout.fourtyfour,
			R.layout.fourtyfive, R.layout.fourtysix, R.layout.fourtyseven,
			R.layout.fourtyeight, R.layout.fourtynine, R.layout.fifty,
			R.layout.fiftyone, R.layout.fiftytwo, R.layout.fiftythree,
			R.layout.fiftyfour };
	/**
	 * In the multi set, index 3 has 4 slots, thumbnail box4 and layout four.
	 */
	public static int[] imageCountMulti = { 2, 2, 3, 4 };
	public static int[] ImageIdsMulti = { R.drawable.box1, R.drawable.box2, R.drawable.box3, R.drawable.box4 };
	public static int[] layoutArryMulti = { R.layout.one, R.layout.two, R.layout.three, R.layout.four };

	 /**
	 * This method reads the photo that the gallery picked, or gives null when the pick was cancelled.
	 */
	public static Bitmap readPhoto(Activity activity, int resultCode, Intent data) {
		// Cancelled picks and results without a URI stop here, before any stream is opened.
		if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return null;
		}
		try {
			// decodeStream gives null when the bytes are not an image, and openInputStream throws
			// FileNotFoundException, an IOException, for a missing source; both cases end in null.
			return BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(data.getData()));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	 /**
	 * This method draws the frame into a PNG file of the app and shows it in SharePhotoFrame.
	 */
	public static void saveFrame(Activity activity, View frame) {
		// The view must already be laid out, because a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
		frame.draw(new Canvas(bitmap));
		// The name carries the millisecond clock, so saves made in different milliseconds do not
		// overwrite each other.
		File file = new File(activity.getFilesDir(), "frame" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// A failed write returns before SharePhotoFrame is started.
			return;
		}
		Intent i = new Intent(activity, SharePhotoFrame.class);
		i.putExtra("path", file.getAbsolutePath());
		activity.startActivity(i);
	}
}
