/*
 * Serializable bundle of login results: a UserInfo, a Corp and a list of Training. Serializing the
 * list works only when its runtime List implementation is itself Serializable, as ArrayList is.
 * All element and field types here are Serializable.
 */
package com.dralarex.aijiabao.model.vo;

import com.dralarex.aijiabao.model.Corp;
import com.dralarex.aijiabao.model.Training;
import com.dralarex.aijiabao.model.UserInfo;
import java.io.Serializable;
import java.util.List;

public class LoginVo implements Serializable{
	private UserInfo userinfo;
	private Corp corp;
	private List<Training> mlist_training;
	public UserInfo getUserinfo() {
		return userinfo;
	}
	public void setUserinfo(UserInfo userinfo) {
		this.userinfo = userinfo;
	}
	public Corp getCorp() {
		return corp;
	}
	public void setCorp(Corp corp) {
		this.corp = corp;
	}
	public List<Training> getMlist_training() {
		return mlist_training;
	}
	public void setMlist_training(List<Training> mlist_training) {
		this.mlist_training = mlist_training;
	}
}
