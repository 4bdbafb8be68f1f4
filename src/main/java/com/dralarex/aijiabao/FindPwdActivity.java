/*
 * Runs the forgot-password screen: the user requests a code for a phone number, waits out a
 * 60-second resend countdown, then submits the code to be checked. Both requests go through
 * IForgetPassword_Logic, whose results return as state messages. FORGET_SUCESS starts the
 * countdown, and FORGETYZ_SUCESS opens ModifyPwdActivity with the phone number and closes this
 * screen. recLen and timer are shared by the Timer thread, the UI thread and onDestroy.
 */
package com.dralarex.aijiabao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.forgetpassword.IForgetPassword_Logic;
import com.dralarex.aijiabao.ui.me.ModifyPwdActivity;
import com.dralarex.frame.freamwork.ui.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @类名：FindPwdActivity.java
 * @功能：主要用于完成找回密码找回密码信息的填写界面
 */

public class FindPwdActivity extends BaseActivity implements OnClickListener {
	/**
	 * Seconds left in the countdown; it drops by one per tick and is reset to 60 when a new code
	 * is sent.
	 */
	private int recLen = 60;
	private EditText phone;
	private EditText code;
	private TextView findpassword_textview;
	private TextView findpassword_time;
	private TextView findpassword_show;
	/**
	 * A cancelled Timer accepts no new tasks, and a TimerTask can be scheduled only once, so each
	 * countdown gets a new Timer and a new task.
	 */
	private Timer timer = new Timer();
	private IForgetPassword_Logic iforget;
	private String TAG="FindPwdActivity.claas";
	private Button button;

	@SuppressLint("ResourceAsColor")
	TimerTask newTask() { return new TimerTask() {

		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				// UI thread
				@Override
				public void run() {
					recLen--;
					findpassword_time.setText(recLen + "秒");
					findpassword_time.setTextColor(getResources().getColor(R.color.text_color));
					// Starting from 60, ticks one to sixty show 59 down to 0; the 61st tick makes
					// recLen -1, cancels the timer and resets the labels, so the -1 text is
					// overwritten at once.
					if (recLen < 0) {
						timer.cancel();
						findpassword_textview.setText("重新发送");
						findpassword_textview.setTextColor(getResources().getColor(R.color.text_color));
						findpassword_time.setText("60秒");
					}
				}
			});
		}
	}; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpassword);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_top_findpassword);
		initView();
	}

	@Override
	protected void onDestroy() {
		// 界面销毁时停止倒计时
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * @设置标题按钮监听事件 退出按钮监听
	 */
	public void backButtonListener(View v) {
		finish();
	}

	/**
	 * 
	 * @方法功能描述：初始化控件
	 */
	public void initView() {
		findpassword_textview = (TextView) findViewById(R.id.findpassword_TextView1);// 重新获取
		findpassword_time = (TextView) findViewById(R.id.findpassword_TextView2);// 定时
		findpassword_show = (TextView) findViewById(R.id.findpassword_TextView3);// 提示信息
		phone = (EditText) findViewById(R.id.findpassword_EditTxt1);// 手机号
		code = (EditText) findViewById(R.id.findpassword_EditTxt2);// 验证码
		button = (Button) findViewById(R.id.login_loginbutton);// 登陆按钮
		findpassword_textview.setOnClickListener(this);
		// findpassword_time is also a click target, but onClick has no case for its id, so tapping
		// it does nothing.
		findpassword_time.setOnClickListener(this);
		button.setOnClickListener(this);
		findpassword_show.setVisibility(View.GONE);

	}

	@Override
	protected void initLogic() {
		iforget = (IForgetPassword_Logic) getLogicByInterfaceClass(IForgetPassword_Logic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findpassword_TextView1:// 获取验证码
			// Results come back through handleStateMessage: FORGET_SUCESS when the code is sent,
			// FORGETYZ_SUCESS when it is verified.
			iforget.getphone_token(phone.getText().toString());
			
			break;
		case R.id.login_loginbutton:// 进行验证码的判断
			// Phone and code are sent as typed, with no local check for empty fields.
			iforget.yzphone_token(phone.getText().toString(), code.getText().toString());
			break;

		default:
			break;
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// FORGETYZ_ERROR and FORGETYZ_FAIL both only reveal the hint text.
		case FusionMessage.FORGETYZ_ERROR:
			findpassword_show.setVisibility(View.VISIBLE);
			break;
		case FusionMessage.FORGETYZ_SUCESS:// 验证通过，进入修改密码页面
			Intent intent =new Intent(FindPwdActivity.this, ModifyPwdActivity.class);
			// The phone number is read from the field when the success message arrives, so an edit
			// made after submitting changes what is passed on.
			intent.putExtra("phone", phone.getText().toString());
			startActivity(intent);
			finish();
			
			break;
		case FusionMessage.FORGETYZ_FAIL:
			findpassword_show.setVisibility(View.VISIBLE);
			break;
		case FusionMessage.FORGET_SUCESS:// 验证码已发送，开始倒计时
			// Cancelling first stops any countdown still running, so a second send does not leave
			// two timers ticking on recLen; the first tick comes one second later and shows 59.
			timer.cancel();
			timer = new Timer();
			recLen = 60;
			timer.schedule(newTask(), 1000, 1000);
			break;

		default:
			break;
		}
	}
}
