/*
 * Settings screen with three actions: open the about page, sign out, or go back. Sign-out is
 * local. loginOut reads how many training records were saved and deletes each one, along with the
 * mobile, user, token and corp stores, through MyDataUtils. It then replaces the application's
 * user with an empty UserInfo. handleStateMessage reacts to sign-out result messages.
 */
package com.dralarex.aijiabao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.twzs.core.util.SharedPreferenceException;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.loginLogic.ILoginLogic;
import com.dralarex.aijiabao.model.UserInfo;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.freamwork.ui.BasicActivity;
import com.dralarex.frame.utils.MyDataUtils;
import com.dralarex.frame.utils.ViewUtils;

/**
 * 设置界面
 * 
 */
public class SettingActivity extends BasicActivity implements OnClickListener {

	private String auth_token;
	private LinearLayout layout_setting_about_app;
	private ImageView activity_setting_return;
	private TextView tuichu;
	private ILoginLogic logic;
	private final String TAG = SettingActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_setting);
	}

	/** 初始化页面控件 */
	@Override
	public void initViews() {
		ViewUtils.initView(this);

	}

	@Override
	public void initListeners() {
		// This dereferences the three view fields, so they must already be bound when this hook
		// runs.
		activity_setting_return.setOnClickListener(this);
		tuichu.setOnClickListener(this);
		layout_setting_about_app.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// 取出存到本地的值
		auth_token = (String) MyDataUtils.getData(this, "UserConfig",
				"auth_token", String.class);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_setting_about_app:// 关于我们
			// The about page is opened through an implicit action string. Whichever activity
			// declares that action in its manifest filter handles it; if none does, startActivity
			// throws ActivityNotFoundException.
			Intent intent = new Intent();
			intent.setAction("com.dralarex.aijiabao.aijiabaoactivity");
			startActivity(intent);
			break;
		case R.id.tuichu:// 退出
			// Local data is wiped before finish, so the screen does not close while the user is
			// still stored.
			loginOut();
			SettingActivity.this.finish();
			break;
		case R.id.activity_setting_return:// 返回键
			SettingActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		switch (msg.what) {
		// SIGNOUT_OK_MSG shows the message, logs out and closes; SIGNOUT_ERR_MSG shows it and only
		// closes. Both need msg.obj to be non-null.
		case FusionMessage.SIGNOUT_OK_MSG:
			Toast.makeText(SettingActivity.this, msg.obj.toString(),
					Toast.LENGTH_LONG).show();
			loginOut();
			SettingActivity.this.finish();
			break;
		case FusionMessage.SIGNOUT_ERR_MSG:
			Toast.makeText(SettingActivity.this, msg.obj.toString(),
					Toast.LENGTH_LONG).show();
			SettingActivity.this.finish();
			break;
		}
	}

	/**
	 * 退出登陆删除信息
	 **/
	@SuppressWarnings("unused")
	private void loginOut() {
		// TrainingNum is read from UserConfig before that store is deleted below. Once UserConfig
		// is gone the count can no longer be found, and the per-record stores would be left
		// behind.
		Object obj_trainingnum = MyDataUtils.getData(SettingActivity.this,
				"UserConfig", "TrainingNum", Integer.class);
		int num;
		// A null or empty value skips the loop. Otherwise records are named by index, so a count
		// of 3 deletes TrainingConfig0, TrainingConfig1 and TrainingConfig2. A non-numeric value
		// makes parseInt throw NumberFormatException.
		if (obj_trainingnum != null && !obj_trainingnum.toString().isEmpty()) {
			num = Integer.parseInt(obj_trainingnum.toString());
			for (int i = 0; i < num; i++) {
				MyDataUtils.deleteData(SettingActivity.this, "TrainingConfig"
						+ i);
			}
		}

		MyDataUtils.deleteData(SettingActivity.this, "mobile");// 电话
		MyDataUtils.deleteData(SettingActivity.this, "UserConfig");
		MyDataUtils.deleteData(SettingActivity.this, "auth_token");// token
		MyDataUtils.deleteData(SettingActivity.this, "CorpConfig");

		// The application user is replaced with a blank UserInfo. A SharedPreferenceException
		// while setting it is only printed, so sign-out still completes and the screen closes.
		UserInfo userInfo = new UserInfo();
		try {
			AJB_S_Application.getInstance().setUser(userInfo);
		} catch (SharedPreferenceException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initLogic() {
		logic = (ILoginLogic) getLogicByInterfaceClass(ILoginLogic.class);
	}

}
