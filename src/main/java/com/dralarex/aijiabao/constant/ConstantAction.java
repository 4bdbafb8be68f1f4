/*
 * Collects the action strings for the app's screens, such as settings, login, the me-section pages
 * and making a booking, plus the plain key REFESH; as interface fields, all of them are implicitly
 * public, static and final.
 */
package com.dralarex.aijiabao.constant;

/**
 * Classes can read these by name without implementing the interface; the booking screen's refresh
 * broadcast uses its own "appoint_refresh" string, not REFESH.
 */
public interface ConstantAction {
	// 显示我的资料
	public static final String MYINFO_ACTION = "com.dralarex.aijiabao.myinfoactivity";
	// 显示设置
	public static final String SETTING_ACTION = "com.dralarex.aijiabao.settingactivity";
	// 显示帮助条款
	public static final String HELP_ACTION = "com.dralarex.aijiabao.helpactivity";
	// 显示关于我们条款
	public static final String ABOURT_ACTION = "com.dralarex.aijiabao.aijiabaoactivity";
	// 显示定位导航
	public static final String LOCATION_ACTION = "com.dralarex.aijiabao.locationactivity";
	// 显示主业
	public static final String HOME_ACTION = "com.dralarex.aijiabao.homeactivity";
	// 跳转登录
	public static final String LOGIN_ACTION = "com.dralarex.aijiabao.ui.login.loginactivity";
	// 跳转我的消息
	public static final String MYMESSAGE_ACTION = "com.dralarex.aijiabao.ui.me.mymessageactivity";
	// 跳转我的教练
	public static final String MYTEACHER_ACTION = "com.dralarex.aijiabao.ui.me.myteacheractivity";
	// 修改密码
	public static final String MODIFYPWD_ACTION="com.dralarex.aijiabao.ui.me.modifypwdactivity";
	//我的预约
	public static final String APPOINTMENT_ACTION="com.dralarex.aijiabao.ui.me.myappointmentactivity";
	//我的收藏
	public static final String MYCOLLECTION_ACTION="com.dralarex.aijiabao.ui.me.mycollectionactivity";
	// 我的项目
	public static final String MYPROJECT_ACTION="com.dralarex.aijiabao.ui.me.myprojectactivity";
	//下拉刷新
	public static final String REFESH ="refesh";
	//预约
	public static final String MAKEAPPOINTMENT = "com.dralarex.aijiabao.ui.appointment.makeappointmentactivity";
}
