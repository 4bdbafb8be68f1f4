/*
 * Declares one call that requests the school list for a city id string.
 */
package com.dralarex.aijiabao.logic.schoolList_logic;

public interface ISchoolList_logic {

	public void schoollist(String city_id) ;
}
