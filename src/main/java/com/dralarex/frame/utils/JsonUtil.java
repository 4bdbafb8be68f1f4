/*
 * Static helpers that turn server JSON into model objects and read status keys from responses. Key
 * lookups ("message", "error", "result" or any key) use org.json, while objectToJson, JsonToObject
 * and jsonToList use the shared Gson. jsonToBean fills a bean's declared fields by matching JSON
 * key names through reflection, and setValue converts only the String, int/Integer, float/Float
 * and boolean/Boolean field types. getJsonlogin and getAddYuyue build composite view objects by
 * calling jsonToBean on the top-level object and on nested elements. Most parsers catch
 * JSONException, print it, and return null or the list built so far.
 */
package com.dralarex.frame.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.dralarex.aijiabao.model.Circle;
import com.dralarex.aijiabao.model.Corp;
import com.dralarex.aijiabao.model.SchoolInfo;
import com.dralarex.aijiabao.model.TeacherInfo;
import com.dralarex.aijiabao.model.Training;
import com.dralarex.aijiabao.model.UserInfo;
import com.dralarex.aijiabao.model.YuyueCorp;
import com.dralarex.aijiabao.model.YuyueDay;
import com.dralarex.aijiabao.model.YuyueItem;
import com.dralarex.aijiabao.model.YyuyueInfo;
import com.dralarex.aijiabao.model.vo.AddYuyueVo;
import com.dralarex.aijiabao.model.vo.LoginVo;
import com.dralarex.aijiabao.model.vo.YuyueDayVo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	private static final String TAG = "JsonUtil";
	/**
	 * Shared by objectToJson, JsonToObject and jsonToList.
	 */
	public static Gson GSON = new Gson();

	/**
	 * 对象-->json
	 * 
	 * @param obj
	 * @return
	 */
	public static String objectToJson(Object obj) {
		// Uses the runtime class of obj, so subclass fields are written; a null obj throws
		// NullPointerException.
		String json = GSON.toJson(obj, obj.getClass());
		Log.i("INFO", "json:" + json);
		return json;

	}

	/**
	 * 根据json的关键字，获取对应的值
	 * 
	 * @param json
	 * @param key
	 * @return
	 */
	public static String getJsonKey(String json, String key) {
		// Returns the value as text, e.g. {"a":1} with key "a" gives "1"; an absent key or text
		// that is not a JSON object gives null.
		if (null == json || json.isEmpty()) {
			throw new RuntimeException("json is null");
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has(key)) {
				return jsonObject.getString(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 判断json返回值是否正确
	 * 
	 * @param json
	 * @return
	 */
	public static boolean isResultOk(String json) {
		if (null == json || json.isEmpty()) {
			throw new RuntimeException("json is null");
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			// True only with no "error" key and a "message" key: {"message":"ok"} is true,
			// {"error":"x","message":"y"} is false, and invalid JSON is false.
			if (!jsonObject.has("error")) {
				return jsonObject.has("message");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * json--->对象
	 * 
	 * @param <T>
	 * @param json
	 * @param beanCls
	 * @return
	 */
	public static <T> T JsonToObject(String json, Class<T> beanCls) {
		return GSON.fromJson(json, beanCls);
	}

	/**
	 * 获取需要的内容
	 * 
	 * @return
	 */

	public static String[] getJsonforKey(String json, String... args) {
		if (args == null || args.length == 0)
			return null;
		JSONObject jobj;
		String[] reArry = null;
		try {
			jobj = new JSONObject(json);
			reArry = new String[args.length];
			for (int i = 0; i < args.length; i++) {
				// get throws when a key is absent, so one missing key makes the whole result null;
				// {"a":1,"b":"x"} with keys a,b gives ["1","x"].
				Object value = jobj.get(args[i]);
				reArry[i] = value == null ? "" : value + "";
			}
		} catch (JSONException e) {
			MyLogUtils.e(TAG, "getJsonforKey is err", e);
			reArry = null;
		}
		return reArry;
	}

	public static String getJsonforMsg(String json) {
		JSONObject jobj;
		String reStr = null;
		try {
			jobj = new JSONObject(json);
			// A missing "message" key or bad JSON is logged and null is returned.
			Object value = jobj.get("message");
			reStr = value.toString();
		} catch (JSONException e) {
			MyLogUtils.e(TAG, "getJsonforMsg IS ERR:", e);
		}
		return reStr;

	}

	public static String getJsonforError(String json) {
		JSONObject jobj;
		String reStr = null;
		try {
			jobj = new JSONObject(json);
			// Same as getJsonforMsg but reads the "error" key.
			Object value = jobj.get("error");
			reStr = value.toString();
		} catch (JSONException e) {
			MyLogUtils.e(TAG, "getJsonforMsg IS ERR:", e);
		}
		return reStr;

	}

	/**
	 * 判断返回结果
	 * 
	 * @param json
	 * @return
	 */
	public static boolean getJsonforResult(String json) {
		JSONObject jobj;
		boolean iscuccess = false;
		try {
			jobj = new JSONObject(json);
			Object value = jobj.get("result");
			// Exact, case-sensitive match: "result":"success" is true, while "Success", a missing
			// key or bad JSON give false.
			iscuccess = value.toString().equals("success");
		} catch (JSONException e) {
			MyLogUtils.e(TAG, "getJsonforResult IS ERR:", e);
		}
		return iscuccess;

	}

	/**
	 * 解析ID，NAME ADDRESS TEL
	 * 
	 * @param json
	 * @return
	 */
	public static List<SchoolInfo> getJsonSchoolList(String json) {
		List<SchoolInfo> list = new ArrayList<SchoolInfo>();
		// A school that lacks one of its fields is kept with that field empty. On a parse error the
		// schools read so far are kept.
		try {
			JSONArray ja = new JSONArray(json);
			for (int i = 0; i < ja.length(); i++) {
				// A non-object element throws ClassCastException, which the JSONException handler
				// does not catch.
				JSONObject object = (JSONObject) ja.get(i);
				SchoolInfo sf = new SchoolInfo();
				sf.setId(object.optString("id"));
				sf.setName(object.optString("name"));
				sf.setTel(object.optString("tel"));
				sf.setAddress(object.optString("address"));
				list.add(sf);
			}
			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;
	}

	public static List<Circle> getJsonCircle(String js) {
		List<Circle> list = new ArrayList<Circle>();
		try {
			JSONArray ja = new JSONArray(js);
			for (int i = 0; i < ja.length(); i++) {

				JSONObject object = (JSONObject) ja.get(i);
				Circle cr = new Circle();
				// getString throws when a field is missing, ending the loop; the circles parsed
				// before it are still returned.
				cr.setComm_id(object.getString("comm_id"));
				cr.setComm_pic_url(object.getString("comm_pic_url"));
				cr.setComm_title(object.getString("comm_title"));
				cr.setComm_count(object.getString("comm_count"));
				list.add(cr);
			}
			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 将json中key对应的数组转为clsVo列表，cls中每个类按其小写类名填入clsVo的同名字段
	 * 
	 * @param json
	 * @param key
	 * @param clsVo
	 * @param cls
	 * @return 列表为空或无该key时返回null
	 */
	@SuppressLint("DefaultLocale")
	public static <T> List<T> jsonToList(String json, String key,
			Class<T> clsVo, Class... cls) {
		// For each array element, creates a clsVo through its no-arg constructor. Then, for each
		// class in cls, Gson reads the whole element into that class and stores it in the clsVo
		// field named by the lowercased simple name (UserInfo goes to the field "userinfo"). An
		// absent key or any caught exception gives null.
		try {
			JSONObject object_total = new JSONObject(json);
			if (object_total.has(key)) {
				JSONArray jsonArray = (JSONArray) object_total.get(key);
				List<T> mList = new ArrayList<T>();
				for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
					JSONObject object = (JSONObject) jsonArray.get(i);
					T objVo = clsVo.newInstance();
					for (int j = 0; cls != null && j < cls.length; j++) {
						Object value = GSON.fromJson(object.toString(), cls[j]);
						Field field = clsVo.getDeclaredField(cls[j]
								.getSimpleName().toLowerCase());
						field.setAccessible(true);
						field.set(objVo, value);
						field.setAccessible(false);
					}
					mList.add(objVo);
				}
				// An empty array also gives null, so callers check for null rather than size.
				mList = mList.size() == 0 ? null : mList;
				return mList;
			}

		} catch (JSONException e) {

			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 登录信息
	 * 
	 * @param json
	 * @return
	 */
	public static LoginVo getJsonlogin(String json) {
		if (null == json || json.isEmpty()) {
			throw new RuntimeException("getJsonlogin ,json is null");
		}
		try {

			JSONObject total_json = new JSONObject(json);
			LoginVo loginVo = null;
			// An "error" key gives null. Otherwise the result is the user from the top-level
			// fields, plus a Corp from "corp" and Trainings from "training_items" when those keys
			// exist.
			if (!total_json.has("error")) {

				loginVo = new LoginVo();
				UserInfo info = jsonToBean(json, UserInfo.class);
				loginVo.setUserinfo(info);
				if (total_json.has("corp")) {
					JSONObject corp_json = (JSONObject) total_json.get("corp");
					Corp corp_info = jsonToBean(corp_json.toString(),
							Corp.class);
					loginVo.setCorp(corp_info);
				}

				if (total_json.has("training_items")) {
					JSONArray training_json = (JSONArray) total_json
							.get("training_items");
					// An empty "training_items" array leaves the training list unset rather than
					// empty.
					if (training_json.length() > 0) {
						List<Training> mlist_training = new ArrayList<Training>();
						for (int i = 0; training_json != null
								&& i < training_json.length(); i++) {
							Training training = jsonToBean(
									training_json.getString(i), Training.class);
							mlist_training.add(training);

						}
						loginVo.setMlist_training(mlist_training);
					}
				}

			}

			return loginVo;
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * json字符串转bean对象
	 * 
	 * @param <T>
	 * @param json
	 * @param beanCls
	 *            bean 字节码文件
	 * @return bean对象
	 */
	public static <T> T jsonToBean(String json, Class<T> beanCls) {
		// Input that CheckUtils.isEmpty rejects throws. Otherwise every declared field whose name
		// is a key in the object is set through setValue, and fields of other types keep their
		// defaults. Instantiation or parse failure gives null.
		if (CheckUtils.isEmpty(json))
			throw new RuntimeException("json is null");

		if (beanCls == null)
			throw new RuntimeException("beanCls is null");
		try {
			JSONObject jobj = new JSONObject(json);// 解析json字符串
			T bean = beanCls.newInstance();
			Field[] fields = beanCls.getDeclaredFields();
			for (int i = 0; fields != null && i < fields.length; i++) {
				Field field = fields[i];

				String name = field.getName();// 获取属性的名字
				// Gives "class java.lang.String" for a String field and "int" for an int field,
				// the same text Class.toString gives, which is what setValue compares against.
				String type = field.getGenericType().toString();
				MyLogUtils.i(TAG, "name:" + name + "  type:" + type);
				if (jobj.has(name)) {
					Object value = jobj.get(name);
					field.setAccessible(true);
					setValue(field, bean, value, type);
					field.setAccessible(false);
				}
			}

			return bean;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {

			e.printStackTrace();
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}

	private static <T> void setValue(Field field, T target, Object value,
			String type) throws IllegalArgumentException,
			IllegalAccessException {
		// Every value goes through toString and a parse: JSON 3 into an int field becomes
		// parseInt("3") = 3, while "1.5" throws NumberFormatException, which jsonToBean does not
		// catch. Boolean.parseBoolean is true only for "true" in any case.
		if (type.equals(String.class.toString())) {
			field.set(target, value.toString());

		} else if (type.equals(Integer.class.toString())
				|| type.equals(int.class.toString())) {
			field.setInt(target, Integer.parseInt(value.toString()));
		} else if (type.equals(Float.class.toString())
				|| type.equals(float.class.toString())) {
			field.setFloat(target, Float.parseFloat(value.toString()));
		} else if (type.equals(Boolean.class.toString())
				|| type.equals(boolean.class.toString())) {
			field.setBoolean(target, Boolean.parseBoolean(value.toString()));
		}

	}

	/**
	 * 获取预约信息
	 * 
	 * @param json
	 * @return
	 */
	public static AddYuyueVo getAddYuyue(String json) {
		if (null == json || json.isEmpty()) {
			throw new RuntimeException("json is null");
		}
		AddYuyueVo addYuyueVo = new AddYuyueVo();
		// YuyueCorp and TeacherInfo are both filled from the same top-level fields.
		YuyueCorp yuyueCorp = jsonToBean(json, YuyueCorp.class);
		TeacherInfo teacherInfo = jsonToBean(json, TeacherInfo.class);
		addYuyueVo.setYuyueCorp(yuyueCorp);
		addYuyueVo.setTeacherinfo(teacherInfo);

		try {
			JSONObject jsonObject_yuyue = new JSONObject(json);
			if (jsonObject_yuyue.has("bookings")) {
				JSONArray array_bookings = (JSONArray) jsonObject_yuyue
						.get("bookings");
			    List<YuyueDayVo> mlist_yuyuedayVo = new ArrayList<YuyueDayVo>();
				// The list is attached before the loop; the view object holds the same list, so
				// the days added below appear in it.
				addYuyueVo.setMlist_yuyueDayVo(mlist_yuyuedayVo);
		
				for (int i = 0; array_bookings != null
						&& i < array_bookings.length(); i++) {
					YuyueDayVo dayVo = new YuyueDayVo();
					mlist_yuyuedayVo.add(dayVo);
			
					YuyueDay day = jsonToBean(array_bookings.getString(i),
							YuyueDay.class);
					dayVo.setYuyueDay(day);
				
					// The same booking element is read again as an object to reach its "items"
					// array.
					JSONObject jsonObject_books = array_bookings.getJSONObject(i);
					if (jsonObject_books.has("items")) {
						JSONArray array_items = jsonObject_books
								.getJSONArray("items");
						List<YuyueItem> mlist_item = new ArrayList<YuyueItem>();
					
						for (int j = 0; array_items != null
								&& j < array_items.length(); j++) {
							YuyueItem item = jsonToBean(
									array_items.getString(j), YuyueItem.class);
							mlist_item.add(item);
							
						}
						dayVo.setMlist_item(mlist_item);
						
					}
					
				}
					
			}
			
			// A part that jsonToBean could not build is stored as null rather than failing the
			// whole result.
			return addYuyueVo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<YyuyueInfo> getYuYue(String json) {
		List<YyuyueInfo> list = new ArrayList<YyuyueInfo>();
		try {
			JSONArray ja = new JSONArray(json);
			for (int i = 0; i < ja.length(); i++) {
				YyuyueInfo yf = new YyuyueInfo();
				JSONObject object = (JSONObject) ja.get(i);
				// Both fields are required; a missing one throws, and the entries parsed so far
				// are returned.
				yf.setBooking_date(object.getString("booking_date"));
				yf.setBooking_period(object.getString("booking_period"));
				list.add(yf);

			}
			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;
	}

}
