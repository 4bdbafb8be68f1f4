/*
 * Single-field holder whose name InfoVideoAdapter shows as the row text.
 */
package com.dralarex.aijiabao.model;

public class InfoVideo{
	private String name;//视频名称
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
