package com.dralarex.aijiabao.logic.yuyue_logic;

public interface Iyuyue_logic {
	/**
	 * 
	 * 增加约车请求
	 * @param auth_token
	 * @param training_item_id
	 */
	public void addnewyuyue(String auth_token, String training_item_id);
	/**
	 * 
	 * 获取可用的预约的成员
	 */
	public void getyuyue(String auth_token);
	/**
	 * 
	 * 删除预约
	 * @param auth_token
	 * @param date
	 * @param time
	 */
	public void deleteyuyue(String auth_token,String date,String time);
	/**
	 * 
	 * 设置约车
	 * @param auth_token
	 * @param training_item_id
	 * @param date
	 * @param time
	 */
	public void setyuyue(String auth_token,String training_item_id,String date,String time);
}
