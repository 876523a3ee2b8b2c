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
		setContentView(R.layout.gridview);
		bindView();
		addListner();
	}

	 /**
	 * This method used to bind all the view to object.
	 */
	private void bindView() {
		gvDisplayFrame = (GridView) findViewById(R.id.gvDisplayFrameForMain);
		gvDisplayFrame.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return TestTopics.ImageIds.length;
			}

			@Override
			public Object getItem(int pos) {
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
				i.putExtra("layout_id", TestTopics.layoutArry[pos]);
				i.putExtra("image", TestTopics.imageCount[pos]);
				startActivity(i);
			}
		});
	}
}
