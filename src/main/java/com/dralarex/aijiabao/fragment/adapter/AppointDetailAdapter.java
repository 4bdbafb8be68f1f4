/*
 * Shows one list row per MyuyueInfo time slot: the slot's period, whether it is open and booked,
 * whether places remain, how many remain, and one action button labelled either book ("预约") or
 * cancel ("取消"). A book click opens MakeAppointmentActivity for the day that
 * AppointmentFragment.mCurrentIndex selects in the static day list. A cancel click shows a
 * confirmation dialog; confirming runs YuyueCancleTask, which calls the cancel API in the
 * background and, on success, sends refresh broadcasts. The day list is static, so every instance
 * uses the list passed to the most recent constructor.
 */
package com.dralarex.aijiabao.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.StringUtil;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.fragment.AppointmentFragment;
import com.dralarex.aijiabao.model.CommonResultInfo;
import com.dralarex.aijiabao.model.Detailbean;
import com.dralarex.aijiabao.model.MyuyueInfo;
import com.dralarex.aijiabao.ui.appointment.MakeAppointmentActivity;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.utils.MyLogUtils;
import com.dralarex.frame.utils.ViewUtils;

import java.util.List;

/**
 * 
 * ListView 复用封装类
 * 
 */
@SuppressLint("ResourceAsColor")
public class AppointDetailAdapter extends BaseAdapter{
	private final String TAG=AppointDetailAdapter.class.getSimpleName();
	private Context mContext;
	private List<MyuyueInfo> list;
	/**
	 * Replaced on every construction and read only through AppointmentFragment.mCurrentIndex at
	 * click time, so that index must be within this list's bounds whenever a row button is
	 * pressed.
	 */
	public static List<Detailbean> mlist_yuyueDay;
	public AppointDetailAdapter(List<MyuyueInfo> list, Context mContext,List<Detailbean> mlist_yuyueDay) {
		super();
		this.list = list;
		AppointDetailAdapter.mlist_yuyueDay=mlist_yuyueDay;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable id of their own; the position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_fragment_appointment_appoint_item, null);
			holder = new ViewHolder();
			holder.yuyue_layout=convertView.findViewById(R.id.yuyue_layout);
			holder.qingjia_layout=convertView.findViewById(R.id.qingjia_layout);
			// The remaining holder fields are never assigned in this class, so the row relies on
			// this call to bind them from convertView before the getView code below uses them.
			ViewUtils.initHolderView(holder, convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row still carries the previous item's visibility, text, enabled state,
			// colours and listener, which is why every one of them is set again below in both
			// branches.
			holder = (ViewHolder) convertView.getTag();
		}
		final MyuyueInfo item = list.get(position);
			holder.text_fragment_appointment_detail_time.setText(item.getPeriod());
			// A slot that is not enabled hides the booking layout and shows the other one, but the
			// counts and action button below are still filled in for it.
			if(item.isEnable()){
					holder.yuyue_layout.setVisibility(View.VISIBLE);
					holder.qingjia_layout.setVisibility(View.GONE);
					holder.text_fragment_appointment_detail_status1.setText(item.getBooked()?"已预约":"未预约");
			}else{
					holder.yuyue_layout.setVisibility(View.GONE);
					holder.qingjia_layout.setVisibility(View.VISIBLE);
					holder.text_fragment_appointment_detail_status1.setText("未开启");
			}
			
			
			holder.btn_fragment_appointment_detail_status2.setText(item.getAvailable_count()>0?"未满":"已满");
			holder.btn_fragment_appointment_detail_status4.setText(item.getBooked()?"取消":"预约");
			// With no places left, the button stays usable only for cancelling. For example,
			// available 0 and not booked gives label "预约", disabled, count "0". Available 0 and
			// booked gives "取消", enabled. A negative count also shows "0".
			if(item.getAvailable_count()<=0){
				if(holder.btn_fragment_appointment_detail_status4.getText().toString().equals("取消")){
					holder.btn_fragment_appointment_detail_status4.setEnabled(true);
				}else{
					holder.btn_fragment_appointment_detail_status4.setEnabled(false);
				}
				holder.btn_fragment_appointment_detail_status3.setText("0");
			}else{
				holder.btn_fragment_appointment_detail_status4.setEnabled(true);
				holder.btn_fragment_appointment_detail_status3.setText(item.getAvailable_count()+"");
				
				
			}
			// Both branches set colours so a recycled row that was booked does not keep its red
			// background.
			if(item.getBooked()){
				holder.btn_fragment_appointment_detail_status4.setBackgroundColor(Color.RED);
				holder.btn_fragment_appointment_detail_status4.setTextColor(Color.WHITE);
			}else{
				holder.btn_fragment_appointment_detail_status4.setBackgroundResource(R.drawable.text_backgroundcolor);
				holder.btn_fragment_appointment_detail_status4.setTextColor(Color.BLACK);
			}
			
			// A new listener is made on every bind so that it captures this row's item, replacing
			// the listener left by whatever item the view showed before.
			holder.btn_fragment_appointment_detail_status4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MyLogUtils.i(TAG, "-----------取消/预约-----------------");
					// The branch depends on the button's text, so these literals must stay
					// identical to the labels set for the button above.
					String label=((TextView)v).getText().toString();
					
					if(label.equals("预约")){
						// With an empty day list a book click does nothing.
						if(mlist_yuyueDay.size()>0){
							Intent intent=new Intent(mContext, MakeAppointmentActivity.class);
							intent.putExtra("data", mlist_yuyueDay.get(AppointmentFragment.mCurrentIndex).getDate());
							// putExtra with an object only accepts Parcelable or Serializable
							// values, so MyuyueInfo travels to the activity as one of those.
							intent.putExtra("item", item);
							intent.putExtra("Period", item.getPeriod());
							mContext.startActivity(intent);
						}
					}else{
						/**
						 * 预定取消
						 */
						LinearLayout layout = (LinearLayout) LayoutInflater
								.from(mContext).inflate(
										R.layout.dialog_fragment_appointment_cancel, null);
						final Dialog dialog = new AlertDialog.Builder(mContext)
								.create();
						dialog.show();
						// 注意：必须在dialog.show() 之后执行，否则你的设置会不起作用
						dialog.getWindow().setContentView(layout);
						// 确认
						Button confirm_btn = (Button) layout.findViewById(R.id.btn_dialog_confirm);
						confirm_btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The date is looked up when confirm is pressed, not when the
								// dialog opened, so it follows the index selected at that moment.
								new YuyueCancleTask(mContext, R.string.loading,mlist_yuyueDay.get(AppointmentFragment.mCurrentIndex).getDate(), item.getPeriod()).execute();
								dialog.dismiss();
							}
						});
						// 再想想
						Button return_btn = (Button) layout
								.findViewById(R.id.btn_dialog_return);
						return_btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
					
					
				}
			});
		return convertView;
	}

	  public void do7(String star,String end)   
		 {
	  }
	/**
	 * 封装listview
	 * 
	 * 
	 */
	private class ViewHolder {
		public TextView text_fragment_appointment_detail_time;//时间段
		public TextView text_fragment_appointment_detail_status1;//预约状态
		public Button btn_fragment_appointment_detail_status2;//满预约
		public Button btn_fragment_appointment_detail_status3;//剩余数量
		public Button btn_fragment_appointment_detail_status4;//预约
		/**
		 * Exactly one of these two layouts is visible, chosen by item.isEnable().
		 */
		private View qingjia_layout;
		private View yuyue_layout;
	}
	
	
	
	
	/**
	 * 
	 * 功能： 预约取消
	 */
	class YuyueCancleTask extends CommonAsyncTask<CommonResultInfo> {
		String booking_date;
		String position;
		String booking_time;
		
		public YuyueCancleTask(Context context, int resid,
				String booking_date, String booking_time) {
			// resid is the string resource that CommonAsyncTask is given for its loading state.
			super(context, resid);
			this.booking_date = booking_date;
			this.position = position;
			this.booking_time=booking_time;
		}

		@Override
		public CommonResultInfo onDoInBackgroup()
				throws NetworkUnavailableException, HttpApiException,
				HttpParseException {
			// Runs off the UI thread. The declared network, API and parse exceptions propagate to
			// CommonAsyncTask's own handling.
			return AJB_S_Application.getInstance().getApi()
					.yuyueCancle(booking_date,booking_time);
		}

		@Override
		public void onAfterDoInBackgroup(CommonResultInfo result) {
			if (result != null) {
				// Only the exact string "true" counts as success. Any other value shows the server
				// message, and a null result shows nothing.
				if (result.getResult().equals("true")) {
					if (!StringUtil.isEmpty(result.getNotice())) {
						Toast.makeText(context, result.getNotice(),
								Toast.LENGTH_SHORT).show();
					}
					
						Intent intent = new Intent();
						// Refresh broadcasts go out only after a successful cancel, never on
						// failure, so any receiver registered for these actions reloads only when
						// something changed.
						intent.setAction("appoint_refresh");
						intent.putExtra("position", position);
						context.sendBroadcast(intent);
						// 首页的已约列表也重新加载
						context.sendBroadcast(new Intent("homeRefresh"));
					
					
				} else {
					if (!StringUtil.isEmpty(result.getMessage())) {
						Toast.makeText(context, result.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}
	
	
	
	
	
}
