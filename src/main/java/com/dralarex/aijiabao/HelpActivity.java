/*
 * Shows a static help page whose only action is a return image that closes it, through the same
 * BasicActivity hooks as the other simple pages.
 */
package com.dralarex.aijiabao;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.dralarex.frame.freamwork.ui.BasicActivity;
import com.dralarex.frame.utils.ViewUtils;

public class HelpActivity extends BasicActivity implements OnClickListener{

	private final String TAG=HelpActivity.class.getSimpleName();
	
	private ImageView activity_help_return;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_help);
		
	}

	@Override
	public void initViews() {
		ViewUtils.initView(this);
		
	}

	@Override
	public void initListeners() {
		// Nothing in this class assigns activity_help_return, so this relies on ViewUtils.initView
		// having set it and must run after initViews.
		activity_help_return.setOnClickListener(this);
		
	}

	@Override
	public void initData() {
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.activity_help_return://退出页面
			finish();
			break;
		}
		
	}

	@Override
	protected void initLogic() {
		
	}

}
