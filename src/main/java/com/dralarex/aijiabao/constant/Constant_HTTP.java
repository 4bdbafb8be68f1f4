/*
 * Holds the server's base address and one relative request path.
 */
package com.dralarex.aijiabao.constant;

public class Constant_HTTP {
	public static final String IP = "http://203.0.113.10:8080/";

	public static final String LOGIN = "v1/users/update_profile";
	
}
