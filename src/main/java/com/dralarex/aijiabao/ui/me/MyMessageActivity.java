/*
 * Shows the user's appointment messages under a header that expands and collapses the list.
 * initData looks up the list and header, wires the toggle and starts QueryMessageTask. That task
 * loads the messages through the app's HttpApi. If any come back, it fills the list, updates the
 * header count and attaches a fresh adapter.
 */
package com.dralarex.aijiabao.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.view.NoScrollListView;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.adapter.MessageAdapter;
import com.dralarex.aijiabao.http.HttpApi;
import com.dralarex.aijiabao.model.Message;
import com.dralarex.frame.freamwork.ui.BasicActivity;
import com.dralarex.frame.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BasicActivity implements View.OnClickListener {
	private final String TAG = MyMessageActivity.class.getSimpleName();
	private ImageView activity_my_message_return;
	private TextView text_my_message_type;

	private NoScrollListView listview;

	private MessageAdapter adapter;

	private List<Message> message = new ArrayList<Message>();
	private View yuyue_message_layout;
	/**
	 * Tracks the toggle state; because it starts at false, the first header tap makes the list
	 * visible.
	 */
	private boolean isExpand = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_my_message);
	}

	@Override
	public void initViews() {
		ViewUtils.initView(this);
	}

	@Override
	public void initListeners() {
		this.activity_my_message_return.setOnClickListener(this);
	}

	@Override
	public void initData() {
		listview = (NoScrollListView) findViewById(R.id.listview);
		yuyue_message_layout = findViewById(R.id.yuyue_message_layout);
		yuyue_message_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each tap flips both the visibility and the flag, so they stay in step: GONE when
				// collapsed, VISIBLE when expanded.
				if (!isExpand) {
					listview.setVisibility(View.VISIBLE);
					isExpand = true;
				} else {
					listview.setVisibility(View.GONE);
					isExpand = false;
				}
			}
		});
		new QueryMessageTask(this, R.string.loading).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_my_message_return:
			finish();
			break;

		default:
			break;
		}
	}

	class QueryMessageTask extends CommonAsyncTask<List<Message>> {

		public QueryMessageTask(Context mContext, int resId) {
			super(mContext, resId);
		}

		@Override
		public void onAfterDoInBackgroup(List<Message> result) {
			// An empty result changes nothing, leaving the header text and any earlier list as
			// they were.
			if (result.size() > 0) {
				message.clear();
				// The header shows the count; for example, three messages give 预约消息(3).
				text_my_message_type.setText("预约消息" + "("+ result.size()+ ")");
				if (result.size() > 0) {
					message.addAll(result);
					// A new adapter is built over the same message list on each non-empty result,
					// replacing any earlier one.
					adapter = new MessageAdapter(MyMessageActivity.this, message);
					listview.setAdapter(adapter);
				}
				adapter.notifyDataSetChanged();

			}
		}

		@Override
		public List<Message> onDoInBackgroup() throws NetworkUnavailableException, HttpApiException,
				HttpParseException {
			// getApi is cast to HttpApi to reach getMessageList.
			return ((HttpApi) mApplication.getApi()).getMessageList();
		}

	}
}
