/*
 * Declares one call that loads the top banner images and reports them.
 */
package com.dralarex.aijiabao.logic.home_logic;

public interface IHome_logic {
	
	
	//得到顶部广告图
	void getTopADV();
}
