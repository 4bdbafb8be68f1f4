/*
 * Serializable profile of a logged-in member: identity and contact strings, ids that link the
 * member to a school and a coach, and two nested objects. Java serialization needs every
 * non-transient field to be Serializable. Corp and Training both are, so writing a UserInfo also
 * writes them. A field of a non-Serializable type would make it throw NotSerializableException.
 * Every scalar field is a String, including sex, level and created_at, so codes and dates have to
 * be compared or parsed as text.
 */
package com.dralarex.aijiabao.model;

import java.io.Serializable;

public class UserInfo implements Serializable{
	private String id;
	private String mobile;//手机号
	private String name;//姓名
	/**
	 * An ordinary non-transient field, so it is written out along with everything else whenever a
	 * UserInfo is serialized.
	 */
	private String auth_token;
	private String member_id;//学员ID
	private String corp_id;//驾校ID
	private String coach_id;//教练ID
	private String coach_name;//教练名字
	private String coach_mobile;//教练电话
	/**
	 * Compared as a String; an unset value is null and matches neither code.
	 */
	private String sex;//1男 2女
	private String nickname;//昵称
	private String tel;//电话
	private String card_code;//身份证
	private String email;
	private String openid;//微信
	private String link_address;//地址
	private String level;//等级
	/**
	 * Kept as unparsed text; turning it into a date needs a parser that matches the server's
	 * format.
	 */
	private String created_at;//注册日期
	/**
	 * Same Corp type that LoginVo also carries as its own field.
	 */
	private Corp corp;//驾校
	/**
	 * A single Training object, whereas LoginVo carries a list of them in mlist_training.
	 */
	private Training training_items;//训练项目
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAuth_token() {
		return auth_token;
	}
	public void setAuth_token(String auth_token) {
		this.auth_token = auth_token;
	}
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public String getCorp_id() {
		return corp_id;
	}
	public void setCorp_id(String corp_id) {
		this.corp_id = corp_id;
	}
	public String getCoach_id() {
		return coach_id;
	}
	public void setCoach_id(String coach_id) {
		this.coach_id = coach_id;
	}
	public String getCoach_name() {
		return coach_name;
	}
	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}
	public String getCoach_mobile() {
		return coach_mobile;
	}
	public void setCoach_mobile(String coach_mobile) {
		this.coach_mobile = coach_mobile;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getCard_code() {
		return card_code;
	}
	public void setCard_code(String card_code) {
		this.card_code = card_code;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getOpenid() {
		return openid;
	}
	public void setOpenid(String openid) {
		this.openid = openid;
	}
	public String getLink_address() {
		return link_address;
	}
	public void setLink_address(String link_address) {
		this.link_address = link_address;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getCreated_at() {
		return created_at;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public Corp getCorp() {
		return corp;
	}
	public void setCorp(Corp corp) {
		this.corp = corp;
	}
	public Training getTraining_items() {
		return training_items;
	}
	public void setTraining_items(Training training_items) {
		this.training_items = training_items;
	}
}
