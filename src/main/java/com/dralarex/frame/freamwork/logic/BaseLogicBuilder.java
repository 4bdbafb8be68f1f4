/*
 * Maps interface classes to logic instances. The constructor calls the subclass's initLogic, which
 * registers each pair; lookups return the instance, or null for an unregistered class.
 */
package com.dralarex.frame.freamwork.logic;

import android.content.Context;

import java.util.HashMap;

/**
 * 逻辑构造者基类：按接口类注册并取出逻辑对象
 */
public abstract class BaseLogicBuilder {

	private final HashMap<Class<?>, Object> mLogics = new HashMap<Class<?>, Object>();

	protected BaseLogicBuilder(Context context) {
		initLogic(context);
	}

	/**
	 * 子类在此调用registerLogic注册所有逻辑
	 */
	public abstract void initLogic(Context context);

	protected void registerLogic(Class<?> interfaceClass, Object logic) {
		mLogics.put(interfaceClass, logic);
	}

	public Object getLogicByInterfaceClass(Class<?> interfaceClass) {
		return mLogics.get(interfaceClass);
	}
}
