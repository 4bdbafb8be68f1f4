/*
 * Splash screen that plays a logo animation and then either goes straight to the home screen or
 * first signs in with the username and password saved in shared preferences. Those two values are
 * read into fields when the instance is constructed, before onCreate. A later password change
 * saved by ModifyPwdActivity is therefore only seen by a new instance. With saved credentials, two
 * tasks run one after the other: AutoLoginTask logs in and stores the returned token, then
 * getMyInfoTask fetches and stores the user's profile. Every outcome of both tasks ends in
 * startHomeActivity, whether a result, a null result, or a network, HTTP or parse error.
 */
package com.dralarex.aijiabao.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.SharedPreferenceException;
import com.twzs.core.util.SharedPreferenceUtil;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.UserInfo;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.freamwork.ui.BasicActivity;
import com.dralarex.frame.utils.ViewUtils;

public class MainActivity extends BasicActivity implements Animation.AnimationListener {
    private ImageView activity_main_logo;
    // 登录用户名
    String name = SharedPreferenceUtil.getString("username", "");
    // 登录密码
    String password = SharedPreferenceUtil.getString("password", "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void setContentView() {
        setContentView(R.layout.acitivity_main);
    }

    @Override
    public void initViews() {
        ViewUtils.initView(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        startAnimation();
    }

    private void startAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.animation_main);
        activity_main_logo.startAnimation(animation);
        // The listener is what moves the app on after the animation; without it the splash would
        // never leave.
        animation.setAnimationListener(this);
    }

    /**
     * Opens the home screen through an implicit intent with a custom action, then finishes this
     * activity so Back from home does not return to the splash.
     */
    private void startHomeActivity() {
        Intent mIntent = new Intent();
        mIntent.setAction("com.dralarex.aijiabao.homeactivity");
        startActivity(mIntent);
        finish();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Auto-login is skipped only when both saved values are empty; with just one set, for
        // example a saved username and an empty password, a login is still attempted.
        if (name.equals("") && password.equals("")) {
            startHomeActivity();
        } else {
            new AutoLoginTask(this).execute();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * 自动登录任务
     *
     */
    class AutoLoginTask extends CommonAsyncTask<UserInfo> {
        public AutoLoginTask(Context context) {
            super(context);
        }

        @Override
        public UserInfo onDoInBackgroup()
                throws NetworkUnavailableException, HttpApiException,
                HttpParseException {
            return AJB_S_Application.getInstance().getApi().login(name, password);
        }

        @Override
        public void onAfterDoInBackgroup(UserInfo result) {
            if (result != null) {
                // getMyInfo is called with no arguments, so the token from this login is stored
                // before that task starts.
                AJB_S_Application.getInstance().setToken(result.getAuth_token());
                new getMyInfoTask(MainActivity.this).execute();
            } else {
                startHomeActivity();
            }
        }

        @Override
        protected void onNetworkUnavailable() {
            startHomeActivity();
        }

        protected void onHttpRequestError() {
            startHomeActivity();
        }

        protected void onParseError() {
            startHomeActivity();
        }

    }

    class getMyInfoTask extends CommonAsyncTask<UserInfo> {

        public getMyInfoTask(Context context) {
            super(context);
        }

        @Override
        public UserInfo onDoInBackgroup()
                throws NetworkUnavailableException, HttpApiException,
                HttpParseException {
            return AJB_S_Application.getInstance().getApi().getMyInfo();
        }

        @Override
        public void onAfterDoInBackgroup(UserInfo result) {
            if (result != null) {
                try {
                    // A failure to persist the user is printed and otherwise treated like success:
                    // the home screen opens either way.
                    AJB_S_Application.getInstance().setUser(result);
                    startHomeActivity();
                } catch (SharedPreferenceException e) {
                    e.printStackTrace();
                    startHomeActivity();
                }
            } else {
                startHomeActivity();
            }
        }

        @Override
        protected void onNetworkUnavailable() {
            startHomeActivity();
        }

        protected void onHttpRequestError() {
            startHomeActivity();
        }

        protected void onParseError() {
            startHomeActivity();
        }

    }

}
