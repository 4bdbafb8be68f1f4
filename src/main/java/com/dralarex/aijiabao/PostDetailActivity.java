/*
 * Shows a post's comment thread. onCreate builds five PostComment objects from parallel in-code
 * arrays of text, author and time, numbers each as a floor, and binds the list to the ListView
 * through a PostCommentAdapter. The back handler only closes the screen.
 */
package com.dralarex.aijiabao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.dralarex.aijiabao.adapter.PostCommentAdapter;
import com.dralarex.aijiabao.model.PostComment;

import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title must be requested before any content is set; setFeatureInt then fills
		// the title bar with its layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tiezixiangqing);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_module_tiezixiangqing_top);
		
		ListView listview = (ListView) findViewById(R.id.listview_tieziDetail);
		List<PostComment> data = new ArrayList<PostComment>();
		
		String[] commentList = { "祝楼主顺利通过!", "加油，我后天考", "第二次过了", "第一次哪里扣分了啊", "明天考" };
		String[] authorList = { "demo_user1", "demo_user2", "demo_user3", "demo_user4", "demo_user5" };
		String[] timeList = { "2015-8-6 8:25", "2015-8-7 12:25",
				"2015-8-8 16:05", "2015-8-9 10:45", "2015-8-9 16:25" };
		
		// The three arrays are read at the same index, so they must keep equal lengths. The loop
		// bound comes from commentList only. Floors count from 1, so index 0 becomes "1楼".
		for (int i = 0; i < commentList.length; i++) {
			PostComment pc = new PostComment();
			pc.setAuthor(authorList[i]);
			pc.setContent(commentList[i]);
			pc.setTime(timeList[i]);
			pc.setFloor((i + 1) + "楼");
			data.add(pc);
		}

		PostCommentAdapter adapter = new PostCommentAdapter(this, data);
		listview.setAdapter(adapter);
	}

	public void backButtonListener(View v) {
		finish();
	}	
}
