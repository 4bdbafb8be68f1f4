/*
 * Shows the signed-in user's coach. initData starts QueryMyTeacherTask, which fetches the coach
 * record from the application's API off the main thread. It then fills name, car number and star
 * rating from that record, while phone, school and training subject come from the user info cached
 * in the AJB_S_Application singleton. The phone icon dials the cached coach mobile, or shows a
 * toast when there is none. The return button finishes the screen. Views are bound by
 * ViewUtils.initView, so initViews has to run before initListeners touches any of them.
 */
package com.dralarex.aijiabao.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.ActivityUtil;
import com.twzs.core.util.IntentUtil;
import com.twzs.core.util.SharedPreferenceException;
import com.twzs.core.util.StringUtil;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.model.Detailbean;
import com.dralarex.frame.comment.CircleImageView;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.freamwork.ui.BasicActivity;
import com.dralarex.frame.utils.ViewUtils;

/**
 * 我的教练
 */
public class MyTeacherActivity extends BasicActivity implements OnClickListener 
{

	private final String TAG = MyTeacherActivity.class.getSimpleName(); // 日志
	
	// 视图字段由 ViewUtils.initView 按字段名绑定
	CircleImageView activity_myevaluation_headicon;
	
	TextView activity_myevaluation_name;
	
	TextView activity_myevaluation_number;
	
	RelativeLayout activity_myevaluation_phone_layout;
	
	ImageView activity_myevaluation_phoneicon;
	
	TextView activity_myevaluation_phone;
	
	TextView activity_myevaluation_school;
	
	TextView activity_myevaluation_subject	;
	
	RatingBar activity_myevaluation_starticon;
	
	private ImageView activity_my_teacher_return;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Android rejects window features requested after content is added, so this call stays
		// ahead of super.onCreate and any setContentView call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView() 
	{
		setContentView(R.layout.activity_my_teacher);
	}

	@Override
	public void initViews()
	{
		// Until this runs every view field is null, and both the listeners and the task's callback
		// dereference them.
		ViewUtils.initView(this);
	}

	@Override
	public void initListeners()
	{
		activity_my_teacher_return.setOnClickListener(this);
		
		activity_myevaluation_phoneicon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				try 
				{
					// Dials only when user info exists and has a non-empty coach mobile. If
					// reading the user info throws SharedPreferenceException, the trace is printed
					// and the tap does nothing.
					if(AJB_S_Application.getInstance().getUserInfo() != null && !StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getCoach_mobile()))
					{
						startActivity(IntentUtil.getCallIntent(AJB_S_Application.getInstance().getUserInfo().getCoach_mobile()));
					}
					else {
						ActivityUtil.showToastView(MyTeacherActivity.this, "暂无号码");
					}
				} 
				catch (SharedPreferenceException e) 
				{
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void initData()
	{
		// R.string.loading is passed to CommonAsyncTask as the task's tip resource id.
		new QueryMyTeacherTask(this, R.string.loading).execute();
	}

	@Override
	protected void initLogic() {
		
	}
	

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.activity_my_teacher_return: // 返回
				finish();
				break;
	
			default:
				break;
		}
	}
	

	@SuppressWarnings("unused")
	@Override
	protected void handleStateMessage(Message msg)
	{
		// Only GETTEACHER_OK_MSG is matched, and it changes no view; the screen's data arrives
		// through QueryMyTeacherTask instead.
		switch (msg.what)
		{
		
			case FusionMessage.GETTEACHER_OK_MSG:
				Object str = msg.obj;
				break;
	
			default:
				break;
		}
	}


	
	/**
	 * 
	 * @Description: 查询我的教练
	 *
	 */
	class QueryMyTeacherTask extends CommonAsyncTask<Detailbean>
	{

		public QueryMyTeacherTask(Context context, int tipResId) {
			super(context, tipResId);
		}

		@Override
		public Detailbean onDoInBackgroup() throws NetworkUnavailableException, HttpApiException, HttpParseException {
			return AJB_S_Application.getInstance().getApi().getMyJiaolian();
		}

		@Override
		public void onAfterDoInBackgroup(Detailbean t) 
		{
			// A null result leaves every view at its layout default, including phone, school and
			// subject.
			if (t!=null)
			{
				activity_myevaluation_name.setText(t.getName());
				try {
					boolean hasUser = AJB_S_Application.getInstance().getUserInfo()!=null;
					// The short-circuit && keeps getUserInfo() from being dereferenced when it is
					// null, so hasCoachMobile already implies hasUser.
					boolean hasCoachMobile = hasUser && ! StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getCoach_mobile());
					if (hasUser&hasCoachMobile) {
						activity_myevaluation_phone.setText(AJB_S_Application.getInstance().getUserInfo().getCoach_mobile());
					}
				} catch (SharedPreferenceException e) {
					e.printStackTrace();
				}
				// This is a separate try block, so a failure while reading the phone does not stop
				// school and subject from being filled.
				try {
					if (AJB_S_Application.getInstance().getUserInfo() != null) {
						activity_myevaluation_school.setText(AJB_S_Application.getInstance().getUserInfo().getCorp().getName());
						activity_myevaluation_subject.setText(AJB_S_Application.getInstance().getUserInfo().getTraining_items().getName());
					}
				} catch (SharedPreferenceException e) {
					e.printStackTrace();
				}
				activity_myevaluation_number.setText(t.getCarno());
				// An empty stars value shows the full 5. Otherwise the string must parse as a
				// float, e.g. "3.5" shows three and a half stars.
				if (StringUtil.isEmpty(t.getStars())) {
					activity_myevaluation_starticon.setRating(5);
				}
				else {
					activity_myevaluation_starticon.setRating(Float.parseFloat(t.getStars()));
				}
				
			}
			
		}
		
		
	}
}
