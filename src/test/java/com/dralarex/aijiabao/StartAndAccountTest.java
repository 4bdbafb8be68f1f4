/*
 * Tests of start-up and account handling: splash to home, automatic re-login from saved
 * credentials, and the home tab logged out and logged in. They also cover the Back prompt, login,
 * sign-up, password recovery and password change. The username and password saved with
 * SharedPreferenceUtil drive the splash's re-login. The token helper logs in through the API
 * directly to show which password the server accepts. Weather comes from amap system properties,
 * which are cleared after each test.
 */
package com.dralarex.aijiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dralarex.aijiabao.ui.login.LoginActivity;
import com.dralarex.aijiabao.ui.main.MainActivity;
import com.dralarex.aijiabao.ui.me.ModifyPwdActivity;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.utils.MyDataUtils;
import com.twzs.core.util.SharedPreferenceUtil;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class StartAndAccountTest extends AppTestBase {

	@After
	public void clearWeather() {
		// These properties are process-wide, so leaving them set would change the weather shown in
		// later tests.
		System.clearProperty("amap.city");
		System.clearProperty("amap.temperature");
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Returns the resource id the dot's drawable was created from, which tells the selected dot
	 * from a plain one.
	 */
	private static int dot(LinearLayout dots, int i) {
		return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Peeks without removing the intent, so it stays queued for later checks.
	 */
	private static Intent peek() {
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	private static String token(String mobile, String password) throws Exception {
		// A direct API login. The token is null when the server refuses the password, which the
		// password tests rely on.
		return AJB_S_Application.getInstance().getApi().login(mobile, password).getAuth_token();
	}

	// Splash then home; with a saved account it logs in again first
	@Test
	public void startShowsSplashThenHomeAndLogsInAgainWithSavedAccount() throws Exception {
		MainActivity splash = start(MainActivity.class, null);
		// Two seconds of main-looper time run the splash's delayed move to home.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		assertTrue(next() instanceof HomeActivity);

		// With a saved username and password, the splash logs in and queries the profile before
		// moving on. The wait lasts until it has started an activity.
		SharedPreferenceUtil.setString("username", "13800000000");
		SharedPreferenceUtil.setString("password", "123456");
		splash = start(MainActivity.class, null);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		waitFor(() -> peek() != null);
		// These log entries show that both the login and the profile query reached the server.
		assertTrue(server.log().contains("POST /ajb.manage/rdp/business/strWebservice/apploginService.htm method=login"));
		assertTrue(server.log().contains("myStuffService.htm method=query"));
		assertEquals("张三", AJB_S_Application.getInstance().getUserInfo().getName());
		assertEquals("安达驾校", AJB_S_Application.getInstance().getUserInfo().getCorp().getName());
		assertTrue(splash.isFinishing());
		assertTrue(next() instanceof HomeActivity);
	}

	// Banner, weather, labels without a user, login first, city choice
	@Test
	public void homeTabLoggedOut() throws Exception {
		System.setProperty("amap.city", "南京市");
		System.setProperty("amap.temperature", "25");
		HomeActivity home = start(HomeActivity.class, null);
		View root = home.findViewById(R.id.frame_activity_home);
		ViewPager pager = (ViewPager) root.findViewById(R.id.adv_pager);
		LinearLayout dots = (LinearLayout) root.findViewById(R.id.fragment_home_guangbo_index_layout);
		// Four banner pages with four dots. Each two-second idle advances one page and wraps from
		// 3 to 0. For page p the previous dot, (p + 3) % 4, must be plain, so page 0 checks dot 3.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(4, dots.getChildCount());
		assertEquals(0, pager.getCurrentItem());
		for (int page : new int[] { 1, 2, 3, 0 }) {
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			assertEquals(page, pager.getCurrentItem());
			assertEquals(R.drawable.dhpointclick, dot(dots, page));
			assertEquals(R.drawable.dhpoint, dot(dots, (page + 3) % 4));
		}
		assertEquals("南京市", text(root, R.id.text_fragment_home_current_city));
		// The temperature from the property is shown with a ℃ suffix.
		assertEquals("25℃", text(root, R.id.home_top_temperature_text));
		assertEquals("未绑定", text(root, R.id.fragment_home_bind_jiaxiao));
		assertEquals("未绑定", text(root, R.id.fragment_home_wodexiangmu));
		assertEquals("未绑定", text(root, R.id.fragment_home_wodejiaolian));

		// While logged out, bind and book both redirect to login.
		root.findViewById(R.id.btn_fragment_home_bind_school).performClick();
		assertEquals(LoginActivity.class.getName(), nextClass());
		root.findViewById(R.id.btn_fragment_home_yuyue).performClick();
		assertEquals(LoginActivity.class.getName(), nextClass());

		root.findViewById(R.id.text_fragment_home_current_city).performClick();
		// The request intent is copied before nextClass runs, so the same request can start
		// LocationActivity and later go back with its result.
		Intent asked = new Intent(shadowOf(home).peekNextStartedActivityForResult().intent);
		assertEquals(LocationActivity.class.getName(), nextClass());
		Activity city = start(LocationActivity.class, new Intent(asked));
		((ListView) city.findViewById(R.id.listview_dingwei_search_result)).performItemClick(null, 1, 1);
		assertTrue(city.isFinishing());
		shadowOf(home).receiveResult(asked, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		assertEquals("上海", text(root, R.id.text_fragment_home_current_city));
	}

	// Labels from the saved user, upcoming booking with its reminder, book opens the booking tab
	@Test
	public void homeTabLoggedIn() throws Exception {
		login("13800000000");
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = c.get();
		View root = home.findViewById(R.id.frame_activity_home);
		ListView list = (ListView) root.findViewById(R.id.fragment_home_yiyue_listview);
		// The adapter is set once the bookings arrive, so the test waits until it exists and has
		// rows.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals("安达驾校", text(root, R.id.fragment_home_bind_jiaxiao));
		assertEquals("科目二", text(root, R.id.fragment_home_wodexiangmu));
		assertEquals("王建国", text(root, R.id.fragment_home_wodejiaolian));
		// With a school bound, the bind button is hidden.
		assertEquals(View.GONE, root.findViewById(R.id.btn_fragment_home_bind_school).getVisibility());
		String day = day(2);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(Arrays.asList(day, "08:00-10:00"), texts(row(list, 0)));
		assertEquals("您下次学车时间为:" + day + "日08:00-10:00请提前15分钟到达指定练习场地！",
				text(root, R.id.fragment_home_tixing));
		root.findViewById(R.id.btn_fragment_home_yuyue).performClick();
		idle();
		// Book switches home's own tab instead of starting an activity, so nothing is queued.
		assertTrue(((RadioButton) home.findViewById(R.id.radiobtn_activity_home_book)).isChecked());
		assertNull(peek());
		// back home as an account without bookings: the list empties and the reminder says so
		c.pause();
		// Logging in as another account while paused, then resuming, makes the tab reload for that
		// account.
		login("13800000001");
		c.resume();
		waitFor(() -> list.getCount() == 0);
		assertEquals("您还没有预约练车时间段，请赶紧预约吧！", text(root, R.id.fragment_home_tixing));
		c.pause().stop().destroy();
	}

	// The first Back on home asks again instead of leaving
	@Test
	public void firstBackOnHomeShowsToast() {
		HomeActivity home = start(HomeActivity.class, null);
		// onKeyDown returns true to take the first Back. The activity stays and shows a toast.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("在按一次退出", toast());
		assertFalse(home.isFinishing());
	}

	// Empty fields, wrong password, links, success saves the user and closes
	@Test
	public void login() throws Exception {
		LoginActivity login = start(LoginActivity.class, null);
		// Empty fields are rejected at once with a toast, so no waiting is needed.
		click(login, R.id.login_loginbutton);
		assertEquals("登录名或密码不能为空", toast());
		click(login, R.id.text_login_sign_up);
		assertEquals(SignupActivity.class.getName(), nextClass());
		click(login, R.id.text_login_find_pwd);
		assertEquals(FindPwdActivity.class.getName(), nextClass());

		type(login, R.id.login_EditTxt1, "13800000000");
		type(login, R.id.login_EditTxt2, "wrong");
		// The password is checked by the server, so the refusal toast is awaited.
		click(login, R.id.login_loginbutton);
		waitToast("登录名或密码错误");
		assertFalse(login.isFinishing());

		type(login, R.id.login_EditTxt2, "123456");
		click(login, R.id.login_loginbutton);
		waitFor(login::isFinishing);
		// Success saves the mobile in UserConfig and as the "username" preference that the
		// splash's re-login reads.
		assertEquals("13800000000", MyDataUtils.getData(login, "UserConfig", "mobile", String.class));
		assertEquals("13800000000", SharedPreferenceUtil.getString("username", ""));
		assertEquals("张三", AJB_S_Application.getInstance().getUserInfo().getName());
		assertFalse(AJB_S_Application.getInstance().getToken().isEmpty());
	}

	// Sign-up asks for the phone, sends a code, registers; the new account logs in
	@Test
	public void signUp() throws Exception {
		Activity signup = start(SignupActivity.class, null);
		click(signup, R.id.signup_send_authcode);
		assertEquals("请输入手机号码", toast());
		type(signup, R.id.signup_text_phone, "13800000009");
		// The code is requested only once a phone is present. smsCode then supplies the code
		// issued for that number.
		click(signup, R.id.signup_send_authcode);
		waitToast("验证码已发送");
		type(signup, R.id.signup_text_pwd, "abc123");
		type(signup, R.id.signup_text_authcode, smsCode("13800000009"));
		click(signup, R.id.signup_signup);
		waitFor(signup::isFinishing);
		assertEquals("注册成功", toast());
		assertTrue(server.log().contains("POST /v1/users/signup"));
		assertNotNull(token("13800000009", "abc123"));
	}

	// Code with countdown, wrong code hint, then a new password on the next screen
	@Test
	public void findPassword() throws Exception {
		Activity find = start(FindPwdActivity.class, null);
		TextView time = (TextView) find.findViewById(R.id.findpassword_TextView2);
		type(find, R.id.findpassword_EditTxt1, "13800000099"); // not registered: no code, no countdown
		click(find, R.id.findpassword_TextView1);
		// 2.5 seconds of real time pass and the label still reads "60秒", which shows no countdown
		// started for the unregistered number.
		long end = System.currentTimeMillis() + 2500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals("60秒", time.getText().toString());
		type(find, R.id.findpassword_EditTxt1, "13800000001");
		click(find, R.id.findpassword_TextView1);
		// The countdown ticks in real time. Seeing 59 and then 58 confirms it runs.
		waitFor(() -> "59秒".equals(time.getText().toString()));
		waitFor(() -> "58秒".equals(time.getText().toString()));
		click(find, R.id.findpassword_TextView1); // a second request starts the countdown again
		waitFor(() -> "59秒".equals(time.getText().toString()));

		// A wrong code makes the hint visible instead of moving on.
		type(find, R.id.findpassword_EditTxt2, "000000x");
		click(find, R.id.login_loginbutton);
		View hint = find.findViewById(R.id.findpassword_TextView3);
		waitFor(() -> hint.getVisibility() == View.VISIBLE);

		type(find, R.id.findpassword_EditTxt2, smsCode("13800000001"));
		click(find, R.id.login_loginbutton);
		waitFor(find::isFinishing);
		Activity modify = next();
		assertTrue(modify instanceof ModifyPwdActivity);
		// The old-password field only has to be non-empty here. Afterwards only the new password
		// logs in.
		type(modify, R.id.modifypassword_oldpassword, "x");
		type(modify, R.id.modifypassword_EditTxt1, "newpw1");
		type(modify, R.id.modifypassword_EditTxt2, "newpw1");
		click(modify, R.id.modifypassword_confirm);
		waitFor(modify::isFinishing);
		assertEquals("密码修改成功", toast());
		assertNotNull(token("13800000001", "newpw1"));
		assertNull(token("13800000001", "123456"));
	}

	// Empty fields, server error, success saves the new password that then logs in
	@Test
	public void changePassword() throws Exception {
		login("13800000000");
		Activity modify = start(ModifyPwdActivity.class, null);
		click(modify, R.id.modifypassword_confirm);
		// Fields are checked in order (old, new, confirm), and each empty one gives its own toast.
		assertEquals("请输入原始密码", toast());
		type(modify, R.id.modifypassword_oldpassword, "123456");
		click(modify, R.id.modifypassword_confirm);
		assertEquals("请输入密码", toast());
		type(modify, R.id.modifypassword_EditTxt1, "654321");
		click(modify, R.id.modifypassword_confirm);
		assertEquals("请确认密码", toast());
		type(modify, R.id.modifypassword_EditTxt2, "654320");
		click(modify, R.id.modifypassword_confirm);
		// A confirmation that differs from the new password is refused before anything is saved.
		waitToast("两次密码不一致");

		type(modify, R.id.modifypassword_EditTxt2, "654321");
		click(modify, R.id.modifypassword_confirm);
		waitFor(modify::isFinishing);
		assertEquals("密码修改成功", toast());
		// Success stores the new password in preferences for the splash's re-login, and the server
		// accepts it.
		assertEquals("654321", SharedPreferenceUtil.getString("password", ""));
		assertNotNull(token("13800000000", "654321"));
	}
}
