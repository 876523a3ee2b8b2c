/*
 * Runs the app's screens under Robolectric with native graphics, so layouts, drawing and bitmaps
 * behave much as on a device. Each test starts an activity and clicks real views. It then uses
 * next to check which activity the click started and builds that one from the same intent, so one
 * test walks from screen to screen. Gallery picks are answered by pick with solid-colour PNG files
 * made by photo, and touches are built by touch. Results are read back as pixels, image matrices,
 * backgrounds and intent extras.
 */
package com.pelmetra.editphotoartcollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelmetra.editphotoartcollage.frame.PhotoSortrActivity;
import com.pelmetra.editphotoartcollage.pager.GridViewPager;
import com.pelmetra.editphotoartcollage.pager.TestTopics;
import com.pelmetra.editphotoartcollage.photoframe.ChooseOptionAct;
import com.pelmetra.editphotoartcollage.photoframe.ChooseShapeFrame;
import com.pelmetra.editphotoartcollage.photoframe.ImageViewTestActivity;
import com.pelmetra.editphotoartcollage.photoframe.SharePhotoFrame;
import com.pelmetra.editphotoartcollage.photoframe.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
	/**
	 * Event time used by touch, raised by 10 for each event so the events of a gesture are in time
	 * order. JUnit makes a new instance for each test, so each test starts from 0.
	 */
	private long time;

	/** The README's start command: the launcher activity, found as a phone finds it, and what it shows. */
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.pelmetra.editphotoartcollage");
		// The activity class is loaded from the name in the launch intent rather than named in the
		// test.
		Activity splash = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch)
				.setup().get();
		List<String> buttons = new ArrayList<>();
		// Button labels are collected depth first, so the expected list follows layout order.
		texts(splash.getWindow().getDecorView(), buttons);
		System.out.println(splash.getClass().getSimpleName() + " shows the buttons " + buttons);
		assertEquals(List.of("Start", "Rate"), buttons);
	}

	@Test
	public void splashStartsTheChoiceAndRates() {
		Activity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		splash.findViewById(R.id.btnStart).performClick();
		next(splash, ChooseOptionAct.class);
		// The view tagged with the package name is expected to open the store page for that same
		// package.
		splash.getWindow().getDecorView().findViewWithTag("com.pelmetra.editphotoartcollage").performClick();
		Intent rate = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.pelmetra.editphotoartcollage", rate.getDataString());
	}

	@Test
	public void choiceOpensSingleFrameAndClosesOnBack() {
		ChooseOptionAct choose = Robolectric.setupActivity(ChooseOptionAct.class);
		choose.findViewById(R.id.btnSingleFrameForChooseOption).performClick();
		next(choose, PhotoSortrActivity.class);
		// Only the key-down is sent, so the activity must finish on that event alone.
		choose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(choose.isFinishing());
	}

	@Test
	public void gridsOpenTheFrameThatIsTapped() {
		// Shape set: 18 thumbnails, and position 10 opens layout fourtyseven with 3 slots.
		Intent shape = frame(R.id.btnShapeFrameForChooseOption, 18, 10);
		assertEquals(R.layout.fourtyseven, shape.getIntExtra("layout_id", 0));
		assertEquals(3, shape.getIntExtra("image", 0));
		// Multi set: 4 thumbnails, and position 3 opens layout four with 4 slots.
		Intent multi = frame(R.id.btnMultipleFrameForChooseOption, 4, 3);
		assertEquals(R.layout.four, multi.getIntExtra("layout_id", 0));
		assertEquals(4, multi.getIntExtra("image", 0));
		// The multi grid, brought back after its process was killed and the frames it was handed were lost.
		Bundle state = new Bundle();
		// Built after the multi grid was opened, so the state it saves holds whatever arrays
		// TestTopics holds then.
		Robolectric.buildActivity(GridViewPager.class).setup().saveInstanceState(state);
		// Clearing the statics makes the next pager depend on the saved state alone.
		TestTopics.imageCount = TestTopics.ImageIds = TestTopics.layoutArry = null;
		GridViewPager pager = Robolectric.buildActivity(GridViewPager.class).setup(state).get();
		shadowOf((GridView) pager.findViewById(R.id.gvDisplayFrameForMain)).performItemClick(3);
		assertEquals(R.layout.four, next(pager, ImageViewTestActivity.class).getIntent().getIntExtra("layout_id", 0));
	}

	@Test
	public void chooseShapeFrameOpensItsFramesAndClearsThePath() {
		ImageViewTestActivity.selectedMediaBitmapPath = "old";
		ChooseShapeFrame choose = Robolectric.setupActivity(ChooseShapeFrame.class);
		assertNull(ImageViewTestActivity.selectedMediaBitmapPath);
		GridView grid = choose.findViewById(R.id.gvDisplayFrameForMain);
		// Clicks the image inside row 9 rather than the grid item, so the row view itself must
		// open the editor. The grid must have at least ten rows laid out.
		grid.getChildAt(9).findViewById(R.id.ivGridRow).performClick();
		Intent editor = next(choose, ImageViewTestActivity.class).getIntent();
		assertEquals(R.layout.fourtysix, editor.getIntExtra("layout_id", 0));
		assertEquals(4, editor.getIntExtra("image", 0));
	}

	@Test
	public void frameEditorFillsSlotsWithPickedPhotos() throws Exception {
		ImageViewTestActivity editor = editor();
		pick(editor, editor.findViewById(R.id.iv1), photo(Color.RED));
		Intent blue = photo(Color.BLUE);
		pick(editor, editor.findViewById(R.id.iv2), blue);
		pick(editor, editor.findViewById(R.id.iv3), null);
		assertEquals(Color.RED, pixel(editor.findViewById(R.id.iv1)));
		assertEquals(Color.BLUE, pixel(editor.findViewById(R.id.iv2)));
		assertNull(((ImageView) editor.findViewById(R.id.iv3)).getDrawable());
		// The path is that of the last successful pick; the cancel on iv3 did not reset it.
		assertEquals(blue.getDataString(), ImageViewTestActivity.selectedMediaBitmapPath);
	}

	@Test
	public void colourPickerSetsTheFrameBackground() {
		ImageViewTestActivity editor = editor();
		editor.findViewById(R.id.btnColorForImageViewTest).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The colour wheel is taken as the first child of the dialog's content view.
		View wheel = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// Neither of the first two taps may apply a colour: a down and up at (100,184), then a
		// down at (100,100) released at (10,100).
		wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 184));
		wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 184));
		wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 100));
		assertEquals(Color.WHITE, background(editor));
		assertTrue(dialog.isShowing());
		// A down and an up both at (100,100) must apply the colour and close the dialog.
		wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
		assertEquals(0xFFFFE6C7, background(editor));
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void savedFrameIsSharedAndEdited() throws Exception {
		ImageViewTestActivity editor = editor();
		pick(editor, editor.findViewById(R.id.iv1), photo(Color.RED));
		pick(editor, editor.findViewById(R.id.iv2), photo(Color.BLUE));
		editor.findViewById(R.id.flFrameForImageViewTest).setBackgroundColor(Color.GREEN);
		editor.findViewById(R.id.btnSaveForImageViewTest).performClick();
		SharePhotoFrame share = next(editor, SharePhotoFrame.class);
		Bitmap saved = BitmapFactory.decodeFile(share.getIntent().getStringExtra("path"));
		int w = saved.getWidth(), h = saved.getHeight();
		// These sample points assume that layout fourtyseven shows iv1 about a sixth of the way
		// down, iv2 at the middle, and the background at corner (2,2).
		assertEquals(Color.RED, saved.getPixel(w / 2, h / 6));
		assertEquals(Color.BLUE, saved.getPixel(w / 2, h / 2));
		assertEquals(Color.GREEN, saved.getPixel(2, 2));
		assertEquals(w, pixels(share.findViewById(R.id.ivDisplayImgForSharePhotoFrame)).getWidth());

		share.findViewById(R.id.btnShareForSharePhotoFrame).performClick();
		Intent chooser = null;
		// The share intent is started only after later main-looper work, so the test idles the
		// looper and polls up to 100 times, 50 ms apart, about five seconds in all.
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			chooser = shadowOf(share).getNextStartedActivity();
		}
		// The started intent is a chooser that wraps the ACTION_SEND in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
		share.findViewById(R.id.btnEditForSharePhotoFrame).performClick();
		assertTrue(share.isFinishing());

		// A path to no file must leave the image empty without crashing.
		SharePhotoFrame missing = Robolectric.buildActivity(SharePhotoFrame.class,
				new Intent().putExtra("path", "/no/such.png")).setup().get();
		assertNull(((ImageView) missing.findViewById(R.id.ivDisplayImgForSharePhotoFrame)).getDrawable());
	}

	@Test
	public void singleFrameMovesThePhotoAndSavesIt() throws Exception {
		PhotoSortrActivity sortr = singleFrame();
		pick(sortr, sortr.findViewById(R.id.btnGalleryForPhotoSortr), photo(Color.RED));
		View frame = sortr.findViewById(R.id.flFrameForPhotoSortr);
		frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 50));
		frame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 50));
		float[] m = matrix(sortr);
		assertEquals(30, m[Matrix.MTRANS_X], 0.01);
		assertEquals(40, m[Matrix.MTRANS_Y], 0.01);
		sortr.findViewById(R.id.btnSaveForPhotoSortr).performClick();
		Bitmap saved = BitmapFactory.decodeFile(next(sortr, SharePhotoFrame.class).getIntent().getStringExtra("path"));
		// If the 60-pixel photo is drawn at its own size from the frame's corner, after the drag
		// it spans 30 to 90 across and 40 to 100 down. So (85,95) is inside it, and (25,25),
		// inside before the drag, is now outside.
		assertEquals(Color.RED, saved.getPixel(85, 95));
		assertNotEquals(Color.RED, saved.getPixel(25, 25));
	}

	@Test
	public void singleFramePinchZoomsAndCancelKeepsThePhoto() throws Exception {
		PhotoSortrActivity sortr = singleFrame();
		View gallery = sortr.findViewById(R.id.btnGalleryForPhotoSortr);
		pick(sortr, gallery, photo(Color.RED));
		ImageView photo = sortr.findViewById(R.id.ivPhotoForPhotoSortr);
		Object picked = photo.getDrawable();
		// A cancelled pick must leave the very same drawable object in place.
		pick(sortr, gallery, null);
		assertEquals(picked, photo.getDrawable());

		View frame = sortr.findViewById(R.id.flFrameForPhotoSortr);
		frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 150));
		// The second finger goes down as pointer index 1, encoded in the action bits; the fingers
		// start 200 apart.
		frame.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 150, 250, 150));
		// The detector starts the gesture on this move, with the fingers 260 apart, and measures
		// scale from that span. The next move widens it to 300, so the matrix scale is 300/260,
		// about 1.154.
		frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 150, 280, 150));
		frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 150, 300, 150));
		assertEquals(300f / 260, matrix(sortr)[Matrix.MSCALE_X], 0.01);
	}

	/**
	 * Opens a grid from ChooseOptionAct, checks its thumbnail count, taps position pos and returns
	 * the intent it sent to the editor.
	 */
	private Intent frame(int button, int frames, int pos) {
		ChooseOptionAct choose = Robolectric.setupActivity(ChooseOptionAct.class);
		choose.findViewById(button).performClick();
		GridViewPager pager = next(choose, GridViewPager.class);
		GridView grid = pager.findViewById(R.id.gvDisplayFrameForMain);
		assertEquals(frames, grid.getAdapter().getCount());
		shadowOf(grid).performItemClick(pos);
		return next(pager, ImageViewTestActivity.class).getIntent();
	}

	/**
	 * An editor for shape frame 10: layout fourtyseven with 3 slots.
	 */
	private ImageViewTestActivity editor() {
		return Robolectric.buildActivity(ImageViewTestActivity.class,
				frame(R.id.btnShapeFrameForChooseOption, 18, 10)).setup().get();
	}

	private PhotoSortrActivity singleFrame() {
		ChooseOptionAct choose = Robolectric.setupActivity(ChooseOptionAct.class);
		choose.findViewById(R.id.btnSingleFrameForChooseOption).performClick();
		return next(choose, PhotoSortrActivity.class);
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// The click must already have started an activity; the next started intent is the one
		// checked.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup takes the activity through create, start, resume and visible, so its views are
		// laid out.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the view that opens the gallery, and answers with the photo, or cancels when it is null. */
	private static void pick(Activity activity, View view, Intent photo) {
		view.performClick();
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The result answers the pick that was just started, so it carries the request code the
		// activity chose, such as a slot index.
		shadowOf(activity).receiveResult(gallery, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, photo);
	}

	private static Intent photo(int color) throws Exception {
		// A 60 by 60 solid-colour PNG in a temp file, returned as a file URI in the result data.
		Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = File.createTempFile("photo", ".png");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return new Intent().setData(Uri.fromFile(file));
	}

	private MotionEvent touch(int action, float... xy) {
		// xy holds one x,y pair per pointer; pointer ids run from 0 to n-1 in the given order.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		time += 10;
		// Every event shares down time 0, with pressure and size 1 and no meta state, buttons,
		// device, edge flags, source or flags.
		return MotionEvent.obtain(0, time, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static Bitmap pixels(View image) {
		return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
	}

	private static int pixel(View image) {
		// Pixel (0,0) is enough, since each test photo is a single colour.
		return pixels(image).getPixel(0, 0);
	}

	private static int background(ImageViewTestActivity editor) {
		// This works only while the background is a ColorDrawable, which is what
		// setBackgroundColor sets.
		return ((ColorDrawable) editor.findViewById(R.id.flFrameForImageViewTest).getBackground()).getColor();
	}

	private static float[] matrix(PhotoSortrActivity sortr) {
		float[] values = new float[9];
		((ImageView) sortr.findViewById(R.id.ivPhotoForPhotoSortr)).getImageMatrix().getValues(values);
		return values;
	}

	private static void texts(View view, List<String> texts) {
		// Walks the view tree depth first and records each Button's text in the order found.
		if (view instanceof Button) {
			texts.add(((Button) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
