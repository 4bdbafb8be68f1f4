/*
 * Row data for MyProject_ListView_adapter, which shows name, then wancheng_num and total_num
 * joined by a slash, then zhuangtai. Example: wancheng_num 3 and total_num 10 display as "3/10".
 * The counts are ints, so unset counts show as 0.
 */
package com.dralarex.aijiabao.model;

public class ProjectInfo{
	private int id;
	private String name;//科目
	private int total_num;//总次数
	private int wancheng_num;//完成次数
	private String zhuangtai;//状态
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getTotal_num() {
		return total_num;
	}
	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}
	public int getWancheng_num() {
		return wancheng_num;
	}
	public void setWancheng_num(int wancheng_num) {
		this.wancheng_num = wancheng_num;
	}
	public String getZhuangtai() {
		return zhuangtai;
	}
	public void setZhuangtai(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}
}
