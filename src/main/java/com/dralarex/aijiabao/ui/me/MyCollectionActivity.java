/*
 * Shows the signed-in user's saved collection items in a list. initData binds an empty list to the
 * adapter and asks the collection logic object to load the items. The logic reports back through
 * handleStateMessage, which refills the same list and refreshes the view. The logic field is
 * assigned in initLogic, so that step has to run before initData, or the load request has nothing
 * to call.
 */
package com.dralarex.aijiabao.ui.me;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.collection_logic.ICollection_logic;
import com.dralarex.aijiabao.model.Collection;
import com.dralarex.aijiabao.ui.me.adapter.MyCollection_ListView_Adapter;
import com.dralarex.frame.freamwork.ui.BasicActivity;
import com.dralarex.frame.utils.MyLogUtils;
import com.dralarex.frame.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BasicActivity implements View.OnClickListener {
    private final String TAG = MyCollectionActivity.class.getSimpleName();
    private ImageView activity_my_collection_return;
    private ListView listview_my_collection_listview;
    private ICollection_logic logic;
    private MyCollection_ListView_Adapter adapter;
    /**
     * Handed to the adapter in initData and afterwards only changed in place, so the adapter keeps
     * seeing the current items.
     */
    private List<Collection> mlist_collection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_colletion);
    }

    @Override
    public void initViews() {
        ViewUtils.initView(this);
    }

    @Override
    public void initListeners() {
        this.activity_my_collection_return.setOnClickListener(this);
        this.listview_my_collection_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Item taps only write a log line; no detail screen opens.
                MyLogUtils.i(TAG, "--------点击查看详情---------------");
            }
        });

    }

    @Override
    public void initData() {
        mlist_collection=new ArrayList<>();
        adapter = new MyCollection_ListView_Adapter( this, mlist_collection);
        listview_my_collection_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //查询登录人收藏清单
        logic.getCollection();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_my_collection_return:
                finish();
                break;
            default:
                break;
        }
    }

    protected void handleStateMessage(final Message msg) {
        switch (msg.what) {
            case FusionMessage.GETCOLLECTION_OK_MSG:
                // A null payload leaves the current list untouched. Otherwise the items are
                // replaced, not appended, so repeated results never duplicate rows.
                if(msg.obj!=null)
                {
                    mlist_collection.clear();
                    mlist_collection.addAll((List<Collection>) msg.obj);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void initLogic() {
        // Fetched by interface from the base class; this is the object initData calls
        // getCollection on.
        logic = (ICollection_logic) getLogicByInterfaceClass(ICollection_logic.class);
    }
}
