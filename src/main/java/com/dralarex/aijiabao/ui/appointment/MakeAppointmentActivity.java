/*
 * Confirmation screen for booking a practice session. It shows the school and coach taken from the
 * stored user info, along with the date and period passed in the intent. Confirming starts
 * YuyueTask, which sends the date, the period and the user's training item id to the yuyue API. On
 * a "true" result the screen shows the notice, broadcasts "appoint_refresh" and closes. On a
 * "false" result it shows the server message in a dialog. Cancel and the back icon just finish the
 * screen.
 */
package com.dralarex.aijiabao.ui.appointment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.listener.DialogOnPositiveListener;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.ActivityUtil;
import com.twzs.core.util.SharedPreferenceException;
import com.twzs.core.util.StringUtil;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.CommonResultInfo;
import com.dralarex.aijiabao.model.MyuyueInfo;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.freamwork.ui.BasicActivity;
import com.dralarex.frame.utils.ViewUtils;

public class MakeAppointmentActivity extends BasicActivity implements View.OnClickListener {
	private final String TAG = MakeAppointmentActivity.class.getSimpleName();
	private ImageView activity_my_appointment_return;
	private TextView make_schllo_name;
	private TextView make_coach_name;
	private TextView make_training_time;
	private Button commit_yuyue;
	private Button cancel_yuyue;
	private MyuyueInfo item;
	private String data;
	private String Period;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate so the no-title flag is in place before any content view
		// is set; Android throws if a window feature is requested after content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_make_appointment);

	}

	@Override
	public void initViews() {
		// The view fields used in this class are assigned nowhere else in it, so their values come
		// from this call.
		ViewUtils.initView(this);
		// The extras "item", "data" and "Period" must be supplied by the starting intent; a
		// missing string extra comes back as null.
		item = (MyuyueInfo) getIntent().getSerializableExtra("item");
		data = getIntent().getStringExtra("data");
		Period = getIntent().getStringExtra("Period");
		// If reading the user info throws, the stack trace is only printed and both labels keep
		// their layout defaults.
		try {
			make_schllo_name.setText(AJB_S_Application.getInstance().getUserInfo()
                    .getCorp().getName());
			make_coach_name.setText(AJB_S_Application.getInstance().getUserInfo()
                    .getCoach_name());
		} catch (SharedPreferenceException e) {
			e.printStackTrace();
		}

		// With data "D" and Period "P", the label reads 练习时间为:D  P, with two spaces between them.
		// A missing extra is rendered as the text null.
		make_training_time.setText("练习时间为:" + data + "  " + Period);
	}

	@Override
	public void initListeners() {
		activity_my_appointment_return.setOnClickListener(this);
		commit_yuyue.setOnClickListener(this);
		cancel_yuyue.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	protected void initLogic() {


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.commit_yuyue:
			try {
				// The training item id is turned into a String by appending ""; if reading the
				// user info throws, no request is sent and the screen stays as it is.
				new YuyueTask(this, R.string.loading, data, Period,
						AJB_S_Application.getInstance()
								.getUserInfo().getTraining_items().getId() + "")
						.execute();
			} catch (SharedPreferenceException e) {
				e.printStackTrace();
			}

			break;
		case R.id.cancel_yuyue:
			finish();
			break;
		case R.id.activity_my_appointment_return:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Carries the three booking parameters captured at construction into the yuyue API call, and
	 * interprets the CommonResultInfo it returns; R.string.loading is handed to the base class as
	 * the progress text.
	 */
	class YuyueTask extends CommonAsyncTask<CommonResultInfo> {

		String booking_date;
		String booking_period;
		String training_item_id;

		public YuyueTask(Context context, int resid, String date, String period,
				String trainingid) {
			super(context, resid);
			booking_date = date;
			booking_period = period;
			training_item_id = trainingid;
		}

		@Override
		public CommonResultInfo onDoInBackgroup()
				throws NetworkUnavailableException, HttpApiException,
				HttpParseException {
			return AJB_S_Application.getInstance()
                    .getApi().yuyue(booking_date, booking_period, training_item_id);

		}

		@Override
		public void onAfterDoInBackgroup(CommonResultInfo result) {


			// A null result is ignored and the screen stays open; the result string is compared
			// exactly, so any value other than "true" or "false" also does nothing.
			if (result != null) {
				if (result.getResult().equals("true")) {// 预约成功
					Toast.makeText(context, result.getNotice(), Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					// Any receiver registered for this action is told to reload; finish() then
					// closes the enclosing activity, not the task.
					intent.setAction("appoint_refresh");
					context.sendBroadcast(intent);
					finish();
				} else if (result.getResult().equals("false")) {// 预约失败
					// When the server gives no message, a failure produces no visible feedback at
					// all.
					if (!StringUtil.isEmpty(result.getMessage())) {
						// The dialog is attached to the enclosing activity, and its positive
						// button only dismisses it, leaving the user on this screen to retry or
						// cancel.
						ActivityUtil.showConfrimDialog(
								MakeAppointmentActivity.this,
								result.getMessage(),
								new DialogOnPositiveListener() {

									@Override
									public void onPositive(
											DialogInterface dialog) {
										dialog.dismiss();
									}

								});
					}
				}

			}
		}

	}
}
