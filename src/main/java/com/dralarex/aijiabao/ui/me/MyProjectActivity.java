/*
 * Lists the signed-in user's projects. initLogic does not fetch a logic object here but starts
 * getMyProjectTask, which loads the projects from the app's API and copies them into the list the
 * adapter shows. initData creates that list and adapter, so it has to have run before the task
 * delivers its result, or the result handler finds them null. handleStateMessage offers a second
 * path that refills the same list from a GETPROJECT_OK_MSG message.
 */
package com.dralarex.aijiabao.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.project_logic.IProject_logic;
import com.dralarex.aijiabao.model.ProjectInfo;
import com.dralarex.aijiabao.ui.me.adapter.MyProject_ListView_adapter;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.freamwork.ui.BasicActivity;
import com.dralarex.frame.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的项目
 */
public class MyProjectActivity extends BasicActivity implements View.OnClickListener {
    private final  String TAG = MyProjectActivity.class.getSimpleName();
    private IProject_logic logic;
    private ImageView activity_my_project_return;
    private ListView activity_my_progject_listivew;
    private MyProject_ListView_adapter adapter;
    /**
     * Created once in initData and updated in place afterwards, so the adapter built over it keeps
     * showing current data.
     */
    private List<ProjectInfo> mlist_project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initLogic() {
        // The project request starts here rather than in initData, with the loading string
        // resource passed to the task.
        new getMyProjectTask(this,R.string.loading).execute();
    }
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_project);
    }

    @Override
    public void initViews() {
        ViewUtils.initView(this);
    }

    @Override
    public void initListeners() {
        activity_my_project_return.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mlist_project=new ArrayList<>();
        adapter = new MyProject_ListView_adapter( this, mlist_project);
        activity_my_progject_listivew.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_my_project_return:
                finish();
                break;
            default:
                break;
        }
    }

    protected void handleStateMessage(final Message msg) {
        switch (msg.what) {
            case FusionMessage.GETPROJECT_OK_MSG:
                // A null payload is ignored; otherwise the items replace the current ones instead
                // of being appended.
                if(msg.obj!=null)
                {
                    mlist_project.clear();
                    mlist_project.addAll((List<ProjectInfo>) msg.obj);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 获得我的项目清单信息
     */
    class getMyProjectTask extends CommonAsyncTask<List<ProjectInfo>> {

        public getMyProjectTask(Context context, int resid) {
            super(context, resid);
        }

        @Override
        public List<ProjectInfo> onDoInBackgroup()
                throws NetworkUnavailableException, HttpApiException,
                HttpParseException {
            // QueryMyXiangmuTask on the shared application API instance performs the request on
            // the background side of the task.
            return AJB_S_Application.getInstance().getApi().QueryMyXiangmuTask();
        }

        @Override
        public void onAfterDoInBackgroup(List<ProjectInfo> result) {
            // Null or empty results leave the list as it was, so a failed or empty load keeps
            // whatever was shown before.
            if(result!=null&&result.size()>0){
                mlist_project.clear();
                mlist_project.addAll(result);
                adapter.notifyDataSetChanged();
            }

        }

    }
}
