/*
 * Binds a user to a corp by POSTing the auth token, code and corp id along with a fixed token. The
 * reply is then turned into one of three BINDSCHOOL messages.
 */
package com.dralarex.aijiabao.logic.bind_logic.impl;

import android.content.Context;
import android.util.Log;

import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.bind_logic.IBind_logic;
import com.dralarex.frame.freamwork.http.HttpTask;
import com.dralarex.frame.freamwork.http.IHttpResponseListener;
import com.dralarex.frame.freamwork.http.RequestObject;
import com.dralarex.frame.freamwork.logic.BaseLogic;
import com.dralarex.frame.utils.JsonUtil;

import java.util.HashMap;

public class Bind_logic extends BaseLogic implements IBind_logic {
	private Context contxt;

	public Bind_logic(Context context) {
		this.contxt = context;
	}

	@Override
	public void getBind(String auth_token, String code, String corp_id) {
		String path = "http://203.0.113.10:8080/v1/corps/bind_user?";
		HashMap<String, String> params = new HashMap<>();
		// The fixed token is sent with every request, alongside the three values from the caller.
		params.put("token", "YOUR_API_TOKEN");
		params.put("auth_token", auth_token);
		params.put("corp_id", corp_id);
		params.put("code",code);
		RequestObject object = new RequestObject(contxt, path, params);
		HttpTask task = new HttpTask();
		task.start(object, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener() {
			@Override
			public void onError(String errStr) {
				sendMessage(FusionMessage.BINDSCHOOL_ERROR, "绑定出错");
			}

			@Override
			public void doHttpResponse(String strResult) {
				Log.d("insert", strResult + "===");
				// A non-null msg field counts as success and its text becomes the payload;
				// otherwise the error field is read and sent as BINDSCHOOL_FAIL.
				String str = JsonUtil.getJsonforMsg(strResult);
				if (str != null) {

					sendMessage(FusionMessage.BINDSCHOOL_SUCESS, str);

				} else {
					String error = JsonUtil.getJsonforError(strResult);
					sendMessage(FusionMessage.BINDSCHOOL_FAIL, error);
				}

			}
		}, contxt);
	}
}
