/*
 * Central registry of the app's business-logic modules, held as a lazily created single instance.
 * Its initLogic hook builds one implementation per module and registers it under that module's
 * interface class. Each implementation receives the same context that was given to initLogic. The
 * modules then run their requests and report results through sendMessage with FusionMessage codes
 * rather than through return values.
 */
package com.dralarex.aijiabao.logic;

import android.content.Context;

import com.dralarex.aijiabao.logic.bind_logic.IBind_logic;
import com.dralarex.aijiabao.logic.bind_logic.impl.Bind_logic;
import com.dralarex.aijiabao.logic.circle_logic.ICircle_logic;
import com.dralarex.aijiabao.logic.circle_logic.impl.Circle_logic;
import com.dralarex.aijiabao.logic.collection_logic.ICollection_logic;
import com.dralarex.aijiabao.logic.collection_logic.impl.Collection_logic;
import com.dralarex.aijiabao.logic.forgetpassword.IForgetPassword_Logic;
import com.dralarex.aijiabao.logic.forgetpassword.impl.Forgetpassword_Logic;
import com.dralarex.aijiabao.logic.home_logic.IHome_logic;
import com.dralarex.aijiabao.logic.home_logic.impl.Home_logic;
import com.dralarex.aijiabao.logic.loginLogic.ILoginLogic;
import com.dralarex.aijiabao.logic.loginLogic.impl.LoginLogic;
import com.dralarex.aijiabao.logic.project_logic.IProject_logic;
import com.dralarex.aijiabao.logic.project_logic.impl.Project_logic;
import com.dralarex.aijiabao.logic.schoolList_logic.ISchoolList_logic;
import com.dralarex.aijiabao.logic.schoolList_logic.impl.SchoolList_logic;
import com.dralarex.aijiabao.logic.signup_logic.ISignup_logic;
import com.dralarex.aijiabao.logic.signup_logic.impl.Signup_logic;
import com.dralarex.aijiabao.logic.teacher_logic.ITeacher_logic;
import com.dralarex.aijiabao.logic.teacher_logic.impl.Teacher_logic;
import com.dralarex.aijiabao.logic.yuyue_logic.Iyuyue_logic;
import com.dralarex.aijiabao.logic.yuyue_logic.impl.Yuyue_logic;
import com.dralarex.frame.freamwork.logic.BaseLogicBuilder;

/**
 *逻辑构造者
 */
public class LogicBuilder extends BaseLogicBuilder {
	private final static String TAG = "LogicBuilder";
	/**
	 * Holds the one shared builder; the first getInstance call creates it, and nothing here ever
	 * resets it.
	 */
	private static LogicBuilder sInstance;

	/**
	 * 返回单例对象
	 * 
	 * @param context
	 * @return
	 */
	public static LogicBuilder getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new LogicBuilder(context);
		}
		return sInstance;
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	private LogicBuilder(Context context) {
		// Construction is left to the base builder; because the constructor is private,
		// getInstance is the only way to obtain an instance.
		super(context);
	}

	/**
	 * Framework hook that fills the registry by delegating to registAllLogics, which registers
	 * eleven modules, each keyed by its interface class and built with this context.
	 */
	@Override
	public void initLogic(Context context) {
		registAllLogics(context);
	}

	/**
	 * 注册所有模块
	 * 
	 * @param context
	 */
	private void registAllLogics(Context context) {
		// 忘记密码模块
		registerLogic(IForgetPassword_Logic.class, new Forgetpassword_Logic(context));
		//登陆模块
		registerLogic(ILoginLogic.class, new LoginLogic(context));
		//注册模块
		registerLogic(ISignup_logic.class, new Signup_logic(context));
		//学校信息模块
		registerLogic(ISchoolList_logic.class, new SchoolList_logic(context));
		//绑定模块
		registerLogic(IBind_logic.class, new Bind_logic(context));
		//地产圈模块
		registerLogic(ICircle_logic.class, new Circle_logic(context));
		//预约模块
		registerLogic(Iyuyue_logic.class, new Yuyue_logic(context));
		//首页一
		registerLogic(IHome_logic.class, new Home_logic(context));
		//首页二
		registerLogic(IProject_logic.class, new Project_logic(context));
		//收藏
		registerLogic(ICollection_logic.class, new Collection_logic(context));
		//老师
		registerLogic(ITeacher_logic.class, new Teacher_logic(context));
		
	}

}
