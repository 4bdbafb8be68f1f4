/*
 * Runs the home screen: a two-second rotating banner of ad bitmaps with matching dot indicators,
 * the live city and temperature from the AMap weather service, the user's bound school, project
 * and coach, and a list of upcoming driving-lesson bookings. initLogic must supply homeLogic and
 * yuyueLogic before onCreateView, because initData asks homeLogic for the ads at once. The ads
 * return later as a GETTOPADV_OK_MSG in handleStateMessage, which builds one page and one dot per
 * bitmap. onResume starts the banner handler, fills the bound-info labels and runs getMyYuYueTask.
 * That task keeps future status "0" bookings, sorts them and writes the reminder line.
 */
package com.dralarex.aijiabao.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocalWeatherForecast;
import com.amap.api.location.AMapLocalWeatherListener;
import com.amap.api.location.AMapLocalWeatherLive;
import com.amap.api.location.LocationManagerProxy;
import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;
import com.twzs.core.task.CommonAsyncTask;
import com.twzs.core.util.LogUtil;
import com.twzs.core.util.SharedPreferenceException;
import com.twzs.core.util.StringUtil;
import com.dralarex.aijiabao.BindSchoolActivity;
import com.dralarex.aijiabao.HomeActivity;
import com.dralarex.aijiabao.R;
import com.dralarex.aijiabao.constant.FusionMessage;
import com.dralarex.aijiabao.fragment.adapter.HomeFragmentTopAdv_PagerView_adapter;
import com.dralarex.aijiabao.fragment.adapter.MyHomeYuyue_ListView_adapter;
import com.dralarex.aijiabao.logic.home_logic.IHome_logic;
import com.dralarex.aijiabao.logic.yuyue_logic.Iyuyue_logic;
import com.dralarex.aijiabao.model.Detailbean;
import com.dralarex.aijiabao.model.Training;
import com.dralarex.aijiabao.model.YuYuebean;
import com.dralarex.aijiabao.model.YyuyueInfo;
import com.dralarex.frame.freamwork.fragment.BaseFragment;
import com.dralarex.frame.freamwork.ui.AJB_S_Application;
import com.dralarex.frame.utils.MyDataUtils;
import com.dralarex.frame.utils.MyLogUtils;
import com.dralarex.frame.utils.Utils;
import com.dralarex.frame.utils.ViewUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lint is silenced for the Handler subclass held in a field and for inflating the layout with a
 * null parent in onCreateView.
 */
@SuppressLint({"HandlerLeak", "InflateParams"})
public class HomeFragment extends BaseFragment implements
        AMapLocalWeatherListener, View.OnClickListener {

    // Tag passed to the MyLogUtils log calls in getUserPhone and onResume.
    private final String TAG = HomeFragment.class.getSimpleName();
    // Static holder behind getIntance; onDestroy sets it back to null.
    private static HomeFragment homeFragment;
    // Returns one shared instance, created on the first call without synchronization and cleared
    // when the fragment is destroyed.
    public static HomeFragment getIntance() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        return homeFragment;
    }

    // No line here assigns these view fields; initView passes this fragment and the root view to
    // ViewUtils.initView. initLinstener and the callbacks below read them afterwards, so they must
    // be set by then.
    private TextView text_fragment_home_current_city;
    private TextView fragment_home_bind_jiaxiao;
    private TextView fragment_home_wodexiangmu;
    private TextView fragment_home_wodejiaolian;

    // Container for the banner dots; setImageViewList appends one 30x30 dot per ad bitmap.
    private LinearLayout fragment_home_guangbo_index_layout;
    private ViewPager adv_pager;
    // The same list object goes to the pager adapter, so handleStateMessage changes it in place
    // and then calls notifyDataSetChanged instead of replacing it.
    private List<ImageView> mlist_top_adv;
    // Dots in page order, so index i of this list matches page i of mlist_top_adv.
    private List<ImageView> mlist_top_adv_index;
    private Button btn_fragment_home_yuyue;
    private Button btn_fragment_home_bind_school;
    private TextView fragment_home_bind_jiaoxiao_img;
    private LinearLayout fragment_home_wodejiaxiao_layout;
    private ListView fragment_home_yiyue_listview;
    private LinearLayout fragment_home_yiyueshijian;
    private TextView fragment_home_tixing;
    private ImageView fragment_bottom_adv;
    private TextView home_top_temperature_text;
    private ImageView homepage_weather_icon;

    private HomeFragmentTopAdv_PagerView_adapter adapter_topadv;
    private IHome_logic homeLogic;
    // Public and static; getYueCheInfo calls getyuyue on it with the stored auth token.
    public static Iyuyue_logic yuyueLogic;
    private DisplayMetrics metrics;
    // Built by getYueCheInfo from the preference groups "TrainingConfig0", "TrainingConfig1" and
    // so on, and set to null when the stored count is zero or less.
    private ArrayList<Training> mlist;
    // Drawable ids for an unselected dot and for the dot of the current page.
    private int noClickPoint = R.drawable.dhpoint;
    private int ClickPoint = R.drawable.dhpointclick;
    // Created in initLocation and destroyed in onPause.
    private LocationManagerProxy mLocationManagerProxy;
    // The only message code the banner handler sends and accepts; onStop and onResume remove
    // messages by this code.
    private int mhandle_adv_what = 0;
    // Delay between banner slides in milliseconds, so 2000.
    private long adv_time = 2 * 1000;
    // 顶部广告自动轮播
    private Handler mHandle_Adv = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Each handled message queues the next one, so a single message keeps the banner
            // turning until onStop removes it.
            if (mhandle_adv_what == msg.what) {
                // With 3 pages the current index goes 0→1→2→0, because at 2 the next index 3
                // equals the count.
                int totalcount = adv_pager.getAdapter().getCount();
                int currentItem = adv_pager.getCurrentItem();

                // Wraps to page 0 when the next index would equal the pager's page count;
                // otherwise moves forward one page with a smooth scroll.
                if (currentItem + 1 == totalcount) {
                    currentItem = 0;
                } else {
                    currentItem++;
                }
                adv_pager.setCurrentItem(currentItem, true);
                // Schedules the next slide with the same code so it passes the check above.
                sendEmptyMessageDelayed(mhandle_adv_what, adv_time);
            }

        }

    };
    // Set by getYueCheInfo from the "CorpConfig" name preference, or null when that value is
    // missing or empty.
    private String cropname;
    // Filled by getUserPhone and read by isUserLogin, so a fresh read must come before each check.
    private String phone;
    // Replaced with a new adapter by getYueCheInfo and by getMyYuYueTask, each time over
    // mlist_YyuyueInfo.
    private MyHomeYuyue_ListView_adapter adapter;
    // Static copy of the "auth_token" preference, set in getYueCheInfo before getyuyue is called.
    public static String auth_token;
    // Backing list of the booking adapter. sendYuyue and getMyYuYueTask clear and refill it in
    // place; getYueCheInfo swaps in a new empty list with a new adapter.
    private List<Detailbean> mlist_YyuyueInfo = new ArrayList<Detailbean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with no parent, so the returned view is attached by the fragment manager and
        // not here.
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_home, null);
        // Registered here and unregistered in onDestroyView. A "homeRefresh" broadcast reloads the
        // booking list while a user object exists.
        getActivity().registerReceiver(homeRefresh, new IntentFilter("homeRefresh"));
        // Order matters: the views must exist before initData sets the pager adapter and before
        // initLinstener attaches listeners.
        initView(v);
        initData();
        initLinstener();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so each view creation registers exactly
        // once and each view teardown unregisters it.
        getActivity().unregisterReceiver(homeRefresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 宿主销毁后不再留着这个实例，下次getIntance新建
        homeFragment = null;
    }

    private void initView(View v) {
        try {
            // A failure while binding views is printed and not rethrown.
            ViewUtils.initView(this, v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLinstener() {
        // All four clicks go to onClick, which routes on the view id.
        text_fragment_home_current_city.setOnClickListener(this);
        btn_fragment_home_yuyue.setOnClickListener(this);
        btn_fragment_home_bind_school.setOnClickListener(this);
        fragment_home_bind_jiaoxiao_img.setOnClickListener(this);
        // Keeps the dots in step with the page, whether the pager moved by swipe or by the banner
        // handler.
        adv_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Sets every dot to selected, then resets each one whose index differs from the
                // page; on page 1 of 3, dots 0 and 2 end unselected and dot 1 stays selected.
                for (int i = 0; mlist_top_adv_index != null
                        && i < mlist_top_adv_index.size(); i++) {

                    mlist_top_adv_index.get(i).setImageResource(ClickPoint);
                    if (position != i) {

                        mlist_top_adv_index.get(i)
                                .setImageResource(noClickPoint);
                    }
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    private void getUserPhone() {
        // Reads "mobile" from the "UserConfig" preferences; a null or empty value clears phone,
        // which isUserLogin then treats as logged out.
        Object data = MyDataUtils.getData(getActivity(), "UserConfig", "mobile",
                String.class);
        if (data == null || data.toString().isEmpty()) {
            phone = null;
            return;
        }
        MyLogUtils.i(TAG, "phone:" + data);
        phone = data.toString();
    }

    private void initData() {
        // Starts the live weather request first, then sets an empty adapter so the pager is valid
        // before any bitmaps arrive.
        initLocation();
        mlist_top_adv = new ArrayList<ImageView>();
        mlist_top_adv_index = new ArrayList<ImageView>();
        // The adapter holds mlist_top_adv, so bitmaps added later by setImageViewList appear after
        // notifyDataSetChanged.
        adapter_topadv = new HomeFragmentTopAdv_PagerView_adapter(
                getActivity(), mlist_top_adv);
        adv_pager.setAdapter(adapter_topadv);
        adapter_topadv.notifyDataSetChanged();

        // 获取屏幕尺寸
        metrics = ViewUtils.getscreen(getActivity());
        // Needs homeLogic from initLogic; the bitmaps come back later through handleStateMessage.
        homeLogic.getTopADV();
    }

    private void initLocation() {
        mLocationManagerProxy = LocationManagerProxy
                .getInstance(getActivity());
        // Requests live weather with this fragment as listener; the result arrives in
        // onWeatherLiveSearched.
        mLocationManagerProxy.requestWeatherUpdates(
                LocationManagerProxy.WEATHER_TYPE_LIVE, HomeFragment.this);
    }

    private void getYueCheInfo() {
        // Each call starts from a new empty list and adapter, so the list view shows nothing until
        // booking data is delivered again.
        mlist_YyuyueInfo = new ArrayList<Detailbean>();
        adapter = new MyHomeYuyue_ListView_adapter(mlist_YyuyueInfo, getActivity());
        fragment_home_yiyue_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The bookings request goes out only when a non-empty auth token is stored.
        Object obj_auth_token = MyDataUtils.getData(getActivity(), "UserConfig", "auth_token", String.class);
        if (obj_auth_token != null && !obj_auth_token.toString().isEmpty()) {
            auth_token = obj_auth_token.toString();
            yuyueLogic.getyuyue(auth_token);
        }
        // Without a stored school name the method returns here and leaves mlist unchanged.
        Object obj_cropname = MyDataUtils.getData(getActivity(), "CorpConfig", "name", String.class);
        if (obj_cropname == null || obj_cropname.toString().isEmpty()) {
            cropname = null;
            return;
        }
        cropname = obj_cropname.toString();
        // The count is stored as an Integer and read back through its string form.
        Object data = MyDataUtils.getData(getActivity(), "UserConfig", "TrainingNum", Integer.class);
        if (data == null || data.toString().isEmpty()) {
            return;
        }
        int trainingnum = Integer.parseInt(data.toString());
        if (trainingnum > 0) {
            mlist = new ArrayList<Training>();
            // With TrainingNum 2 this reads id, name and coach from "TrainingConfig0" and
            // "TrainingConfig1" and adds two Training objects in that order.
            for (int i = 0; i < trainingnum; i++) {
                int id = (Integer) MyDataUtils.getData(getActivity(), "TrainingConfig" + i, "id", Integer.class);
                String traingname = (String) MyDataUtils.getData(getActivity(), "TrainingConfig" + i, "name", String.class);
                String coach = (String) MyDataUtils.getData(getActivity(), "TrainingConfig" + i, "coach", String.class);
                Training training = new Training();
                training.setId(id);
                training.setName(traingname);
                training.setCoach(coach);
                mlist.add(training);
            }
        } else {
            mlist = null;
        }
    }

    // Silences the unchecked casts of msg.obj to typed lists below.
    @SuppressWarnings("unchecked")
    @Override
    protected void handleStateMessage(Message msg) {

        // Each case reacts to one message code. GETTOPADV_OK_MSG carries a list of bitmaps for the
        // top pager, DELETEYUYUE_SUCESS reloads the booking section, GETYUYUE_ERROR hides it, and
        // GETYUYUE_SUCESS shows it when a list is attached.
        switch (msg.what) {
            case FusionMessage.GETTOPADV_OK_MSG:
                if (msg.obj != null) {

                    // The old ad views are dropped before the new bitmaps are turned into pages.
                    mlist_top_adv.clear();

                    List<Bitmap> mlist_bitmap = (List<Bitmap>) msg.obj;

                    if (mlist_bitmap != null && mlist_bitmap.size() > 0) {
                        setImageViewList(mlist_bitmap);
                        adapter_topadv.notifyDataSetChanged();
                    }

                }
                break;
            case FusionMessage.DELETEYUYUE_SUCESS:
                // After a booking is deleted, the list is rebuilt from the stored token and school
                // data.
                getYueCheInfo();
                break;
            case FusionMessage.GETYUYUE_ERROR:
                fragment_home_yiyueshijian.setVisibility(View.GONE);
                break;
            case FusionMessage.GETYUYUE_SUCESS:
                // The section is shown only when a list is attached; a null payload leaves it as
                // it was.
                if (msg.obj != null) {
                    List<YyuyueInfo> list = (List<YyuyueInfo>) msg.obj;
                    if (list != null) {
                        fragment_home_yiyueshijian.setVisibility(View.VISIBLE);
                        sendYuyue(list);
                    }
                }
                break;
        }
    }

    // Rebuilds the booking rows from the received list, keeping only date and period for each
    // item.
    private void sendYuyue(List<YyuyueInfo> list) {
        // 收到的预约换成列表的条目（时段即booking_period）
        mlist_YyuyueInfo.clear();
        for (YyuyueInfo info : list) {
            Detailbean item = new Detailbean();
            item.setBooking_date(info.getBooking_date());
            item.setBooking_time(info.getBooking_period());
            mlist_YyuyueInfo.add(item);
        }
        // After notifying the adapter, Utils recomputes the list view's height from its rows.
        adapter.notifyDataSetChanged();
        Utils.setListViewHeightBasedOnChildren(fragment_home_yiyue_listview);
    }

    private void setImageViewList(List<Bitmap> mlist_bitmap) {

        // Builds one full-size page and one dot per bitmap; a null list adds nothing.
        for (int i = 0; mlist_bitmap != null && i < mlist_bitmap.size(); i++) {
            Bitmap bitmap = mlist_bitmap.get(i);
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            float screenBifl = width / metrics.widthPixels;
            float aspectRatio = (float) height / width;
            float scaledHeight = width * screenBifl * aspectRatio;
            float scale = height / scaledHeight;
            // 设置图像的缩放模式
            ImageView img = new ImageView(getActivity());
            img.setImageBitmap(bitmap);
            // With MATCH_PARENT sizing, CENTER_CROP fills the page and crops what overflows.
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 设置任意大小图像，适配屏幕宽高
            android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            img.setLayoutParams(params);

            mlist_top_adv.add(img);

            ImageView index = new ImageView(getActivity());

            // The first dot starts selected because a new pager shows page 0.
            if (i == 0) {
                index.setImageResource(ClickPoint);
            } else {
                index.setImageResource(noClickPoint);
            }

            // Each dot is 30x30 pixels, with a 30-pixel left and bottom margin.
            LinearLayout.LayoutParams params_index = new LinearLayout.LayoutParams(
                    30, 30);
            params_index.setMargins(30, 0, 0, 30);
            index.setLayoutParams(params_index);

            // Dots go into the layout and the list in the same order as the pages, which
            // onPageSelected relies on.
            fragment_home_guangbo_index_layout.addView(index);

            mlist_top_adv_index.add(index);

        }

    }

    @Override
    protected void initLogic() {
        // Both logic objects come from BaseFragment by interface class, and the fields above read
        // them later.
        homeLogic = (IHome_logic) getLogicByInterfaceClass(IHome_logic.class);
        yuyueLogic = (Iyuyue_logic) getLogicByInterfaceClass(Iyuyue_logic.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the pending slide so the banner stops while the fragment is not visible.
        mHandle_Adv.removeMessages(mhandle_adv_what);
    }

    @Override
    public void onResume() {
        MyLogUtils.i(TAG, "----onResume---");
        super.onResume();
        // Starts the top ad rotation. onStop removes the pending message; one still pending after a
        // pause without a stop is removed here, so only one rotation runs.
        mHandle_Adv.removeMessages(mhandle_adv_what);
        mHandle_Adv.sendEmptyMessageDelayed(mhandle_adv_what, adv_time);
        try {
            // The bind-school button is hidden once the user info has a non-empty corp_id.
            if (AJB_S_Application.getInstance().getUserInfo() != null && !StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getCorp_id())) {
                btn_fragment_home_bind_school.setVisibility(View.GONE);
            } else {
                btn_fragment_home_bind_school.setVisibility(View.VISIBLE);
            }
			// Each label shows its bound value, or "未绑定" when the user info, its nested object or
			// the name is missing.
			if(AJB_S_Application.getInstance().getUserInfo()!=null &&AJB_S_Application.getInstance().getUserInfo().getCorp()!=null&&!StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getCorp().getName())){
				fragment_home_bind_jiaxiao.setText(AJB_S_Application.getInstance().getUserInfo().getCorp().getName());
			}else{
				fragment_home_bind_jiaxiao.setText("未绑定");
			}
			if(AJB_S_Application.getInstance().getUserInfo()!=null&&AJB_S_Application.getInstance().getUserInfo().getTraining_items()!=null&&!StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getTraining_items().getName())){
				fragment_home_wodexiangmu.setText(AJB_S_Application.getInstance().getUserInfo().getTraining_items().getName());
			}else{
				fragment_home_wodexiangmu.setText("未绑定");
			}
			if(AJB_S_Application.getInstance().getUserInfo()!=null&&!StringUtil.isEmpty(AJB_S_Application.getInstance().getUserInfo().getCoach_name())){
				fragment_home_wodejiaolian.setText(AJB_S_Application.getInstance().getUserInfo().getCoach_name());
			}else{
				fragment_home_wodejiaolian.setText("未绑定");
			}
		} catch (SharedPreferenceException e) {
			e.printStackTrace();
		}
		// Loads bookings only when a mobile number is stored and user info exists.
		if (isLogin()) {
			try {
				if (AJB_S_Application.getInstance().getUserInfo() != null) {
					new getMyYuYueTask(this.getActivity(), R.string.loading).execute();
				}
			} catch (SharedPreferenceException e) {
				e.printStackTrace();
			}


        }
    }

    private boolean isLogin() {
        // Reads the preference directly and does not update the phone field used by isUserLogin.
        String phone = (String) MyDataUtils.getData(getActivity(), "UserConfig", "mobile", String.class);
        if (phone == null || phone.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public void onWeatherForecaseSearched(
            AMapLocalWeatherForecast arg0) {

    }

    @Override
    public void onWeatherLiveSearched(AMapLocalWeatherLive aMapLocalWeatherLive) {
        // Error code 0 counts as success; any other code leaves the city and temperature labels
        // unchanged.
        if (aMapLocalWeatherLive != null
                && aMapLocalWeatherLive.getAMapException().getErrorCode() == 0) {
            LogUtil.DEBUG("天气：" + aMapLocalWeatherLive.getWeather() + " 城市："
                    + aMapLocalWeatherLive.getCity() + " code:"
                    + aMapLocalWeatherLive.getCityCode() + " 温度："
                    + aMapLocalWeatherLive.getTemperature() + "℃");
            text_fragment_home_current_city.setText(aMapLocalWeatherLive
                    .getCity());
            home_top_temperature_text.setText(aMapLocalWeatherLive.getTemperature() + "℃");

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes the "name" extra from any returned Intent, without checking requestCode or
        // resultCode; it is expected from the location screen started with request 0.
        if (data != null) {
            text_fragment_home_current_city.setText(data
                    .getStringExtra("name"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The proxy is destroyed on each pause; a new one and a new weather request come only from
        // initLocation, which runs in onCreateView.
        mLocationManagerProxy.destroy();
    }

    // Checks the cached phone field, so callers run getUserPhone first, as onClick does.
    private boolean isUserLogin() {
        if (phone == null || phone.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * 按时间降序排列
     */
    public static List<String> sortListDesc(List<String> list)
            throws ParseException {
        // Parses each "yyyy-MM-dd HH:mm:ss" string and keys it by epoch millis in a TreeMap, which
        // keeps ascending order. Inputs at times t2, t1, t3 come back as t3, t2, t1. Strings with
        // the same instant keep only the last one, and an unparsable string throws ParseException.
        List<String> retStr = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<Long, String> map = new TreeMap<Long, String>();
        for (int i = 0; i < list.size(); i++) {
            String dateStr = list.get(i);
            map.put(sdf.parse(dateStr).getTime(), dateStr);
        }
        Collection<String> coll = map.values();
        retStr.addAll(coll);
        Collections.reverse(retStr);
        return retStr;
    }

    @Override
    public void onClick(View v) {
        // Routes by view id; the bind and booking buttons both check login first and send
        // logged-out users to the login action.
        switch (v.getId()) {
            case R.id.fragment_home_bind_jiaoxiao_img:
                Intent intent = new Intent();
                // Opens the login screen through an implicit action string instead of a class.
                intent.setAction("com.dralarex.aijiabao.ui.login.loginactivity");
                startActivity(intent);
                break;
            case R.id.btn_fragment_home_bind_school:
                getUserPhone();
                if (isUserLogin()) {
                    Intent bindIntent = new Intent(getActivity(),
                            BindSchoolActivity.class);
                    startActivity(bindIntent);
                } else {
                    Intent loginIntent = new Intent();
                    loginIntent.setAction("com.dralarex.aijiabao.ui.login.loginactivity");
                    startActivity(loginIntent);
                }
                break;
            case R.id.btn_fragment_home_yuyue:
                getUserPhone();
                if (isUserLogin()) {
                    // Switches the host activity's static radio group to the booking tab instead
                    // of starting a new screen.
                    HomeActivity.group_activity_home.check(R.id.radiobtn_activity_home_book);

                } else {
                    Intent loginIntent = new Intent();
                    loginIntent.setAction("com.dralarex.aijiabao.ui.login.loginactivity");
                    startActivity(loginIntent);
                }
                break;
            case R.id.text_fragment_home_current_city:
                Intent intent_location = new Intent();
                intent_location
                        .setAction("com.dralarex.aijiabao.locationactivity");
                // Request code 0; the chosen city comes back in onActivityResult.
                startActivityForResult(intent_location, 0);
                break;
        }
    }

    public Date stringToDate(String dateString) {
        // The pattern has no separator between date and time, so the input must be the booking
        // date followed directly by "HH:mm". On a mismatch, this parse overload returns null
        // instead of throwing.
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-ddHH:mm");
        return simpleDateFormat.parse(dateString, position);
    }

    private BroadcastReceiver homeRefresh = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Reloads bookings on a "homeRefresh" broadcast only while user info exists.
                if (AJB_S_Application.getInstance().getUserInfo() != null) {
                    new getMyYuYueTask(getActivity(), R.string.loading).execute();
                }
            } catch (SharedPreferenceException e) {
                e.printStackTrace();
            }
        }
    };

    // Fetches the user's bookings off the UI thread, then builds the booking list and the reminder
    // line in onAfterDoInBackgroup.
    class getMyYuYueTask extends CommonAsyncTask<List<YuYuebean>> {

        public getMyYuYueTask(Context context, int resid) {
            super(context, resid);
        }

        @Override
        public List<YuYuebean> onDoInBackgroup() throws NetworkUnavailableException, HttpApiException,
                HttpParseException {
            // Runs on the background thread; the exceptions it declares are handled by
            // CommonAsyncTask.
            return AJB_S_Application.getInstance().getApi().QueryYuYueTask();
        }

        @Override
        public void onAfterDoInBackgroup(List<YuYuebean> result) {
            // A null result leaves the list and reminder as they were.
            if (result != null) {
                List<Detailbean> shaiList = new ArrayList<Detailbean>();
                mlist_YyuyueInfo.clear();
                Date nowdate = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.CHINA);
                if (result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        // Merges the detail lists of all returned bookings into one list before
                        // filtering.
                        shaiList.addAll(result.get(i).getDetail());
                    }
                    List<Detailbean> new_shaiList = new ArrayList<Detailbean>();
                    for (Iterator<Detailbean> it = shaiList.iterator(); it.hasNext(); ) {
                        Detailbean item = it.next();
                        LogUtil.DEBUG("item.getStatus()" + item.getStatus());
                        try {
                            // The start time is the period text before its "-", so date "D" with
                            // period "08:00-09:00" parses as "D08:00" in the yyyy-MM-ddHH:mm
                            // pattern.
                            LogUtil.DEBUG("sdf.parse(item.getBooking_date()+item.getBooking_time())" + sdf.parse(item.getBooking_date() + item.getBooking_time().substring(0, item.getBooking_time().indexOf("-"))) + "*******" + nowdate);
                            // Keeps an item only if its status is "0" and its start is now or
                            // later; an item whose date fails to parse is printed and skipped.
                            if (item.getStatus().equals("0") && !sdf.parse(item.getBooking_date() + item.getBooking_time().substring(0, item.getBooking_time().indexOf("-"))).before(nowdate)) {
                                new_shaiList.add(item);// 取出状态为0且未过期的预约
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Refills the shared list in place with the kept items.
                    mlist_YyuyueInfo.clear();
                    mlist_YyuyueInfo.addAll(new_shaiList);
                    // 根据时间进行排序


                    Collections.sort(mlist_YyuyueInfo, new Comparator<Detailbean>() {
                        // Orders by start time ascending, so index 0 is the next lesson; equal
                        // starts return 0.
                        @Override
                        public int compare(Detailbean lhs, Detailbean rhs) {
                            LogUtil.DEBUG("mlist_YyuyueInfo" + mlist_YyuyueInfo.size());
                            LogUtil.DEBUG("*****1******" + lhs.getBooking_date() + lhs.getBooking_time().substring(0, lhs.getBooking_time().indexOf("-")));
                            Date date1 = stringToDate(lhs.getBooking_date() + lhs.getBooking_time().substring(0, lhs.getBooking_time().indexOf("-")));
                            LogUtil.DEBUG("*****2******" + rhs.getBooking_date() + rhs.getBooking_time().substring(0, rhs.getBooking_time().indexOf("-")));
                            Date date2 = stringToDate(rhs.getBooking_date() + rhs.getBooking_time().substring(0, rhs.getBooking_time().indexOf("-")));
                            if (date1.after(date2)) {
                                return 1;
                            }
                            if (date1.equals(date2)) {
                                return 0;
                            }
                            return -1;
                        }
                    });

                    // Shows the section even when filtering left no items; the reminder then asks
                    // the user to book.
                    fragment_home_yiyueshijian.setVisibility(View.VISIBLE);
                    LogUtil.DEBUG("mlist_YyuyueInfo" + mlist_YyuyueInfo.size());
                    // A fresh adapter over the sorted list replaces the one from getYueCheInfo or
                    // an earlier run.
                    adapter = new MyHomeYuyue_ListView_adapter(mlist_YyuyueInfo, getActivity());
                    fragment_home_yiyue_listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (mlist_YyuyueInfo.size() > 0) {
                        // The reminder uses the earliest kept booking's date and full period.
                        fragment_home_tixing.setText("您下次学车时间为:" + mlist_YyuyueInfo.get(0).getBooking_date() + "日" + mlist_YyuyueInfo.get(0).getBooking_time() + "请提前15分钟到达指定练习场地！");
                    }else{
                        fragment_home_tixing.setText("您还没有预约练车时间段，请赶紧预约吧！");
                    }
                } else {
                    // 没有预约：清空的列表换上新的adapter，提醒也改为未预约
                    adapter = new MyHomeYuyue_ListView_adapter(mlist_YyuyueInfo, getActivity());
                    // With no bookings returned, the list was already cleared above, so the new
                    // adapter shows an empty list and the reminder asks the user to book.
                    fragment_home_yiyue_listview.setAdapter(adapter);
                    fragment_home_tixing.setText("您还没有预约练车时间段，请赶紧预约吧！");
                }
            }

        }

    }
}
