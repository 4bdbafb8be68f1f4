// Replacement server for the app's backend, written for this project from the app's calls.
// State lives in memory, seeded from /stubserver/seed.json; each SMS code it "sends" goes to its log.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppServer {

	private static final String BASE = "/ajb.manage/rdp/business/strWebservice/";
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final SecureRandom RND = new SecureRandom();
	// 账号里原样返回的字段
	private static final String[] PROFILE = { "id", "member_id", "mobile", "name", "sex", "nickname", "tel", "email",
			"card_code", "openid", "link_address", "level", "created_at", "auth_token", "corp_id", "coach_id" };
	// 资料修改可改的字段
	private static final String[] EDITABLE = { "name", "sex", "nickname", "tel", "email", "card_code", "openid",
			"link_address" };

	private HttpServer server;
	private ExecutorService pool;
	private final StringBuilder log = new StringBuilder();

	private JsonObject seed;
	private final Map<String, JsonObject> schools = new LinkedHashMap<>();
	private final Map<String, JsonObject> coaches = new LinkedHashMap<>();
	private final Map<String, JsonObject> subjects = new LinkedHashMap<>();
	private final List<JsonObject> accounts = new ArrayList<>();
	private final List<JsonObject> bookings = new ArrayList<>();
	private final List<JsonObject> slots = new ArrayList<>();
	private final List<JsonObject> notices = new ArrayList<>();
	private final List<JsonObject> comments = new ArrayList<>();
	private final Map<String, String> codes = new HashMap<>();
	private int seq = 9000;

	/** 出错时以该状态码回 {"error":...} */
	private static class Fail extends RuntimeException {
		final int status;

		Fail(int status, String msg) {
			super(msg);
			this.status = status;
		}
	}

	public static AppServer start(int port) {
		AppServer s = new AppServer();
		try {
			s.load();
			s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		s.pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		s.server.setExecutor(s.pool);
		s.server.createContext("/", s::handle);
		s.server.start();
		return s;
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	public String log() {
		synchronized (log) {
			return log.toString();
		}
	}

	public static void main(String[] args) throws InterruptedException {
		AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
		System.out.println("stubserver running at " + s.url());
		Thread.currentThread().join();
	}

	private void log(String line, boolean print) {
		synchronized (log) {
			log.append(line).append('\n');
		}
		if (print)
			System.out.println(line);
	}

	// ---------------- HTTP ----------------

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		JsonElement answer;
		try {
			Map<String, String> p = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p);
			try (InputStream in = ex.getRequestBody()) {
				parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
			}
			String path = ex.getRequestURI().getPath();
			log(ex.getRequestMethod() + " " + path + (p.containsKey("method") ? " method=" + p.get("method") : ""), false);
			synchronized (this) {
				answer = route(path, p);
			}
		} catch (Fail f) {
			status = f.status;
			answer = err(f.getMessage());
		} catch (RuntimeException e) {
			status = 500;
			answer = err(String.valueOf(e));
		}
		byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static void parse(String s, Map<String, String> p) {
		if (s == null || s.isEmpty())
			return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	private JsonElement route(String path, Map<String, String> p) {
		String m = p.getOrDefault("method", "");
		switch (path) {
		case BASE + "apploginService.htm":
			return login(p);
		case BASE + "myStuffService.htm":
			return "save".equals(m) ? saveProfile(p) : accountJson(need(p), false);
		case BASE + "bookingService.htm":
			switch (m) {
			case "query":
				return mySubjects(need(p));
			case "queryAll":
				return days(need(p));
			case "save":
				return book(p);
			case "cancel":
				return cancel(p);
			}
			break;
		case BASE + "commentService.htm":
			return comment(p);
		case BASE + "corpService.htm":
			return corps();
		case BASE + "trainingItemsService.htm":
			return projects(need(p));
		case BASE + "notifyService.htm":
			return notices(need(p));
		case BASE + "myCoachService.htm":
			return coach(need(p));
		case "/v1/users/send_verification_token":
			return sendCode("signup", p);
		case "/v1/users/signup":
			return signup(p);
		case "/v1/users/send_password_token":
			return sendCode("reset", p);
		case "/v1/users/validate_password_token":
			return validate(p);
		case "/v1/users/update_password":
			return updatePassword(p);
		case "/v1/corps/bind_user":
			return bind(p);
		}
		throw new Fail(404, "not found: " + path + " " + m);
	}

	// ---------------- 种子 ----------------

	private void load() throws IOException {
		try (Reader r = new InputStreamReader(AppServer.class.getResourceAsStream("/stubserver/seed.json"),
				StandardCharsets.UTF_8)) {
			seed = JsonParser.parseReader(r).getAsJsonObject();
		}
		for (JsonElement e : seed.getAsJsonArray("schools"))
			schools.put(str(e.getAsJsonObject(), "corp_id"), e.getAsJsonObject());
		for (JsonElement e : seed.getAsJsonArray("coaches"))
			coaches.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
		for (JsonElement e : seed.getAsJsonArray("subjects"))
			subjects.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
		for (JsonElement e : seed.getAsJsonArray("accounts"))
			accounts.add(e.getAsJsonObject().deepCopy());
		for (JsonElement e : seed.getAsJsonArray("bookings")) {
			JsonObject b = e.getAsJsonObject().deepCopy();
			b.addProperty("booking_id", next());
			b.addProperty("booking_date", day(b.remove("day").getAsInt()));
			b.addProperty("coach_id", str(byField("member_id", str(b, "member_id")), "coach_id"));
			bookings.add(b);
		}
		for (JsonElement e : seed.getAsJsonArray("slots")) {
			JsonObject s = e.getAsJsonObject().deepCopy();
			s.addProperty("date", day(s.remove("day").getAsInt()));
			slots.add(s);
		}
		for (JsonElement e : seed.getAsJsonArray("notifications")) {
			JsonObject n = e.getAsJsonObject().deepCopy();
			n.addProperty("id", next());
			n.addProperty("date", day(n.remove("day").getAsInt()) + " 09:00");
			notices.add(n);
		}
	}

	private String next() {
		return String.valueOf(++seq);
	}

	private static String day(int offset) {
		return LocalDate.now().plusDays(offset).toString();
	}

	private static String str(JsonObject o, String k) {
		return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
	}

	private JsonObject byField(String k, String v) {
		for (JsonObject a : accounts)
			if (!v.isEmpty() && v.equals(str(a, k)))
				return a;
		return null;
	}

	/** 按登录给的 token，再按 member_id、userId 找会员 */
	private JsonObject member(Map<String, String> p) {
		for (String k : new String[] { "auth_token", "token" }) {
			JsonObject a = byField("auth_token", p.getOrDefault(k, ""));
			if (a != null)
				return a;
		}
		JsonObject a = byField("member_id", p.getOrDefault("member_id", ""));
		return a != null ? a : byField("id", p.getOrDefault("userId", ""));
	}

	private JsonObject need(Map<String, String> p) {
		JsonObject a = member(p);
		if (a == null)
			throw new Fail(401, "请先登录");
		return a;
	}

	private static JsonObject err(String e) {
		JsonObject o = new JsonObject();
		o.addProperty("error", e);
		return o;
	}

	private static JsonObject msg(String m) {
		JsonObject o = new JsonObject();
		o.addProperty("message", m);
		return o;
	}

	private static JsonObject result(boolean ok, String m) {
		JsonObject o = msg(m);
		o.addProperty("result", ok ? "true" : "false");
		if (ok)
			o.addProperty("notice", m);
		return o;
	}

	private void notify(JsonObject acc, String content) {
		JsonObject n = new JsonObject();
		n.addProperty("id", next());
		n.addProperty("member_id", str(acc, "member_id"));
		n.addProperty("content", content);
		n.addProperty("status", "未读");
		n.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
		notices.add(n);
	}

	// ---------------- 账号 ----------------

	private int practised(JsonObject acc, String itemId) {
		int n = 0;
		for (JsonObject b : bookings)
			if (str(b, "member_id").equals(str(acc, "member_id")) && str(b, "training_item_id").equals(itemId)
					&& "2".equals(str(b, "status")))
				n++;
		return n;
	}

	private List<String> itemIds(JsonObject acc) {
		List<String> ids = new ArrayList<>();
		if (acc.has("training_items"))
			for (JsonElement e : acc.getAsJsonArray("training_items"))
				ids.add(e.getAsString());
		return ids;
	}

	private JsonArray trainingItems(JsonObject acc) {
		JsonObject coach = coaches.get(str(acc, "coach_id"));
		JsonArray arr = new JsonArray();
		for (String id : itemIds(acc)) {
			JsonObject s = subjects.get(id);
			int done = practised(acc, id);
			JsonObject t = new JsonObject();
			t.addProperty("id", s.get("id").getAsInt());
			t.addProperty("name", str(s, "name"));
			t.addProperty("coach", str(coach, "name"));
			t.addProperty("car_no", str(coach, "car_no"));
			t.addProperty("total_times", str(s, "total"));
			t.addProperty("trained_times", String.valueOf(done));
			t.addProperty("no_training_times", String.valueOf(Math.max(0, s.get("total").getAsInt() - done)));
			arr.add(t);
		}
		return arr;
	}

	/** 当前科目：第一个未练完的，否则最后一个 */
	private JsonObject current(JsonArray items) {
		for (JsonElement e : items)
			if (!"0".equals(str(e.getAsJsonObject(), "no_training_times")))
				return e.getAsJsonObject();
		return items.size() == 0 ? null : items.get(items.size() - 1).getAsJsonObject();
	}

	/** 登录时 training_items 为数组，查询资料时为当前一个科目 */
	private JsonObject accountJson(JsonObject acc, boolean loginShape) {
		JsonObject o = new JsonObject();
		for (String k : PROFILE)
			if (acc.has(k))
				o.add(k, acc.get(k));
		JsonObject school = schools.get(str(acc, "corp_id"));
		if (school != null) {
			JsonObject corp = new JsonObject();
			corp.addProperty("id", str(school, "corp_id"));
			for (String k : new String[] { "name", "tel", "address" })
				corp.addProperty(k, str(school, k));
			o.add("corp", corp);
		}
		JsonObject coach = coaches.get(str(acc, "coach_id"));
		if (coach != null) {
			o.addProperty("coach_name", str(coach, "name"));
			o.addProperty("coach_mobile", str(coach, "mobile"));
		}
		JsonArray items = trainingItems(acc);
		if (loginShape)
			o.add("training_items", items);
		else if (items.size() > 0)
			o.add("training_items", current(items));
		return o;
	}

	private JsonElement login(Map<String, String> p) {
		JsonObject acc = byField("mobile", p.getOrDefault("mobile", ""));
		if (acc == null || !str(acc, "password").equals(p.getOrDefault("password", "")))
			return err("手机号或密码错误");
		token(acc);
		return accountJson(acc, true);
	}

	private String token(JsonObject acc) {
		if (str(acc, "auth_token").isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 16; i++)
				sb.append(String.format("%02x", RND.nextInt(256)));
			acc.addProperty("auth_token", sb.toString());
		}
		return str(acc, "auth_token");
	}

	private JsonElement saveProfile(Map<String, String> p) {
		JsonObject acc = member(p);
		if (acc == null)
			return result(false, "请先登录");
		for (String k : EDITABLE)
			if (p.containsKey(k))
				acc.addProperty(k, p.get(k));
		return result(true, "操作成功");
	}

	// ---------------- 预约 ----------------

	private List<JsonObject> bookingsOf(JsonObject acc) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject b : bookings)
			if (str(b, "member_id").equals(str(acc, "member_id")))
				list.add(b);
		list.sort(Comparator.comparing(b -> str(b, "booking_date") + str(b, "booking_time")));
		return list;
	}

	/** 我的预约：每个科目及其预约 detail */
	private JsonElement mySubjects(JsonObject acc) {
		JsonObject coach = coaches.get(str(acc, "coach_id"));
		JsonArray arr = new JsonArray();
		for (JsonElement e : trainingItems(acc)) {
			JsonObject t = e.getAsJsonObject();
			String id = str(t, "id");
			JsonObject s = new JsonObject();
			s.addProperty("name", str(t, "name"));
			s.addProperty("training_item_id", id);
			s.addProperty("member_id", str(acc, "member_id"));
			s.addProperty("totaltimes", str(t, "total_times"));
			s.addProperty("times", str(t, "trained_times"));
			s.addProperty("traning_status", "0".equals(str(t, "no_training_times")) ? "已完成"
					: "0".equals(str(t, "trained_times")) ? "未开始" : "训练中");
			JsonArray detail = new JsonArray();
			for (JsonObject b : bookingsOf(acc)) {
				if (!str(b, "training_item_id").equals(id))
					continue;
				JsonObject d = new JsonObject();
				for (String k : new String[] { "booking_id", "booking_date", "booking_time", "status", "commented" })
					d.addProperty(k, str(b, k));
				d.addProperty("training_item_name", str(t, "name"));
				d.addProperty("coach_name", str(coach, "name"));
				detail.add(d);
			}
			s.add("detail", detail);
			arr.add(s);
		}
		return arr;
	}

	private JsonObject slot(String coachId, String date, String period) {
		for (JsonObject s : slots)
			if (str(s, "coach_id").equals(coachId) && str(s, "date").equals(date) && str(s, "period").equals(period))
				return s;
		return null;
	}

	private int available(String coachId, String date, String period) {
		JsonObject s = slot(coachId, date, period);
		int n = seed.get("capacity").getAsInt() - (s != null && s.has("taken") ? s.get("taken").getAsInt() : 0);
		for (JsonObject b : bookings)
			if (str(b, "coach_id").equals(coachId) && str(b, "booking_date").equals(date)
					&& str(b, "booking_time").equals(period) && "0".equals(str(b, "status")))
				n--;
		return Math.max(0, n);
	}

	private boolean closed(String coachId, String date, String period) {
		JsonObject s = slot(coachId, date, period);
		return s != null && s.has("closed") && s.get("closed").getAsBoolean();
	}

	private JsonObject activeBooking(JsonObject acc, String date, String time) {
		for (JsonObject b : bookings)
			if (str(b, "member_id").equals(str(acc, "member_id")) && str(b, "booking_date").equals(date)
					&& str(b, "booking_time").equals(time) && "0".equals(str(b, "status")))
				return b;
		return null;
	}

	/** 未来几天（从明天起）教练的各时段；教练可有自己的天数 days */
	private List<String> comingDays(JsonObject coach) {
		List<String> list = new ArrayList<>();
		for (int i = 1; i <= (coach.has("days") ? coach : seed).get("days").getAsInt(); i++)
			list.add(day(i));
		return list;
	}

	private List<String> periods() {
		List<String> list = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("periods"))
			list.add(e.getAsString());
		return list;
	}

	/** 教练某天的时段；休息的日子（off，距今天数）没有 */
	private List<String> periods(JsonObject coach, String date) {
		if (coach.has("off"))
			for (JsonElement e : coach.getAsJsonArray("off"))
				if (day(e.getAsInt()).equals(date))
					return new ArrayList<>();
		return periods();
	}

	private JsonElement days(JsonObject acc) {
		JsonObject coach = coaches.get(str(acc, "coach_id"));
		if (coach == null)
			return err("请先绑定驾校");
		String coachId = str(coach, "id");
		JsonObject o = new JsonObject();
		o.addProperty("corp_name", str(schools.get(str(acc, "corp_id")), "name"));
		o.addProperty("coach_id", coachId);
		o.addProperty("coach_name", str(coach, "name"));
		o.addProperty("coach_mobile", str(coach, "mobile"));
		o.addProperty("car_no", str(coach, "car_no"));
		JsonObject t = current(trainingItems(acc));
		if (t != null) {
			o.addProperty("training_item_id", str(t, "id"));
			o.addProperty("training_item_name", str(t, "name"));
			o.addProperty("total_count", Integer.parseInt(str(t, "total_times")));
			o.addProperty("trained_count", Integer.parseInt(str(t, "trained_times")));
		}
		String[] weeks = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
		JsonArray arr = new JsonArray();
		for (String date : comingDays(coach)) {
			String week = weeks[LocalDate.parse(date).getDayOfWeek().getValue() - 1];
			JsonObject d = new JsonObject();
			d.addProperty("date", date);
			d.addProperty("week", week);
			JsonArray items = new JsonArray();
			for (String period : periods(coach, date)) {
				JsonObject it = new JsonObject();
				it.addProperty("date", date);
				it.addProperty("week", week);
				it.addProperty("period", period);
				it.addProperty("available_count", available(coachId, date, period));
				it.addProperty("booked", activeBooking(acc, date, period) != null);
				it.addProperty("enable", !closed(coachId, date, period));
				items.add(it);
			}
			d.add("items", items);
			arr.add(d);
		}
		o.add("bookings", arr);
		return o;
	}

	private JsonElement book(Map<String, String> p) {
		JsonObject acc = member(p);
		if (acc == null)
			return result(false, "请先登录");
		JsonObject coach = coaches.get(str(acc, "coach_id"));
		if (coach == null)
			return result(false, "请先绑定驾校");
		String date = p.getOrDefault("booking_date", ""), period = p.getOrDefault("booking_period", "");
		String item = p.getOrDefault("training_item_id", "");
		String coachId = str(coach, "id");
		if (!itemIds(acc).contains(item))
			return result(false, "训练科目无效");
		if (!comingDays(coach).contains(date) || !periods(coach, date).contains(period))
			return result(false, "该时段不可预约");
		if (closed(coachId, date, period))
			return result(false, "该时段未开放");
		if (activeBooking(acc, date, period) != null)
			return result(false, "您已预约该时段");
		if (available(coachId, date, period) <= 0)
			return result(false, "该时段已约满");
		JsonObject b = new JsonObject();
		b.addProperty("booking_id", next());
		b.addProperty("member_id", str(acc, "member_id"));
		b.addProperty("training_item_id", Integer.parseInt(item));
		b.addProperty("coach_id", coachId);
		b.addProperty("booking_date", date);
		b.addProperty("booking_time", period);
		b.addProperty("status", "0");
		b.addProperty("commented", "0");
		bookings.add(b);
		notify(acc, "您已预约" + date + " " + period + "的练车，请提前15分钟到达练习场地");
		return result(true, "预约成功");
	}

	private JsonElement cancel(Map<String, String> p) {
		JsonObject acc = member(p);
		if (acc == null)
			return result(false, "请先登录");
		String date = p.getOrDefault("booking_date", ""), time = p.getOrDefault("booking_time", "");
		JsonObject b = activeBooking(acc, date, time);
		if (b == null)
			return result(false, "没有找到该预约");
		bookings.remove(b);
		notify(acc, "您已取消" + date + " " + time + "的练车预约");
		return result(true, "取消成功");
	}

	private JsonElement comment(Map<String, String> p) {
		JsonObject acc = member(p);
		if (acc == null)
			return result(false, "请先登录");
		JsonObject b = null;
		for (JsonObject x : bookingsOf(acc))
			if (str(x, "booking_id").equals(p.getOrDefault("booking_id", "")))
				b = x;
		if (b == null)
			return result(false, "没有找到该预约");
		if (!"2".equals(str(b, "status")))
			return result(false, "该预约尚未练习");
		if (!"0".equals(str(b, "commented")))
			return result(false, "该预约已评价");
		JsonObject c = new JsonObject();
		c.addProperty("booking_id", str(b, "booking_id"));
		c.addProperty("member_id", str(acc, "member_id"));
		c.addProperty("coach_id", str(b, "coach_id"));
		for (String k : new String[] { "jxnl", "fwtd", "cnzj", "clzk", "ztmyd" }) {
			int v;
			try {
				v = Integer.parseInt(p.getOrDefault(k, ""));
			} catch (NumberFormatException e) {
				v = 0;
			}
			if (v < 1 || v > 5)
				return result(false, "请完成所有评分");
			c.addProperty(k, v);
		}
		comments.add(c);
		b.addProperty("commented", "1");
		notify(acc, "您已评价" + str(b, "booking_date") + " " + str(b, "booking_time") + "的练车");
		return result(true, "评价成功");
	}

	// ---------------- 驾校、科目、消息、教练 ----------------

	private JsonElement corps() {
		JsonArray arr = new JsonArray();
		for (JsonObject s : schools.values()) {
			JsonObject o = new JsonObject();
			for (String k : new String[] { "corp_id", "name", "price", "distance", "tel", "address" })
				o.addProperty(k, str(s, k));
			arr.add(o);
		}
		return arr;
	}

	private JsonElement projects(JsonObject acc) {
		JsonArray arr = new JsonArray();
		for (JsonElement e : trainingItems(acc)) {
			JsonObject t = e.getAsJsonObject();
			JsonObject o = new JsonObject();
			o.addProperty("id", t.get("id").getAsInt());
			o.addProperty("name", str(t, "name"));
			o.addProperty("total_num", Integer.parseInt(str(t, "total_times")));
			o.addProperty("wancheng_num", Integer.parseInt(str(t, "trained_times")));
			o.addProperty("zhuangtai", "0".equals(str(t, "no_training_times")) ? "已完成" : "未完成");
			arr.add(o);
		}
		return arr;
	}

	private JsonElement notices(JsonObject acc) {
		JsonArray arr = new JsonArray();
		for (int i = notices.size() - 1; i >= 0; i--) {
			JsonObject n = notices.get(i);
			if (!str(n, "member_id").equals(str(acc, "member_id")))
				continue;
			JsonObject o = new JsonObject();
			for (String k : new String[] { "id", "content", "status", "date" })
				o.addProperty(k, str(n, k));
			arr.add(o);
		}
		return arr;
	}

	private JsonElement coach(JsonObject acc) {
		JsonObject coach = coaches.get(str(acc, "coach_id"));
		if (coach == null) // 没有教练：回 null
			return JsonNull.INSTANCE;
		JsonObject o = new JsonObject();
		o.addProperty("name", str(coach, "name"));
		o.addProperty("carno", str(coach, "car_no"));
		o.addProperty("stars", str(coach, "stars"));
		o.addProperty("mobile", str(coach, "mobile"));
		return o;
	}

	// ---------------- 注册、找回密码、绑定驾校 ----------------

	private JsonElement sendCode(String kind, Map<String, String> p) {
		String mobile = p.getOrDefault("mobile", "");
		if (mobile.isEmpty())
			return err("请输入手机号码");
		boolean known = byField("mobile", mobile) != null;
		if (kind.equals("signup") && known)
			return err("该手机号已注册");
		if (kind.equals("reset") && !known)
			return err("该手机号未注册");
		String code = String.format("%06d", RND.nextInt(1000000));
		codes.put(kind + ":" + mobile, code);
		log("SMS to " + mobile + ": code " + code, true);
		return msg("验证码已发送");
	}

	private JsonElement signup(Map<String, String> p) {
		String mobile = p.getOrDefault("mobile", ""), password = p.getOrDefault("password", "");
		if (mobile.isEmpty() || password.isEmpty())
			return err("手机号和密码不能为空");
		if (byField("mobile", mobile) != null)
			return err("该手机号已注册");
		String code = codes.get("signup:" + mobile);
		if (code == null || !code.equals(p.get("verification_token")))
			return err("验证码错误");
		codes.remove("signup:" + mobile);
		JsonObject acc = new JsonObject();
		acc.addProperty("id", next());
		acc.addProperty("member_id", next());
		acc.addProperty("mobile", mobile);
		acc.addProperty("password", password);
		acc.addProperty("name", p.getOrDefault("user_name", ""));
		acc.addProperty("tel", mobile);
		acc.addProperty("level", "普通会员");
		acc.addProperty("created_at", LocalDate.now().toString());
		acc.add("training_items", new JsonArray());
		accounts.add(acc);
		JsonObject o = msg("注册成功");
		o.addProperty("id", str(acc, "id"));
		o.addProperty("auth_token", token(acc));
		return o;
	}

	private JsonElement validate(Map<String, String> p) {
		String key = "reset:" + p.getOrDefault("mobile", "");
		if (codes.get(key) == null || !codes.get(key).equals(p.get("password_token")))
			return err("验证码错误");
		codes.remove(key);
		return msg("操作成功");
	}

	private JsonElement updatePassword(Map<String, String> p) {
		String password = p.getOrDefault("password", "");
		if (password.isEmpty())
			return err("密码不能为空");
		if (!password.equals(p.get("password_confirmation")))
			return err("两次密码不一致");
		JsonObject acc = byField("mobile", p.getOrDefault("mobile", ""));
		if (acc == null)
			return err("用户不存在");
		acc.addProperty("password", password);
		return msg("操作成功");
	}

	private JsonElement bind(Map<String, String> p) {
		JsonObject acc = member(p);
		if (acc == null)
			return err("请先登录");
		JsonObject school = schools.get(p.getOrDefault("corp_id", ""));
		if (school == null)
			return err("请选择驾校");
		if (!str(school, "bind_code").equals(p.getOrDefault("code", "")))
			return err("绑定码错误");
		String corpId = str(school, "corp_id");
		acc.addProperty("corp_id", corpId);
		// 换了驾校就分给该校第一位教练，没有科目就给全部科目
		if (!corpId.equals(str(coaches.get(str(acc, "coach_id")), "corp_id")))
			for (JsonObject c : coaches.values())
				if (str(c, "corp_id").equals(corpId)) {
					acc.addProperty("coach_id", str(c, "id"));
					break;
				}
		if (itemIds(acc).isEmpty()) {
			JsonArray ids = new JsonArray();
			for (JsonObject s : subjects.values())
				ids.add(s.get("id"));
			acc.add("training_items", ids);
		}
		return msg("操作成功");
	}
}
