/*
 * Builds the account screen: a login button and rows that open account pages. The stored mobile
 * number, read in onResume, decides the logged-in state. When it is present the button shows it
 * and is disabled; otherwise the button shows the login text and stays clickable. Each row except
 * help opens its page by an implicit action only when the user is logged in, and opens
 * LoginActivity otherwise. Coming back from that screen resumes the fragment, which rereads the
 * number and refreshes the button.
 */
package com.dralarex.aijiabao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dralarex.aijiabao.MyAppointmentActivity;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.ui.login.LoginActivity;
import com.dralarex.frame.comment.CircleImageView;
import com.dralarex.frame.freamwork.fragment.BaseFragment;
import com.dralarex.frame.utils.MyDataUtils;
import com.dralarex.frame.utils.MyLogUtils;
import com.dralarex.frame.utils.ViewUtils;

public class MeFragment extends BaseFragment implements View.OnClickListener {

	private final String TAG = MeFragment.class.getSimpleName();
	private static MeFragment fragment;
	private CircleImageView me_face;
	private Button me_login;
	private RelativeLayout me_info_layout;
	private RelativeLayout me_item_layout;
	private RelativeLayout me_yuyue_layout;
	private RelativeLayout me_collection_layout;
	private RelativeLayout me_message_layout;
	private RelativeLayout me_teacher_layout;
	private RelativeLayout me_password_layout;
	private RelativeLayout me_setup_layout;
	private RelativeLayout me_help_layout;

	/**
	 * Holds the logged-in mobile number; null or empty means logged out, as isLogin and initData
	 * test. It is set only in onResume, so it stays null until the first resume of this instance.
	 */
	private String phone;

	/**
	 * Uses the same lazy static instance as the other fragments. onDestroy clears it, so the next
	 * call after a destroy builds a new fragment.
	 */
	public static MeFragment getIntance() {
		if (fragment == null) {
			fragment = new MeFragment();
		}
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me, null);
		// The order matters: initData and initListener use view fields that initView fills, so
		// initView must run first.
		initView(view);
		initData();
		initListener();
		return view;
	}

	private void initView(View view) {
		try {
			// me_login and the layout rows are assigned nowhere else in this class, so they depend
			// on this call. Any exception is only printed, and the later steps still run with
			// whatever fields were set.
			ViewUtils.initView(this, view);
			me_face = (CircleImageView) view.findViewById(R.id.me_face);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initListener() {
		me_login.setOnClickListener(this);
		me_info_layout.setOnClickListener(this);
		me_item_layout.setOnClickListener(this);
		me_yuyue_layout.setOnClickListener(this);
		me_collection_layout.setOnClickListener(this);
		me_message_layout.setOnClickListener(this);
		me_teacher_layout.setOnClickListener(this);
		me_password_layout.setOnClickListener(this);
		me_setup_layout.setOnClickListener(this);
		me_help_layout.setOnClickListener(this);
	}

	private void initData() {
		// On first creation phone is still null, so the button starts as an enabled login prompt
		// until onResume reads the stored number.
		if (phone == null || phone.isEmpty()) {
			me_login.setText(R.string.me_login);
			me_login.setEnabled(true);
		} else {
			me_login.setText(phone);
			me_login.setEnabled(false);
		}
	}

	@Override
	protected void initLogic() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		fragment = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.me_login:
			MyLogUtils.i(TAG, "-----登录---------");
			sendLogin();
			break;
		case R.id.me_info_layout:
			MyLogUtils.i(TAG, "-----我的资料---------");
			if (isLogin()) {
				Intent intent = new Intent();
				intent.setAction("com.dralarex.aijiabao.myinfoactivity");
				startActivity(intent);
			} else {
				sendLogin();
			}
			break;
		case R.id.me_item_layout:
			MyLogUtils.i(TAG, "-----我的项目---------");
			if (isLogin()) {
				Intent intent = new Intent();
				intent.setAction("com.dralarex.aijiabao.ui.me.myprojectactivity");
				startActivity(intent);
			} else {
				sendLogin();
			}
			break;
		case R.id.me_yuyue_layout:
			MyLogUtils.i(TAG, "-----我的预约---------");
			if (isLogin()) {
				// Unlike the other rows, this intent names MyAppointmentActivity directly, so that
				// class is started whatever the action string is.
				Intent intent = new Intent(getActivity(), MyAppointmentActivity.class);
				intent.setAction("com.dralarex.aijiabao.ui.me.myappointmentactivity");
				startActivity(intent);
			} else {
				sendLogin();
			}
			break;
		case R.id.me_collection_layout:
			MyLogUtils.i(TAG, "-----我的收藏---------");
			if (isLogin()) {
				Intent intent = new Intent();
				intent.setAction("com.dralarex.aijiabao.ui.me.mycollectionactivity");
				startActivity(intent);
			} else {
				sendLogin();
			}
			break;
		case R.id.me_message_layout:
			MyLogUtils.i(TAG, "-----我的消息---------");
			if (isLogin()) {
				Intent intent = new Intent();
				intent.setAction("com.dralarex.aijiabao.ui.me.mymessageactivity");
				startActivity(intent);
			} else {
				sendLogin();
			}

			break;
		case R.id.me_teacher_layout:
			MyLogUtils.i(TAG, "-----我的教练---------");
			if (isLogin()) {
				Intent intent = new Intent();
				intent.setAction("com.dralarex.aijiabao.ui.me.myteacheractivity");
				startActivity(intent);
			} else {
				sendLogin();
			}
			break;
		case R.id.me_password_layout:
			MyLogUtils.i(TAG, "-----修改密码---------");
			if (isLogin()) {
				Intent intent = new Intent();
				intent.setAction("com.dralarex.aijiabao.ui.me.modifypwdactivity");
				startActivity(intent);
			} else {
				sendLogin();
			}
			break;
		case R.id.me_setup_layout:
			MyLogUtils.i(TAG, "-----设置---------");
			if (isLogin()) {
				Intent intent = new Intent();
				intent.setAction("com.dralarex.aijiabao.settingactivity");
				startActivity(intent);
			} else {
				sendLogin();
			}
			break;
		// Help is the only row that opens without a login check.
		case R.id.me_help_layout:
			MyLogUtils.i(TAG, "-----帮助---------");
			Intent intent = new Intent();
			intent.setAction("com.dralarex.aijiabao.helpactivity");
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	private boolean isLogin() {
		if (phone == null || phone.isEmpty()) {
			return false;
		}
		return true;
	}

	private void sendLogin() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		// Uses request code 0. The button is brought up to date by onResume when this fragment
		// resumes after the login screen closes.
		startActivityForResult(intent, 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// phone is taken from the store before the check below, so a blank stored value leaves
		// phone blank and isLogin returns false.
		phone = (String) MyDataUtils.getData(getActivity(), "UserConfig", "mobile", String.class);
		MyLogUtils.i(TAG, "---------onResume-------------");
		Object mobile = MyDataUtils.getData(getActivity(), "UserConfig", "mobile", String.class);
		if (mobile == null || mobile.toString().isEmpty()) {
			me_login.setText(R.string.me_login);
			me_login.setEnabled(true);
		} else {
			// With a non-empty stored value, phone equals that value and the button shows it
			// disabled. A stored number, for example, lets every row open its page without going
			// to LoginActivity.
			phone = mobile.toString();
			me_login.setText(phone);
			me_login.setEnabled(false);
		}

	}
}
