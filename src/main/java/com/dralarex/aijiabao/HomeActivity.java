/*
 * Hosts the app's four bottom tabs and swaps the matching fragment into the frame_activity_home
 * container when a radio button is checked. Whether the user is logged in is judged by the
 * "mobile" value in the "UserConfig" store. It is re-read in onResume and again before the book or
 * info tab opens. Without it, those two tabs bounce back to home and start the login screen by
 * intent action. replaceFragment tracks the current fragment in mContent and hides it instead of
 * removing it, so tabs keep their state; two back presses within two seconds exit the whole
 * application.
 */
package com.dralarex.aijiabao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.dralarex.aijiabao.fragment.AppointmentFragment;
import com.dralarex.aijiabao.fragment.HomeFragment;
import com.dralarex.aijiabao.fragment.InfoFragment;
import com.dralarex.aijiabao.fragment.MeFragment;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.freamwork.ui.BasicActivity;
import com.dralarex.frame.utils.MyDataUtils;
import com.dralarex.frame.utils.MyLogUtils;
import com.dralarex.frame.utils.ViewUtils;

public class HomeActivity extends BasicActivity implements OnCheckedChangeListener {
	private final String TAG = HomeActivity.class.getSimpleName();

	public static RadioGroup group_activity_home;// 底部按钮组
	private RadioButton radiobtn_activity_home_home, radiobtn_activity_home_book, radiobtn_activity_home_info,
			radiobtn_activity_home_me;// 首页、预约、信息、我的

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Fragment currently on screen; null until the first replaceFragment call, which is what
	 * decides between replacing the container and hiding then adding.
	 */
	private Fragment mContent;

	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content view is set, so this runs ahead
		// of the base onCreate.
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_home);
	}

	@Override
	public void initViews() {
		ViewUtils.initView(this);
	}

	@Override
	public void initData() {

		getUserPhone();

		fragmentManager = getSupportFragmentManager();

		// Checks the home tab and shows the home fragment directly instead of relying on
		// onCheckedChanged to do it.
		radiobtn_activity_home_home.setChecked(true);
		replaceFragment(HomeFragment.getIntance());
	}

	/**
	 * 获取用户手机号码
	 */
	private void getUserPhone() {
		Object mobile = MyDataUtils.getData(this, "UserConfig", "mobile", String.class);

		// An empty stored string counts the same as a missing one, leaving phone null and the user
		// treated as logged out.
		if (mobile != null && !mobile.toString().isEmpty()) {
			MyLogUtils.i(TAG, "phone:" + mobile);
			phone = mobile.toString();
		} else {
			phone = null;
		}
	}

	@Override
	public void initListeners() {
		group_activity_home.setOnCheckedChangeListener(this);
	}

	/**
	 * 替换Fragment
	 * 
	 * @param fragment 要显示的Fragment
	 */
	private void replaceFragment(Fragment fragment) {
		// First display: replace fills the empty container and the transaction is put on the back
		// stack.
		if (mContent == null) {
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.frame_activity_home, fragment);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
		} else {
			// Passing the instance already shown commits nothing. Otherwise the current fragment
			// is hidden, not removed; a new fragment is added once and only shown on later visits.
			if (mContent != fragment) {
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
				if (!fragment.isAdded()) {
					fragmentTransaction.hide(mContent).add(R.id.frame_activity_home, fragment).commit();
				} else {
					fragmentTransaction.hide(mContent).show(fragment).commit();
				}
			}
		}
		mContent = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.radiobtn_activity_home_home:
			MyLogUtils.i(TAG, "--------首页---------");
			replaceFragment(HomeFragment.getIntance());

			break;
		case R.id.radiobtn_activity_home_book:
			MyLogUtils.i(TAG, "--------预约---------");
			// Phone is re-read here so that a login finished since the last onResume is seen.
			getUserPhone();
			if (isUserLogin()) {
				replaceFragment(AppointmentFragment.getIntance());
			} else {
				MyLogUtils.i(TAG, "---预约 跳转登录----");
				// Checking home fires this listener again with the home id, which swaps the home
				// fragment in before the login screen opens.
				group_activity_home.check(R.id.radiobtn_activity_home_home);
				Intent intent = new Intent();
				intent.setAction("com.dralarex.aijiabao.ui.login.loginactivity");
				startActivity(intent);

			}
			break;
		case R.id.radiobtn_activity_home_info:
			MyLogUtils.i(TAG, "--------信息---------");
			getUserPhone();
			if (isUserLogin()) {
				replaceFragment(InfoFragment.getIntance());
			} else {
				group_activity_home.check(R.id.radiobtn_activity_home_home);
				Intent intent = new Intent();
				intent.setAction("com.dralarex.aijiabao.ui.login.loginactivity");
				startActivity(intent);
			}
			break;
		// The me tab opens without any login check.
		case R.id.radiobtn_activity_home_me:
			MyLogUtils.i(TAG, "--------我的---------");
			replaceFragment(MeFragment.getIntance());
			break;
		}
	}

	@Override
	protected void initLogic() {

	}

	/**
	 * 判断用户是否已经登录
	 */
	private boolean isUserLogin() {
		return phone != null && !phone.isEmpty() ? true : false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyLogUtils.i(TAG, "---------onResume-------------");
		// Refreshes phone whenever the screen comes back, so a login done in another activity
		// unlocks the book and info tabs.
		getUserPhone();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	private long firstTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			long secondTime = System.currentTimeMillis();
			// Example: firstTime 0 and a press at 10000 ms give 10000 > 2000, so the toast shows,
			// firstTime becomes 10000 and the press is consumed; a second press at 11500 ms gives
			// 1500 and exits.
			if (secondTime - firstTime > 2000) {
				showToast("在按一次退出", Toast.LENGTH_SHORT);
				firstTime = secondTime;// 更新firstTime
				return true;
			} else {
				AJB_S_Application.getInstance().exit();
			}
		}
		// Other keys, and the back press that triggered exit, fall through to the default
		// handling.
		return super.onKeyDown(keyCode, event);
	}

}
