/*
 * Runs the settings screen for an inverter. Commands leave as hex strings in CodeSendEvent posts,
 * and replies come back as InveReceiverEvent; both travel over EventBus and are matched by a type
 * string. When the stored user type is "0", a password login panel replaces the settings list.
 * Otherwise, and after a successful login, a read chain runs in which each reply case in Event
 * fills views and sends the next read, from "17" through "21", where the loading dialog closes.
 * Rows open other activities or input popups whose checked values become write commands. Three
 * switches send on/off writes, and echo flags let their listeners skip changes made by replies.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.activity.BatteryCalibrationActivity;
import www.ginlong.ac_coupled_android.activity.BatteryModelActivity;
import www.ginlong.ac_coupled_android.activity.BatteryProtectActivity;
import www.ginlong.ac_coupled_android.activity.DisChargeTimeActivity;
import www.ginlong.ac_coupled_android.activity.EnergyControlActivity;
import www.ginlong.ac_coupled_android.activity.HighUserActivity;
import www.ginlong.ac_coupled_android.activity.InverUpdataActivity;
import www.ginlong.ac_coupled_android.activity.NationalStandardActivity;
import www.ginlong.ac_coupled_android.activity.SetTimeActivity;
import www.ginlong.ac_coupled_android.base.BaseFragment;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.bean.SetUpdateEvent;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.CustomPopWindow;
import www.ginlong.ac_coupled_android.util.JsonUtil;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.SwitchButton;
import www.ginlong.ac_coupled_android.util.ToastUtil;
import www.ginlong.ac_coupled_android.util.TransDialog;
import www.ginlong.ac_coupled_android.util.WifiSupport;

/**
 * @file SetFrag
 * @brief 设置
 */

public class SetFrag extends BaseFragment {

    private static final String TAG = "SetFrag";

    @Bind(R.id.re_set_time)
    RelativeLayout re_set_time;

    @Bind(R.id.re_set_dingshi)
    RelativeLayout re_set_dingshi;

    @Bind(R.id.re_set_country)
    RelativeLayout re_set_country;

    @Bind(R.id.re_set_address)
    RelativeLayout re_set_address;

    @Bind(R.id.re_set_xiaozhun)
    RelativeLayout re_set_xiaozhun;

    @Bind(R.id.re_set_xian_gonglv)
    RelativeLayout re_set_xian_gonglv;

    @Bind(R.id.re_set_yinshu)
    RelativeLayout re_set_yinshu;

    @Bind(R.id.re_set_bat)
    RelativeLayout re_set_bat;

    @Bind(R.id.re_set_inverupdata)
    RelativeLayout re_set_inverupdata;

    @Bind(R.id.re_set_log)
    RelativeLayout re_set_log;

    @Bind(R.id.re_set_high_user)
    RelativeLayout re_set_high_user;

    @Bind(R.id.tv_set_time)
    TextView tv_set_time;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.switch_inver)
    SwitchButton switch_inver;//切换开关

    @Bind(R.id.switch_guozai)
    SwitchButton switch_guozai;//过载开关

    @Bind(R.id.switch_panglu)
    SwitchButton switch_panglu;//旁路开关

    @Bind(R.id.tv_bat_iv)
    TextView tv_bat_iv;

    @Bind(R.id.re_energy_control)
    RelativeLayout re_energy_control;//能量控制

    @Bind(R.id.tv_xian_power)
    TextView tv_xian_power;//电网功率控制

    @Bind(R.id.tv_wifi_name)
    TextView tv_wifi_name;//显示连接wifi名

    /**
     * Every place that makes this login panel visible or hidden sets swipeRefreshlayout_set to the
     * opposite state.
     */
    @Bind(R.id.ln_all)
    LinearLayout ln_login;//登陆页面

    @Bind(R.id.swipeRefreshlayout_set)
    SwipeRefreshLayout swipeRefreshlayout_set;

    @Bind(R.id.edit_pass)
    EditText edit_pass;//登陆密码输入框

    @Bind(R.id.tv_gaoji)
    TextView tv_gaoji;//高级

    @Bind(R.id.tv_installer)
    TextView tv_installer;//安装商

    @Bind(R.id.tv_glnum)
    TextView tv_glnum;

    @Bind(R.id.btn_login)
    Button btn_login;

    @Bind(R.id.tv_gb)
    TextView tv_gb;//国标

    @Bind(R.id.re_set_batyinshu)
    RelativeLayout re_set_batyinshu;//电池型号

    @Bind(R.id.tv_batvalue)
    TextView tv_batvalue;


    /**
     * Holds the last power factor write built in handleFinePop: a fixed prefix plus four hex
     * characters.
     */
    String gongyin;//功率因数
    /**
     * Holds the last grid power write built in handleFinePop1 from the entered percentage times
     * 100.
     */
    String xiangonglu;//相功率
    /**
     * Holds the last address write built in handleFinePop1 from a number between 1 and 99.
     */
    String sendAddress;//地址
    /**
     * The chain uses these reads in the order sturct1 ("17"), sturct2 ("18"), struct3 ("19"),
     * struct6 ("gb"), then a literal read ("readbat"), struct4 ("20") and struct5 ("21"). Every
     * start of the chain sends sturct1.
     */
    String sturct1 = "0103A7F80008"; //读当前时间和开关机，屏蔽综合故障,主控软件版本信息,主控硬件版本信息
    String sturct2 = "0103A8660002";//读当机 smart grid控制
    String struct3 = "0103A8730001";// 过载模式设置\旁路模式设置
    String struct4 = "0103A82C0001";//读电网有功功率控制
    String struct5 = "0103A82D0001";//读电网功率因数控制
    String struct6 = "0103A83C0001";//读电网标准
    /**
     * sendCode_kai and sendCode_guan are the two writes that the switch_inver listener chooses
     * between.
     */
    String sendCode_kai = "0106A7FF00BE"; // 屏蔽综合故障-------开启切换
    String sendguozai = "0110A873000102"; //过载模式设置
    String sendCode_guan = "0106A7FF00DE";//屏蔽综合故障-------关闭切换
    /**
     * re_set_country sends this with type "52"; the login reply "0000" sends the same text as a
     * literal.
     */
    String nation_guo = "010480E80001";//逆变器国家/标准代码

    /**
     * Holds the JSON text that maps a "gb" reply string to a display name. It stays null until
     * initData loads it.
     */
    private String countryStr;//国标国家 String
    /**
     * Echo flags. A reply handler sets one to true after moving its switch; that switch's listener
     * then skips the next change and clears the flag instead of sending a write.
     */
    private boolean isFirst = false;//回显过来的
    private boolean isSecond = false;//回显过来的
    private boolean isThree = false;//回显过来的

    /**
     * The reply handlers overwrite isone and istwo (and isFirs) from the switch state just before
     * moving the switch, so each is true only when a reply turns an off switch on.
     */
    private boolean isone = true;//过载是否第一次执行,false表示根据开关来显示,已经执行过第一次了,就不管了
    private boolean istwo = true;//旁路是否第一次执行,false表示根据开关来显示,已经执行过第一次了,就不管了

    private boolean isFirs = true;//切换是否第一次执行,false表示根据开关来显示,已经执行过第一次了,就不管了

    Timer timer;

    /**
     * Counts restarts of the read chain made by the catch in Event. The "21" reply and the last
     * failed retry reset it to 0.
     */
    int count = 0;//出错重发次数

    /**
     * userState records the tab chosen on the login panel. state is set only when the typed
     * password matches that tab, and it decides whether "1" or "2" is saved as usertype.
     */
    int userState = 1;//1是安装商  2是高级 默认安装商
    private int state = 0;//  0安装商  1 高级   当前登陆身份

    /**
     * showPassword belongs to edit_pass on the login panel; showPassword1 belongs to the popup
     * built in handleHighPop.
     */
    private Boolean showPassword = true;//true时密码隐藏，点击后显示
    private Boolean showPassword1 = true;//true时密码隐藏，点击后显示
    @Bind(R.id.iv_see)
    ImageView iv_see;

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_setting;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Sets the fixed title and the hidden-password icon, then registers with EventBus so Event and
     * onEvent receive posts. onDestroy removes the registration.
     */
    @Override
    public void initView(View mainView) {
        super.initView(mainView);
        tv_title.setText(R.string.main_settinng);
        iv_see.setImageResource(R.drawable.see_no);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();


        // Loaded before any read is sent, because the "gb" reply parses this text as a JSONObject.
        countryStr = JsonUtil.getJson("NumberToStandard.json", getActivity());

        // A user type of "0" shows the login panel instead of the settings list, and no read is
        // sent.
        if ("0".equals(MyApp.getLocalUserType())) {//未登陆状态
            swipeRefreshlayout_set.setVisibility(View.GONE);
            ln_login.setVisibility(View.VISIBLE);
            // The button stays disabled until the TextWatcher below sees non-empty text.
            btn_login.setEnabled(false);
            // On API level O and above, the name comes from getSSIDByNetWork, and only while Wi-Fi
            // is on; otherwise a prompt is shown. Older versions use getSSID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (WifiSupport.isOpenWifi(getActivity())) {
                    tv_wifi_name.setText(getSSIDByNetWork(getActivity()));//--用wifi连接 无线
                } else {
                    tv_wifi_name.setText(R.string.login_click_set);
                }
            } else {
                tv_wifi_name.setText(getSSID());
            }

        } else {
            swipeRefreshlayout_set.setVisibility(View.VISIBLE);
            ln_login.setVisibility(View.GONE);

            // Starts the chain at "17" and shows the loading dialog, which the "21" reply or the
            // last failed retry closes.
            sendMsg(sturct1, "17");
            TransDialog.showLoadingDialog1(getContext());

        }


        // Pull to refresh reruns the whole chain, but only while WifiConnectService.nettyClient
        // reports a connection. Otherwise the spinner stops at once because nothing is sent.
        swipeRefreshlayout_set.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (WifiConnectService.nettyClient.getConnectStatus()) {
                    sendMsg(sturct1, "17");
                    TransDialog.showLoadingDialog1(getContext());
                    isone = false;
                    istwo = false;
                } else {
                    swipeRefreshlayout_set.setRefreshing(false);
                }
            }
        });

        // A change made by a reply is skipped once through isFirst. Any other change sends the
        // write for the new state with type "inver".
        switch_inver.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isFirst) {//true  是回显数据
                    isFirst = false;
                } else {
                    if (isChecked) {
                        sendMsg(sendCode_kai, "inver");//切换
                    } else {
                        sendMsg(sendCode_guan, "inver");

                    }
                }

            }
        });

        switch_guozai.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isSecond) {
                    isSecond = false;
                } else {
                    if (isChecked) {
                        // The guozai and panglu writes are complete literal commands whose on and
                        // off forms differ only in the last digit.
                        sendMsg("0110A8730001020001", "guozai");//切换
                    } else {
                        sendMsg("0110A8730001020000", "guozai");
                    }
                }

            }
        });

        // Handles echoes the same way as switch_inver, using isThree as the flag.
        switch_panglu.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isThree) {//true  是回显数据
                    isThree = false;
                } else {
                    if (isChecked) {
                        sendMsg("0110A8670001020001", "panglu");
                        isThree = false;
                    } else {
                        sendMsg("0110A8670001020000", "panglu");
                        isThree = false;
                    }
                }
            }
        });
        // Only onTextChanged acts. It re-reads the whole field, so the button's background and
        // enabled state follow whether the text is empty after each edit.
        edit_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtil.isEmpty(edit_pass.getText().toString())) {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.shape_orange_an));
                    btn_login.setEnabled(false);
                } else {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.shape_orange));
                    btn_login.setEnabled(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each tap flips between plain and masked text, showing see_ok while the password is
        // readable.
        iv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPassword) {
                    iv_see.setImageResource(R.drawable.see_ok);
                    edit_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Editable editable = edit_pass.getText();
                    // After the transformation changes, the cursor is put after the last character
                    // so typing continues at the end.
                    int position = editable.length();
                    edit_pass.setSelection(position);
                    showPassword = !showPassword;
                } else {
                    iv_see.setImageResource(R.drawable.see_no);
                    edit_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Editable editable = edit_pass.getText();
                    int position = editable.length();
                    edit_pass.setSelection(position);
                    showPassword = !showPassword;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        isone = true;//过载是否第一次执行,false表示根据开关来显示,已经执行过第一次了,就不管了
        istwo = true;//旁路是否第一次执行,false表示根据开关来显示,已经执行过第一次了,就不管了
    }

    /**
     * Dispatches the sixteen clickable views bound in SetFrag$$ViewBinder by view id. A row opens
     * an activity, opens an input popup, or sends a read whose reply Event handles.
     */
    @OnClick({R.id.re_set_time, R.id.re_set_high_user, R.id.re_set_inverupdata, R.id.re_set_bat,
            R.id.re_set_address, R.id.re_set_xiaozhun, R.id.re_set_xian_gonglv, R.id.re_set_yinshu,
            R.id.re_energy_control, R.id.tv_installer, R.id.tv_gaoji, R.id.btn_login, R.id.re_set_dingshi,
            R.id.re_set_country, R.id.re_set_log, R.id.re_set_batyinshu})
    public void onViewClieck(View view) {
        switch (view.getId()) {

            case R.id.re_set_time://设置时间

                startActivity(new Intent(getActivity(), SetTimeActivity.class));

                break;
            case R.id.re_set_dingshi: //定时充放电

                startActivity(new Intent(getActivity(), DisChargeTimeActivity.class));

                break;
            case R.id.re_set_country: //逆变器国家/标准代码

                // Only sends the read. The reply arrives as type "52" in Event, which opens
                // NationalStandardActivity.
                sendMsg(nation_guo, "52");

                break;
            case R.id.re_set_address://设置地址

                // The address and grid power rows share popEditShow1, which parses whole numbers;
                // the power factor row uses popEditShow for signed decimals.
                popEditShow1(view, getString(R.string.set_address), "address", "1-99");

                break;
            case R.id.re_set_xiaozhun:
                //电池校准
                startActivity(new Intent(getActivity(), BatteryCalibrationActivity.class));

                break;
            case R.id.re_set_xian_gonglv:
                //pop输入  下发命令  电网有功功率控制
                popEditShow1(view, getString(R.string.set_xian_power), "gonglv", "0-100");
                break;
            case R.id.re_set_yinshu://pop输入  下发命令  电网功率因数控制
                popEditShow(view, getString(R.string.set_factor), "yinshu", "-1 ～ -0.8、+0.80 ～ +1");
                break;
            case R.id.re_set_bat://电池放电保护
                startActivity(new Intent(getActivity(), BatteryProtectActivity.class));

                break;

            case R.id.re_set_inverupdata:
                startActivity(new Intent(getActivity(), InverUpdataActivity.class));
                break;
            // The two tabs swap text and background colours so the chosen one stands out, and they
            // record the choice in userState for btn_login.
            case R.id.tv_gaoji:
                tv_gaoji.setTextColor(getResources().getColor(R.color.bg_back_33));
                tv_installer.setTextColor(getResources().getColor(R.color.bg_back_99));

                tv_gaoji.setBackgroundColor(getResources().getColor(R.color.bg_bai));
                tv_installer.setBackgroundColor(getResources().getColor(R.color.bg_back_f0));

                userState = 2;//high
                break;
            case R.id.tv_installer:

                tv_installer.setTextColor(getResources().getColor(R.color.bg_back_33));

                tv_gaoji.setTextColor(getResources().getColor(R.color.bg_back_99));

                tv_installer.setBackgroundColor(getResources().getColor(R.color.bg_bai));
                tv_gaoji.setBackgroundColor(getResources().getColor(R.color.bg_back_f0));

                userState = 1;//安装商
                break;

            case R.id.btn_login://登陆
                // The input is trimmed, so spaces around the password are ignored.
                String pass = edit_pass.getText().toString().trim();
                if (StringUtil.isEmpty(pass)) {
                    ToastUtil.showToast(getResources().getString(R.string.set_pass_none));
                } else {//校验密码
                    // Each tab has its own fixed password, and a correct password typed on the
                    // other tab counts as an error. A match records the tab in state and sends the
                    // same read with type "0"; the reply in Event completes the login.
                    if ("solis123".equals(pass) && userState == 1) {//安装商
                        state = 0;
                        sendMsg("010480FC0001", "0");

                    } else if ("solis123456".equals(pass) && userState == 2) {
                        state = 1;
                        sendMsg("010480FC0001", "0");

                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.pass_error));
                    }
                }

                break;

            // A tap on the log row does nothing.
            case R.id.re_set_log:

                break;
            case R.id.re_energy_control://能量控制
                Intent intent = new Intent(getActivity(), EnergyControlActivity.class);
                // EnergyControlActivity receives the extra "chucontrol" set to "1".
                intent.putExtra("chucontrol", "1");
                startActivity(intent);
                break;
            case R.id.re_set_high_user://高级设置
                // Stored user types "0" and "1" must enter a password in a popup first; any other
                // type opens HighUserActivity directly.
                if ("0".equals(MyApp.getLocalUserType())||"1".equals(MyApp.getLocalUserType())) {//低于高级账号的都需要输入密码了
                    popHighShow(view, getActivity().getResources().getString(R.string.high_login1));
                } else {
                    startActivity(new Intent(getActivity(), HighUserActivity.class));
                }
                break;

            case R.id.re_set_batyinshu:
                Intent intent1 = new Intent(getActivity(), BatteryModelActivity.class);
                // BatteryModelActivity receives nation "0A" and type "2" from this row.
                intent1.putExtra("nation", "0A");
                intent1.putExtra("type", "2");
                getActivity().startActivity(intent1);
                break;
        }

    }

    /**
     * 逆变器返回数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {

        // Replies are routed by their type string. An exception thrown while handling any case,
        // such as a reply too short for substring, reaches the catch below, which restarts the
        // chain at "17".
        try {
            String type = event.getType();
            switch (type) {

                case "17":
                    String result17 = event.getMessage();
                    Integer hour, minute, second, year, month, day;

                    // The time reply is read through RadixUtil.sixtoten at character offsets 0 to
                    // 20 in steps of 4, in the order year, month, day, hour, minute, second.
                    year = RadixUtil.sixtoten(result17, 0, 4);
                    month = RadixUtil.sixtoten(result17, 4, 4);
                    day = RadixUtil.sixtoten(result17, 8, 4);

                    // Values below 10 get a leading zero, so 7 becomes "07". The year then gets
                    // "20" in front, giving four digits for a two-digit year.
                    String yearstr = "" + (year > 9 ? year : "0" + year);
                    String monthstr = "" + (month > 9 ? month : "0" + month);
                    String daystr = "" + (day > 9 ? day : "0" + day);

                    String ymd = "20" + yearstr + "-" + monthstr + "-" + daystr;

                    hour = RadixUtil.sixtoten(result17, 12, 4);
                    minute = RadixUtil.sixtoten(result17, 16, 4);
                    second = RadixUtil.sixtoten(result17, 20, 4);
                    String hourstr = "" + (hour > 9 ? hour : ("0" + hour));
                    String minutestr = "" + (minute > 9 ? minute : ("0" + minute));
                    String secondstr = "" + (second > 9 ? second : ("0" + second));
                    String hms = hourstr + ":" + minutestr + ":" + secondstr;

                    String thisTime = ymd + " " + hms;
                    tv_set_time.setText(thisTime);

                    isFirs = !switch_inver.isChecked();//only a reply that turns the switch on reaches its listener
                    // Characters 28 to 31 of the same reply set switch_inver. A value matching
                    // neither constant leaves the switch as it is, and the chain continues with
                    // the "18" read either way.
                    String start = result17.substring(28, 32);
                    if ("00BE".equals(start)) {
                        switch_inver.setChecked(true);
                        if (isFirs) {
                            isFirst = true;
                            isFirs = false;
                        } else {
                            isFirst = false;
                        }

                    } else if ("00DE".equals(start)) {
                        switch_inver.setChecked(false);
                    }

                    //设置完时间下发
                    sendMsg(sturct2, "18");
                    break;

                case "18": //返回旁路

                    String reback1 = event.getMessage();
                    istwo = !switch_panglu.isChecked();//only a reply that turns the switch on reaches its listener

                    // Only characters 4 to 7 of this reply are compared; any other value leaves
                    // switch_panglu unchanged.
                    String type1 = reback1.substring(4, 8);
                    if ("0000".equals(type1)) {//关闭
                        // Turning the switch off clears isThree, so the next change the user makes
                        // is sent.
                        switch_panglu.setChecked(false);
                        isThree = false;
                    } else if ("0001".equals(type1)) {//打开
                        switch_panglu.setChecked(true);

                        if (istwo) {
                            isThree = true;
                            istwo = false;
                        } else {
                            isThree = false;
                        }

                    }
                    // Moves the chain on to struct3, whose reply arrives as "19".
                    sendMsg(struct3, "19");

                    break;

                case "19"://解析过载
                    String reback = event.getMessage();
                    // The whole reply is compared here, not a substring. Any other text leaves
                    // switch_guozai unchanged and still moves on to the "gb" read.
                    if ("0000".equals(reback)) {
                        switch_guozai.setChecked(false);
                        isSecond = false;
                    } else if ("0001".equals(reback)) {
                        isone = !switch_guozai.isChecked();
                        switch_guozai.setChecked(true);
                        if (isone) {//true when this reply turned the switch on
                            isSecond = true;
                            isone = false;
                        } else {
                            isSecond = false;
                        }
                    }

                    sendMsg(struct6, "gb");

                    break;

                case "gb"://逆变器标准
                    String sturct6 = event.getMessage();
                    try {
                        // The reply text is the key into countryStr. A missing key throws
                        // JSONException, which is caught here, so tv_gb keeps its text and the
                        // chain still continues with "readbat".
                        JSONObject js = new JSONObject(countryStr);

                        String countryName = js.getString(sturct6);
                        tv_gb.setText(countryName);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    sendMsg("010481880001", "readbat");
                    break;

                case "readbat"://读电池
                    String readbat = event.getMessage();
                    int battery = 0;

                    // Known replies map to 0 to 3. Anything else becomes -1, which matches no case
                    // below and leaves tv_batvalue unchanged.
                    switch (readbat) {
                        case "0000":
                            battery = 0;
                            break;
                        case "0001":
                            battery = 1;
                            break;
                        case "0002":
                            battery = 2;
                            break;
                        case "0003":
                            battery = 3;
                            break;
                        default:
                            battery = -1;
                            break;
                    }
                    switch (battery) {
                        case 0:
                            tv_batvalue.setText(R.string.set_wubat);
                            break;
                        case 1:
                            tv_batvalue.setText(R.string.zdy_pylon_lv);
                            break;
                        case 2:
                            // The user-defined option is shown as fixed English text instead of a
                            // string resource.
                            tv_batvalue.setText("User define");
                            break;
                        case 3:
                            tv_batvalue.setText(R.string.zdy_byd);
                            break;
                    }


                    sendMsg(struct4, "20");
                    break;

                case "20": //解析电网有功功率控制
                    String xianyou = event.getMessage();
                    // The value is divided by 100 in integer arithmetic, so a reading of 5050
                    // shows as "50%". The chain then reads struct5 as "21".
                    tv_xian_power.setText("" + RadixUtil.sixtoten(xianyou, 0, 4) / 100 + "%");
                    sendMsg(struct5, "21");
                    break;

                case "21": //解析电网功率因数控制

                    String struct5result = event.getMessage();
                    // RadixUtil.checkHighZheng decides the sign of the 16-bit value; positive
                    // values are formatted by RadixUtil.sixtotenL3.
                    boolean ishighzheng = RadixUtil.checkHighZheng(struct5result);
                    if (ishighzheng) {//正数
                        String valueshi = RadixUtil.sixtotenL3(struct5result, 0, 4);
                        tv_glnum.setText("" + valueshi);
                    } else {//负数
                        // Negative values are sign-extended by hand. For FCE0, parsing gives
                        // 64736, XOR with 0xffff gives 799, the complement is -800, and
                        // multiplying by 0.001 shows -0.8.
                        long raw = Long.parseLong(struct5result, 16);
                        int mask = 0xffff;//16位的负1
                        int shiji = (int) raw ^ (mask);
                        int ishie = ~shiji;

                        double f = ishie * 0.001;
                        tv_glnum.setText("" + f);
                    }


                    // Last link of the chain: close the loading dialog and the spinner, reset
                    // count, and clear MyApp.isOpen, which sendMsg had set.
                    TransDialog.CloseDialog(getContext());
                    swipeRefreshlayout_set.setRefreshing(false);
                    count = 0;
                    MyApp.isOpen = false;
                    break;

                // A "flush" reply only stops the refresh spinner, without touching the loading
                // dialog or count.
                case "flush":
                    swipeRefreshlayout_set.setRefreshing(false);
                    break;
                case "52"://标准
                    // The reply text from the re_set_country read is passed to
                    // NationalStandardActivity as "invername" with type "2".
                    Intent intent2 = new Intent(getActivity(), NationalStandardActivity.class);
                    intent2.putExtra("invername", event.getMessage());
                    intent2.putExtra("type", "2");
                    getActivity().startActivity(intent2);
                    MyApp.isOpen = false;
                    break;

                case "0"://登陆
                    String message = event.getMessage();


                    // A reply of "0000" sends one more read with type "Open1" and leaves the login
                    // panel shown. Any other reply saves the user type chosen by state, shows the
                    // settings list and starts the chain.
                    if ("0000".equals(message)) {
                        sendMsg("010480E80001", "Open1");


                    } else {
                        if (state == 0) {
                            LocalConfigManager.getInstance().saveStringProperty("usertype", "1");
                        } else {
                            LocalConfigManager.getInstance().saveStringProperty("usertype", "2");
                        }

                        swipeRefreshlayout_set.setVisibility(View.VISIBLE);
                        ln_login.setVisibility(View.GONE);

                        sendMsg(sturct1, "17");
                        TransDialog.showLoadingDialog1(getContext());

                    }
                    break;


                // Opens NationalStandardActivity with the reply text as "invername" and type "3".
                case "login":
                    //国标需要解析
                    Intent intent = new Intent(getActivity(), NationalStandardActivity.class);
                    intent.putExtra("invername", event.getMessage());
                    intent.putExtra("type", "3");
                    startActivity(intent);

                    break;

                // Completes a login the same way as a non-"0000" reply to "0". It also shows the
                // reply's numeric value in tv_gb until a successful "gb" lookup replaces it with a
                // name.
                case "guobiao":
                    String message2 = event.getMessage();

                    swipeRefreshlayout_set.setVisibility(View.VISIBLE);
                    ln_login.setVisibility(View.GONE);

                    if (state == 0) {
                        LocalConfigManager.getInstance().saveStringProperty("usertype", "1");
                    } else {
                        LocalConfigManager.getInstance().saveStringProperty("usertype", "2");
                    }
                    tv_gb.setText("" + RadixUtil.sixtoten(message2, 0, 4));
                    sendMsg(sturct1, "17");
                    TransDialog.showLoadingDialog1(getContext());
                    break;


                // The first four characters of a write confirmation pick the view to update. A82D
                // and A82C reuse the decoding of the "21" and "20" replies; other confirmations
                // show nothing.
                case "returnCode"://下发命令成功的返回

                    String message5 = event.getMessage();
                    // Example: a confirmation "A82DFCE0" leaves "FCE0" in s, which the negative
                    // branch shows as -0.8.
                    if ("A82D".equals(message5.substring(0, 4))) {//下发成功
                        //0106A82D 0000

                        String s = message5.substring(4, message5.length());

                        boolean ishighzheng1 = RadixUtil.checkHighZheng(s);
                        if (ishighzheng1) {//正数
                            String valueshi = RadixUtil.sixtotenL3(s, 0, 4);
                            tv_glnum.setText("" + valueshi);
                        } else {//负数
                            long raw = Long.parseLong(s, 16);
                            int mask = 0xffff;//16位的负1
                            int shiji = (int) raw ^ (mask);
                            int ishie = ~shiji;

                            double f = ishie * 0.001;
                            tv_glnum.setText("" + f);
                        }
                        ToastUtil.showToast(getResources().getString(R.string.set_succ));
                    } else if ("A82C".equals(message5.substring(0, 4))) {//A82C
                        //0106A82C 4E20
                        String s = message5.substring(4, message5.length());
                        // The same integer division by 100 as the "20" reply applies here.
                        tv_xian_power.setText("" + RadixUtil.sixtoten(s, 0, 4) / 100 + "%");//赋值
                        ToastUtil.showToast(getResources().getString(R.string.set_succ));

                    }
                    break;

                // A "seton" reply only shows the success toast.
                case "seton":
                    ToastUtil.showToast(getResources().getString(R.string.set_succ));
                    break;

            }

        } catch (Exception e) {
            // Up to three restarts follow one another while replies keep failing. After that the
            // dialog and spinner are closed and count is reset, so the next refresh gets fresh
            // retries.
            if (count < 3) {
                sendMsg(sturct1, "17");
                count++;
            } else {
                TransDialog.CloseDialog(getContext());
                swipeRefreshlayout_set.setRefreshing(false);
                count = 0;
            }
        }


    }

    /**
     * Opens the signed-decimal input popup over anchor and hands its views to handleFinePop.
     */
    private void popEditShow(View anchor, String title, String tag, String tishi) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View popView = inflater.inflate(R.layout.lay_dialog_info_edit, null);
        // The popup darkens the background, is dismissed by a touch outside it, and sits at the
        // centre with a vertical offset of -100.
        final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(popView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .enableOutsideTouchableDissmiss(true)//点击外部消失dialog
                .setAnimationStyle(R.style.anim_popup_centerbar)
                .create()
                .showAtLocation(anchor, Gravity.CENTER, 0, -100);

        handleFinePop(popView, mCustomPopWindow, title, tag, tishi);
    }

    /**
     * Fills the title and hint and wires both buttons. Only the tag "yinshu" has a case, so OK
     * does nothing for any other tag with non-empty input.
     */
    private void handleFinePop(View view, final CustomPopWindow customPopWindow, String title, final String tag, String str) {

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_tishi = (TextView) view.findViewById(R.id.tv_tishi);
        final EditText editText = (EditText) view.findViewById(R.id.edit_change_name);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        tv_name.setText(title);
        tv_tishi.setText(str);
        editText.setHint(R.string.input_name);
        btn_ok.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.showToast(getResources().getString(R.string.all_msg1));
                } else {
                    switch (tag) {
                        case "yinshu":
                            String name = editText.getText().toString();//输入框内容
                            // Text that is not a number is rejected here, before the decimal and
                            // range checks call Float.valueOf again.
                            try {
                                Float.valueOf(name);
                            } catch (NumberFormatException e) {// only a sign or a point, such as "-" or "."
                                ToastUtil.showToast(getResources().getString(R.string.gongyin_min));
                                break;
                            }
                            // At most two digits may follow the point, so "0.85" passes and
                            // "0.855" is rejected.
                            if (name.contains(".")) {
                                String substring = name.substring(name.indexOf(".") + 1);
                                if (substring.length() > 2) {//小数点后位数大于2
                                    ToastUtil.showToast(getResources().getString(R.string.set_bat_point2));//保留两位小数提示
                                    break;
                                } else {//小数点后不超过两位
                                    //判断这个数字是否满足-1 ～ -0.8、+0.80 ～ +1
                                    if (Float.valueOf(name) >= 0) {
                                        // Accepted ranges are 0.8 to 1 and -1 to -0.8, both
                                        // inclusive, so 0 and 0.5 fail while -0.9 passes. Each
                                        // failing test breaks out of the switch and leaves the
                                        // popup open.
                                        if (Float.valueOf(name) < 0.8 || Float.valueOf(name) > 1) {//不满足就输入提示
                                            ToastUtil.showToast(getResources().getString(R.string.gongyin_min));//功率因数最小范围提示
                                            break;
                                        }

                                    } else {
                                        if (Float.valueOf(name) < -1 || Float.valueOf(name) > -0.8) {//不满足就输入提示
                                            ToastUtil.showToast(getResources().getString(R.string.gongyin_min));//功率因数最小范围提示
                                            break;
                                        }
                                    }


                                }

                            } else {//没有小数点
                                //判断这个数字是否满足-1 ～ -0.8、+0.80 ～ +1
                                if (Float.valueOf(name) >= 0) {
                                    // Input without a point goes through the same range test as
                                    // input with one.
                                    if (Float.valueOf(name) < 0.8 || Float.valueOf(name) > 1) {//不满足就输入提示
                                        ToastUtil.showToast(getResources().getString(R.string.gongyin_min));//功率因数最小范围提示
                                        break;
                                    }
                                } else {
                                    if (Float.valueOf(name) < -1 || Float.valueOf(name) > -0.8) {//不满足就输入提示
                                        ToastUtil.showToast(getResources().getString(R.string.gongyin_min));//功率因数最小范围提示
                                        break;
                                    }
                                }
                            }


                            // A positive factor is multiplied by 1000 and truncated to int, so 1
                            // becomes "1000". The result then goes through RadixUtil.tentosix and
                            // is padded to four characters.
                            if (Float.valueOf(name) > 0) {
                                String checkd = String.valueOf((int) (Float.valueOf(name) * 1000));
                                String s = RadixUtil.tentosix(checkd);
                                String yinsu = RadixUtil.addZeroForNum(s, 4);
                                gongyin = "0106A82D" + yinsu;
                                sendMsg(gongyin, "yinshu");
                            } else {//负数

                                //负数取补码的低16位下发
                                int checkd = (int) (Float.valueOf(name) * 1000);//算出的数值
                                // A negative factor sends the low 16 bits of its two's complement.
                                // For -0.8, the value -800 gives Integer.toHexString "fffffce0",
                                // and the characters from index 4 leave "fce0", which the "21"
                                // decoding turns back into -0.8.
                                String hextoStringa = Integer.toHexString(checkd);
                                // Every negative int gives eight hex characters, so this test
                                // holds for each value that passed the range check.
                                if (hextoStringa.length() > 6) {
                                    hextoStringa = hextoStringa.substring(4, hextoStringa.length());
                                    String yinsu = RadixUtil.addZeroForNum(hextoStringa, 4);
                                    gongyin = "0106A82D" + yinsu;
                                    sendMsg(gongyin, "yinshu");
                                }

                            }

                            // Reached only after a command has been sent; each earlier break keeps
                            // the popup open.
                            customPopWindow.dissmiss();
                            break;

                    }

                }
            }
        });
        // Cancel closes the popup without sending.
        btn_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });

    }

    /**
     * Builds the same kind of popup as popEditShow, but with the whole-number layout, and passes
     * it to handleFinePop1.
     */
    private void popEditShow1(View anchor, String title, String tag, String tishi) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View popView = inflater.inflate(R.layout.lay_dialog_info_zheng_edit, null);
        final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(popView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .enableOutsideTouchableDissmiss(true)//点击外部消失dialog
                .setAnimationStyle(R.style.anim_popup_centerbar)
                .create()
                .showAtLocation(anchor, Gravity.CENTER, 0, -100);

        handleFinePop1(popView, mCustomPopWindow, title, tag, tishi);
    }

    /**
     * Handles the whole-number popups for "gonglv" and "address"; both parse the text with
     * Integer.parseInt.
     */
    private void handleFinePop1(View view, final CustomPopWindow customPopWindow, String title, final String tag, String str) {

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_tishi = (TextView) view.findViewById(R.id.tv_tishi);
        final EditText editText = (EditText) view.findViewById(R.id.edit_change_name);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        tv_name.setText(title);
        tv_tishi.setText(str);
        editText.setHint(R.string.input_name);
        btn_ok.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.showToast(getResources().getString(R.string.all_msg1));
                } else {
                    switch (tag) {

                        case "gonglv":
                            String message5 = editText.getText().toString();
                            // Accepts 0 to 100. The percentage is multiplied by 100 before
                            // RadixUtil.tentosix, so 50 is sent from 5000, which matches the
                            // division by 100 when the "20" reply or the A82C confirmation is
                            // shown.
                            if (Integer.parseInt(message5) <= 100 && Integer.parseInt(message5) >= 0) {
                                xiangonglu = "0106A82C" + RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf(Integer.parseInt(message5) * 100)), 4);
                                sendMsg(xiangonglu, "xiangonglu");
                                customPopWindow.dissmiss();
                            } else {
                                //提示0--100
                                ToastUtil.showToast(getResources().getString(R.string.set_xian_gl));
                            }
                            break;
                        case "address":
                            String str = editText.getText().toString();
                            if (Integer.parseInt(str) < 1 || Integer.parseInt(str) > 99) {// the range that the popup shows
                                ToastUtil.showToast(getResources().getString(R.string.set_address_range));
                                break;
                            }
                            // The typed address goes through RadixUtil.tentosix and is padded to
                            // four characters; 0 and 100 were rejected above.
                            sendAddress = "0106A7FE" + RadixUtil.addZeroForNum(RadixUtil.tentosix(str), 4);
                            sendMsg(sendAddress, "address");
                            customPopWindow.dissmiss();
                            break;

                    }

                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });

    }


    /**
     * Every command leaves through here: MyApp.isOpen is set and a CodeSendEvent carrying the
     * command and its type is posted. Event switches on that same type when the reply arrives, so
     * a new read needs a matching case there.
     */
    private void sendMsg(String msg, String type) {
        MyApp.isOpen = true;
        CodeSendEvent set = new CodeSendEvent(msg, type);
        EventBus.getDefault().post(set);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, replies no longer reach Event or onEvent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    /**
     * Returns the name from WifiInfo.getSSID with its surrounding double quotes removed. A name
     * without those quotes, or with nothing between them, gives an empty string.
     */
    public String getSSID() {
        String ssid = "";
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo winfo = wifiManager.getConnectionInfo();
            if (winfo != null) {
                String s = winfo.getSSID();

                if (s.length() > 2 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
                    return s.substring(1, s.length() - 1);
                }
            }
        }
        return ssid;
    }


    /**
     * Opens the password popup for re_set_high_user, built like popEditShow but with the
     * lay_dialog_login_edit layout.
     */
    private void popHighShow(View anchor, String title) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View popView = inflater.inflate(R.layout.lay_dialog_login_edit, null);
        final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(popView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .enableOutsideTouchableDissmiss(true)//点击外部消失dialog
                .setAnimationStyle(R.style.anim_popup_centerbar)
                .create()
                .showAtLocation(anchor, Gravity.CENTER, 0, -100);

        handleHighPop(popView, mCustomPopWindow, title);
    }

    private void handleHighPop(final View view, final CustomPopWindow customPopWindow, String title) {

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        // This local iv_see belongs to the popup and hides the fragment's field of the same name
        // inside this method.
        final ImageView iv_see = (ImageView) view.findViewById(R.id.iv_see);
        iv_see.setImageResource(R.drawable.see_no);
        final EditText editText = (EditText) view.findViewById(R.id.edit_change_name);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_ok.setText(R.string.login_login);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        tv_name.setText(title);
        editText.setHint(R.string.input_name);

        iv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPassword1) {
                    iv_see.setImageResource(R.drawable.see_ok);
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Editable editable = editText.getText();
                    int position = editable.length();
                    editText.setSelection(position);
                    showPassword1 = !showPassword1;
                } else {
                    iv_see.setImageResource(R.drawable.see_no);
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Editable editable = editText.getText();
                    int position = editable.length();
                    editText.setSelection(position);
                    showPassword1 = !showPassword1;
                }
            }
        });


        btn_ok.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.showToast(getResources().getString(R.string.all_msg1));
                } else {

                    // Only one fixed password is accepted here. It saves usertype "2", so later
                    // taps on re_set_high_user open HighUserActivity without the popup.
                    if (editText.getText().toString().equals("solis123456")) {
                        LocalConfigManager.getInstance().saveStringProperty("usertype", "2");
                        getActivity().startActivity(new Intent(getActivity(), HighUserActivity.class));
                    } else {
                        ToastUtil.showToast(getActivity().getResources().getString(R.string.pass_error));
                    }
                    // The popup closes after any non-empty attempt, right or wrong; empty input
                    // leaves it open.
                    customPopWindow.dissmiss();

                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });

    }

    /**
     * An info value of "0" only reruns the read chain. Any other value is treated as a completed
     * login: the settings list is shown, the user type from state is saved, and the chain starts
     * after 500 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEvent(SetUpdateEvent event) {
        if ("0".equals(event.getInfo())) {
            sendMsg(sturct1, "17");
        } else {
            swipeRefreshlayout_set.setVisibility(View.VISIBLE);
            ln_login.setVisibility(View.GONE);
            if (state == 0) {
                LocalConfigManager.getInstance().saveStringProperty("usertype", "1");
            } else {
                LocalConfigManager.getInstance().saveStringProperty("usertype", "2");
            }
            // EventBus calls this method on the main thread, so the new Handler belongs to that
            // thread, and the delayed run, which shows a dialog, happens there too.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendMsg(sturct1, "17");
                    TransDialog.showLoadingDialog1(getContext());
                }
            }, 500);

        }
    }


    /**
     * Finds the current network's name by matching its network id against the configured networks.
     * No match gives an empty string.
     */
    public String getSSIDByNetWork(Context context) { //android手机获取WiFi的名称

        String ssid = "";

        WifiManager wifiManager = (WifiManager) context.getApplicationContext()

                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {

            int networkId = wifiManager.getConnectionInfo().getNetworkId();

            for (WifiConfiguration configuration : wifiManager.getConfiguredNetworks()) {

                if (configuration.networkId == networkId) {

                    ssid = configuration.SSID;
                    break;
                }
            }
        }
        // Every double quote is removed, not only the ones at the ends of the name.
        if (ssid.contains("\"")) {
            ssid = ssid.replace("\"", "");
        }
        return ssid;
    }
}
