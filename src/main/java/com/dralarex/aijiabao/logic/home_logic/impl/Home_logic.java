/*
 * Loads four banner bitmaps, banner0.png through banner3.png, from the app's assets on the calling
 * thread and passes the list to BaseLogic's sendMessage under GETTOPADV_OK_MSG. The Context given
 * to the constructor supplies the AssetManager, so it must be non-null before getTopADV runs. Each
 * file is opened, decoded and closed in turn before the next one.
 */
package com.dralarex.aijiabao.logic.home_logic.impl;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.home_logic.IHome_logic;
import com.dralarex.frame.freamwork.logic.BaseLogic;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Home_logic extends BaseLogic implements IHome_logic {

	private final String TAG = Home_logic.class.getSimpleName() ;
	/**
	 * Read only for getAssets, and kept for as long as this logic object lives.
	 */
	private Context mContext ;

	public Home_logic(Context context) {
		this.mContext = context ;
	}

	@Override
	public void getTopADV() {
		AssetManager am = this.mContext.getAssets() ;
		
		// File names are built from indices 0 to 3, so count must match how many bannerN.png
		// assets exist.
		int count = 4 ;
		List<Bitmap> mlist = new ArrayList<Bitmap>() ;
		for(int i =0 ; i<count ; i++){
			try {
				InputStream is = am.open("banner"+i+".png") ;
				// The decode options turn off dithering, mark pixel memory as purgeable and
				// shareable with the input, and give the decoder a 32 KB scratch buffer.
				BitmapFactory.Options opts = new BitmapFactory.Options();  
				opts.inDither = false; 
				  opts.inPurgeable = true;  
				  opts.inInputShareable = true;  
				  opts.inTempStorage = new byte[32 * 1024];  
				  @SuppressWarnings("deprecation")
				Bitmap mbit = BitmapFactory.decodeStream(is, null, opts);
				is.close();
				mlist.add(mbit) ;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		//最后通过Handler发送出去
		sendMessage(FusionMessage.GETTOPADV_OK_MSG, mlist);
	}
}
