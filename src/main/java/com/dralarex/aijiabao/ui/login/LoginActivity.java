/*
 * Login screen. The login button checks that both fields are filled and hands the name and
 * password to the ILoginLogic obtained in initLogic. The logic reports back through
 * handleStateMessage. On success, the entered credentials, user, training and corp data are saved,
 * the auth token is stored in the application, and getMyInfoTask reloads the profile and closes
 * the screen. Failure and error messages show the same toast. The two text links open the
 * password-recovery and sign-up screens.
 */
package com.dralarex.aijiabao.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.SharedPreferenceException;
import com.twzs.core.util.SharedPreferenceUtil;
import com.twzs.core.util.StringUtil;
import com.dralarex.aijiabao.FindPwdActivity;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.SignupActivity;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.loginLogic.ILoginLogic;
import com.dralarex.aijiabao.model.Training;
import com.dralarex.aijiabao.model.UserInfo;
import com.dralarex.aijiabao.model.vo.LoginVo;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.freamwork.ui.BasicActivity;
import com.dralarex.frame.utils.MyDataUtils;
import com.dralarex.frame.utils.MyLogUtils;
import com.dralarex.frame.utils.ViewUtils;

import java.util.HashMap;

public class LoginActivity extends BasicActivity implements View.OnClickListener{
	private final String TAG = LoginActivity.class.getSimpleName();
	private ImageView activity_login_return;
	private EditText login_EditTxt1;
	private EditText login_EditTxt2;
	private Button login_loginbutton;
	private TextView text_login_find_pwd;
	private TextView text_login_sign_up;	
	private Button login_zidong;
	private String type="1";
	/**
	 * Filled by initLogic; login() calls it without a null check, so the base class must run
	 * initLogic before any click is handled.
	 */
	private ILoginLogic logic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView() {

		this.setContentView(R.layout.activity_login);
	}

	@Override
	public void initViews() {
		ViewUtils.initView(this);
		login_EditTxt1 = (EditText) findViewById(R.id.login_EditTxt1);
		login_EditTxt2 = (EditText) findViewById(R.id.login_EditTxt2);
		
	}

	@Override
	public void initListeners() {
		activity_login_return.setOnClickListener(this);
		login_loginbutton.setOnClickListener(this);
		text_login_find_pwd.setOnClickListener(this);
		text_login_sign_up.setOnClickListener(this);
		login_EditTxt1 = (EditText) findViewById(R.id.login_EditTxt1);
		login_EditTxt2 = (EditText) findViewById(R.id.login_EditTxt2);
	}

	@Override
	public void initData() {

	}

	@Override
	protected void handleStateMessage(Message msg) {
		switch (msg.what) {
		case FusionMessage.LOGIN_SUCESS:
			// A success message with no payload falls through to break, and the screen stays open
			// with nothing saved.
			if (msg.obj != null) {
				LoginVo info = (LoginVo) msg.obj;
				// These read the fields as they are now, so an edit made while the request was
				// pending is what gets saved.
				SharedPreferenceUtil.setString("username", login_EditTxt1.getText().toString());
				SharedPreferenceUtil.setString("password", login_EditTxt2.getText().toString());
				saveUserInf(info);
				// Without a non-empty token, the method breaks out and the user stays on this
				// screen. With one, it returns after starting getMyInfoTask, which closes the
				// screen.
				if (info != null && info.getUserinfo() != null && !StringUtil.isEmpty(info.getUserinfo().getAuth_token())) {
					//存储token到全局
					AJB_S_Application.getInstance().setToken(info.getUserinfo().getAuth_token());
					// 重新获取个人信息
					new getMyInfoTask(this).execute();
					return;
				}
			} 

			break;
		case FusionMessage.LOGIN_FAIL:
			// LOGIN_FAIL and LOGIN_ERROR show the identical toast, so the user cannot tell them
			// apart.
			Toast.makeText(this, "登录名或密码错误", Toast.LENGTH_LONG).show();
			break;
		case FusionMessage.LOGIN_ERROR:
			Toast.makeText(this, "登录名或密码错误", Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}
	}

	/** 保存个人信息数据 */
	private void saveUserInf(LoginVo info) {

		// The user info is flattened into a map and gets a "TrainingNum" entry. Each training is
		// saved under its index: for two trainings, TrainingNum is 2 and the keys are
		// TrainingConfig0 and TrainingConfig1.
		if (info != null) {
			if (info.getUserinfo() != null) {
				HashMap<String, Object> map_userinfo = new HashMap<String, Object>();
				map_userinfo = MyDataUtils.objectToMap(info.getUserinfo(),
						map_userinfo);
				if (info.getMlist_training() != null) {
					map_userinfo.put("TrainingNum", info.getMlist_training()
							.size());
					// The null check is repeated on every pass, alongside the bound from size().
					for (int i = 0; info.getMlist_training() != null
							&& i < info.getMlist_training().size(); i++) {
						Training training = info.getMlist_training().get(i);
						HashMap<String, Object> map_training = new HashMap<String, Object>();
						map_training = MyDataUtils.objectToMap(training,
								map_training);
						MyDataUtils.putData(this, "TrainingConfig" + i,
								map_training);
					}
				}

				// UserConfig is written after the per-training entries. When the user info is
				// null, nothing here runs, but the corp block below still saves CorpConfig.
				MyDataUtils.putData(this, "UserConfig", map_userinfo);
			}
			if (info.getCorp() != null) {
				HashMap<String, Object> map_corp = new HashMap<String, Object>();
				map_corp = MyDataUtils.objectToMap(info.getCorp(), map_corp);
				MyDataUtils.putData(this, "CorpConfig", map_corp);
			}

			try {
				// Runs even when getUserinfo() is null, passing that null to setUser.
				AJB_S_Application.getInstance().setUser(info.getUserinfo());
			} catch (SharedPreferenceException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_loginbutton:
			MyLogUtils.i(TAG, "----------登录--------------");
			login();
			break;

		case R.id.text_login_find_pwd:
			MyLogUtils.i(TAG, "----------找回密码--------------");
			Intent intent1 = new Intent(this, FindPwdActivity.class);
			startActivity(intent1);
			break;
		case R.id.text_login_sign_up:
			MyLogUtils.i(TAG, "----------注册--------------");
			Intent intent2 = new Intent(this, SignupActivity.class);
			startActivity(intent2);
			break;
		case R.id.activity_login_return:
			MyLogUtils.i(TAG, "----------登录返回--------------");
			finish();
			break;
		default:
			break;
		}
	}

	/* 发送登录请求 */
	private void login() {
		// Only empty text is rejected; a field holding just spaces passes and is sent as is.
		if ((!login_EditTxt1.getText().toString().isEmpty())
				&& (!login_EditTxt2.getText().toString().isEmpty())) {
			logic.login(login_EditTxt1.getText().toString(),
					login_EditTxt2.getText().toString());
		} else {
			Toast.makeText(this, "登录名或密码不能为空", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void initLogic() {
		logic = (ILoginLogic) getLogicByInterfaceClass(ILoginLogic.class);
	}
	
	
	/**
	 * Logs in directly through the API with the current field text and stores the returned
	 * UserInfo. Network, HTTP and parse failures are overridden with empty bodies that skip super,
	 * so they pass silently.
	 */
	class AutoLoginTask extends CommonAsyncTask<UserInfo>{

		public AutoLoginTask(Context context) {
			super(context);
			// Re-binds both fields when the task is built, so onDoInBackgroup reads the live
			// EditText contents.
			login_EditTxt1 = (EditText) findViewById(R.id.login_EditTxt1);
			login_EditTxt2 = (EditText) findViewById(R.id.login_EditTxt2);
		}

		@Override
		public UserInfo onDoInBackgroup() throws NetworkUnavailableException, HttpApiException, HttpParseException{
			return AJB_S_Application.getInstance().getApi().login(login_EditTxt1.getText().toString(), login_EditTxt2.getText().toString());
		}

		@Override
		public void onAfterDoInBackgroup(UserInfo userinfo) {
			if(userinfo != null){
				try {
					AJB_S_Application.getInstance().setUser(userinfo);
				} catch (SharedPreferenceException e) {
					e.printStackTrace();
				}
            }	
		
		}
		
		@Override
		protected void onNetworkUnavailable() {
			
		}

		@Override
		protected void onHttpRequestError() {
			
		}

		@Override
		protected void onParseError() {
			
		}
		
	}
	
	//获取个人信息
	class getMyInfoTask extends CommonAsyncTask<UserInfo>{

		public getMyInfoTask(Context context) {
			super(context);
		}
		
		@Override
		public UserInfo onDoInBackgroup() throws NetworkUnavailableException, HttpApiException, HttpParseException{
			return AJB_S_Application.getInstance().getApi().getMyInfo();
		}

		@Override
		public void onAfterDoInBackgroup(UserInfo userinfo) {
			if(userinfo != null){
				try {
					AJB_S_Application.getInstance().setUser(userinfo);
				} catch (SharedPreferenceException e) {
					e.printStackTrace();
				}
            }
			
			// The screen closes whether or not a profile came back. The HTTP-error, parse-error
			// and cancel handlers below also close it after running the base behaviour.
			// onNetworkUnavailable is not overridden here, so that case leaves the screen open.
			LoginActivity.this.finish();
		}

		@Override
		protected void onHttpRequestError() {
			super.onHttpRequestError();
			LoginActivity.this.finish();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			LoginActivity.this.finish();
		}

		@Override
		protected void onParseError() {
			super.onParseError();
			LoginActivity.this.finish();
		}
	}

}
