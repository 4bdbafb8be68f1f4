/*
 * Builds a fixed list of sample collection entries in memory, with no network call, and reports it
 * as GETCOLLECTION_OK_MSG.
 */
package com.dralarex.aijiabao.logic.collection_logic.impl;

import android.content.Context;

import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.collection_logic.ICollection_logic;
import com.dralarex.aijiabao.model.Collection;
import com.dralarex.frame.freamwork.logic.BaseLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏逻辑层
 */
public class Collection_logic extends BaseLogic implements ICollection_logic {
    private final String TAG = Collection_logic.class.getSimpleName();
    private Context mContext;
    public Collection_logic(Context context){
        this.mContext = context;
    }
//    生成示例收藏数据
    @Override
    public void getCollection() {
        List<Collection> mlist = new ArrayList<>();
        // Builds five entries with ids 0 to 4; price is 200 plus the index, so 200 to 204, while
        // guanzhu stays 5 and rating stays 4.5 for every entry.
        for (int i=0;i<5;i++){
            Collection collection = new Collection();
            collection.setId(i);
            collection.setPrice(200+i);
            collection.setSchoolName("示例驾校"+i);
            collection.setGuanzhu(5);
            collection.setSchoolRating(4.5f);
            mlist.add(collection);
        }

        // This path has no failure message; each call sends exactly one success message carrying a
        // freshly built list.
        sendMessage(FusionMessage.GETCOLLECTION_OK_MSG,mlist);
    }
}
