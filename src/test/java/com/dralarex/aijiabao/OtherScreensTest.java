/*
 * Robolectric tests for screens outside the me tab: the info tab's video lists, binding a school,
 * and the school detail chain from calling to choosing a payment. It also covers the post, course
 * and VIP screens. When one screen returns a result to another, the test delivers it by hand with
 * receiveResult, using the child's result code and intent. Binding a school changes the saved user
 * on the fake server, and the coach screen is then expected to show that school.
 */
package com.dralarex.aijiabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralarex.aijiabao.ui.me.MyTeacherActivity;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;

import java.util.Arrays;

import org.junit.Test;

public class OtherScreensTest extends AppTestBase {

	// The info tab's two radio buttons each show their video list
	@Test
	public void infoTabLists() throws Exception {
		HomeActivity home = start(HomeActivity.class, null);
		home.findViewById(R.id.radiobtn_activity_home_info).performClick();
		// The first click on the info tab while logged out starts LoginActivity, which is filled
		// in here. The second click then reaches the tab.
		login(next(), "13800000000");
		home.findViewById(R.id.radiobtn_activity_home_info).performClick();
		idle();
		home.findViewById(R.id.radiobtn_fragment_info_sub2).performClick();
		idle();
		ListView sub2 = (ListView) home.findViewById(R.id.listview_sub2_videos);
		// isShown requires the view and all its ancestors to be visible, so it tells which
		// sub-list is on screen. Choosing sub3 must hide sub2.
		assertTrue(sub2.isShown());
		assertEquals(5, sub2.getCount());
		assertEquals(Arrays.asList("倒车入库"), rowTexts(sub2, 0));
		home.findViewById(R.id.radiobtn_fragment_info_sub3).performClick();
		idle();
		ListView sub3 = (ListView) home.findViewById(R.id.listview_sub3_videos);
		assertTrue(sub3.isShown());
		assertEquals(5, sub3.getCount());
		assertFalse(sub2.isShown());
	}

	// Pick a school from the server's list, a wrong code is refused, the right one binds
	@Test
	public void bindSchool() throws Exception {
		login("13800000001");
		BindSchoolActivity bind = start(BindSchoolActivity.class, null);
		TextView pick = (TextView) bind.findViewById(R.id.bangding_selectspace);
		pick.performClick();
		Activity list = next();
		ListView schools = (ListView) list.findViewById(R.id.listview_school_list_school_list);
		// The school list comes from the server, so the test waits for both entries before reading
		// the second row.
		waitFor(() -> schools.getCount() == 2);
		assertEquals(Arrays.asList("通顺驾校", "4200元", "3.5km"), rowTexts(schools, 1));
		// A null view is enough for performItemClick. Position 0 is chosen, after which the list
		// screen finishes with its result.
		schools.performItemClick(null, 0, 0);
		assertTrue(list.isFinishing());
		// The picker's result is handed back to the bind screen, whose pick field then shows the
		// chosen school's name.
		shadowOf(bind).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("安达驾校", pick.getText().toString());

		EditText code = (EditText) bind.findViewById(R.id.bangding_numberspace);
		code.setText("AD0000");
		// The code is checked by the server, so the refusal toast is awaited instead of read at
		// once.
		bind.findViewById(R.id.bangding_bangding_button).performClick();
		waitToast("绑定码错误");
		code.setText("AD8888");
		bind.findViewById(R.id.bangding_bangding_button).performClick();
		waitToast("绑定成功");
		// After a successful bind, the profile from the API reports corp id "1".
		assertEquals("1", AJB_S_Application.getInstance().getApi().getMyInfo().getCorp_id());
		// the saved user now has the school: my coach shows it
		Activity coach = start(MyTeacherActivity.class, null);
		waitFor(() -> text(coach, R.id.activity_myevaluation_name).length() > 0);
		assertEquals("安达驾校", text(coach, R.id.activity_myevaluation_school));
	}

	// School detail shows its extras and dials; comments and apply chains to the payment choice
	@Test
	public void schoolDetailChains() throws Exception {
		// The detail screen reads name, phone and address from these extras.
		Intent intent = new Intent().putExtra("sf_name", "安达驾校").putExtra("sf_phone", "025-84000001")
				.putExtra("sf_address", "建业路18号");
		SchoolDetailActivity detail = start(SchoolDetailActivity.class, intent);
		// texts collects every text under the content view in layout order, fixed labels and
		// button captions included.
		assertEquals(Arrays.asList("安达驾校", "电话：", "025-84000001", "拨打", "地址：", "建业路18号", "评价", "报名"),
				texts(detail.findViewById(android.R.id.content)));
		detail.findViewById(R.id.set_telphone).performClick();
		Intent call = nextIntent();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:025-84000001", call.getDataString());

		detail.findViewById(R.id.layout_school_detail_comment_btn).performClick();
		Activity comments = next();
		ListView list = (ListView) comments.findViewById(R.id.listview_comment_list_listview);
		assertEquals(5, list.getCount());
		assertEquals("Ajb1205", rowTexts(list, 0).get(0));
		comments.findViewById(R.id.layout_comment_list_write_comment_btn).performClick();
		assertTrue(next() instanceof CommentSchoolActivity);

		detail.findViewById(R.id.layout_school_detail_apply_btn).performClick();
		Activity apply = next();
		// Apply leads to payment. The two choices exclude each other in both directions: checking
		// one unchecks the other.
		apply.findViewById(R.id.btn_baoming_pay).performClick();
		Activity pay = next();
		CompoundButton alipay = (CompoundButton) pay.findViewById(R.id.radio_btn_pay_order_zhifibao);
		CompoundButton weixin = (CompoundButton) pay.findViewById(R.id.radio_btn_pay_order_weixin);
		alipay.performClick();
		weixin.performClick();
		assertEquals(Arrays.asList(false, true), Arrays.asList(alipay.isChecked(), weixin.isChecked()));
		alipay.performClick();
		assertEquals(Arrays.asList(true, false), Arrays.asList(alipay.isChecked(), weixin.isChecked()));
	}

	// Posts list opens a post and the writer; my course and upgrade VIP show their content
	@Test
	public void postsCourseAndVip() throws Exception {
		Activity posts = start(PostListActivity.class, null);
		ListView list = (ListView) posts.findViewById(R.id.listview_wtiezilist);
		assertEquals(5, list.getCount());
		// The second post's row shows title, author, date, comment label and count. Clicking
		// position 1 opens that post with its replies.
		assertEquals(Arrays.asList("科三挂了", "demo_user7", "2015-7-6", "　评论：", "34"), rowTexts(list, 1));
		list.performItemClick(null, 1, 1);
		Activity post = next();
		ListView replies = (ListView) post.findViewById(R.id.listview_tieziDetail);
		assertEquals(Arrays.asList("demo_user1", "1楼", "祝楼主顺利通过!", "2015-8-6 8:25"), rowTexts(replies, 0));
		posts.findViewById(R.id.image_tiezilist_writetiezi).performClick();
		assertTrue(next() instanceof WritePostActivity);

		// The course list and VIP screen need no login, and their content is checked right after
		// start without waiting.
		ListView courses = (ListView) start(MyCourseActivity.class, null).findViewById(R.id.listview_my_course);
		assertEquals(Arrays.asList("1.科目二模拟课"), rowTexts(courses, 0));
		assertEquals(3, courses.getCount());
		Activity vip = start(UpgradeVIPActivity.class, null);
		assertEquals(Arrays.asList("升级为VIP学员"), texts(vip.findViewById(android.R.id.content)));
	}
}
