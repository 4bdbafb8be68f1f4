/*
 * Shows one driving school's name, phone and address taken from the Intent extras, and lets the
 * user tap the phone arrow to call that number. The BasicActivity hooks split the work.
 * setContentView sets the layout and custom title. initViews finds the text views and registers
 * this activity as the arrow's click listener. initData copies the extras into fields and views.
 * schoolDetailClick opens the comment list or the apply screen.
 */
package com.dralarex.aijiabao;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.dralarex.frame.freamwork.ui.BasicActivity;

public class SchoolDetailActivity extends BasicActivity implements
		OnClickListener {

	private String id;
	private String name;
	private String phone;
	private String address;
	private TextView text_name;
	private TextView text_pone;
	private TextView text_address;
	private TextView school_detail_phone_arrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature is requested before super.onCreate, ahead of any content being
		// set. Android requires this for the title that setContentView() installs.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);

	}

	public void backButtonListener(View v) {
		finish();
	}

	public void schoolDetailClick(View v) {
		switch (v.getId()) {
		case R.id.layout_school_detail_comment_btn:
			Intent intent = new Intent(this, CommentListActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_school_detail_apply_btn:
			Intent intent1 = new Intent(this, ApplyActivity.class);
			startActivity(intent1);
			break;

		default:
			break;
		}
	}

	@Override
	protected void initLogic() {

	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_school_detail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_top_school_detail);
	}

	@Override
	public void initViews() {
		text_name = (TextView) findViewById(R.id.school_name);
		text_pone = (TextView) findViewById(R.id.school_phone);
		text_address = (TextView) findViewById(R.id.school_address);
		school_detail_phone_arrow = (TextView) findViewById(R.id.set_telphone);
		school_detail_phone_arrow.setOnClickListener(this);

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		// 接收传来的值（学校名称，ID，电话，地址）
		Intent intent = getIntent();
		id = intent.getStringExtra("sf_id");
		name = intent.getStringExtra("sf_name");
		phone = intent.getStringExtra("sf_phone");
		address = intent.getStringExtra("sf_address");

		// 给各个控件赋值
		text_name.setText(name);
		text_pone.setText(phone);
		text_address.setText(address);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_telphone:
			// 直接拨打显示的电话号码
			String phone = text_pone.getText().toString();
			Intent phoneIntent = new Intent("android.intent.action.CALL",
					Uri.parse("tel:" + phone));
			startActivity(phoneIntent);

			break;
		}
	}

}
