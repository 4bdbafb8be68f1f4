/*
 * Shows the learner's booking screen: a header of school, subject, coach, trained and untrained
 * counts and car number, a list of days, and a list of time slots for the chosen day.
 * getNewYuYueTask fetches the days through the application API on every resume while a mobile
 * number is stored, and on each "appoint_refresh" broadcast; its result replaces the lists and
 * adapters and rebinds both ListViews. Tapping a day copies that day's items into the slot list
 * and records the index in the static mCurrentIndex, so the next fetch reopens the same day. A
 * delete-success state message re-reads the stored training grounds and asks the appointment logic
 * for data on the first one.
 */
package com.dralarex.aijiabao.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.ActivityUtil;
import com.twzs.core.util.IntentUtil;
import com.twzs.core.util.LogUtil;
import com.twzs.core.util.SharedPreferenceException;
import com.twzs.core.util.StringUtil;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.constant.ConstantFileName;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.fragment.adapter.AppointDateAdapter;
import com.dralarex.aijiabao.fragment.adapter.AppointDetailAdapter;
import com.dralarex.aijiabao.logic.yuyue_logic.Iyuyue_logic;
import com.dralarex.aijiabao.model.Detailbean;
import com.dralarex.aijiabao.model.MyuyueInfo;
import com.dralarex.aijiabao.model.Training;
import com.dralarex.aijiabao.model.YuYuebean;
import com.dralarex.aijiabao.model.vo.AddYuyueVo;
import com.dralarex.aijiabao.model.vo.YuyueDayVo;
import com.dralarex.frame.freamwork.fragment.BaseFragment;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.utils.MyDataUtils;
import com.dralarex.frame.utils.MyLogUtils;
import com.dralarex.frame.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约
 */
@SuppressLint("InflateParams")
public class AppointmentFragment extends BaseFragment {

	private final String TAG = AppointmentFragment.class.getSimpleName();

	/**
	 * Shared by every getIntance caller until the fragment is destroyed, together with the static
	 * fields below. State left in those static fields by one use is still there on the next.
	 */
	private static AppointmentFragment appointmentFragment;

	// appoint date
	private ListView listview_fragment_appointment_date;

	// appoint_detail
	private ListView listview_fragment_appointment_appoint;

	private LinearLayout linear_info;
	private ProgressBar progressBar2;

	// 日期对应adapter
	private AppointDateAdapter adapter_date;

	// 详细预约adapter
	private AppointDetailAdapter adapter_detail;

	// 训练场信息
	private List<Training> mlist_training;
	// 预约日期
	private List<Detailbean> mlist_yuyueDay;
	// 预约项
	private List<MyuyueInfo> mlist_yuyueItem;
	/**
	 * Filled by isLogin from the stored mobile number; a null or empty value there means the user
	 * counts as logged out.
	 */
	private String phone;
	/**
	 * Public and static, so another class can hand it in; sendYuyueInfo fills the header from it
	 * and does nothing while it is null.
	 */
	public static AddYuyueVo addYuyueVo;

	/**
	 * Ground count that getTraining reads from UserConfig; set to 0 when no count is stored.
	 */
	private int training_num;

	/**
	 * Selected day, kept across reloads. A reload reads bookings at this index, and goes back to
	 * the first day when the server returns fewer days than that.
	 */
	public static int mCurrentIndex = 0;

	// 驾校名字
	private TextView apschool_name;
	// 科目数
	private TextView apnowke_mu;
	// 教练名字
	private TextView apcoach_name;
	// 已训
	private TextView trained_count;
	// 未训
	private TextView aptotal_count;
	// 车牌号码
	private TextView apcar_no;
	private LinearLayout fragment_appointment_jiaolian_layout;
	private ImageView call_image;

	/**
	 * Re-read from UserConfig by each getTraining call and set to null when none is stored; this
	 * is the token passed to addnewyuyue.
	 */
	public static String auth_token;
	
	/**
	 * Hint toggled opposite to the slot list: shown when the selected day has no items, hidden
	 * otherwise.
	 */
	private TextView qingjia;
	// 预约接口
	public static Iyuyue_logic yuyue_logic;

	/**
	 * Starts a fresh booking fetch for each broadcast it gets, without the isLogin check that
	 * onResume makes.
	 */
	private BroadcastReceiver refresh = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			new getNewYuYueTask(getActivity(), R.string.loading).execute();
		}
	};

	/**
	 * Creates the instance on the first call and returns that same instance on every later call,
	 * until onDestroy clears it.
	 */
	public static AppointmentFragment getIntance() {

		if (appointmentFragment == null) {
			appointmentFragment = new AppointmentFragment();
		}
		return appointmentFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflating with a null parent drops the layout root's layout_* attributes and leaves
		// container unused; the class-level SuppressLint covers the lint warning for this.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_appointment, null);

		linear_info = (LinearLayout) view.findViewById(R.id.linear_info);
		progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2);
		call_image =(ImageView) view.findViewById(R.id.call_image);
		qingjia=(TextView) view.findViewById(R.id.qingjia);
		linear_info.setVisibility(View.VISIBLE);
		progressBar2.setVisibility(View.GONE);

		// Paired with the unregister in onDestroyView, so each view registers it once.
		getActivity().registerReceiver(refresh,
				new IntentFilter("appoint_refresh"));

		// Must run before any header TextView is touched: initView calls ViewUtils.initView first,
		// and the header fields are not assigned anywhere else in this class.
		initView(view);
		initListener();
		return view;
	}

	/**
	 * Fills the header from AJB_S_Application's user info, setting each TextView only when its
	 * value is non-empty, so a missing value keeps the layout's text. Each getUserInfo call can
	 * throw SharedPreferenceException, so the inner catch stops at the first failure and skips the
	 * remaining fields; the outer catch handles anything else, including a failure in
	 * ViewUtils.initView, after which nothing is filled.
	 */
	private void initView(View view) {

		try {
			ViewUtils.initView(AppointmentFragment.this, view);
			try {
				// With no user info, the header keeps its inflated text and the coach row gets no
				// click listener.
				if (AJB_S_Application.getInstance().getUserInfo() != null) {
					// 驾校
					if (AJB_S_Application.getInstance().getUserInfo() != null
							&& AJB_S_Application.getInstance().getUserInfo()
									.getCorp() != null
							&& !StringUtil.isEmpty(AJB_S_Application
									.getInstance().getUserInfo().getCorp()
									.getName()))
						apschool_name.setText(AJB_S_Application.getInstance()
						.getUserInfo().getCorp().getName());
						
					// 训练科目
					if (AJB_S_Application.getInstance().getUserInfo() != null
							&& AJB_S_Application.getInstance().getUserInfo()
									.getTraining_items() != null
							&& !StringUtil.isEmpty(AJB_S_Application
									.getInstance().getUserInfo()
									.getTraining_items().getName()))
						apnowke_mu.setText(AJB_S_Application.getInstance()
								.getUserInfo().getTraining_items().getName());
					// 教练
					// apcoach_name
					if (AJB_S_Application.getInstance().getUserInfo() != null
							&& !StringUtil
									.isEmpty(AJB_S_Application.getInstance()
											.getUserInfo().getCoach_name()))
						apcoach_name.setText(AJB_S_Application.getInstance()
								.getUserInfo().getCoach_name());
					// 点击拨打教练电话
					fragment_appointment_jiaolian_layout
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Reads the coach's number at click time, so a number saved
									// after the view was built is still used; an empty number
									// shows a toast instead of starting the call intent.
									try {
										if (!StringUtil
												.isEmpty(AJB_S_Application
														.getInstance()
														.getUserInfo()
														.getCoach_mobile()))
											startActivity(IntentUtil
													.getCallIntent(AJB_S_Application
															.getInstance()
															.getUserInfo()
															.getCoach_mobile()));
										else
											ActivityUtil.showToastView(
													getActivity(), "暂无号码");
									} catch (SharedPreferenceException e) {
										e.printStackTrace();
									}
								}
							});

					// 已经训练
					if (AJB_S_Application.getInstance().getUserInfo() != null
							&& AJB_S_Application.getInstance().getUserInfo()
									.getTraining_items() != null
							&& !StringUtil.isEmpty(AJB_S_Application
									.getInstance().getUserInfo()
									.getTraining_items().getTrained_times()))
						trained_count.setText(AJB_S_Application.getInstance()
								.getUserInfo().getTraining_items()
								.getTrained_times());
					// 未训练
					if (AJB_S_Application.getInstance().getUserInfo() != null
							&& AJB_S_Application.getInstance().getUserInfo()
									.getTraining_items() != null
							&& !StringUtil.isEmpty(AJB_S_Application
									.getInstance().getUserInfo()
									.getTraining_items().getNo_training_times()))
						aptotal_count.setText(AJB_S_Application.getInstance()
								.getUserInfo().getTraining_items()
								.getNo_training_times());

					// 车牌码
					if (AJB_S_Application.getInstance().getUserInfo() != null
							&& AJB_S_Application.getInstance().getUserInfo()
									.getTraining_items() != null
							&& !StringUtil.isEmpty(AJB_S_Application
									.getInstance().getUserInfo()
									.getTraining_items().getCar_no()))
						apcar_no.setText(AJB_S_Application.getInstance()
								.getUserInfo().getTraining_items().getCar_no());
				}

			} catch (SharedPreferenceException e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Creates empty backing lists and adapters, binds them to both ListViews, loads the stored
	 * training grounds, then asks the appointment logic for data on the first ground. The detail
	 * adapter also gets the day list. Whenever a ground is stored, initLogic must already have set
	 * yuyue_logic.
	 */
	private void initData() {

		mlist_training = new ArrayList<Training>();
		mlist_yuyueDay = new ArrayList<Detailbean>();
		mlist_yuyueItem = new ArrayList<MyuyueInfo>();

		adapter_date = new AppointDateAdapter(getActivity(), mlist_yuyueDay);
		adapter_detail = new AppointDetailAdapter(mlist_yuyueItem,
				getActivity(), mlist_yuyueDay);

		listview_fragment_appointment_date.setAdapter(adapter_date);
		listview_fragment_appointment_appoint.setAdapter(adapter_detail);
		adapter_date.notifyDataSetChanged();
		adapter_detail.notifyDataSetChanged();
		// 读取训练场信息
		getTraining();

		// getTraining sets mlist_training to null when no count is stored, hence the null check;
		// the id is sent as a string, so a ground with id 7 goes as "7".
		if (mlist_training != null && mlist_training.size() > 0) {
			Training training = mlist_training.get(0);

			yuyue_logic.addnewyuyue(auth_token, training.getId() + "");

		}

	}

	/**
	 * Reads the token and the ground count from UserConfig, then, for each index i, reads the id,
	 * coach and name from the file TrainingConfig plus i, building one Training per index into
	 * mlist_training. For a count of 3 it reads TrainingConfig0 to TrainingConfig2.
	 */
	private void getTraining() {
		Object obj_num = MyDataUtils.getData(getActivity(),
				ConstantFileName.IUserConfig.FILENAME,
				ConstantFileName.IUserConfig.TRAININGNUM, Integer.class);

		Object obj_auth_token = MyDataUtils.getData(getActivity(),
				ConstantFileName.IUserConfig.FILENAME,
				ConstantFileName.IUserConfig.AUTH_TOKEN, String.class);
		if (obj_auth_token != null) {
			auth_token = obj_auth_token.toString();
		}else{
			auth_token = null;
		}
		if (obj_num != null) {
			training_num = Integer.parseInt(obj_num.toString());

			for (int i = 0; i < training_num; i++) {
				int id = (Integer) MyDataUtils
						.getData(
								getActivity(),
								ConstantFileName.ITraining.FILENAME + i,
								ConstantFileName.ITraining.ID,
								Integer.class);

				String coach = (String) MyDataUtils
						.getData(
								getActivity(),
								ConstantFileName.ITraining.FILENAME
										+ i,
								ConstantFileName.ITraining.COACH,
								String.class);

				String name = (String) MyDataUtils
						.getData(
								getActivity(),
								ConstantFileName.ITraining.FILENAME
										+ i,
								ConstantFileName.ITraining.NAME,
								String.class);
				Training training = new Training();
				training.setId(id);
				training.setCoach(coach);
				training.setName(name);
				MyLogUtils.i(TAG, "--id:" + id + "  coach:" + coach
						+ "  name :" + name);
				mlist_training.add(training);
			}

		} else {
			training_num = 0;
			mlist_training = null;
		}

	}

	private void initListener() {

	}

	/**
	 * Looks up the appointment logic by its interface and keeps it in the static yuyue_logic,
	 * which initData and the delete-success case call.
	 */
	@Override
	protected void initLogic() {
		yuyue_logic = (Iyuyue_logic) getLogicByInterfaceClass(Iyuyue_logic.class);

	}

	/**
	 * Reacts to the two delete-booking codes and ignores every other. Both toast msg.obj for a
	 * long duration, so the sender must put a non-null object there; on success the stored grounds
	 * are re-read and the first ground's data is requested again, as initData does.
	 */
	@Override
	protected void handleStateMessage(Message msg) {

		switch (msg.what) {
		case FusionMessage.DELETEYUYUE_ERROR:
			Toast.makeText(getActivity(), msg.obj.toString(),
					Toast.LENGTH_LONG).show();
			break;

		case FusionMessage.DELETEYUYUE_SUCESS:
			Toast.makeText(getActivity(), msg.obj.toString(),
					Toast.LENGTH_LONG).show();

			getTraining();
			// 异步取信息
			if (mlist_training != null && mlist_training.size() > 0) {
				Training training = mlist_training.get(0);

				yuyue_logic.addnewyuyue(auth_token, training.getId() + "");

			}

			break;
		default:
			break;
		}
	}

	/**
	 * Fills the header from addYuyueVo in place of the user info, and resets the selected day to
	 * the first one, so the next fetch opens day 0.
	 */
	private void sendYuyueInfo() {
		if (addYuyueVo != null) {
			// 驾校名
			apschool_name.setText(addYuyueVo.getYuyueCorp().getCorp_name());

			apnowke_mu.setText(addYuyueVo.getYuyueCorp()
					.getTraining_item_name());

			apcoach_name.setText(addYuyueVo.getTeacherinfo().getCoach_name());

			trained_count.setText(addYuyueVo.getTeacherinfo()
					.getTrained_count() + "");

			// Untrained is derived, not read: a total of 20 with 8 trained shows 12.
			aptotal_count
					.setText((addYuyueVo.getTeacherinfo().getTotal_count() - addYuyueVo
							.getTeacherinfo().getTrained_count()) + "");

			apcar_no.setText(addYuyueVo.getTeacherinfo().getCar_no());

			List<YuyueDayVo> mlist_yuyuedaVo = addYuyueVo
					.getMlist_yuyueDayVo();
			if (mlist_yuyuedaVo != null && mlist_yuyuedaVo.size() > 0) {
				mlist_yuyueDay.clear();
				mlist_yuyueItem.clear();
				for (int i = 0; i < mlist_yuyuedaVo.size(); i++) {
				}

				adapter_date.notifyDataSetChanged();
			}
			// 清空 mCurrentIndex
			mCurrentIndex = 0;
			listview_fragment_appointment_date.setSelection(0);
		}

	}

	/**
	 * Counts the user as logged in when UserConfig holds a non-empty mobile number; the auth token
	 * is not looked at.
	 */
	private boolean isLogin() {
		boolean flag = false;
		phone = (String) MyDataUtils.getData(getActivity(),
				ConstantFileName.IUserConfig.FILENAME,
				ConstantFileName.IUserConfig.MOBILE, String.class);

		if (phone != null && !phone.isEmpty()) {

			flag = true;
		}
		return flag;
	}

	@Override
	public void onResume() {
		super.onResume();

		if (isLogin()) {
			new getNewYuYueTask(getActivity(), R.string.loading).execute();
		}

	}

	@Override
	public void onDestroyView() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException, so this
		// relies on the matching onCreateView having registered it.
		getActivity().unregisterReceiver(refresh);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 宿主销毁后不再留着这个实例（及其视图和Activity），下次getIntance新建
		appointmentFragment = null;
	}

	/**
	 * onDoInBackgroup calls QueryNEWYuYueTask on the application API, and onAfterDoInBackgroup
	 * applies the result to the lists; CommonAsyncTask is given the context and the loading text
	 * resource.
	 */
	class getNewYuYueTask extends CommonAsyncTask<YuYuebean> {

		public getNewYuYueTask(Context context, int resid) {
			super(context, resid);
		}

		@Override
		public YuYuebean onDoInBackgroup()
				throws NetworkUnavailableException, HttpApiException,
				HttpParseException {
			return AJB_S_Application.getInstance().getApi()
					.QueryNEWYuYueTask();
		}

		@Override
		public void onAfterDoInBackgroup(YuYuebean result) {
			// A null result leaves the current lists, adapters and click listener as they were.
			if (result != null) {
				// Each non-null result replaces the lists and adapters; the click listener below
				// reads the fields, not captured copies, so it always sees the newest lists.
				mlist_yuyueDay = new ArrayList<Detailbean>();
				// 预约项
				mlist_yuyueItem = new ArrayList<MyuyueInfo>();

				adapter_date = new AppointDateAdapter(getActivity(),
						mlist_yuyueDay);
				adapter_detail = new AppointDetailAdapter(mlist_yuyueItem,
						getActivity(), mlist_yuyueDay);

				listview_fragment_appointment_date.setAdapter(adapter_date);
				listview_fragment_appointment_appoint.setAdapter(adapter_detail);
				adapter_date.notifyDataSetChanged();
				adapter_detail.notifyDataSetChanged();

				// With no bookings, the fresh lists stay empty, and the hint and slot list keep
				// whatever visibility they had.
				if (result.getBookings() != null
						&& result.getBookings().size() > 0) {
					mlist_yuyueDay.clear();
					mlist_yuyueDay.addAll(result.getBookings());
					// 天数变少时，原来选中的日子已不存在，回到第一天
					if (mCurrentIndex >= mlist_yuyueDay.size()) {
						mCurrentIndex = 0;
					}

					// Both branches copy the chosen day's items and highlight its row; with 5 days
					// and mCurrentIndex 2, day 2's items fill the slot list and row 2 is marked.
					if (mCurrentIndex != 0) {

						if (mlist_yuyueDay.get(mCurrentIndex).getItems() != null
								&& mlist_yuyueDay.get(mCurrentIndex).getItems()
										.size() > 0) {
							mlist_yuyueItem.clear();
							mlist_yuyueItem.addAll(mlist_yuyueDay.get(
									mCurrentIndex).getItems());
						}
						adapter_date.setSelectItem(mCurrentIndex);
					} else {

						if (mlist_yuyueDay.get(0).getItems() != null
								&& mlist_yuyueDay.get(0).getItems().size() > 0) {
							mlist_yuyueItem.clear();
							mlist_yuyueItem.addAll(mlist_yuyueDay.get(0)
									.getItems());
						}
						adapter_date.setSelectItem(0);
					}
					adapter_date.notifyDataSetChanged();
					adapter_detail.notifyDataSetChanged();
					// 与点击日期时一样：选中的日子没有时段时显示提示，否则显示时段列表
					qingjia.setVisibility(mlist_yuyueItem.size() > 0 ? View.GONE : View.VISIBLE);
					listview_fragment_appointment_appoint.setVisibility(mlist_yuyueItem.size() > 0 ? View.VISIBLE : View.GONE);
				}
				listview_fragment_appointment_date
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								mCurrentIndex = position;
								// The slot list is emptied before the check, so a day without
								// items shows nothing; the empty branch hides the list rather than
								// notifying the adapter.
								mlist_yuyueItem.clear();
								if (mlist_yuyueDay.get(mCurrentIndex).getItems() != null
										&& mlist_yuyueDay.get(mCurrentIndex)
												.getItems().size() > 0) {
									mlist_yuyueItem.addAll(mlist_yuyueDay.get(
											mCurrentIndex).getItems());

									LogUtil.DEBUG("position" + mCurrentIndex
											+ "****"
											+ mlist_yuyueDay.get(mCurrentIndex)
													.getItems().size());

									adapter_detail.notifyDataSetChanged();
									qingjia.setVisibility(View.GONE);
									listview_fragment_appointment_appoint
											.setVisibility(View.VISIBLE);
								}else{
									qingjia.setVisibility(View.VISIBLE);
									listview_fragment_appointment_appoint
									.setVisibility(View.GONE);
								}

								adapter_date.setSelectItem(position);
								// Redraws the day rows so the highlight set by setSelectItem
								// shows.
								adapter_date.notifyDataSetInvalidated();

							}
						});
			}
		}

	}

}
