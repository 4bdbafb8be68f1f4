/*
 * Tests of the rules that screens depend on: how JsonUtil maps answers, how MyDataUtils stores the
 * logged-in user, how the home tab orders bookings, and how the two network paths report failures.
 * The JsonUtil tests feed literal strings and check which getter each field ends up in. For
 * failures, the shared fake server is stopped and a second loopback HttpServer answers instead.
 * That server is reached through the aijiabao.server system property and returns a fixed status
 * and body.
 */
package com.dralarex.aijiabao;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.dralarex.aijiabao.http.HttpApi;
import com.dralarex.aijiabao.model.Corp;
import com.dralarex.aijiabao.model.TeacherInfo;
import com.dralarex.aijiabao.model.UserInfo;
import com.dralarex.aijiabao.model.YuyueDay;
import com.dralarex.aijiabao.model.YuyueItem;
import com.dralarex.aijiabao.model.vo.AddYuyueVo;
import com.dralarex.aijiabao.model.vo.LoginVo;
import com.dralarex.aijiabao.model.vo.YuyueDayVo;
import com.dralarex.aijiabao.ui.login.LoginActivity;
import com.dralarex.aijiabao.ui.me.MyTeacherActivity;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.utils.JsonUtil;
import com.dralarex.frame.utils.MyDataUtils;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RulesTest extends AppTestBase {

	/**
	 * Second server for the failure cases. answer() creates it on first use, and stopFake shuts it
	 * down after each test.
	 */
	private HttpServer fake;
	/**
	 * status and body are read by the handler on each request, so calling answer again changes the
	 * reply without restarting the server.
	 */
	private int status;
	private String body;

	@After
	public void stopFake() {
		if (fake != null) {
			// A delay of zero stops the server without waiting for open exchanges to finish.
			fake.stop(0);
		}
	}

	/** Points the app at a server that gives every request this status and body. */
	private void answer(int status, String body) throws Exception {
		this.status = status;
		this.body = body;
		if (fake == null) {
			// Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
			fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			fake.createContext("/", ex -> {
				// The length sent must count bytes, not chars. Encoding to UTF-8 first keeps
				// multi-byte text correct.
				byte[] b = this.body.getBytes(StandardCharsets.UTF_8);
				ex.sendResponseHeaders(this.status, b.length);
				ex.getResponseBody().write(b);
				ex.close();
			});
			fake.start();
		}
		// The property is set on every call, so the next request after answer() goes to this
		// server's port.
		System.setProperty("aijiabao.server", "http://127.0.0.1:" + fake.getAddress().getPort());
	}

	/**
	 * Reads through the application context, so the result does not depend on any activity.
	 */
	private static Object data(String file, String key, Class<?> cls) {
		return MyDataUtils.getData(RuntimeEnvironment.getApplication(), file, key, cls);
	}

	// JsonUtil: isResultOk needs "message" and no "error"; getJsonlogin maps the top level, corp and training_items
	@Test
	public void loginAnswerRules() {
		assertTrue(JsonUtil.isResultOk("{\"message\":\"ok\"}"));
		assertFalse(JsonUtil.isResultOk("{\"error\":\"e\",\"message\":\"m\"}"));
		assertFalse(JsonUtil.isResultOk("{\"result\":\"true\"}"));
		assertFalse(JsonUtil.isResultOk("<html>"));
		// An empty string throws, while "<html>" just returns false.
		assertThrows(RuntimeException.class, () -> JsonUtil.isResultOk(""));

		// Any "error" key makes getJsonlogin return null, even when other fields are present.
		assertNull(JsonUtil.getJsonlogin("{\"error\":\"手机号或密码错误\",\"mobile\":\"1\"}"));
		assertNull(JsonUtil.getJsonlogin("<html>"));
		LoginVo vo = JsonUtil.getJsonlogin("{\"id\":\"1001\",\"mobile\":\"13800000000\",\"auth_token\":\"t1\","
				+ "\"corp\":{\"id\":\"1\",\"name\":\"安达驾校\"},\"training_items\":[{\"id\":2,\"name\":\"科目二\","
				+ "\"coach\":\"王建国\"},{\"id\":3,\"name\":\"科目三\",\"trained_times\":\"0\"}]}");
		assertEquals("13800000000", vo.getUserinfo().getMobile());
		assertEquals("t1", vo.getUserinfo().getAuth_token());
		// corp and training_items land in the VO's own fields, so the user info's nested getters
		// stay null.
		assertNull(vo.getUserinfo().getCorp());
		assertNull(vo.getUserinfo().getTraining_items());
		assertEquals("安达驾校", vo.getCorp().getName());
		assertEquals(2, vo.getMlist_training().size());
		// id arrives as a JSON number and trained_times as a string. The getters return an int 3
		// and the string "0".
		assertEquals(3, vo.getMlist_training().get(1).getId());
		assertEquals("科目三", vo.getMlist_training().get(1).getName());
		assertEquals("0", vo.getMlist_training().get(1).getTrained_times());
		// An empty training_items array yields null, not an empty list, and a missing corp yields
		// null.
		vo = JsonUtil.getJsonlogin("{\"mobile\":\"13800000001\",\"training_items\":[]}");
		assertEquals("13800000001", vo.getUserinfo().getMobile());
		assertNull(vo.getCorp());
		assertNull(vo.getMlist_training());
	}

	// JsonUtil: getAddYuyue reads the header twice and each booking day with its items; jsonToList maps by lowercase class name
	@Test
	public void bookingAnswerRules() {
		AddYuyueVo vo = JsonUtil.getAddYuyue("{\"corp_name\":\"安达驾校\",\"coach_id\":\"11\",\"coach_name\":\"王建国\","
				+ "\"training_item_name\":\"科目二\",\"total_count\":20,\"trained_count\":3,\"bookings\":["
				+ "{\"date\":\"2030-01-02\",\"week\":\"周三\",\"items\":[{\"period\":\"08:00-10:00\","
				+ "\"available_count\":2,\"booked\":true,\"enable\":false}]},{\"date\":\"2030-01-03\",\"week\":\"周四\"}]}");
		assertEquals("安达驾校", vo.getYuyueCorp().getCorp_name());
		assertEquals("科目二", vo.getYuyueCorp().getTraining_item_name());
		assertEquals(11, vo.getTeacherinfo().getCoach_id());
		// total_count 20 minus trained_count 3 leaves 17 sessions.
		assertEquals(17, vo.getTeacherinfo().getTotal_count() - vo.getTeacherinfo().getTrained_count());
		List<YuyueDayVo> days = vo.getMlist_yuyueDayVo();
		assertEquals(2, days.size());
		assertEquals("周三", days.get(0).getYuyueDay().getWeek());
		YuyueItem item = days.get(0).getMlist_item().get(0);
		assertEquals("08:00-10:00", item.getPeriod());
		assertEquals(2, item.getAvailable_count());
		assertTrue(item.isBooked());
		assertFalse(item.isEnable());
		assertEquals("2030-01-03", days.get(1).getYuyueDay().getDate());
		// A day without "items" gets a null item list.
		assertNull(days.get(1).getMlist_item());
		vo = JsonUtil.getAddYuyue("{\"corp_name\":\"通顺驾校\"}");
		assertEquals("通顺驾校", vo.getYuyueCorp().getCorp_name());
		// Without "bookings" the day list is null, while the header fields are still read.
		assertNull(vo.getMlist_yuyueDayVo());
		assertNull(JsonUtil.getAddYuyue("<html>"));

		String json = "{\"list\":[{\"mobile\":\"1\",\"name\":\"安达驾校\"},{\"mobile\":\"2\"}],\"none\":[]}";
		// Each element is mapped into every class listed, so one "name" fills both the UserInfo
		// and the Corp.
		List<LoginVo> list = JsonUtil.jsonToList(json, "list", LoginVo.class, UserInfo.class, Corp.class);
		assertEquals(2, list.size());
		assertEquals("安达驾校", list.get(0).getUserinfo().getName());
		assertEquals("安达驾校", list.get(0).getCorp().getName());
		assertEquals("2", list.get(1).getUserinfo().getMobile());
		// An empty array and a missing key both give null.
		assertNull(JsonUtil.jsonToList(json, "none", LoginVo.class, UserInfo.class));
		assertNull(JsonUtil.jsonToList(json, "other", LoginVo.class, UserInfo.class));
		assertNull(JsonUtil.jsonToList(json, "list", YuyueDayVo.class, YuyueDay.class));
	}

	// JsonUtil.jsonToBean: String, int, float and boolean fields from text; JSON null becomes "null"; nested objects stay unset
	@Test
	public void beanTypeRules() {
		TeacherInfo t = JsonUtil.jsonToBean("{\"coach_id\":\"12\",\"coach_name\":null,\"pingjia\":\"4.5\","
				+ "\"car_no\":7,\"kemu\":\"\",\"other\":1}", TeacherInfo.class);
		// The text "12" becomes the int 12, and the number 7 becomes the string "7" (checked
		// below).
		assertEquals(12, t.getCoach_id());
		assertEquals("null", t.getCoach_name());
		assertEquals(4.5f, t.getPingjia(), 0f);
		assertEquals("7", t.getCar_no());
		assertEquals("", t.getKemu());
		assertNull(t.getPic());
		// "TRUE" reads as true regardless of case, while the number 1 reads as false.
		YuyueItem item = JsonUtil.jsonToBean("{\"booked\":\"TRUE\",\"enable\":1}", YuyueItem.class);
		assertTrue(item.isBooked());
		assertFalse(item.isEnable());
		UserInfo u = JsonUtil.jsonToBean("{\"name\":\"张三\",\"corp\":{\"name\":\"安达驾校\"}}", UserInfo.class);
		assertEquals("张三", u.getName());
		assertNull(u.getCorp());
		// "3.5" for an int field throws NumberFormatException instead of being truncated.
		assertThrows(NumberFormatException.class, () -> JsonUtil.jsonToBean("{\"coach_id\":\"3.5\"}", TeacherInfo.class));
		assertThrows(RuntimeException.class, () -> JsonUtil.jsonToBean("", TeacherInfo.class));
	}

	// Home tab: only unpractised bookings from now on, earliest first, across subjects; the reminder names the first
	@Test
	@SuppressWarnings("unchecked")
	public void homeShowsComingBookingsInOrder() throws Exception {
		login("13800000000");
		HttpApi api = AJB_S_Application.getInstance().getApi();
		// Two bookings through the API: three days ahead for item 2, and tomorrow for item 3.
		assertEquals("true", api.yuyue(day(3), "08:00-10:00", "2").getResult());
		assertEquals("true", api.yuyue(day(1), "14:00-16:00", "3").getResult());
		// The server's private bookings list is reached by reflection to add a booking for
		// yesterday. The home tab must leave that one out.
		Field f = server.getClass().getDeclaredField("bookings");
		f.setAccessible(true);
		JsonObject missed = new JsonObject();
		for (String[] kv : new String[][] { { "member_id", "5001" }, { "training_item_id", "2" },
				{ "booking_date", day(-1) }, { "booking_time", "14:00-16:00" }, { "status", "0" } }) {
			missed.addProperty(kv[0], kv[1]);
		}
		((List<JsonObject>) f.get(server)).add(missed);

		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		TextView tixing = c.get().findViewById(R.id.fragment_home_tixing);
		waitFor(() -> tixing.length() > 0);
		ListView list = c.get().findViewById(R.id.fragment_home_yiyue_listview);
		// Three rows are expected: the two made above plus the day(2) booking this account already
		// has. They are sorted earliest first across both items.
		String[][] rows = new String[list.getAdapter().getCount()][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = texts(row(list, i)).toArray(new String[0]);
		}
		assertArrayEquals(new String[][] { { day(1), "14:00-16:00" }, { day(2), "08:00-10:00" },
				{ day(3), "08:00-10:00" } }, rows);
		// The reminder names the first row: tomorrow at 14:00-16:00.
		assertEquals("您下次学车时间为:" + day(1) + "日14:00-16:00请提前15分钟到达指定练习场地！", tixing.getText().toString());

		// Cancels all three upcoming bookings, each with its own period, so only yesterday's
		// remains.
		for (int d : new int[] { 1, 2, 3 }) {
			api.cancle(day(d), d == 1 ? "14:00-16:00" : "08:00-10:00");
		}
		// Resuming makes the tab reload, and the wait lasts until the reminder leaves the
		// upcoming-booking wording.
		c.pause().resume();
		waitFor(() -> !tixing.getText().toString().startsWith("您下次"));
		assertEquals("您还没有预约练车时间段，请赶紧预约吧！", tixing.getText().toString());
		assertEquals(0, list.getAdapter().getCount());
		c.pause().stop().destroy();
	}

	// MyDataUtils: what the login saves is read back by the screens' keys and types; null values and missing keys read null
	@Test
	public void savedUserRoundTrip() {
		login("13800000001");
		assertEquals("13800000001", data("UserConfig", "mobile", String.class));
		// The account without school or items saves no TrainingNum, no corp_id and no CorpConfig
		// name.
		assertNull(data("UserConfig", "TrainingNum", Integer.class));
		assertNull(data("UserConfig", "corp_id", String.class));
		assertNull(data("CorpConfig", "name", String.class));

		login("13800000000");
		assertEquals("13800000000", data("UserConfig", "mobile", String.class));
		assertEquals("1001", data("UserConfig", "id", String.class));
		assertEquals(AJB_S_Application.getInstance().getToken(), data("UserConfig", "auth_token", String.class));
		assertFalse(AJB_S_Application.getInstance().getToken().isEmpty());
		assertEquals("1", data("UserConfig", "corp_id", String.class));
		// TrainingNum 2 matches the files TrainingConfig0 and TrainingConfig1. Indexing starts at
		// zero, so TrainingConfig2 reads null.
		assertEquals(2, data("UserConfig", "TrainingNum", Integer.class));
		assertEquals(3, data("TrainingConfig1", "id", Integer.class));
		assertEquals("科目三", data("TrainingConfig1", "name", String.class));
		assertEquals("王建国", data("TrainingConfig1", "coach", String.class));
		assertNull(data("TrainingConfig2", "id", Integer.class));
		// The nested corp is stored in its own CorpConfig file, not under a UserConfig key.
		assertNull(data("UserConfig", "corp", String.class));
		assertEquals("安达驾校", data("CorpConfig", "name", String.class));

		Context app = RuntimeEnvironment.getApplication();
		// Deleting UserConfig leaves CorpConfig untouched.
		MyDataUtils.deleteData(app, "UserConfig");
		assertNull(data("UserConfig", "mobile", String.class));
		assertEquals("安达驾校", data("CorpConfig", "name", String.class));
	}

	// HttpTask path (login): server down, an error status and a non-JSON answer each give the toast; nothing saved
	@Test
	public void loginServerErrors() throws Exception {
		Activity login = start(LoginActivity.class, null);
		// With the shared server stopped, the first attempt fails to connect at all.
		server.stop();
		// Toasts are reset before each attempt, so waitToast returns this attempt's message only.
		ShadowToast.reset();
		clickLogin(login, "13800000000");
		String down = waitToast();
		answer(500, "{\"error\":\"boom\"}");
		ShadowToast.reset();
		clickLogin(login, "13800000000");
		String status = waitToast();
		answer(200, "<html>busy</html>");
		ShadowToast.reset();
		clickLogin(login, "13800000000");
		// On the login path all three failures produce the same message, the screen stays open and
		// nothing is saved.
		assertEquals(Arrays.asList("登录名或密码错误", "登录名或密码错误", "登录名或密码错误"),
				Arrays.asList(down, status, waitToast()));
		assertFalse(login.isFinishing());
		assertNull(data("UserConfig", "mobile", String.class));
	}

	// HttpAPIAdapter path (my coach): server down, an error status and a non-JSON answer each show their toast
	@Test
	public void coachScreenServerErrors() throws Exception {
		login("13800000000");
		server.stop();
		String[] seen = new String[3];
		// i = 0 uses the stopped server, i = 1 an error status and i = 2 a non-JSON body. answer
		// is called only from i = 1 on.
		for (int i = 0; i < 3; i++) {
			if (i == 1) {
				answer(500, "{\"error\":\"boom\"}");
			} else if (i == 2) {
				answer(200, "<html>busy</html>");
			}
			ShadowToast.reset();
			Activity coach = start(MyTeacherActivity.class, null);
			seen[i] = waitToast();
			assertEquals("", text(coach, R.id.activity_myevaluation_name));
		}
		// Unlike login, this path gives each failure its own message: network, server status and
		// parsing, in that order.
		assertArrayEquals(new String[] { "网络不可用，请检查网络", "服务器请求失败", "数据解析失败" }, seen);
	}
}
