/*
 * Contract for binding a user to a corp through a code and an auth token.
 */
package com.dralarex.aijiabao.logic.bind_logic;

public interface IBind_logic {
   void getBind(String auth_token,String code,String corp_id);//code  auth_token  token(固定的)
}
