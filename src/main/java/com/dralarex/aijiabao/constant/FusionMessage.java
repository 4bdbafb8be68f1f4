/*
 * Defines the int codes carried in Message.what for state messages; most operations get three
 * codes: an input-check error, a success and a failure. The values are hex, so 0X100 is 256.
 * AppointmentFragment.handleStateMessage switches on these codes, and every value here is
 * distinct, so each case reaches one outcome; a new code must not reuse an existing value.
 */
package com.dralarex.aijiabao.constant;

public class FusionMessage {

	// 登录有关的消息
	/** 注册 */
	public static final int REGISTER_ERSPR = 0X100;// 注册输入验证
	public static final int REGISTER_SUCESS = 0X101;// 注册成功
	public static final int REGISTER_FALI = 0X102;// 注册失败

	/** 设置密码(注册) */
	public static final int SETREGISTER_ERSAR = 0X103;// 设置密码输入验证
	public static final int SETREGISTER_SUCESS = 0X104;// 设置密码成功
	public static final int SETREGISTER_FALI = 0X105;// 设置密码失败

	/** 忘记密码 */
	public static final int FORGET_ERROR = 0X204;// 忘记密码输入验证
	public static final int FORGET_SUCESS = 0X205;// 忘记密码成功
	public static final int FORGET_FAIL = 0X206;// 忘记密码失败

	/** 登陆密码 */
	public static final int LOGIN_ERROR = 0X201;// 登录输入验证
	public static final int LOGIN_SUCESS = 0X202;// 登录成功
	public static final int LOGIN_FAIL = 0X203;// 登录失败

	/** 重置密码 */
	public static final int FORGETYZ_ERROR = 0X207;// 重置密码输入验证
	public static final int FORGETYZ_SUCESS = 0X208;// 重置密码成功
	public static final int FORGETYZ_FAIL = 0X209;// 重置密码失败

	/** 设置城市 */
	public static final int SETCITY_ERRSR = 0X301;
	public static final int SETCITY_SUCESS = 0X302;
	public static final int SETCITY_FAIL = 0X303;

	/** 驾校数据 */
	public static final int SCHOOL_ERROR = 0X304;
	public static final int SCHOOL_SUCESS = 0X305;
	public static final int SCHOOL_FAIL = 0X306;

	/** 圈子 */
	public static final int CIRCLE_ERROR = 0X307;
	public static final int CIRCLE_SUCESS = 0X308;
	public static final int CIRCLE_FAIL = 0X309;

	/** 驾校 */
	public static final int YUYUE_ERROR = 0X407;
	public static final int YUYUE_SUCESS = 0X408;
	public static final int YUYUE_FAIL = 0X4009;

	/** 预约数据 */
	public static final int GETYUYUE_ERROR = 0X504;
	public static final int GETYUYUE_SUCESS = 0X505;
	public static final int GETYUYUE_FAIL = 0X506;

	/** 添加预约 */
	public static final int ADDYUYUE_ERROR = 0X401;
	public static final int ADDYUYUE_SUCESS = 0X402;
	public static final int ADDYUYUE_FAIL = 0X403;

	/** 参加预约 */
	public static final int MEYUYUE_ERROR = 0X404;
	public static final int MEYUYUE_SUCESS = 0X405;
	public static final int MEYUYUE_FAIL = 0X406;

	/** 绑定驾校 */
	public static final int BINDSCHOOL_ERROR = 0X501;
	public static final int BINDSCHOOL_SUCESS = 0X502;
	public static final int BINDSCHOOL_FAIL = 0X503;

	/** 删除预约 */
	public static final int DELETEYUYUE_ERROR = 0X603;
	/**
	 * AppointmentFragment toasts msg.obj for this code and for DELETEYUYUE_ERROR; on success it
	 * also reloads the training grounds and asks for booking data again.
	 */
	public static final int DELETEYUYUE_SUCESS = 0X604;
	public static final int DELETEYUYUE_FAIL = 0X605;

	// 服务端状态码和客户端的消息配置
	/** 获取密码 */
	public static final int GETPSD_ERROR = 0X602;
	/**
	 * These three run downward, with the error code highest and the failure code lowest, unlike
	 * the groups above, so no code can be found by adding a fixed offset to another.
	 */
	public static final int GETPSD_SUCESS = 0X601;
	public static final int GETPSD_FAIL = 0X600;

	/** 获取我的项目 */
	public static final int GETPROJECT_OK_MSG = 0X608;
	/**
	 * From here on, each operation has only an OK and an ERR code, with no separate input-check
	 * code.
	 */
	public static final int GETPROJECT_ERR_MSG = 0X609;

	/** 获取首页广播 */
	public static final int GETTOPADV_OK_MSG = 0X606;
	public static final int GETTOPADV_ERR_MSG = 0X607;

	/** 获取我的收藏 */
	public static final int GETCOLLECTION_OK_MSG = 0X710;
	public static final int GETCOLLECTION_ERR_MSG = 0X711;

	/** 获取我的教练列表 */
	public static final int GETTEACHER_OK_MSG = 0X712;
	public static final int GETTEACHER_ERR_MSG = 0X713;

	/** 预约 */
	public static final int YUYUE_OK_MSG = 0X714;
	public static final int YUYUE_ERR_MSG = 0X715;
	/** 退出 */
	public static final int SIGNOUT_OK_MSG = 0X716;
	public static final int SIGNOUT_ERR_MSG = 0X717;

}
