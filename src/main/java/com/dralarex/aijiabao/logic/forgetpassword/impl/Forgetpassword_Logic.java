/*
 * Drives password reset through three separate POST calls. getphone_token asks the server to send
 * a reset token to a mobile number, yzphone_token checks that token, and changepsd stores the new
 * password. Every request carries the fixed token, and each outcome is reported through
 * sendMessage under FORGET, FORGETYZ or GETPSD codes. No state is kept between calls, so the order
 * of the steps rests on the caller and the server.
 */
package com.dralarex.aijiabao.logic.forgetpassword.impl;

import android.content.Context;

import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.forgetpassword.IForgetPassword_Logic;
import com.dralarex.frame.freamwork.http.HttpTask;
import com.dralarex.frame.freamwork.http.IHttpResponseListener;
import com.dralarex.frame.freamwork.http.RequestObject;
import com.dralarex.frame.freamwork.logic.BaseLogic;
import com.dralarex.frame.utils.JsonUtil;

import java.util.HashMap;

public class Forgetpassword_Logic extends BaseLogic implements IForgetPassword_Logic{
    private Context context;

    public Forgetpassword_Logic(Context context) {
        this.context = context;
    }
    
    @Override
    public void getphone_token(String phone) {
        String path="http://203.0.113.10:8080/v1/users/send_password_token?";
        HashMap<String,String> params=new HashMap<>();
        params.put("token","YOUR_API_TOKEN");
        params.put("mobile",phone);
        RequestObject object=new RequestObject(context,path,params);
        HttpTask task=new HttpTask();
        task.start(object, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener() {
            @Override
            public void onError(String errStr) {
             sendMessage(FusionMessage.FORGET_ERROR,errStr);
            }
            @Override
            public void doHttpResponse(String strResult) {
                // Success here means the reply has no error field, and the payload is then a fixed
                // sent-successfully text; a server error and a transport error both use
                // FORGET_ERROR.
                String error = JsonUtil.getJsonforError(strResult);
                if (error == null) {
                    sendMessage(FusionMessage.FORGET_SUCESS,"发送成功");
                } else {
                    sendMessage(FusionMessage.FORGET_ERROR,error);
                }
            }
        },context);

    }

    @Override
    public void yzphone_token(String phone, String password_token) {
        HashMap<String,String> params=new HashMap<>();
        params.put("token","YOUR_API_TOKEN");
        params.put("mobile",phone);
        params.put("password_token",password_token);
        String path="http://203.0.113.10:8080/v1/users/validate_password_token";
        RequestObject object=new RequestObject(context,path,params);
        HttpTask task  = new HttpTask();
        task.start(object, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener() {
            // Transport failures use FORGETYZ_ERROR, which is kept separate from the FAIL code
            // used when the server rejects the token.
            @Override
            public void onError(String errStr) {
                sendMessage(FusionMessage.FORGETYZ_ERROR,errStr);
            }
            @Override
            public void doHttpResponse(String strResult) {
                String str= JsonUtil.getJsonforMsg(strResult);
                // Only the exact msg text meaning "operation succeeded" counts as success; any
                // other msg, or none at all, sends FORGETYZ_FAIL carrying the error field instead.
                if("操作成功".equals(str)){
                   sendMessage(FusionMessage.FORGETYZ_SUCESS,str);
                }else {
                    String error=  JsonUtil.getJsonforError(strResult);
                  sendMessage(FusionMessage.FORGETYZ_FAIL,error);
                }
            }
        },context);
    }

    @Override
    public void changepsd(String mobile, String password, String password_confirmation) {
        HashMap<String,String> params=new HashMap<>();
        params.put("token","YOUR_API_TOKEN");
        params.put("mobile", mobile);
        params.put("password",password);
        // Both password values are sent exactly as given; no match check is made before the
        // request.
        params.put("password_confirmation",password_confirmation);
        String path="http://203.0.113.10:8080/v1/users/update_password?";
        RequestObject object=new RequestObject(context,path,params);
        HttpTask task  = new HttpTask();
        task.start(object, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener() {
            @Override
            public void onError(String errStr) {
            sendMessage(FusionMessage.GETPSD_ERROR,errStr);
            }

            @Override
            public void doHttpResponse(String strResult) {
                String str=JsonUtil.getJsonforMsg(strResult);
                // Any non-null msg counts as success; otherwise GETPSD_FAIL always carries a fixed
                // text saying the two passwords differ, whatever the server's actual reason.
                if(str!=null){
                  sendMessage(FusionMessage.GETPSD_SUCESS,str);
                }else {
                  sendMessage(FusionMessage.GETPSD_FAIL,"两次密码不一致");
                }
            }
        },context);
}
}
