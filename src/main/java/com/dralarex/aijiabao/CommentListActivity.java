/*
 * Shows a comment list under a custom title bar, built in onCreate from hard-coded Comment entries
 * handed to CommentAdapter, and opens CommentSchoolActivity from the write-comment button.
 */
package com.dralarex.aijiabao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.dralarex.aijiabao.adapter.CommentAdapter;
import com.dralarex.aijiabao.model.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名：CommentListActivity.java
 * @功能：评价列表的类
 */
public class CommentListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_top_comment_list);
		ListView listView = (ListView) findViewById(R.id.listview_comment_list_listview);
		List<Comment> data = new ArrayList<Comment>();
		// Each of the five passes creates a new Comment with the same icon, name, time and text,
		// so the adapter gets five separate objects of equal content.
		for (int i = 0; i < 5; i++) {
			Comment c = new Comment();
			c.setUserHeadIcon(R.drawable.comment_list_head_icon);
			c.setUserName("Ajb1205");
			c.setTime("05-16 12:52");
			c.setComment("对学员负责，约车合理，学费也不贵，教练非常好，很细心的教我，给了我很大的帮助，很轻松的就把小本本拿到手啦……");
			data.add(c);
		}
		CommentAdapter adapter = new CommentAdapter(this, data);
		listView.setAdapter(adapter);
	}

	public void backButtonListener(View v) {
		finish();
	}

	/**
	 * No listener is registered for this here; only the write-comment button id starts a screen,
	 * and any other view is ignored.
	 */
	public void commentListClick(View view) {
		switch (view.getId()) {
		case R.id.layout_comment_list_write_comment_btn:// 进入写评论页面
			Intent intent = new Intent(CommentListActivity.this,
					CommentSchoolActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}
}
