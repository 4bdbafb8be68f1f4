/*
 * Serializable pair of corp_name and training_item_name Strings. Both are null until set, so
 * callers that show them should expect null.
 */
package com.dralarex.aijiabao.model;

import java.io.Serializable;

public class YuyueCorp implements Serializable{
	private String corp_name;//驾校名称
	private String training_item_name;
	public String getCorp_name() {
		return corp_name;
	}
	public void setCorp_name(String corp_name) {
		this.corp_name = corp_name;
	}
	public String getTraining_item_name() {
		return training_item_name;
	}
	public void setTraining_item_name(String training_item_name) {
		this.training_item_name = training_item_name;
	}
}
