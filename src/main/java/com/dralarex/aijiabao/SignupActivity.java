/*
 * Registers a new account from a phone number, password and auth code. The send-code text starts
 * getYzmTask, which calls the API's getYzm with the typed phone and toasts the server reply. The
 * sign-up button starts zhuceTask, which submits phone, password and code, and closes the screen
 * when the server message is non-empty. handleStateMessage also handles registration result
 * messages, passing the credentials to LoginActivity on success.
 */
package com.dralarex.aijiabao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.ActivityUtil;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.signup_logic.ISignup_logic;
import com.dralarex.aijiabao.model.CommonResultInfo;
import com.dralarex.aijiabao.ui.login.LoginActivity;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.freamwork.ui.BaseActivity;

public class SignupActivity extends BaseActivity implements OnClickListener {

	private EditText phone;
	private EditText password;
	private EditText code;
	private TextView yanzheng;
	private Button signup;
	private ISignup_logic sign;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before setContentView, which Android requires; setFeatureInt afterwards fills
		// the custom title bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_top_signup);

		phone = (EditText) findViewById(R.id.signup_text_phone);
		password = (EditText) findViewById(R.id.signup_text_pwd);
		code = (EditText) findViewById(R.id.signup_text_authcode);
		yanzheng = (TextView) findViewById(R.id.signup_send_authcode);
		signup = (Button) findViewById(R.id.signup_signup);

		// initLogic is called by hand here, before the click listeners are attached, so sign is
		// set before any click can reach onClick.
		initLogic();

		yanzheng.setOnClickListener(this);
		signup.setOnClickListener(this);

	}

	public void backButtonListener(View v) {
		finish();
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// SETREGISTER_SUCESS passes the typed mobile and password to the login screen as extras,
		// then closes this one.
		case FusionMessage.SETREGISTER_SUCESS:
			// 注册成功后跳转登录
			Intent intent = new Intent(SignupActivity.this,
					LoginActivity.class);
			intent.putExtra("mobile", phone.getText().toString());
			intent.putExtra("password", password.getText().toString());
			startActivity(intent);
			SignupActivity.this.finish();
			break;
		// SETREGISTER_FALI has no break: it shows the server message and then the generic failure
		// toast of SETREGISTER_ERSAR as well. msg.obj must be non-null.
		case FusionMessage.SETREGISTER_FALI:
			Toast.makeText(SignupActivity.this, msg.obj.toString(),
					Toast.LENGTH_LONG).show();
		case FusionMessage.SETREGISTER_ERSAR:
			Toast.makeText(SignupActivity.this, "注册失败", Toast.LENGTH_LONG)
					.show();
			break;
		}
	}

	@Override
	protected void initLogic() {
		sign = (ISignup_logic) getLogicByInterfaceClass(ISignup_logic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.signup_send_authcode:
			// The check is only against the empty string, so any typed text starts the request. On
			// an empty field a toast asks for the phone number and nothing is sent.
			if (!phone.getText().toString().equals(""))
				new getYzmTask(SignupActivity.this, R.string.loading).execute();
			else
				ActivityUtil.showToastView(SignupActivity.this, "请输入手机号码");
			break;
		case R.id.signup_signup:
			// Sign-up starts with no field check here; phone, password and code go to the server
			// as typed, even if empty.
			new zhuceTask(SignupActivity.this, R.string.loading).execute();
			break;
		}
	}

	public class getYzmTask extends
			CommonAsyncTask<CommonResultInfo> {

		String corp_id;

		public getYzmTask(Context context, int resid) {
			super(context, resid);
		}

		@Override
		public void onAfterDoInBackgroup(CommonResultInfo r) {
			// A null or empty message counts as failure and shows a fixed retry prompt. Any
			// non-empty message is shown as it stands.
			if (r.getMessage() != null && !r.getMessage().equals("")) {
				ActivityUtil.showToastView(context, r.getMessage());
			} else
				ActivityUtil.showToastView(context, "获取失败请重试");
		}

		@Override
		public CommonResultInfo onDoInBackgroup() throws NetworkUnavailableException,
				HttpApiException, HttpParseException {
			// The phone is read from the EditText when this step runs, not at the moment the
			// send-code text was tapped.
			return AJB_S_Application.getInstance()
					.getApi()
					.getYzm(phone.getText().toString());
		}
	}

	public class zhuceTask extends
			CommonAsyncTask<CommonResultInfo> {

		public zhuceTask(Context context, int resid) {
			super(context, resid);
		}

		@Override
		public void onAfterDoInBackgroup(CommonResultInfo	r) {
			// Success is judged only by a non-empty message. In that case the screen closes
			// without opening LoginActivity, unlike the SETREGISTER_SUCESS path. With a null or
			// empty message, getError is toasted and the form stays open for another try.
			if (r.getMessage() != null && !r.getMessage().equals("")) {
				ActivityUtil.showToastView(context, r.getMessage());
				SignupActivity.this.finish();
			} else
				ActivityUtil.showToastView(context, r.getError());
		}

		@Override
		public CommonResultInfo onDoInBackgroup() throws NetworkUnavailableException,
				HttpApiException, HttpParseException {
			// The arguments go in the order phone, "", password, code. The second one is always
			// the empty string.
			return AJB_S_Application.getInstance().getApi()
					.zhuce(phone.getText().toString(), "",
							password.getText().toString(),
							code.getText().toString());
		}
	}
}
