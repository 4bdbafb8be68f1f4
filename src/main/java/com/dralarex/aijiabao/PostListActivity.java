/*
 * Shows a list of forum posts built from five fixed entries in parallel arrays and bound through a
 * PostAdapter. Tapping any row opens PostDetailActivity, and the write-post image opens
 * WritePostActivity. Neither Intent carries post data, so the detail screen shows its own fixed
 * comments whichever row was tapped.
 */
package com.dralarex.aijiabao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.dralarex.aijiabao.adapter.PostAdapter;
import com.dralarex.aijiabao.model.Post;

import java.util.ArrayList;
import java.util.List;

public class PostListActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before setContentView, as Android requires for window features. setFeatureInt
		// then installs the custom title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tiezilist);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_module_tiezilist_top);
		
        ListView listview = (ListView) findViewById(R.id.listview_wtiezilist);
		List<Post> data = new ArrayList<Post>();
		
		String[] titleList = { "学车 科目二的操作方法", "科三挂了", "学车福利到了，分期付款更便捷", "今天考科目二，求祝福", "可以转驾校的嘛" };
		String[] authorList = { "demo_user6", "demo_user7", "demo_user8", "demo_user4", "demo_user9" };
		String[] timeList = { "2015-8-1", "2015-7-6", "2015-6-21", "2015-8-29", "2015-8-25" };
		String[] numList = {"1", "34", "9", "101", "2212"};
		
		// All four arrays are indexed together, so they must stay the same length. Comment counts
		// are kept as strings, since setCommentNum receives them that way.
		for (int i = 0; i < titleList.length; i++) {
			Post p = new Post();
			p.setTitle(titleList[i]);
			p.setAuthor(authorList[i]);
			p.setTime(timeList[i]);
			p.setCommentNum(numList[i]);
			data.add(p);
		}

		PostAdapter adapter = new PostAdapter(this, data);
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(PostListActivity.this, PostDetailActivity.class);
				startActivity(intent);
			}
		});
	}

	public void backButtonListener(View v) {
		finish();
	}

	/**
	 * Dispatches on the clicked view's id. Only the write-post image starts a screen; any other id
	 * does nothing.
	 */
	public void postListClick(View view) {
		switch (view.getId()) {
		case R.id.image_tiezilist_writetiezi:
			Intent intent = new Intent(this, WritePostActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
}
