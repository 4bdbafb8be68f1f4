/*
 * Binds a driving school by taking the school from a picker screen or from an on-page list, then
 * sending its id and a typed number to the API. corp_id and the label bangding_selectspace are set
 * together by the item click and by onActivityResult, and the bind button runs BindScoolTask with
 * whatever corp_id holds at that moment. A successful bind re-fetches the profile. State messages
 * either return the chosen name to the caller, show a toast, or fill the on-page list.
 */
package com.dralarex.aijiabao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.ActivityUtil;
import com.twzs.core.util.SharedPreferenceException;
import com.twzs.core.util.StringUtil;
import com.dralarex.aijiabao.adapter.SchoolAdapter;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.logic.bind_logic.IBind_logic;
import com.dralarex.aijiabao.logic.schoolList_logic.ISchoolList_logic;
import com.dralarex.aijiabao.model.CommonResultInfo;
import com.dralarex.aijiabao.model.SchoolInfo;
import com.dralarex.aijiabao.model.UserInfo;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.freamwork.ui.BasicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名：BindSchoolActivity.java
 * @功能：用于绑定驾校
 */
public class BindSchoolActivity extends BasicActivity implements OnClickListener {
	private EditText bangding_numberspace;
	private TextView bangding_selectspace;
	private ListView listview;
	/**
	 * Starts empty and is replaced on message SCHOOL_SUCESS. Item clicks index this list, so it
	 * must always be the list the adapter was built from.
	 */
	private List<SchoolInfo> list = new ArrayList<SchoolInfo>();
	private String code;
	private Button bangding_bangding_button;
	private Intent intent;
	private String auth_token;
	private IBind_logic ibind_logic;
	private ISchoolList_logic ischool_logic;
	/**
	 * Set when the picker returns a non-empty corpid or a school of the on-page list is tapped;
	 * until then it stays null and is passed to the bind task as null.
	 */
	private String corp_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title must be requested before super.onCreate, because window features must
		// be set before content is added.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
	}

	public void backButtonListener(View v) {
		finish();
	}

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_bangding);
		// setFeatureInt for a custom title only takes effect after the content view is set, so
		// this order must stay.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_top_bangding);
	}

	@Override
	public void initViews() {
		listview = (ListView) findViewById(R.id.list_school);
		bangding_numberspace = (EditText) findViewById(R.id.bangding_numberspace);
		bangding_selectspace = (TextView) findViewById(R.id.bangding_selectspace);
		bangding_bangding_button = (Button) findViewById(R.id.bangding_bangding_button);
		bangding_bangding_button.setOnClickListener(this);
		bangding_selectspace.setOnClickListener(this);
	}

	@Override
	public void initListeners() {
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Label and corp_id come from the same element, so the name shown matches the id
				// that will be bound.
				bangding_selectspace.setText(list.get(position).getName());
				corp_id=list.get(position).getId();
			}

		});
	}

	@Override
	public void initData() {
		intent=getIntent();
		// auth_token is only read here and handed back unchanged in the BINDSCHOOL_SUCESS result.
		auth_token=intent.getStringExtra("auth_token");
	}

	@Override
	protected void initLogic() {
		ibind_logic= (IBind_logic) getLogicByInterfaceClass(IBind_logic.class);
		ischool_logic=(ISchoolList_logic) getLogicByInterfaceClass(ISchoolList_logic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bangding_selectspace:// 打开选择驾校的页面
			// Request code 1 is what onActivityResult matches to read the picker's result; this
			// local Intent is separate from the intent field.
			Intent intent = new Intent(this, SchoolListActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.bangding_bangding_button:// 绑定驾校
			// corp_id is captured now, so choosing another school while the task runs does not
			// change what it sends.
			new BindScoolTask(this, R.string.loading, corp_id).execute();
			
			break;

		default:
			break;
		}

	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// Returns auth_token from the launch intent, and "schoolname" filled from the text of
		// bangding_selectspace, the chosen school.
		case FusionMessage.BINDSCHOOL_SUCESS:// 绑定成功
			// The result Intent is the launch intent itself, so any extras it arrived with go back
			// to the caller too; setResult must come before finish for the caller to receive it.
			intent.putExtra("auth_token", auth_token);
			intent.putExtra("schoolname", bangding_selectspace.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
			break;
		case FusionMessage.BINDSCHOOL_ERROR:// 绑定出错
			Toast.makeText(BindSchoolActivity.this, "绑定出错", Toast.LENGTH_LONG)
					.show();
			break;
		case FusionMessage.BINDSCHOOL_FAIL:// 提示消息
			// Relies on msg.obj being non-null, since toString is called on it directly.
			Toast.makeText(BindSchoolActivity.this, msg.obj.toString(),
					Toast.LENGTH_LONG).show();
			break;
		case FusionMessage.SCHOOL_SUCESS:// 驾校列表加载成功
			// Unchecked cast: the sender must put a List of SchoolInfo in msg.obj, and the list is
			// replaced before the adapter is built from it.
			list=(List<SchoolInfo>) msg.obj;
			SchoolAdapter adapert=new SchoolAdapter(BindSchoolActivity.this, list);
			listview.setAdapter(adapert);
			listview.setVisibility(View.VISIBLE);
			
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; a null data Intent, as when the picker closes without a
		// result, leaves label and corp_id as they were.
		switch (requestCode) {
		case 1:

			if (data != null) {
				String datatext = data.getStringExtra("data");
				String corpidtext = data.getStringExtra("corpid");
				// Each extra is checked on its own: an empty or missing value keeps the current
				// label or corp_id.
				if (!StringUtil.isEmpty(datatext)) {
					bangding_selectspace.setText(data.getStringExtra("data"));
				}

				if (!StringUtil.isEmpty(corpidtext)) {
					corp_id = corpidtext.toString();
				}
			}
			break;

		default:
			break;
		}
	}
	
	public class BindScoolTask extends CommonAsyncTask<CommonResultInfo> {
		String corp_id;
		public BindScoolTask(Context context, int resid,String corp_id) {
			super(context, resid);
			this.corp_id = corp_id;
		}

		@Override
		public void onAfterDoInBackgroup(CommonResultInfo t) {
			// A non-empty error wins; only when error is null or empty is the message compared,
			// and it must equal 操作成功 exactly to count as success.
			if (t.getError() != null && !t.getError().equals("")) {
				ActivityUtil.showToastView(BindSchoolActivity.this,
						t.getError());
			} else {
				if (t.getMessage().equals("操作成功")) {
					ActivityUtil.showToastView(BindSchoolActivity.this, "绑定成功");
					// 重新获取个人信息，保存的用户带上绑定的驾校
					new getMyInfoTask(BindSchoolActivity.this).execute();
				} else {
					ActivityUtil.showToastView(BindSchoolActivity.this, "绑定失败");
				}
			}
		}

		@Override
		public CommonResultInfo onDoInBackgroup()
				throws NetworkUnavailableException, HttpApiException,
				HttpParseException {
			// The number is read from bangding_numberspace when the background call runs, not when
			// the button was pressed.
			return AJB_S_Application
					.getInstance()
					.getApi()
					.bindSchool(corp_id,
							bangding_numberspace.getText().toString());
		}
	}

	//获取个人信息
	class getMyInfoTask extends CommonAsyncTask<UserInfo> {

		public getMyInfoTask(Context context) {
			super(context);
		}

		@Override
		public UserInfo onDoInBackgroup() throws NetworkUnavailableException, HttpApiException, HttpParseException {
			return AJB_S_Application.getInstance().getApi().getMyInfo();
		}

		@Override
		public void onAfterDoInBackgroup(UserInfo userinfo) {
			// A null result leaves the stored user as it was; if saving throws
			// SharedPreferenceException, the trace is printed and nothing else is done.
			if (userinfo != null) {
				try {
					AJB_S_Application.getInstance().setUser(userinfo);
				} catch (SharedPreferenceException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
