/*
 * Builds a multi-column image grid for a project passed as the "prjObj" extra, and lets an arrow
 * view toggle a vertical drawer. initData follows "finAppData" then "pics" and turns each
 * picture's "picArchiveId" into an image URL with the id appended. It hands the list of URLs to
 * ImageGridAdapter for the grid. ProjectImageDrawerListener observes the drawer, and showDrawer
 * opens or closes it.
 */
package com.sylatec.duoxiyun.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.drawer.VerticalDrawerLayout;
import com.sylatec.duoxiyun.custom.pla.MultiColumnListView;
import com.sylatec.duoxiyun.view.adapter.ImageGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_project_image)
public class Project_Image_Activity extends BaseActivity {
	
	@ViewInject(R.id.list)
	private MultiColumnListView mAdapterView;

	private ImageGridAdapter adapter;

	private ArrayList<String> imageUrls;

	Map<String, Object> mMap = new HashMap<String, Object>();

	@ViewInject(R.id.mDrawerLayout)
	private VerticalDrawerLayout mDrawerLayout;

	@ViewInject(R.id.mArrow)
	ImageView mArrow;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("图片资料");
		// Expects a Serializable map whose "finAppData" object contains a "pics" array of objects.
		mMap = (Map<String, Object>) getIntent().getExtras().getSerializable("prjObj");
		JSONObject prjObj = (JSONObject) JSON.toJSON(mMap);
		JSONObject finAppData = prjObj.getJSONObject("finAppData");
		JSONArray adBrowImagesArray = finAppData.getJSONArray("pics");
		
		mAdapterView = (MultiColumnListView) findViewById(R.id.list);
		imageUrls = new ArrayList<String>();
		for (int i = 0; i < adBrowImagesArray.size(); i++) {
			JSONObject adBrowImages = adBrowImagesArray.getJSONObject(i);
			// Only the id varies between URLs: an entry {"picArchiveId":"42"} adds a URL ending in
			// "?id=42", and the grid keeps the order of the array.
			imageUrls.add("https://m.lending.example/image.html?id="+adBrowImages.getString("picArchiveId"));
		}
		adapter = new ImageGridAdapter(this, imageUrls);
		mAdapterView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		mDrawerLayout.setDrawerListener(new ProjectImageDrawerListener(this));
	}

	@Event(type = View.OnClickListener.class, value = { R.id.mArrow })
	private void showDrawer(View v) {
		// Each arrow click flips the drawer to the opposite of its current state.
		if (mDrawerLayout.isDrawerOpen()) {
			mDrawerLayout.closeDrawer();
		} else {
			mDrawerLayout.openDrawer();
		}
	}

}
