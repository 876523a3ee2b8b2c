/*
 * Shows a grid of frame thumbnails from the static arrays in TestTopics and opens the frame editor
 * for the one tapped. The three arrays are read by the same index: ImageIds gives the thumbnail
 * and the row count, while layoutArry and imageCount give the layout and slot count sent to
 * ImageViewTestActivity, so all three must have the same length. The arrays live only in static
 * fields, so the activity copies them into its saved state and reads them back when it is
 * recreated.
 */
package com.pelmetra.editphotoartcollage.pager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelmetra.editphotoartcollage.R;
import com.pelmetra.editphotoartcollage.photoframe.ImageViewTestActivity;

public class GridViewPager extends Activity {
	GridView gvDisplayFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before bindView, because the adapter's getCount reads ImageIds.length and would
		// fail on the null arrays of a fresh process.
		if (savedInstanceState != null) {
			TestTopics.imageCount = savedInstanceState.getIntArray("imageCount");
			TestTopics.ImageIds = savedInstanceState.getIntArray("ImageIds");
			TestTopics.layoutArry = savedInstanceState.getIntArray("layoutArry");
		}
		setContentView(R.layout.gridview);
		bindView();
		addListner();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putIntArray("imageCount", TestTopics.imageCount);
		outState.putIntArray("ImageIds", TestTopics.ImageIds);
		outState.putIntArray("layoutArry", TestTopics.layoutArry);
	}

	 /**
	 * This method used to bind all the view to object.
	 */
	private void bindView() {
		gvDisplayFrame = findViewById(R.id.gvDisplayFrameForMain);
		gvDisplayFrame.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return TestTopics.ImageIds.length;
			}

			@Override
			public Object getItem(int pos) {
				// The position itself serves as both item and id; nothing reads them here.
				return pos;
			}

			@Override
			public long getItemId(int pos) {
				return pos;
			}

			@Override
			public View getView(int pos, View view, ViewGroup parent) {
				View row = getLayoutInflater().inflate(R.layout.row_grid, parent, false);
				((ImageView) row.findViewById(R.id.ivGridRow)).setImageResource(TestTopics.ImageIds[pos]);
				return row;
			}
		});
	}

	 /**
	 * This method used to addlistner against view.
	 */
	private void addListner() {
		gvDisplayFrame.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent i = new Intent(GridViewPager.this, ImageViewTestActivity.class);
				// Example: if the arrays are Utility's shape set, position 10 sends layout
				// fourtyseven and 3 slots.
				i.putExtra("layout_id", TestTopics.layoutArry[pos]);
				i.putExtra("image", TestTopics.imageCount[pos]);
				startActivity(i);
			}
		});
	}
}
