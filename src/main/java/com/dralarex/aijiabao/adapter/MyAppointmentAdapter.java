/*
 * Lists the user's bookings, each with its date and time, a status label and one action button.
 * The button's text, chosen from the booking status, also decides what a click does: "评价" opens
 * CommentTeacherActivity with the booking's date, time and id, and "取消" asks for confirmation in a
 * dialog. Once the user confirms, a CancleTask sends the cancel request off the UI thread, shows a
 * toast with the outcome and, on success, sends the "refesh" broadcast.
 */
package com.dralarex.aijiabao.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.dralarex.aijiabao.CommentTeacherActivity;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.model.CommonResultInfo;
import com.dralarex.aijiabao.model.Detailbean;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;

import java.util.List;

public class MyAppointmentAdapter extends BaseAdapter {
	private List<Detailbean> list;
	private LayoutInflater inflater;
	Context context;
	public MyAppointmentAdapter(Context context, List<Detailbean> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.context=context;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final  Detailbean data = (Detailbean) getItem(position);
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.listview_my_appointment_item, null);

			viewHolder.dayOfYearText = (TextView) convertView
					.findViewById(R.id.text_my_appointment_day_of_year);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.text_my_appointment_time);
			viewHolder.statusText = (TextView) convertView
					.findViewById(R.id.text_my_appointment_status);
			viewHolder.commentOrCancelBtn = (Button) convertView
					.findViewById(R.id.btn_my_appointment_comment_or_cancel);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.dayOfYearText.setText(data.getBooking_date());
		viewHolder.timeText.setText(data.getBooking_time());
		// Status codes map as follows: "0" shows the cancel button, "2" shows the comment button
		// only while commented is "0" and otherwise hides it, and "4" hides it.
		if(!StringUtil.isEmpty(data.getStatus())){
			if(data.getStatus().equals("0")){
				viewHolder.statusText.setText("未练习");
				viewHolder.commentOrCancelBtn.setText("取消");
				viewHolder.commentOrCancelBtn.setVisibility(View.VISIBLE);
			}else if(data.getStatus().equals("2")){ 
				viewHolder.statusText.setText("已练习");
				if(data.getCommented().equals("0")){
					viewHolder.commentOrCancelBtn.setText("评价");
					viewHolder.commentOrCancelBtn.setVisibility(View.VISIBLE);
				}else{
					viewHolder.commentOrCancelBtn.setText("已评价");
					viewHolder.statusText.setText("已评价");
					viewHolder.commentOrCancelBtn.setVisibility(View.GONE);
				}
			}else if(data.getStatus().equals("4")){
				viewHolder.statusText.setText("违约");
				viewHolder.commentOrCancelBtn.setVisibility(View.GONE);
			}
			
			
		}
		
		// A new listener is set on every bind, so a recycled button acts on this row's data rather
		// than on the row it showed before.
		viewHolder.commentOrCancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The label set above is the only record of which action applies, so any change to
				// those labels must also change these comparisons.
				if (viewHolder.commentOrCancelBtn.getText().equals("评价")) {
					Intent intent = new Intent(inflater.getContext(),
							CommentTeacherActivity.class);
					intent.putExtra("data", data.getBooking_date());
					intent.putExtra("time", data.getBooking_time());
					intent.putExtra("booking_id", data.getBooking_id());
					inflater.getContext().startActivity(intent);
				}
				if(viewHolder.commentOrCancelBtn.getText().equals("取消"))
				{
					LinearLayout dialogLayout = (LinearLayout) inflater.inflate(
							R.layout.dialog_fragment_appointment_cancel, null);
					
					// show() is called before setContentView because AlertDialog installs its own
					// layout when first shown, and setting the content afterwards replaces it.
					final Dialog dialog = new AlertDialog.Builder(inflater.getContext())
							.create();
					dialog.show();
					dialog.getWindow().setContentView(dialogLayout);
					Button confirmBtn = (Button) dialogLayout
							.findViewById(R.id.btn_dialog_confirm);
					confirmBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// The dialog closes first, and the task then shows its own progress
							// indicator using the R.string.loading message.
							new CancleTask(context,R.string.loading, data.getBooking_date(), data.getBooking_time()).execute();
						}
					});
					Button returnBtn = (Button) dialogLayout
							.findViewById(R.id.btn_dialog_return);
					returnBtn.setOnClickListener(new View.OnClickListener() {
						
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

	/**
	 * Carries the date and time of the booking to cancel. The cancel request is identified by
	 * those two values rather than by booking_id.
	 */
	class CancleTask extends CommonAsyncTask<CommonResultInfo> {
		String  booking_date, booking_time;
		public CancleTask(Context context, int resid,String booking_date ,String booking_time) {
			super(context, resid);
			this.booking_date=booking_date;
			this.booking_time=booking_time;
			
		}

		@Override
		public CommonResultInfo onDoInBackgroup()
				throws NetworkUnavailableException, HttpApiException,
				HttpParseException {

			// Runs on the background side of CommonAsyncTask; the network and parse exceptions it
			// declares are passed on to that base class.
			return AJB_S_Application.getInstance().getApi().cancle(booking_date, booking_time);
		}

		@Override
		public void onAfterDoInBackgroup(CommonResultInfo result) {
			// A null result produces no toast and no broadcast.
			if(result!=null){
				// Success is signalled by the literal string "true"; any other value shows the
				// server's message instead.
				if(result.getResult().equals("true")){
					Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
					// Listeners registered for the "refesh" action are told that the list changed,
					// so they can reload it.
					context.sendBroadcast(new Intent("refesh"));
				}else{
					Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
				

		}

	}
	public static class ViewHolder {
		public TextView dayOfYearText;
		public TextView timeText;
		public TextView statusText;
		public Button commentOrCancelBtn;
	}
}
