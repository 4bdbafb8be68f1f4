/*
 * An empty class that declares no fields or methods.
 */
package com.dralarex.aijiabao.constant;

public class Constant_Token {
	
}
