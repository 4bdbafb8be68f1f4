/*
 * Robolectric tests for the "me" tab and the screens it opens: profile, training items,
 * notifications, coach, collection and settings. Most tests log in through the base class's
 * helpers and start the screen under test. They then wait for the server's answer to reach the
 * views and check texts, counts and the next activity started. Edits are saved on the shared fake
 * server, so a later screen instance reads back what an earlier one wrote. myCoach also
 * synchronizes on the server object while it clears the saved user, so a request is already in
 * flight when the user disappears.
 */
package com.dralarex.aijiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dralarex.aijiabao.ui.login.LoginActivity;
import com.dralarex.aijiabao.ui.me.ModifyPwdActivity;
import com.dralarex.aijiabao.ui.me.MyCollectionActivity;
import com.dralarex.aijiabao.ui.me.MyMessageActivity;
import com.dralarex.aijiabao.ui.me.MyProjectActivity;
import com.dralarex.aijiabao.ui.me.MyTeacherActivity;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.utils.MyDataUtils;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MeScreensTest extends AppTestBase {

	// Logged out every row but help asks for login; logged in each row opens its screen
	@Test
	public void meTabRows() throws Exception {
		// A controller is kept instead of using start(), because the test later drives pause and
		// resume to refresh the tab after login and then tears the activity down.
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = c.get();
		home.findViewById(R.id.radiobtn_activity_home_me).performClick();
		// Lets queued UI work run, so the switch to the me fragment has happened before its views
		// are looked up.
		idle();
		Button login = (Button) home.findViewById(R.id.me_login);
		assertEquals("登录 / 注册", login.getText().toString());
		assertTrue(login.isEnabled());
		// rows and the screens array below are parallel. Index i of one matches index i of the
		// other, so reordering one means reordering both.
		int[] rows = { R.id.me_info_layout, R.id.me_item_layout, R.id.me_yuyue_layout, R.id.me_collection_layout,
				R.id.me_message_layout, R.id.me_teacher_layout, R.id.me_password_layout, R.id.me_setup_layout };
		for (int id : rows) {
			home.findViewById(id).performClick();
			// While logged out, each of the eight rows must redirect to login. nextClass reports
			// what this click started.
			assertEquals(LoginActivity.class.getName(), nextClass());
		}
		// Help is kept out of rows because it is the one row expected to open without an account.
		home.findViewById(R.id.me_help_layout).performClick();
		Activity help = next();
		assertTrue(help instanceof HelpActivity);
		help.findViewById(R.id.activity_help_return).performClick();
		assertTrue(help.isFinishing());

		login.performClick();
		// The two-argument login fills in the LoginActivity that the button opened. The other
		// tests use the one-argument form instead.
		login(next(), "13800000000");
		// Pausing and resuming gives the tab a resume pass. After it, the button must show the
		// mobile and be disabled instead of the logged-out label.
		c.pause().resume();
		idle();
		assertEquals("13800000000", login.getText().toString());
		assertFalse(login.isEnabled());
		Class<?>[] screens = { MyInfoActivity.class, MyProjectActivity.class, MyAppointmentActivity.class,
				MyCollectionActivity.class, MyMessageActivity.class, MyTeacherActivity.class, ModifyPwdActivity.class,
				SettingActivity.class };
		// The same rows again, now logged in. Each must open its own screen, matched by position
		// against screens.
		for (int i = 0; i < rows.length; i++) {
			home.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), nextClass());
		}
		// Tears the activity down so it does not outlive the test.
		c.pause().stop().destroy();
	}

	// The profile loads, an edit is saved on the server and shown again; VIP opens its screen
	@Test
	public void myInfoLoadsAndSaves() throws Exception {
		login("13800000000");
		MyInfoActivity info = start(MyInfoActivity.class, null);
		TextView name = (TextView) info.findViewById(R.id.my_info_namespace);
		TextView nick = (TextView) info.findViewById(R.id.my_info_nickspace);
		TextView sex = (TextView) info.findViewById(R.id.my_info_sexpace);
		// The fields are filled after the profile request answers. A non-empty name is the signal
		// that the load has finished before all five values are compared.
		waitFor(() -> name.length() > 0);
		assertEquals(Arrays.asList("张三", "男", "小张", "普通会员", "2024-03-01"),
				Arrays.asList(name.getText().toString(), sex.getText().toString(), nick.getText().toString(),
						text(info, R.id.my_info_gradespace), text(info, R.id.my_info_dataspace)));
		// Only nickname and sex change. The done button sends whatever the views hold, so setting
		// their text directly is enough.
		nick.setText("张张");
		sex.setText("女");
		info.findViewById(R.id.btn_my_info_done).performClick();
		// The screen finishes only once the save has gone through, so finishing is the completion
		// signal before the toast is read.
		waitFor(info::isFinishing);
		assertEquals("资料修改成功！", toast());

		// A new instance requests the profile again, which shows the edit reached the server and
		// did not just stay in the old views.
		MyInfoActivity again = start(MyInfoActivity.class, null);
		TextView nick2 = (TextView) again.findViewById(R.id.my_info_nickspace);
		waitFor(() -> nick2.length() > 0);
		assertEquals("张张", nick2.getText().toString());
		assertEquals("女", text(again, R.id.my_info_sexpace));
		again.findViewById(R.id.btn_my_info_vipbutton).performClick();
		assertTrue(next() instanceof UpgradeVIPActivity);
	}

	// Each training item with its practised and total counts
	@Test
	public void myProjects() throws Exception {
		login("13800000000");
		ListView list = (ListView) start(MyProjectActivity.class, null).findViewById(R.id.activity_my_progject_listivew);
		// This account has two training items. Each row shows completed over total: "3/20" means
		// three of twenty sessions practised.
		waitFor(() -> list.getCount() == 2);
		assertEquals(Arrays.asList("科目二", "已完成/总次数：", "3/20", "未完成"), rowTexts(list, 0));
		assertEquals(Arrays.asList("科目三", "已完成/总次数：", "0/16", "未完成"), rowTexts(list, 1));
	}

	// The notifications with their count, expand and collapse, a row opens its detail
	@Test
	public void myMessages() throws Exception {
		login("13800000000");
		MyMessageActivity screen = start(MyMessageActivity.class, null);
		TextView type = (TextView) screen.findViewById(R.id.text_my_message_type);
		// The header carries the message count in parentheses, so "(2)" confirms both
		// notifications arrived.
		waitFor(() -> type.getText().toString().equals("预约消息(2)"));
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// The list starts collapsed. Each click on the header toggles it, checked over two clicks
		// back to hidden.
		assertEquals(View.GONE, list.getVisibility());
		screen.findViewById(R.id.yuyue_message_layout).performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		screen.findViewById(R.id.yuyue_message_layout).performClick();
		assertEquals(View.GONE, list.getVisibility());
		// The second row is the read message and the first the unread one, in the order the server
		// lists them.
		assertEquals(Arrays.asList("您已绑定安达驾校，教练王建国", "已读"), rowTexts(list, 1));
		View first = row(list, 0);
		assertEquals(Arrays.asList("欢迎使用预约练车，请按时到达练习场地", "未读"), texts(first));
		// Clicking inside the first row opens its detail. The detail shows yesterday's date
		// (day(-1)) at 09:00 and the full text.
		first.findViewById(R.id.layout_my_message_layout).performClick();
		Activity detail = next();
		assertEquals(Arrays.asList(day(-1) + " 09:00", "欢迎使用预约练车，请按时到达练习场地"),
				texts(detail.findViewById(android.R.id.content)));
	}

	// The coach's details; the call icon dials, or says there is no number
	@Test
	public void myCoach() throws Exception {
		login("13800000000");
		MyTeacherActivity screen = start(MyTeacherActivity.class, null);
		TextView name = (TextView) screen.findViewById(R.id.activity_myevaluation_name);
		waitFor(() -> name.length() > 0);
		assertEquals(Arrays.asList("王建国", "苏A·D1234", "13900000011", "安达驾校", "科目二"),
				Arrays.asList(name.getText().toString(), text(screen, R.id.activity_myevaluation_number),
						text(screen, R.id.activity_myevaluation_phone), text(screen, R.id.activity_myevaluation_school),
						text(screen, R.id.activity_myevaluation_subject)));
		// The rating is a float from the RatingBar, so it is compared with a 0.01 tolerance.
		assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.activity_myevaluation_starticon)).getRating(), 0.01f);
		screen.findViewById(R.id.activity_myevaluation_phoneicon).performClick();
		// The started intent must be a call whose data is "tel:" followed by the coach's phone.
		Intent call = nextIntent();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000011", call.getDataString());

		// A second account whose coach has no phone number. The icon must show a toast and start
		// nothing, so nextIntent is null.
		login("13800000002");
		MyTeacherActivity other = start(MyTeacherActivity.class, null);
		TextView name2 = (TextView) other.findViewById(R.id.activity_myevaluation_name);
		waitFor(() -> name2.length() > 0);
		assertEquals("李明", name2.getText().toString());
		assertEquals(4f, ((RatingBar) other.findViewById(R.id.activity_myevaluation_starticon)).getRating(), 0.01f);
		other.findViewById(R.id.activity_myevaluation_phoneicon).performClick();
		assertEquals("暂无号码", toast());
		assertNull(nextIntent());

		login("13800000001"); // no coach: the screen stays empty
		MyTeacherActivity none = start(MyTeacherActivity.class, null);
		// The loading dialog's dismissal marks the request as done. With no coach, the school
		// field stays empty.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", text(none, R.id.activity_myevaluation_school));

		login("13800000000"); // the saved user is gone when the answer comes: no crash
		// n marks the current end of the server log, so the search below only finds the coach
		// request made by the new screen.
		int n = server.log().length();
		MyTeacherActivity gone;
		synchronized (server) { // holds the answer back
			// setup() sends the coach request while this thread holds the server. The loop polls
			// the log until the request shows up, and the saved user is cleared before the lock is
			// released.
			gone = Robolectric.buildActivity(MyTeacherActivity.class).setup().get();
			while (server.log().indexOf("myCoachService", n) < 0) Thread.sleep(10);
			AJB_S_Application.getInstance().setUser(null);
		}
		// The answer still fills the name. The call icon must then cope with the missing user by
		// showing the no-number toast instead of crashing.
		waitFor(() -> text(gone, R.id.activity_myevaluation_name).length() > 0);
		gone.findViewById(R.id.activity_myevaluation_phoneicon).performClick();
		assertEquals("暂无号码", toast());
		assertNull(nextIntent());
	}

	// The collection lists what Collection_logic gives
	@Test
	public void myCollection() throws Exception {
		ListView list = (ListView) start(MyCollectionActivity.class, null)
				.findViewById(R.id.listview_my_collection_listview);
		// No login and no waiting: all five rows are present right after start. The fifth row
		// shows follower count, price and distance.
		assertEquals(5, list.getCount());
		assertEquals(Arrays.asList("示例驾校4", "5人关注", "204.0元", "距离100公里"), rowTexts(list, 4));
	}

	// About opens its screen; log out clears the saved user and closes
	@Test
	public void settings() throws Exception {
		login("13800000000");
		SettingActivity setting = start(SettingActivity.class, null);
		setting.findViewById(R.id.layout_setting_about_app).performClick();
		Activity about = next();
		assertTrue(about instanceof AijiabaoActivity);
		about.findViewById(R.id.activity_aijiabao_return).performClick();
		assertTrue(about.isFinishing());
		// Log out must finish the screen and empty UserConfig and the first TrainingConfig file.
		// It must also reset the in-memory user's mobile.
		setting.findViewById(R.id.tuichu).performClick();
		assertTrue(setting.isFinishing());
		assertNull(MyDataUtils.getData(setting, "UserConfig", "mobile", String.class));
		assertNull(MyDataUtils.getData(setting, "TrainingConfig0", "name", String.class));
		assertNull(AJB_S_Application.getInstance().getUserInfo().getMobile());
	}
}
