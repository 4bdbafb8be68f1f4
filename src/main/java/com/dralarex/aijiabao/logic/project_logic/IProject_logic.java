/*
 * Declares one call that produces the project list.
 */
package com.dralarex.aijiabao.logic.project_logic;

public interface IProject_logic {

	//获取项目列表
	public void getProject() ;
}
