/*
 * Contract for looking up cities by a single id.
 */
package com.dralarex.aijiabao.logic.city_logic;

public interface ICity_logic {
   public void getcity(String city_id);
}
