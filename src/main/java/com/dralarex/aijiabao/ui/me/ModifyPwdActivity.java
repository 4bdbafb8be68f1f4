/*
 * Password-change screen for the signed-in user. It finds the phone number, checks that the old,
 * new and confirmation fields are filled, then sends the change through the changePassword task.
 * On success the new password is written under the same shared-preference key MainActivity reads
 * for auto-login, and the screen closes. A second path runs through handleStateMessage, which
 * reacts to result codes from the forget-password and login logic objects obtained in initLogic.
 * Its success code clears stored user, training and company data before closing.
 */
package com.dralarex.aijiabao.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.ActivityUtil;
import com.twzs.core.util.SharedPreferenceUtil;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.forgetpassword.IForgetPassword_Logic;
import com.dralarex.aijiabao.logic.forgetpassword.impl.Forgetpassword_Logic;
import com.dralarex.aijiabao.logic.loginLogic.ILoginLogic;
import com.dralarex.aijiabao.model.CommonResultInfo;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.freamwork.ui.BasicActivity;
import com.dralarex.frame.utils.MyDataUtils;
import com.dralarex.frame.utils.ViewUtils;

public class ModifyPwdActivity extends BasicActivity implements View.OnClickListener {


    private final String TAG = ModifyPwdActivity.class.getSimpleName();
    private EditText modifypassword_EditTxt1;
    private EditText modifypassword_EditTxt2;
    private Button modifypassword_confirm;
    private Forgetpassword_Logic logic;
    private ILoginLogic iLoginLogic;
    private ImageView activity_modifypassword_return;
    private EditText modifypassword_oldpassword;
    /**
     * Account phone number sent with the change request; set in initData from saved user config or
     * from the launching intent.
     */
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initLogic() {
        logic = (Forgetpassword_Logic) getLogicByInterfaceClass(IForgetPassword_Logic.class);
        iLoginLogic = (ILoginLogic) getLogicByInterfaceClass(ILoginLogic.class);
    }

    /**
     * Result codes arrive as Message.what. LOGIN_ERROR and LOGIN_FAIL both mean the old password
     * was rejected, and LOGIN_SUCESS moves on to the actual change using the two new-password
     * fields.
     */
    protected void handleStateMessage(final Message msg) {
        switch (msg.what) {
            case FusionMessage.LOGIN_ERROR://密码修改
                Toast.makeText(this,"原密码输入错误",Toast.LENGTH_LONG).show();
                break;
                case FusionMessage.LOGIN_FAIL://密码修改
                Toast.makeText(this,"原密码输入错误",Toast.LENGTH_LONG).show();
                break;
            case FusionMessage.LOGIN_SUCESS://密码修改
                logic.changepsd(phone, modifypassword_EditTxt1.getText().toString(), modifypassword_EditTxt2.getText().toString());
                break;
            case FusionMessage.GETPSD_SUCESS:
                Toast.makeText(this, "修改成功，请重新登录！", Toast.LENGTH_LONG).show();
                // loginOut clears the stored account data before the screen closes, matching the
                // toast that asks the user to sign in again.
                loginOut();
                this.finish();
                break;
            case FusionMessage.GETPSD_ERROR:
                // msg.obj is expected to carry the error text, which is shown as is.
                String msginfo = msg.obj.toString();
                Toast.makeText(this, msginfo, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_modifypassword);
    }

    @Override
    public void initViews() {
        ViewUtils.initView(this);
    }

    @Override
    public void initListeners() {
        this.modifypassword_confirm.setOnClickListener(this);
        activity_modifypassword_return.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A non-empty saved mobile wins; otherwise the intent's phone extra is used, which is null
        // if the extra was not supplied.
        Object mobile=  MyDataUtils.getData(ModifyPwdActivity.this,"UserConfig","mobile",String.class);
        if(mobile != null && !(mobile.toString().isEmpty())){
            phone = mobile.toString();
        } else {
            phone = getIntent().getStringExtra("phone");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modifypassword_confirm:
               // Checks run in field order and stop at the first empty one, so at most one toast
               // is shown per tap.
               if(modifypassword_oldpassword.getText().toString().equals("")){
                   ActivityUtil.showToastView(this,"请输入原始密码");
                   return;
               }else if(modifypassword_EditTxt1.getText().toString().equals("")){
                   ActivityUtil.showToastView(this,"请输入密码");
                   return;
               }else if(modifypassword_EditTxt2.getText().toString().equals("")){
                   ActivityUtil.showToastView(this,"请确认密码");
                   return;
               }else{
                   new changePassword(this,R.string.loading).execute();
               }

                break;
            case R.id.activity_modifypassword_return:
                finish();
                break;

            default:
                break;
        }
    }

    class changePassword extends CommonAsyncTask<CommonResultInfo> {

        public changePassword(final Context mContext, int resId) {
            super(mContext, resId);
        }

        @Override
        public void onAfterDoInBackgroup(CommonResultInfo result) {
            if(result != null){
                // Success is recognised only by the exact message text 操作成功; a null result shows
                // nothing at all.
                if(result.getMessage() != null && result.getMessage().equals("操作成功")){
                    ActivityUtil.showToastView(ModifyPwdActivity.this, "密码修改成功");
                    // Saving the new password lets MainActivity's auto-login use the changed
                    // credentials on its next start.
                    SharedPreferenceUtil.setString("password", modifypassword_EditTxt1.getText().toString());
                    ModifyPwdActivity.this.finish();
                }else if(result.getError() != null){
                    ActivityUtil.showToastView(ModifyPwdActivity.this, result.getError());
                }else{
                    ActivityUtil.showToastView(ModifyPwdActivity.this, "密码修改失败");
                }
            }
        }

        @Override
        public CommonResultInfo onDoInBackgroup() throws NetworkUnavailableException,
                HttpApiException, HttpParseException {
            // The edit texts are read when the background method runs, so their contents at that
            // moment are sent: phone, new password and confirmation.
            return AJB_S_Application.getInstance().getApi().changepw(phone, modifypassword_EditTxt1.getText().toString(), modifypassword_EditTxt2.getText().toString());
        }
    }

    private void loginOut() {
        // 清除用户数据
        Object obj_trainingnum= MyDataUtils.getData(ModifyPwdActivity.this,"UserConfig","TrainingNum",Integer.class);
        // The training count lives in UserConfig, so it has to be read before UserConfig is
        // deleted below. For a TrainingNum of 3, the loop deletes TrainingConfig0, TrainingConfig1
        // and TrainingConfig2.
        if(obj_trainingnum != null && !(obj_trainingnum.toString().isEmpty())){
            int traininnum = Integer.parseInt(obj_trainingnum.toString());
            for(int i=0;i<traininnum;i++){
                MyDataUtils.deleteData(ModifyPwdActivity.this,"TrainingConfig"+i);
            }
        }
        MyDataUtils.deleteData(this,"UserConfig");
        MyDataUtils.deleteData(this,"CorpConfig");
    }
}
