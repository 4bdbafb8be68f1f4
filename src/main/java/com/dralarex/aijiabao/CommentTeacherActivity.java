/*
 * Rates a coach lesson on five star bars and sends the ratings with the booking id from the launch
 * intent. onCreate binds the views, fills date, time and the stored coach name, and lets the task
 * run only when every bar is above zero. CommentTask sends the ratings as whole numbers, and on a
 * "true" result broadcasts the action refesh and closes the screen.
 */
package com.dralarex.aijiabao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.SharedPreferenceException;
import com.dralarex.aijiabao.model.CommonResultInfo;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;

/**
 * 
 * @类名：CommentTeacherActivity.java
 * @功能：教练评价类
 */
public class CommentTeacherActivity extends Activity {
	private RatingBar jxnl_rating;
	private RatingBar clzk_rating;
	private RatingBar clzj_rating;
	private RatingBar zt_rating;
	private RatingBar fwtd_rating;
	private Button btn_sub;
	private String booking_id;
	private TextView data_txt;
	private TextView time_txt;
	private TextView jiaolian_name;
	private String data;
	private String time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_teacher);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_top_comment_teacher);

		jxnl_rating = (RatingBar) findViewById(R.id.jxnl_rating);
		clzk_rating = (RatingBar) findViewById(R.id.clzk_rating);
		clzj_rating = (RatingBar) findViewById(R.id.clzj_rating);
		zt_rating = (RatingBar) findViewById(R.id.zt_rating);
		fwtd_rating = (RatingBar) findViewById(R.id.fwtd_rating);
		data_txt = (TextView) findViewById(R.id.data);
		time_txt = (TextView) findViewById(R.id.time);
		jiaolian_name = (TextView) findViewById(R.id.jiaolian_name);
		btn_sub = (Button) findViewById(R.id.btn_sub);

		// booking_id is kept only to send with the ratings; data and time are only displayed.
		data = getIntent().getStringExtra("data");
		time = getIntent().getStringExtra("time");
		booking_id = getIntent().getStringExtra("booking_id");
		data_txt.setText(data);
		time_txt.setText(time);
		try {
			// If reading the stored user throws SharedPreferenceException, the trace is printed
			// and the coach label keeps its layout text.
			jiaolian_name.setText(
					"教练：" + AJB_S_Application.getInstance().getUserInfo().getCoach_name());
		} catch (SharedPreferenceException e) {
			e.printStackTrace();
		}

		btn_sub.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A bar at zero counts as not chosen; all five must be non-zero before anything is
				// sent, otherwise a toast asks for the missing stars.
				if (fwtd_rating.getRating() != 0
						&& jxnl_rating.getRating() != 0
						&& clzk_rating.getRating() != 0
						&& clzj_rating.getRating() != 0
						&& zt_rating.getRating() != 0) {
					// 提交到后台
					new CommentTask(CommentTeacherActivity.this, R.string.loading).execute();

				} else {
					Toast.makeText(CommentTeacherActivity.this, "您还有未选择的星级！",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	public void backButtonListener(View v) {
		finish();
	}
	
	class CommentTask extends CommonAsyncTask<CommonResultInfo> {

		public CommentTask(Context context, int resid) {
			super(context, resid);
		}

		@Override
		public CommonResultInfo onDoInBackgroup()
				throws NetworkUnavailableException, HttpApiException,
				HttpParseException {
				// Argument order is jxnl, fwtd, clzj, clzk, zt, not the order the fields are
				// declared in, and it must match the parameter order of comment. The int cast
				// drops fractions, so a 3.5 rating is sent as 3.
				return AJB_S_Application.getInstance().getApi().comment((int) jxnl_rating.getRating(),				
				(int) fwtd_rating.getRating(),					
				(int) clzj_rating.getRating(),		
				(int) clzk_rating.getRating(),
				(int) zt_rating.getRating(),booking_id);
		}

		@Override
		public void onAfterDoInBackgroup(CommonResultInfo result) {
			// Only a non-null result whose getResult is exactly "true" closes the screen; any
			// other result leaves it open with no message.
			if (result != null) {
				if (result.getResult().equals("true")) {
					Toast.makeText(CommentTeacherActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
					// context is inherited from CommonAsyncTask; the action string refesh is what
					// a receiver must register for.
					context.sendBroadcast(new Intent("refesh"));
					CommentTeacherActivity.this.finish();
				}
			}

		}
	}

}
