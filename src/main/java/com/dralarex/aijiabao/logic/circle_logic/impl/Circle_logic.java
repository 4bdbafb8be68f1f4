/*
 * Fetches the community list with a GET request, parses the reply into Circle objects and reports
 * the list as CIRCLE_SUCESS. If the request fails, the transport error text is forwarded as
 * CIRCLE_ERROR.
 */
package com.dralarex.aijiabao.logic.circle_logic.impl;

import android.content.Context;

import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.circle_logic.ICircle_logic;
import com.dralarex.aijiabao.model.Circle;
import com.dralarex.frame.freamwork.http.HttpTask;
import com.dralarex.frame.freamwork.http.IHttpResponseListener;
import com.dralarex.frame.freamwork.http.RequestObject;
import com.dralarex.frame.freamwork.logic.BaseLogic;
import com.dralarex.frame.utils.JsonUtil;

import java.util.HashMap;
import java.util.List;

public class Circle_logic extends BaseLogic implements ICircle_logic{
	private Context context;
public Circle_logic(Context context) {
    this.context=context;
}
	@Override
	public void getCircle() {
		String path = "http://app.host.example/ajb/AppAction";
		HashMap<String, String> params = new HashMap<>();
		// The action value is the only parameter; unlike the other requests in this package, no
		// token is sent.
		params.put("action", "getCommunity");
		RequestObject object = new RequestObject(context, path, params);
		HttpTask task = new HttpTask();
		task.start(object, HttpTask.REQUEST_TYPE_GET, new IHttpResponseListener() {
			@Override
			public void onError(String errStr) {
				sendMessage(FusionMessage.CIRCLE_ERROR, errStr);
			}

			@Override
			public void doHttpResponse(String strResult) {
				// The parsed list is sent without a null or empty check, so receivers must handle
				// whatever getJsonCircle returns.
				List<Circle> circles = JsonUtil.getJsonCircle(strResult);
				sendMessage(FusionMessage.CIRCLE_SUCESS, circles);
			}

		}, context);
		
	}

	
}
