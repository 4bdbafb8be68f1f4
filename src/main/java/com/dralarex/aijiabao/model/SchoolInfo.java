/*
 * Holder for a school's id, name, tel and address, all Strings. SchoolAdapter shows only the name.
 */
package com.dralarex.aijiabao.model;

public class SchoolInfo{
	private String id;
	private String name;
	private String tel;
	private String address;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
}
