/*
 * Declares one call that produces coach information entries.
 */
package com.dralarex.aijiabao.logic.teacher_logic;

public interface ITeacher_logic {
	
	//得到教练科目信息
	public void getTeacher();

}
