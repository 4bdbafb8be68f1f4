/*
 * Contract for fetching the community circle list.
 */
package com.dralarex.aijiabao.logic.circle_logic;

public interface ICircle_logic {
	 void getCircle();
}
