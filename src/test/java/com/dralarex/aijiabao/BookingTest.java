package com.dralarex.aijiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.dralarex.aijiabao.ui.appointment.MakeAppointmentActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class BookingTest extends AppTestBase {

	private static final int DAYS = R.id.listview_fragment_appointment_date, SLOTS = R.id.listview_fragment_appointment_appoint,
			MINE = R.id.listview_my_appointment_listview;
	private ActivityController<HomeActivity> hc;
	private Activity home;

	@After
	public void closeHome() {
		hc.pause().stop().destroy();
	}

	/** Logs in through the screen the trigger opens; home pauses meanwhile, as on a device. */
	private void login(int trigger, String mobile) throws Exception {
		home.findViewById(trigger).performClick();
		hc.pause();
		login(next(), mobile);
		hc.resume();
		home.findViewById(trigger).performClick();
		idle();
	}

	/** The booking tab of the home screen, logged in as mobile through the login screen. */
	private void bookTab(String mobile) throws Exception {
		home = (hc = Robolectric.buildActivity(HomeActivity.class).setup()).get();
		login(R.id.radiobtn_activity_home_book, mobile);
		waitFor(() -> list(home, DAYS).getCount() > 0);
	}

	/** My appointments, opened from the Me tab's row after logging in there. */
	private Activity myAppointments() throws Exception {
		home = (hc = Robolectric.buildActivity(HomeActivity.class).setup()).get();
		home.findViewById(R.id.radiobtn_activity_home_me).performClick();
		idle();
		login(R.id.me_yuyue_layout, "13800000000");
		Activity mine = next();
		waitFor(() -> list(mine, MINE).getCount() > 0);
		return mine;
	}

	private static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	private static View row(Activity a, int id, int i) {
		return row(list(a, id), i);
	}

	private void pickDay(int i) {
		list(home, DAYS).performItemClick(row(home, DAYS, i), i, i);
	}

	private static void confirm(int button) {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(button).performClick();
		assertFalse(d.isShowing());
	}

	// Header from the user, the coming days, a picked day's slots, calling the coach.
	@Test
	public void bookingTabShowsUserDaysAndSlots() throws Exception {
		bookTab("13800000000");
		assertEquals(Arrays.asList("驾校：", "安达驾校", "科目：", "科目二", "教练：", "王建国", "拨打", "已训：", "3", "　未训：", "17",
				"　车牌：", "苏A·D1234"), texts(home.findViewById(R.id.linear_info)));
		assertEquals(7, list(home, DAYS).getCount());
		assertEquals(day(1), texts(row(home, DAYS, 0)).get(0));
		assertEquals(4, list(home, SLOTS).getCount());
		pickDay(1);
		assertEquals(Arrays.asList("08:00-10:00", "已预约", "未满", "2", "取消"), texts(row(home, SLOTS, 0)));
		home.findViewById(R.id.fragment_appointment_jiaolian_layout).performClick();
		Intent call = nextIntent();
		assertEquals("tel:13900000011", call.getDataString());
		// another account, whose coach opens fewer days: the picked day falls back to the first
		pickDay(6);
		hc.pause();
		login("13800000002");
		hc.resume();
		waitFor(() -> list(home, DAYS).getCount() == 3);
		assertEquals(4, list(home, SLOTS).getCount());
		// a day without slots hides the list; a reload with slots for it shows them again
		pickDay(1);
		assertTrue(home.findViewById(R.id.qingjia).isShown());
		hc.pause();
		login("13800000000");
		hc.resume();
		waitFor(() -> list(home, DAYS).getCount() == 7);
		assertTrue(list(home, SLOTS).isShown());
		assertFalse(home.findViewById(R.id.qingjia).isShown());
	}

	// A coach without a number.
	@Test
	public void callingCoachWithoutNumberSaysSo() throws Exception {
		bookTab("13800000002");
		home.findViewById(R.id.fragment_appointment_jiaolian_layout).performClick();
		assertEquals("暂无号码", toast());
		assertNull(nextIntent());
	}

	// AppointDetailAdapter: labels and the book/cancel button for free, full, booked and closed slots.
	@Test
	public void slotRowsShowEachState() throws Exception {
		bookTab("13800000000");
		View free = row(home, SLOTS, 0), full = row(home, SLOTS, 1);
		assertEquals(Arrays.asList("08:00-10:00", "未预约", "未满", "3", "预约"), texts(free));
		assertTrue(free.findViewById(R.id.btn_fragment_appointment_detail_status4).isEnabled());
		assertEquals(Arrays.asList("10:00-12:00", "未预约", "已满", "0", "预约"), texts(full));
		assertFalse(full.findViewById(R.id.btn_fragment_appointment_detail_status4).isEnabled());
		pickDay(1);
		assertTrue(row(home, SLOTS, 0).findViewById(R.id.btn_fragment_appointment_detail_status4).isEnabled());
		pickDay(2);
		View closed = row(home, SLOTS, 3);
		assertEquals(Arrays.asList("16:00-18:00", "未开启"), texts(closed).subList(0, 2));
		assertEquals(View.GONE, closed.findViewById(R.id.yuyue_layout).getVisibility());
		assertEquals(View.VISIBLE, closed.findViewById(R.id.qingjia_layout).getVisibility());
	}

	// Book a free slot of the picked day; the tab reloads it as booked.
	@Test
	public void bookingAFreeSlotCommitsAndRefreshesTab() throws Exception {
		bookTab("13800000000");
		pickDay(3);
		row(home, SLOTS, 2).findViewById(R.id.btn_fragment_appointment_detail_status4).performClick();
		Activity make = next();
		assertTrue(texts(make.getWindow().getDecorView()).containsAll(
				Arrays.asList("安达驾校", "王建国", "练习时间为:" + day(4) + "  14:00-16:00")));
		make.findViewById(R.id.commit_yuyue).performClick();
		waitFor(make::isFinishing);
		assertEquals("预约成功", toast());
		waitFor(() -> texts(row(home, SLOTS, 2)).contains("已预约"));
		assertEquals(day(4), texts(row(home, DAYS, 3)).get(0));
	}

	// The server refuses a full slot; its message is shown and the screen stays.
	@Test
	public void refusedBookingShowsServerMessage() throws Exception {
		bookTab("13800000000");
		Intent intent = new Intent(home, MakeAppointmentActivity.class).putExtra("data", day(1))
				.putExtra("Period", "10:00-12:00");
		Activity make = start(MakeAppointmentActivity.class, intent);
		make.findViewById(R.id.commit_yuyue).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该时段已约满", shadowOf(d).getMessage().toString());
		assertFalse(make.isFinishing());
	}

	// Cancel a booked slot through the dialog ("再想想" keeps it); the home tab drops it too.
	@Test
	public void cancellingABookedSlotAsksThenFreesIt() throws Exception {
		login("13800000000");
		home = (hc = Robolectric.buildActivity(HomeActivity.class).setup()).get();
		ListView coming = list(home, R.id.fragment_home_yiyue_listview);
		waitFor(() -> coming.getCount() == 1);
		home.findViewById(R.id.radiobtn_activity_home_book).performClick();
		idle();
		waitFor(() -> list(home, DAYS).getCount() > 0);
		pickDay(1);
		row(home, SLOTS, 0).findViewById(R.id.btn_fragment_appointment_detail_status4).performClick();
		confirm(R.id.btn_dialog_return);
		row(home, SLOTS, 0).findViewById(R.id.btn_fragment_appointment_detail_status4).performClick();
		confirm(R.id.btn_dialog_confirm);
		waitToast("取消成功");
		waitFor(() -> texts(row(home, SLOTS, 0)).contains("未预约"));
		assertEquals("3", texts(row(home, SLOTS, 0)).get(3));
		home.findViewById(R.id.radiobtn_activity_home_home).performClick();
		waitFor(() -> coming.getCount() == 0);
		assertEquals("您还没有预约练车时间段，请赶紧预约吧！", text(home, R.id.fragment_home_tixing));
	}

	// My appointments through MyAppointmentAdapter: subjects, their bookings with status labels and buttons.
	@Test
	public void myAppointmentsListSubjectsAndBookings() throws Exception {
		Activity mine = myAppointments();
		ListView subjects = list(mine, R.id.xiangmu_listview);
		assertEquals(Arrays.asList("科目二", "总次数：", "20", "　已练：", "3", "　", "训练中"), texts(row(mine, R.id.xiangmu_listview, 0)));
		assertEquals(Arrays.asList(day(-6), "08:00-10:00", "已评价"), texts(row(mine, MINE, 0)));
		assertEquals(Arrays.asList(day(-4), "10:00-12:00", "已练习", "评价"), texts(row(mine, MINE, 1)));
		assertEquals(Arrays.asList(day(2), "08:00-10:00", "未练习", "取消"), texts(row(mine, MINE, 3)));
		subjects.performItemClick(row(mine, R.id.xiangmu_listview, 1), 1, 1);
		assertEquals(0, list(mine, MINE).getCount());
		login("13800000001"); // a reload with no subjects leaves no old subject row to tap
		mine.sendBroadcast(new Intent("refesh"));
		waitFor(() -> subjects.getCount() == 0);
	}

	// Cancel a future booking; the list reloads without it.
	@Test
	public void cancellingAFutureBookingRemovesIt() throws Exception {
		Activity mine = myAppointments();
		row(mine, MINE, 3).findViewById(R.id.btn_my_appointment_comment_or_cancel).performClick();
		confirm(R.id.btn_dialog_confirm);
		waitToast("取消成功");
		waitFor(() -> list(mine, MINE).getCount() == 3);
	}

	// Comment a practised booking; all five ratings needed; the reload shows it commented.
	@Test
	public void commentingCoachNeedsAllRatingsAndIsRecorded() throws Exception {
		Activity mine = myAppointments();
		row(mine, MINE, 1).findViewById(R.id.btn_my_appointment_comment_or_cancel).performClick();
		Activity comment = next();
		assertTrue(texts(comment.getWindow().getDecorView()).containsAll(Arrays.asList(day(-4), "10:00-12:00", "教练：王建国")));
		List<Integer> bars = Arrays.asList(R.id.jxnl_rating, R.id.clzk_rating, R.id.clzj_rating, R.id.zt_rating, R.id.fwtd_rating);
		for (int i = 0; i < 4; i++) {
			((RatingBar) comment.findViewById(bars.get(i))).setRating(i + 2);
		}
		comment.findViewById(R.id.btn_sub).performClick();
		assertEquals("您还有未选择的星级！", toast());
		((RatingBar) comment.findViewById(bars.get(4))).setRating(4);
		comment.findViewById(R.id.btn_sub).performClick();
		waitFor(comment::isFinishing);
		assertEquals("评价成功", toast());
		waitFor(() -> texts(row(mine, MINE, 1)).equals(Arrays.asList(day(-4), "10:00-12:00", "已评价")));
	}
}
