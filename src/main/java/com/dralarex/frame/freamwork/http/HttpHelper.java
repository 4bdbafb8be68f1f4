/*
 * Collects the constants for the HTTP client: the server base, a connection timeout, and the
 * endpoint paths for login, school list and binding, password reset, city lookup, registration,
 * sign-out and bookings. Most paths start with a slash, while SCHOOLLIST is a bare relative path
 * that carries its method in the query. GETYUYUE and SETYUYUE share one path, so a caller must
 * tell them apart by something other than the URL.
 */
package com.dralarex.frame.freamwork.http;

/**
 * UI请求接口
 */
@SuppressWarnings("unused")
public class HttpHelper {

	public static final String IP = "http://203.0.113.10:8080";
	/**
	 * The value is 30000, which read as milliseconds is 30 seconds.
	 */
	public static final int CONNECT_TIMEOUT = 30000;
	
	/**
	 * 登录接口
	 */
	public static final String LOGIN = "/ajb.manage/rdp/business/strWebservice/apploginService.htm?";
	
	public static final String TOKEN = "YOUR_TOKEN";
	
	/**
	 * 获取驾校列表接口
	 */
	public static final String SCHOOLLIST = "corpService.htm?method=queryCorps";
	
	/**
	 * 用户绑定驾校
	 */
	public static final String BIND_SCHOOLLIST = "/v1/corps/bind_user?";
	
	/**
	 * 忘记密码发送验证码
	 */
	public static final String FORGETPASSWORD = "/v1/users/send_password_token?";
	/**
	 * 忘记密码校验验证码
	 */
	public static final String FORGETPASSWORDYZ = "/v1/users/validate_password_token";
	/**
	 * 忘记密码修改密码
	 */
	public static final String GETPSD = "/v1/users/update_password?";
	
	/**
	 * 获取已开城市列表
	 */
	public static final String GETCITY = "/v1/cities";
	
	
	/**
	 * 查询城市
	 */
	public static final String GETNAME = "/v1/cities/search";
	
	/**
	 * 注册发送验证码
	 */
	public static final String REGISTER = "/v1/users/send_verification_token?";
	
	/**
	 * 注册
	 */
	public static final String SETREGISTER = "/v1/users/signup?";
	
	/**
	 * 注销
	 */
	public static final String SIGNOUT = "/v1/users/signout?";
	
	/**
	 * 获取预约信息
	 */
	public static final String GETYUYUE = "/v1/bookings";
	
	/**
	 * 设置预约信息
	 */
	public static final String SETYUYUE = "/v1/bookings";
	/**
	 * 周预约信息
	 */
	public static final String WEEKYUYUE = "/v1/bookings/news";
	
	/**
	 * 取消预约
	 */
	public static final String DELETEYUYUE = "/v1/bookings/cancel?";
	
	/**
	 * 新建预约
	 */
	public static final String ADDYUYUE = "/v1/bookings/new";
	
}
