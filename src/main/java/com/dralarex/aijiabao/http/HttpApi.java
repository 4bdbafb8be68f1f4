/*
 * Builds form-style parameter lists for a driving-school member account and sends them through the
 * inherited get/post helpers, returning parsed user, booking, school, project, message and result
 * objects. Most calls target one servlet base URL and choose an operation with a "method" pair,
 * while registration, verification codes, school binding and password change go to a second
 * versioned API that takes a fixed "token" pair. Nearly every request reads the logged-in user's
 * ids from the AJB_S_Application singleton. addCommonParams is called last on those lists, so the
 * session token and userId always trail the call-specific pairs.
 */
package com.dralarex.aijiabao.http;

import android.content.Context;

import com.twzs.core.bean.VersionInfo;
import com.twzs.core.http.HttpAPIAdapter;
import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.util.SharedPreferenceException;
import com.twzs.core.util.SharedPreferenceUtil;
import com.twzs.core.util.StringUtil;
import com.dralarex.aijiabao.model.CommonResultInfo;
import com.dralarex.aijiabao.model.Detailbean;
import com.dralarex.aijiabao.model.Message;
import com.dralarex.aijiabao.model.ProjectInfo;
import com.dralarex.aijiabao.model.School;
import com.dralarex.aijiabao.model.UserInfo;
import com.dralarex.aijiabao.model.YuYuebean;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.utils.MyDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpApi extends HttpAPIAdapter {

	private SharedPreferenceUtil mPrefs;
/**
 * Prefix for the servlet endpoints; each call appends a page name such as "bookingService.htm".
 * Calls to the second API use full URLs and ignore this field.
 */
private String baseUrl = "http://203.0.113.10:8080/ajb.manage/rdp/business/strWebservice/";
/**
 * Set by both constructors, but the request builders below call AJB_S_Application.getInstance()
 * directly rather than reading this field.
 */
private AJB_S_Application ajbApplication;
private Context context;
private String  phone;
	/**
	 * Leaves mPrefs null; nothing in the methods shown reads it, so either constructor can back
	 * every request.
	 */
	public HttpApi(Context context) {
		super(context);
		this.ajbApplication = AJB_S_Application.getInstance();
		this.context=context;
	}

	/**
	 * Passes the application, not the context, to the adapter; context is still stored because
	 * addCommonParams reads "UserConfig" data through it.
	 */
	public HttpApi(SharedPreferenceUtil mPrefs, AJB_S_Application mApplication,Context context) {
		super(mApplication);
		this.mPrefs = mPrefs;
		this.ajbApplication = mApplication;
		this.context = context;
	}
	/**
	 * Fetches the logged-in member's profile from myStuffService with method=query; the empty
	 * UserInfo passed in tells getWithObject which type to return.
	 */
	public UserInfo getMyInfo() throws HttpApiException,
			NetworkUnavailableException, HttpParseException {
		List<NameValuePair> olist = new ArrayList<NameValuePair>();
		olist.add(new BasicNameValuePair("method", "query"));
		olist.add(new BasicNameValuePair("user_type", "member"));
		addCommonParams(olist);
		return getWithObject(baseUrl + "myStuffService.htm", olist,
				new UserInfo());
	}
	/**
	 * Sends the credentials by POST and adds no session parameters, since no token exists before
	 * login succeeds.
	 */
	public UserInfo login(String mobile,String password) throws HttpApiException,
	NetworkUnavailableException, HttpParseException {
List<NameValuePair> olist = new ArrayList<NameValuePair>();
olist.add(new BasicNameValuePair("method", "login"));
olist.add(new BasicNameValuePair("mobile", mobile));
olist.add(new BasicNameValuePair("password", password));
return postWithObject(baseUrl + "apploginService.htm", olist, new UserInfo());
}

	
	/**
	 * Lists the member's bookings; compare QueryNEWYuYueTask, which asks for method=queryAll and
	 * expects a single object.
	 */
	public List<YuYuebean> QueryYuYueTask() throws HttpApiException,
			NetworkUnavailableException, HttpParseException {
		List<NameValuePair> olist = new ArrayList<NameValuePair>();
		olist.add(new BasicNameValuePair("method", "query"));
		olist.add(new BasicNameValuePair("user_type", "member"));
		try {
			// member_id is sent only when the stored value is non-empty, while corp_id is added
			// even if it is empty or null.
			if (!StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getMember_id())) 
				olist.add(new BasicNameValuePair("member_id", AJB_S_Application.getInstance().getUserInfo().getMember_id()));
			olist.add(new BasicNameValuePair("corp_id", AJB_S_Application.getInstance().getUserInfo().getCorp_id()));
		} catch (SharedPreferenceException e) {
			e.printStackTrace();
		}
		addCommonParams(olist);
		return getWithList(baseUrl + "bookingService.htm",olist, new YuYuebean());
	}
	
	// Adds the session token and user id when a user is logged in
	private void addCommonParams(List<NameValuePair> olist) {
		// Sets UTF-8 only for requests that reach this helper; login, registration and the other
		// second-API calls use whatever encoding was last set.
		setEncode("UTF-8");
		try {
			// With no stored user the list gets no token or userId, so the request goes out
			// without session data.
			if (AJB_S_Application.getInstance().getUserInfo()!=null){
				MyDataUtils.getData(context, "UserConfig", "auth_token",String.class);
				// The token comes from the application object, not from the "auth_token" value
				// read on the line above.
				olist.add(new BasicNameValuePair("token", AJB_S_Application.getInstance().getToken()));
				Object userId=MyDataUtils.getData(context, "UserConfig", "id",String.class);
				// A missing stored id becomes an empty userId value rather than dropping the pair,
				// so the server always receives the key.
				olist.add(new BasicNameValuePair("userId", userId == null ? "" : userId.toString()));
			}
		} catch (SharedPreferenceException e) {
			e.printStackTrace();
		}
	}
	
	// 评论教练
		public CommonResultInfo comment(int jxnl,int fwtd,int cnzj,int clzk,int ztmyd,String booking_id)
				throws HttpApiException, NetworkUnavailableException, HttpParseException {
			List<NameValuePair> olist = new ArrayList<NameValuePair>();
			olist.add(new BasicNameValuePair("method", "save"));
			olist.add(new BasicNameValuePair("user_type", "member"));
			// The five ratings are sent as decimal text; a rating of 4 becomes "4", with no range
			// check here.
			olist.add(new BasicNameValuePair("jxnl", jxnl+""));
			olist.add(new BasicNameValuePair("fwtd", fwtd+""));
			olist.add(new BasicNameValuePair("cnzj", cnzj+""));
			olist.add(new BasicNameValuePair("clzk", clzk+""));
			olist.add(new BasicNameValuePair("ztmyd", ztmyd+""));
			try {
				olist.add(new BasicNameValuePair("corp_id", AJB_S_Application.getInstance().getUserInfo().getCorp_id()));
				olist.add(new BasicNameValuePair("user_name", AJB_S_Application.getInstance().getUserInfo().getName()));
			} catch (SharedPreferenceException e) {
				e.printStackTrace();
			}
			// booking_id is added outside the try block, so it is sent even when reading corp_id
			// or user_name failed.
			olist.add(new BasicNameValuePair("booking_id", booking_id));
			addCommonParams(olist);
			return getWithObject(baseUrl+"commentService.htm", olist,new CommonResultInfo());		
		}
		// 取消预约教练
				public CommonResultInfo cancle(String booking_date,String booking_time)
						throws HttpApiException, NetworkUnavailableException, HttpParseException {
					// Same cancel operation as yuyueCancle, but this variant also identifies the
					// school and user name.
					List<NameValuePair> olist = new ArrayList<NameValuePair>();
					olist.add(new BasicNameValuePair("method", "cancel"));
					olist.add(new BasicNameValuePair("user_type", "member"));
					try {
						olist.add(new BasicNameValuePair("corp_id", AJB_S_Application.getInstance().getUserInfo().getCorp_id()));
						olist.add(new BasicNameValuePair("user_name", AJB_S_Application.getInstance().getUserInfo().getName()));
						olist.add(new BasicNameValuePair("member_id", AJB_S_Application.getInstance().getUserInfo().getMember_id()));
					} catch (SharedPreferenceException e) {
						e.printStackTrace();
					}
					olist.add(new BasicNameValuePair("booking_date", booking_date));
					olist.add(new BasicNameValuePair("booking_time", booking_time));
					addCommonParams(olist);
					return getWithObject(baseUrl+"bookingService.htm", olist,new CommonResultInfo());		
				}
				//获取驾校信息
				public List<School> myJiaxiaoListTask() 
			throws HttpApiException, NetworkUnavailableException, HttpParseException {
		// Lists driving schools; no user ids are added beyond what addCommonParams supplies.
		List<NameValuePair> olist = new ArrayList<NameValuePair>();
		olist.add(new BasicNameValuePair("method", "queryCorps"));
	    olist.add(new BasicNameValuePair("user_type", "member"));
	    addCommonParams(olist);
		return getWithList(baseUrl+"corpService.htm", olist,new School());	
			}
				//绑定驾校
				public CommonResultInfo bindSchool(String corp_id, String code)
						throws HttpApiException, NetworkUnavailableException,
						HttpParseException {
					// Binding goes to the second API, which expects the user's auth_token plus the
					// fixed token instead of the session token added by addCommonParams.
					List<NameValuePair> olist = new ArrayList<NameValuePair>();
					
					try {
						olist.add(new BasicNameValuePair("auth_token", AJB_S_Application.getInstance().getUserInfo().getAuth_token()));
						
					} catch (SharedPreferenceException e) {
						e.printStackTrace();
					}
					// The second API takes this fixed value under "token" on every request; it is
					// not the per-user token.
					olist.add(new BasicNameValuePair("token","YOUR_API_TOKEN"));
					olist.add(new BasicNameValuePair("code", code));
					olist.add(new BasicNameValuePair("corp_id", corp_id));
					return getWithObject(
							"http://203.0.113.10:10022/v1/corps/bind_user", olist,
							new CommonResultInfo());
				}
				  /**
				   * Requests a verification code for the mobile number; its value is later passed
				   * to zhuce as verification_token.
				   */
				  public CommonResultInfo getYzm(String mobile) throws HttpApiException,
			NetworkUnavailableException, HttpParseException {
		List<NameValuePair> olist = new ArrayList<NameValuePair>();
		olist.add(new BasicNameValuePair("mobile", mobile));
		olist.add(new BasicNameValuePair("token", "YOUR_API_TOKEN"));
		return getWithObject("http://203.0.113.10:10022/v1/users/send_verification_token", olist,
				new CommonResultInfo());
	}
	
				/**
				 * Registration is sent by POST with a fixed token; no logged-in user is needed, so
				 * the session helper is not called.
				 */
				public CommonResultInfo zhuce(String mobile,String user_name,String password, String verification_token) throws HttpApiException,
			NetworkUnavailableException, HttpParseException {
		List<NameValuePair> olist = new ArrayList<NameValuePair>();
		olist.add(new BasicNameValuePair("mobile", mobile));
		olist.add(new BasicNameValuePair("token","YOUR_API_TOKEN"));
        olist.add(new BasicNameValuePair("user_name", user_name));
        olist.add(new BasicNameValuePair("password", password));
		olist.add(new BasicNameValuePair("verification_token", verification_token));
		return postWithObject("http://203.0.113.10:10022/v1/users/signup", olist,
				new CommonResultInfo());
	}
	
				
				/**
				 * Uses the same member and corp lookup as QueryYuYueTask, but against
				 * trainingItemsService, returning a list of ProjectInfo.
				 */
				public List<ProjectInfo> QueryMyXiangmuTask() throws HttpApiException,
				NetworkUnavailableException, HttpParseException {
			List<NameValuePair> olist = new ArrayList<NameValuePair>();
			olist.add(new BasicNameValuePair("method", "query"));
			olist.add(new BasicNameValuePair("user_type", "member"));
			try {
				// Same rule as elsewhere: an empty member_id is left out and corp_id is always
				// attempted.
				if (!StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getMember_id())) 
					olist.add(new BasicNameValuePair("member_id", AJB_S_Application.getInstance().getUserInfo().getMember_id()));
				olist.add(new BasicNameValuePair("corp_id", AJB_S_Application.getInstance().getUserInfo().getCorp_id()));
			} catch (SharedPreferenceException e) {
				e.printStackTrace();
			}
			addCommonParams(olist);
			return getWithList(baseUrl + "trainingItemsService.htm",olist, new ProjectInfo());
		}
				
				/**
				 * Fetches notifications from notifyService with the member and corp ids.
				 */
				public List<Message> getMessageList() throws HttpApiException,
				NetworkUnavailableException, HttpParseException {
			List<NameValuePair> olist = new ArrayList<NameValuePair>();
			olist.add(new BasicNameValuePair("method", "query"));
			olist.add(new BasicNameValuePair("user_type", "member"));
			try {
				if (!StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getMember_id())) 
					olist.add(new BasicNameValuePair("member_id", AJB_S_Application.getInstance().getUserInfo().getMember_id()));
				olist.add(new BasicNameValuePair("corp_id", AJB_S_Application.getInstance().getUserInfo().getCorp_id()));
			} catch (SharedPreferenceException e) {
				e.printStackTrace();
			}
			addCommonParams(olist);
			return getWithList(baseUrl + "notifyService.htm",olist, new Message());
		}
			
			
	
				/**
				 * Identifies the coach by the coach_id stored on the user rather than by corp_id,
				 * and returns one Detailbean.
				 */
				public Detailbean getMyJiaolian() throws HttpApiException,
				NetworkUnavailableException, HttpParseException {
					List<NameValuePair> olist = new ArrayList<NameValuePair>();
					olist.add(new BasicNameValuePair("method", "query"));
					olist.add(new BasicNameValuePair("user_type", "member"));
					try {
						if (!StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getMember_id())) 
							olist.add(new BasicNameValuePair("member_id", AJB_S_Application.getInstance().getUserInfo().getMember_id()));
						olist.add(new BasicNameValuePair("coach_id", AJB_S_Application.getInstance().getUserInfo().getCoach_id()));
					} catch (SharedPreferenceException e) {
						e.printStackTrace();
					}
					addCommonParams(olist);
					return getWithObject(baseUrl + "myCoachService.htm",olist, new Detailbean());
				}
				
				/**
				 * Saves profile edits through myStuffService with method=save; every argument is
				 * sent as given, so a null argument becomes a pair with a null value.
				 */
				public CommonResultInfo xiugai(String name,String sex, String nickname,String tel,
						String email, String card_code, String openid,
						String link_address, String level, String created_at) throws HttpApiException,
			NetworkUnavailableException, HttpParseException {
		List<NameValuePair> olist = new ArrayList<NameValuePair>();
		olist.add(new BasicNameValuePair("method", "save"));
		olist.add(new BasicNameValuePair("user_type", "member"));
		olist.add(new BasicNameValuePair("name", name));
		olist.add(new BasicNameValuePair("sex", sex));
		olist.add(new BasicNameValuePair("tel", tel));
		olist.add(new BasicNameValuePair("nickname", nickname));
		olist.add(new BasicNameValuePair("email", email));
		olist.add(new BasicNameValuePair("card_code", card_code));
		olist.add(new BasicNameValuePair("openid", openid));
		olist.add(new BasicNameValuePair("link_address", link_address));
		olist.add(new BasicNameValuePair("level", level));
		olist.add(new BasicNameValuePair("created_at", created_at));
// Member and corp ids follow the profile fields, and the session pairs are appended after them.
try {
	if (!StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getMember_id())) 
		olist.add(new BasicNameValuePair("member_id", AJB_S_Application.getInstance().getUserInfo().getMember_id()));
	olist.add(new BasicNameValuePair("corp_id", AJB_S_Application.getInstance().getUserInfo().getCorp_id()));
} catch (SharedPreferenceException e) {
	e.printStackTrace();
}

		addCommonParams(olist);
		return getWithObject(baseUrl + "myStuffService.htm", olist,
				new CommonResultInfo());
	}

				/**
				 * Uses method=queryAll and sends member, coach and corp ids together; the response
				 * is parsed as one YuYuebean, not a list.
				 */
				public YuYuebean QueryNEWYuYueTask() throws HttpApiException,
				NetworkUnavailableException, HttpParseException {
			List<NameValuePair> olist = new ArrayList<NameValuePair>();
			olist.add(new BasicNameValuePair("method", "queryAll"));
			olist.add(new BasicNameValuePair("user_type", "member"));
			try {
				if (!StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getMember_id())) 
					olist.add(new BasicNameValuePair("member_id", AJB_S_Application.getInstance().getUserInfo().getMember_id()));
				olist.add(new BasicNameValuePair("coach_id", AJB_S_Application.getInstance().getUserInfo().getCoach_id()));
				olist.add(new BasicNameValuePair("corp_id", AJB_S_Application.getInstance().getUserInfo().getCorp_id()));
			} catch (SharedPreferenceException e) {
				e.printStackTrace();
			}
			addCommonParams(olist);
			return getWithObject(baseUrl + "bookingService.htm",olist,new YuYuebean());
		}
		// 预约教练
				public CommonResultInfo yuyue(String booking_date,String booking_period,String training_item_id)
						throws HttpApiException, NetworkUnavailableException, HttpParseException {
					// Books a slot; the user identity fields come first inside the try, so a
					// failure reading user info can leave out coach_id or member_id.
					List<NameValuePair> olist = new ArrayList<NameValuePair>();
					olist.add(new BasicNameValuePair("method", "save"));
					olist.add(new BasicNameValuePair("user_type", "member"));
					try {
						olist.add(new BasicNameValuePair("corp_id", AJB_S_Application.getInstance().getUserInfo().getCorp_id()));
						olist.add(new BasicNameValuePair("user_name", AJB_S_Application.getInstance().getUserInfo().getName()));
						// coach_id comes from the stored user, so a booking always targets the
						// member's current coach.
						olist.add(new BasicNameValuePair("coach_id", AJB_S_Application.getInstance().getUserInfo().getCoach_id()));
						olist.add(new BasicNameValuePair("member_id", AJB_S_Application.getInstance().getUserInfo().getMember_id()));
					} catch (SharedPreferenceException e) {
						e.printStackTrace();
					}
					// Date, period and training item are added after the try block and are always
					// sent.
					olist.add(new BasicNameValuePair("booking_date", booking_date));
					olist.add(new BasicNameValuePair("booking_period", booking_period));
					olist.add(new BasicNameValuePair("training_item_id", training_item_id));
					addCommonParams(olist);
					return getWithObject(baseUrl+"bookingService.htm", olist,new CommonResultInfo());		
				}
				// 取消预约教练
				public CommonResultInfo yuyueCancle(String booking_date,String booking_time)
						throws HttpApiException, NetworkUnavailableException, HttpParseException {
					// Cancels by member id, date and time only; unlike cancle it sends no corp_id
					// or user_name.
					List<NameValuePair> olist = new ArrayList<NameValuePair>();
					olist.add(new BasicNameValuePair("method", "cancel"));
					olist.add(new BasicNameValuePair("user_type", "member"));
					try {
						// If member_id cannot be read, the cancel request still goes out with just
						// the date, time and session pairs.
						olist.add(new BasicNameValuePair("member_id", AJB_S_Application.getInstance().getUserInfo().getMember_id()));
					} catch (SharedPreferenceException e) {
						e.printStackTrace();
					}
					olist.add(new BasicNameValuePair("booking_date", booking_date));
					olist.add(new BasicNameValuePair("booking_time", booking_time));
					addCommonParams(olist);
					return getWithObject(baseUrl+"bookingService.htm", olist,new CommonResultInfo());		
				}
			
				//修改密码
				   public CommonResultInfo changepw(String mobile,String password,String password_confirmation)
	    			throws HttpApiException, NetworkUnavailableException,
	    			HttpParseException {
	    		// Sends the new password and its confirmation together; this method does not
	    		// compare them.
	    		List<NameValuePair> olist = new ArrayList<NameValuePair>();
	    		olist.add(new BasicNameValuePair("mobile", mobile));
	    		olist.add(new BasicNameValuePair("password", password));
	    		olist.add(new BasicNameValuePair("password_confirmation",password_confirmation));
	    		olist.add(new BasicNameValuePair("token", "YOUR_API_TOKEN"));
	    		// POSTs to the second API with the fixed token and no session data, so the account
	    		// is identified by mobile number alone.
	    		return postWithObject(
	    				"http://203.0.113.10:10022/v1/users/update_password", olist,
	    				new CommonResultInfo());	
	    }


		/**
		 * Overrides the adapter's version check and returns null for every call.
		 */
		@Override
		public VersionInfo getAppNewVersion() {
			return null;
		}

}
