/*
 * Edits the user's profile. getMyInfoTask fetches the UserInfo and fills the form, and the done
 * button runs XiuGaiTask. That task sends every field back through the API and closes the screen
 * when the reply's result is "true". Sex is sent as a code but shown as text in my_info_sexpace,
 * and load and save use the same mapping: "2" is 女, anything else 男 and "1". The VIP button opens
 * UpgradeVIPActivity and the return image closes the screen.
 */
package com.dralarex.aijiabao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.ActivityUtil;
import com.dralarex.aijiabao.model.CommonResultInfo;
import com.dralarex.aijiabao.model.UserInfo;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.freamwork.ui.BasicActivity;
import com.dralarex.frame.utils.ViewUtils;

public class MyInfoActivity extends BasicActivity implements OnClickListener {

	private final String TAG = MyInfoActivity.class.getSimpleName();

	private ImageView activity_my_info_return;
	private Button btn_my_info_done;
	private Button my_info_sexbutton;
	private Button my_info_sexbuttontwo;
	private EditText my_info_namespace;
	private EditText my_info_nickspace;
	private EditText my_info_phonespace;
	private EditText my_info_IDspace;
	private EditText my_info_emailspace;
	private EditText my_info_weixinspace;
	private EditText my_info_addressspace;
	private TextView my_info_gradespace;
	private EditText my_info_dataspace;
	private Button btn_my_info_vipbutton;

	private EditText my_info_typespace;
	private EditText my_info_sexpace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	public void backButtonListener(View v) {
		finish();
	}

	public void sexButtonListener(View v) {
		finish();
	}

	public void sexButtontwoListener(View v) {
		finish();
	}

	public void finishButtonListener(View v) {
		finish();
	}

	public void myInfoClick(View v) {
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_my_info);
	}

	@Override
	public void initViews() {
		ViewUtils.initView(this);

	}

	@Override
	public void initListeners() {
		// Each view registered here is handled in onClick; a view whose id has no case there does
		// nothing on click.
		activity_my_info_return.setOnClickListener(this);
		btn_my_info_done.setOnClickListener(this);
		btn_my_info_vipbutton.setOnClickListener(this);
		my_info_sexbutton.setOnClickListener(this);
		my_info_sexbuttontwo.setOnClickListener(this);
	}

	@Override
	public void initData() {
		new getMyInfoTask(this, R.string.loading).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_my_info_vipbutton:
			Intent intent = new Intent(this, UpgradeVIPActivity.class);
			startActivity(intent);
			break;
		case R.id.activity_my_info_return:
			finish();
			break;
		case R.id.btn_my_info_done:

			// The form is sent exactly as it reads now; no field is checked before the request.
			new XiuGaiTask(this, R.string.loading).execute();

			break;
		default:
			break;
		}
	}

	class XiuGaiTask extends CommonAsyncTask<CommonResultInfo> {

		public XiuGaiTask(Context context, int resid) {
			super(context, R.string.loading);
		}

		@Override
		public CommonResultInfo onDoInBackgroup()
				throws NetworkUnavailableException, HttpApiException,
				HttpParseException {

			// Only the exact text 女 maps to code "2"; any other text, including 男 or an empty
			// field, sends "1".
			if (my_info_sexpace.getText().toString().equals("女")) {

				// Argument order matters: name, sex code, nickname, phone, email, ID, weixin,
				// address, grade, date, with email ahead of ID.
				return AJB_S_Application
						.getInstance()
						.getApi()
						.xiugai(my_info_namespace.getText().toString(), "2",
								my_info_nickspace.getText().toString(),
								my_info_phonespace.getText().toString(),
								my_info_emailspace.getText().toString(),
								my_info_IDspace.getText().toString(),
								my_info_weixinspace.getText().toString(),
								my_info_addressspace.getText().toString(),
								my_info_gradespace.getText().toString(),
								my_info_dataspace.getText().toString());
			} else {

				return AJB_S_Application
						.getInstance()
						.getApi()
						.xiugai(my_info_namespace.getText().toString(), "1",
								my_info_nickspace.getText().toString(),
								my_info_phonespace.getText().toString(),
								my_info_emailspace.getText().toString(),
								my_info_IDspace.getText().toString(),
								my_info_weixinspace.getText().toString(),
								my_info_addressspace.getText().toString(),
								my_info_gradespace.getText().toString(),
								my_info_dataspace.getText().toString());
			}
		}

		@Override
		public void onAfterDoInBackgroup(CommonResultInfo commonResultInfo) {
			// A null result shows nothing. Otherwise only the string "true" counts as success and
			// finishes the screen; any other value keeps the form open for another try.
			if (commonResultInfo != null) {
				if (commonResultInfo.getResult().equals("true")) {
					ActivityUtil.showToastView(MyInfoActivity.this, "资料修改成功！");
					MyInfoActivity.this.finish();
				} else {
					ActivityUtil.showToastView(MyInfoActivity.this, "资料修改失败！");
				}

			}

		}

	}

	class getMyInfoTask extends CommonAsyncTask<UserInfo> {

		public getMyInfoTask(Context context, int resid) {
			super(context, R.string.loading);
		}

		@Override
		public UserInfo onDoInBackgroup() throws NetworkUnavailableException,
				HttpApiException, HttpParseException {
			return AJB_S_Application.getInstance().getApi().getMyInfo();
		}

		@Override
		public void onAfterDoInBackgroup(UserInfo userinfo) {
			if (userinfo != null) {
				my_info_namespace.setText(userinfo.getName());
				// Code "2" shows 女; any other code, or none, shows 男, which saving turns into "1".
				if (userinfo.getSex() != null && userinfo.getSex().equals("2")) {
					my_info_sexpace.setText("女");
				} else {
					my_info_sexpace.setText("男");
				}
				// A null value leaves the matching field as it was, unlike the name, which is set
				// even when null. my_info_weixinspace is not filled here, so save sends whatever
				// it already holds.
				if (userinfo.getNickname() != null) {
					my_info_nickspace.setText(userinfo.getNickname());
				}
				if (userinfo.getTel() != null) {
					my_info_phonespace.setText(userinfo.getTel());
				}
				if (userinfo.getCard_code() != null) {
					my_info_IDspace.setText(userinfo.getCard_code());
				}
				if (userinfo.getEmail() != null) {
					my_info_emailspace.setText(userinfo.getEmail());
				}
				if (userinfo.getLink_address() != null) {
					my_info_addressspace.setText(userinfo.getLink_address());
				}

				if (userinfo.getLevel() != null) {
					my_info_gradespace.setText(userinfo.getLevel());
				}
				if (userinfo.getCreated_at() != null) {
					my_info_dataspace.setText(userinfo.getCreated_at());
				}
			}
		}

	}

}
