/*
 * Application subclass that, in onCreate, creates the preference helper, stores itself as the
 * static instance, builds the HttpApi and configures the global image loader. It also keeps a
 * stack of registered activities: exit() finishes them and ends the process, and clearActivities()
 * only finishes them. Date, crop id, token and mobile go through SharedPreferenceUtil's static
 * string methods. The user object goes through the instance helper, so getUserInfo and setUser
 * need onCreate to have run first.
 */
package com.dralarex.frame.freamwork.ui;

import android.app.Activity;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.twzs.core.application.BaseApplication;
import com.twzs.core.util.SharedPreferenceException;
import com.twzs.core.util.SharedPreferenceUtil;
import com.dralarex.aijiabao.http.HttpApi;
import com.dralarex.aijiabao.model.UserInfo;
import com.dralarex.frame.utils.MyLogUtils;

import java.util.Stack;

public class AJB_S_Application extends BaseApplication<HttpApi> {
	/**
	 * 图片获取配置
	 */
	public static DisplayImageOptions defaultOptions;
	/**
	 * Assigned in onCreate, so getInstance returns null until the application has been created.
	 */
	private static AJB_S_Application instance = null;
	private SharedPreferenceUtil sharedPrefsUtil;
	private UserInfo user = new UserInfo();
	private String token = "";
	private String mobile = "";
	private String cropID = "";
	@Override
	public void onCreate() {
		super.onCreate();
		if (null == sharedPrefsUtil) {
			sharedPrefsUtil = new SharedPreferenceUtil(this);
		}
		instance = this;
		// Must come after the helper is created, because the HttpApi is built with it.
		instanceApi();
		initImageLoader(getApplicationContext());
	}

	public static AJB_S_Application getInstance() {

		return instance;
	}

	/**
	 * Lower-priority threads, one cached size per image in memory, MD5-named disc files, and
	 * newest requests first; ImageLoader must be initialised before use, which onCreate does.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).enableLogging()
				.build();
		ImageLoader.getInstance().init(config);
	}

	public void setDate(String date) {
		// Stored under "KEY_DATA"; getDate returns "" when nothing was saved.
		SharedPreferenceUtil.setString("KEY_DATA", date);
	}

	public String getDate() {
		return SharedPreferenceUtil.getString("KEY_DATA", "");
	}

	public final String KEY_DATA = "KEY_DATA";


	private static final String TAG="MCActivityManager";
	/**
	 * Activities register through addActivity and leave only through removeActivity; neither
	 * finishing method empties it.
	 */
	private Stack<Activity> mList = new Stack<Activity>();
	public void addActivity(Activity activity){
		MyLogUtils.d(TAG,"activity = "+activity.getLocalClassName());
		mList.add(activity);
	}
	public void removeActivity(Activity activity){
		mList.remove(activity);
	}

	/**
	 * Finishes activities in registration order; any exception is printed and ends the loop, and
	 * the finally block still calls System.exit(0).
	 */
	public void exit() {
		try {
			for (Activity activity : mList) {
				MyLogUtils.d(TAG,mList.size()+"  "+"activity = "+activity.getLocalClassName());
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			System.exit(0);
		}
	}

	public void clearActivities(){
		try {
			for (Activity activity : mList) {
				MyLogUtils.d(TAG,mList.size()+"  "+"activity = "+activity.getLocalClassName());
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	@Override
	protected void onAppCreate() {

	}

	@Override
	protected void onAppDestory() {
	}
	@Override
	public void onAppCancel() {
	}

	/**
	 * Reads the "userinfo" entry and falls back to the fresh UserInfo held in the user field;
	 * throws NullPointerException if onCreate has not set sharedPrefsUtil.
	 */
	public UserInfo getUserInfo() throws SharedPreferenceException {
		return sharedPrefsUtil.getObject("userinfo", user);
	}

	public void setUser(UserInfo user) throws SharedPreferenceException {
		sharedPrefsUtil.putObject("userinfo", user);
	}

	public String getCropId() {
		// Falls back to the cropID field, which is "".
		return SharedPreferenceUtil.getString("cropID", cropID);
	}

	public void setCropId(String id) {
		SharedPreferenceUtil.setString("cropID", id);
	}

	public String getToken() {
		return SharedPreferenceUtil.getString("token", token);
	}

	public void setToken(String token) {
		SharedPreferenceUtil.setString("token", token);
	}

	public String getMobile() {
		return SharedPreferenceUtil.getString("mobile", mobile);
	}

	public void setMobile(String mobile) {
		SharedPreferenceUtil.setString("mobile", mobile);
	}


	@Override
	public String getCityName() {
		return null;
	}

	@Override
	protected HttpApi instanceApi() {
		// Builds a new HttpApi on every call, passing this application for both of the last two
		// parameters.
		return new HttpApi(sharedPrefsUtil,this, this);
	}
}
