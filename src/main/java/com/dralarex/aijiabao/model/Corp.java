/*
 * Serializable holder for one name, nested in UserInfo and LoginVo.
 */
package com.dralarex.aijiabao.model;

import java.io.Serializable;

public class Corp implements Serializable{
	private String name;//驾校名称
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
