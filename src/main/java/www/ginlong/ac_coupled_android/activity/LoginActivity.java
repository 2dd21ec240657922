/*
 * Runs the login screen: it shows the current Wi-Fi name, lets the user expand a role chooser and
 * type a password, toggles the UI language between Chinese and English, and handles the login
 * button. A successful role login posts a request code as a CodeSendEvent, and replies come back
 * as InveReceiverEvent into Event, which either sends a follow-up code or opens the next screen. A
 * broadcast receiver registered in onResume keeps tv_wifi_name current and starts
 * WifiConnectService when its client is neither connecting nor connected. Click handlers, the
 * keyboard listener and the layout listener share isShow, userState, isbig and scrHeight to keep
 * the button state and the logo size in step.
 */
package www.ginlong.ac_coupled_android.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.bean.OpenDelEvent;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.CustomPopWindow;
import www.ginlong.ac_coupled_android.util.KeyboardStateObserver;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.ToastUtil;
import www.ginlong.ac_coupled_android.util.WifiSupport;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.ln_other_user)
    LinearLayout ln_other_user;
    @Bind(R.id.ln_user_check)
    LinearLayout ln_user_check;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.ln_content)
    LinearLayout ln_content;
    @Bind(R.id.edit_pass)
    EditText edit_pass;
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.ln_all)
    LinearLayout ln_all;
    @Bind(R.id.tv_installer)
    TextView tv_installer;
    @Bind(R.id.tv_gaoji)
    TextView tv_gaoji;
    @Bind(R.id.tv_wifi_name)
    TextView tv_wifi_name;
    @Bind(R.id.ln_check_wifi)
    LinearLayout ln_check_wifi;
    @Bind(R.id.ln_language)
    LinearLayout ln_language;
    @Bind(R.id.tv_lang)
    TextView tv_lang;
    @Bind(R.id.img_jiantou)
    ImageView img_jiantou;
    @Bind(R.id.iv_see)
    ImageView iv_see;
    /**
     * True while the role chooser ln_user_check is expanded; only then does the password watcher
     * enable or disable the login button.
     */
    private boolean isShow = false;
    private String syslang;
    /**
     * Lets the first keyboard-hide callback pass without animating, so the logo grows back only on
     * later hides.
     */
    private boolean isFirst = false;
    /**
     * 0 means no role (guest login with no password check), 1 is the installer tab and 2 is the
     * tv_gaoji tab; the clicks set it and the login button reads it.
     */
    private int userState = 0;
    /**
     * Request codes handed to sendMsg: struct is sent after a password match, and struct1 is sent
     * when the reply to struct carries the message "0000".
     */
    private String struct = "010480FC0001";
    private String struct1 = "010480E80001";
    /**
     * Last scroll offset computed by the layout listener; a value above 140 means the logo was
     * shrunk.
     */
    private int scrHeight = 0;
    /**
     * True when the logo is at full size, so collapsing the role chooser plays the enlarge
     * animation only if the logo had been shrunk.
     */
    private boolean isbig = true;
    /**
     * True means the next iv_see click reveals the password; it starts true because the field
     * starts masked.
     */
    private Boolean showPassword = true;
    private static final String TAG = "LoginActivity";

    /**
     * 监听wifi状态的广播
     */
    private WifiStatesBroadcastReceiver wifiReceiver;
    /**
     * Kept so the menu's click listener can dismiss the popup it belongs to.
     */
    private CustomPopWindow mCustomPopWindow;
    private boolean mHasPermission;

    @Override
    protected int setLayout() {
        return R.layout.aty_login;
    }

    @Override
    protected void initView() {
        // The EventBus registration made below is removed in onDestroy; the system language
        // captured here is used later by handleLogic when no language has been saved.
        LayoutUtil.fullScreen(this);
        EventBus.getDefault().register(this);
        Locale locale = Locale.getDefault();
        syslang = locale.getLanguage();
        tv_lang.setText(R.string.login_lang);
        iv_see.setImageResource(R.drawable.see_no);

        // On API 26 and above, location permissions are requested here; onRequestPermissionsResult
        // fills tv_wifi_name if they are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestPermission();
        }
    }

    @Override
    protected void initData() {
        // Keeps btn_login visible above the soft keyboard by scrolling ln_all, and shrinks the
        // logo when the scroll is large.
        controlKeyboardLayout(ln_all, btn_login);
        KeyboardStateObserver.getKeyboardStateObserver(LoginActivity.this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {

                    }

                    @Override
                    public void onKeyboardHide() {
                        // Enlarges the logo again only when the last scroll offset exceeded 140,
                        // which is the same condition under which the layout listener shrank it.
                        if (isFirst) {
                            if (scrHeight - 140 > 0) {
                                jianbianbig();
                                isbig = true;
                            }
                        } else {
                            isFirst = true;
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //监听wifi状态的广播
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
        wifiReceiver = new WifiStatesBroadcastReceiver();
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);  //监听wifi状态，开启或者WIFI_STATE_DISABLING(正在关闭) 或者 WIFI_STATE_DISABLED(已经关闭)
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);  //监听wifi连接状况
        wifiFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION); //监听wifi列表变化（开启一个热点或者关闭一个热点）
        registerReceiver(wifiReceiver, wifiFilter);
    }

    @Override
    public void initListener() {
        super.initListener();
        edit_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With the chooser closed, the button stays enabled because guest login needs no
                // password; with it open, an empty password disables login.
                if (isShow) {
                    if (!StringUtil.isEmpty(edit_pass.getText().toString())) {
                        btn_login.setBackground(getResources().getDrawable(R.drawable.shape_orange));
                        btn_login.setEnabled(true);
                    } else {
                        btn_login.setBackground(getResources().getDrawable(R.drawable.shape_orange_an));
                        btn_login.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_login, R.id.ln_other_user, R.id.tv_installer, R.id.tv_gaoji, R.id.ln_check_wifi, R.id.ln_language, R.id.iv_see})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.iv_see:
                // Switches between plain and masked text and keeps the cursor at the end of the
                // text after the transformation changes; the flag flips in both branches, so
                // clicks alternate.
                if (showPassword) {
                    iv_see.setImageResource(R.drawable.see_ok);
                    edit_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edit_pass.setSelection(edit_pass.getText().toString().length());
                    showPassword = !showPassword;
                } else {
                    iv_see.setImageResource(R.drawable.see_no);
                    edit_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edit_pass.setSelection(edit_pass.getText().toString().length());
                    showPassword = !showPassword;
                }
                break;
            //语言切换
            case R.id.ln_language:
                // The popup's only item is labelled with the login_other string.
                popWindow(view, getResources().getString(R.string.login_other));
                break;
            // Highlights the tapped tab and greys the other one, then records the chosen role for
            // the login check.
            case R.id.tv_gaoji:
                tv_gaoji.setTextColor(getResources().getColor(R.color.bg_back_33));
                tv_installer.setTextColor(getResources().getColor(R.color.bg_back_99));
                tv_gaoji.setBackgroundColor(getResources().getColor(R.color.bg_bai));
                tv_installer.setBackgroundColor(getResources().getColor(R.color.bg_back_f0));
                userState = 2;
                break;
            case R.id.tv_installer:
                tv_installer.setTextColor(getResources().getColor(R.color.bg_back_33));
                tv_gaoji.setTextColor(getResources().getColor(R.color.bg_back_99));
                tv_installer.setBackgroundColor(getResources().getColor(R.color.bg_bai));
                tv_gaoji.setBackgroundColor(getResources().getColor(R.color.bg_back_f0));
                userState = 1;
                break;
            case R.id.ln_other_user:
                //收起键盘
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Collapsing returns to guest mode (role 0, button enabled) and restores the logo
                // if it was shrunk. Expanding defaults to role 1 and disables the button until the
                // watcher sees a password.
                if (isShow) {
                    ln_user_check.setVisibility(View.GONE);
                    img_jiantou.setBackground(getResources().getDrawable(R.drawable.img_other_user_xia));
                    isShow = false;
                    userState = 0;
                    btn_login.setBackground(getResources().getDrawable(R.drawable.shape_orange));
                    btn_login.setEnabled(true);
                    if (!isbig) {
                        isbig = true;
                        jianbianbig();
                    }
                } else {
                    ln_user_check.setVisibility(View.VISIBLE);
                    img_jiantou.setBackground(getResources().getDrawable(R.drawable.img_other_user_up));
                    isShow = true;
                    userState = 1;
                    btn_login.setBackground(getResources().getDrawable(R.drawable.shape_orange_an));
                    btn_login.setEnabled(false);
                }
                break;
            case R.id.btn_login:
                // Runs 500 ms later on a Handler. An empty password or role 0 saves usertype "0"
                // and opens MainActivity at once. Role 1 or 2 with that role's fixed password
                // (compared after trim) saves the matching usertype and sends struct flagged "0",
                // and the reply continues in Event. Any other input only shows an error toast.
                // pager is saved as "0" in every branch.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (im != null) {
                            im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        if (StringUtil.isEmpty(edit_pass.getText().toString()) || userState == 0) {
                            LocalConfigManager.getInstance().saveStringProperty("usertype", "0");
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            ToastUtil.showToast(getResources().getString(R.string.wifi_info));
                            finish();
                        } else {
                            if (userState == 1 && "solis123".equals(edit_pass.getText().toString().trim())) {
                                LocalConfigManager.getInstance().saveStringProperty("usertype", "1");
                                sendMsg(struct, "0");
                            } else if (userState == 2 && "solis123456".equals(edit_pass.getText().toString().trim())) {
                                LocalConfigManager.getInstance().saveStringProperty("usertype", "2");
                                sendMsg(struct, "0");
                            } else {
                                ToastUtil.showToast(getResources().getString(R.string.pass_error));
                            }
                        }
                        LocalConfigManager.getInstance().saveStringProperty("pager", "0");
                    }
                }, 500);
                break;
            case R.id.ln_check_wifi:
                // Opens the system Wi-Fi settings so the user can pick a network; the receiver
                // updates the name when they return.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                break;
        }
    }

    /**
     * On every layout pass, the hidden height is the root view's height minus the bottom of the
     * visible frame, and more than 100 px is treated as the keyboard being shown. For example,
     * with a root of 1920 and a visible bottom of 1100, 820 px are hidden; a button whose bottom
     * sits at 1300 gives a scroll of 200, which is above 140, so the logo shrinks, while a bottom
     * at 1120 gives 20 and only scrolls.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                if (rootInvisibleHeight > 100) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    int scrollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    root.scrollTo(0, scrollHeight);
                    scrHeight = scrollHeight;
                    if (scrHeight - 140 > 0) {
                        jianbian();
                        isbig = false;
                    }
                } else {
                    // The keyboard is gone, so the scroll is reset; the logo is restored by the
                    // keyboard-hide listener, not here.
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Plays the shrink animation on the logo. fillAfter keeps the final scale after it ends, so
     * the logo stays small until jianbianbig runs.
     */
    private void jianbian() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(true);
        logo.startAnimation(animation);
    }

    /**
     * Mirror of jianbian; fillAfter leaves the logo at full size.
     */
    private void jianbianbig() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_scale_big);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(true);
        logo.startAnimation(animation);
    }

    /**
     * 获取SSID
     */
    public String getSSID() {
        Context context = this.getApplicationContext();
        WifiManager mWifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (mWifi != null) {
            WifiInfo info = mWifi.getConnectionInfo();
            if (info != null) {
                String ssid = info.getSSID();
                int len = ssid.length();
                if (len > 2 && ssid.charAt(0) == '"' && ssid.charAt(len - 1) == '"') {
                    return ssid.substring(1, len - 1);
                }
            }
        }
        return "";
    }

    /**
     * Finds the SSID by matching the current connection's network id against the configured
     * network list, and returns "" when nothing matches.
     */
    public String getSSIDByNetWork(Context context) {
        String wifiName = "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            int netId = wifiManager.getConnectionInfo().getNetworkId();
            List<WifiConfiguration> wifiConfiguration = wifiManager.getConfiguredNetworks();
            // null while WiFi is off or the list cannot be read
            if (wifiConfiguration != null) {
                for (WifiConfiguration wifiConfig : wifiConfiguration) {
                    if (wifiConfig.networkId == netId) {
                        wifiName = wifiConfig.SSID;
                        break;
                    }
                }
            }
        }
        // Removes every quote character, not only the outer pair.
        if (wifiName.contains("\"")) {
            wifiName = wifiName.replace("\"", "");
        }
        return wifiName;

    }

    /**
     * Runs on the main thread, and each case matches a flag passed to sendMsg. "0" answers struct:
     * "0000" sends struct1 flagged "Open1", and anything else sends another code flagged
     * "loginct". "ce" opens MainActivity. "loginct" stores the ct flag and opens MainActivity.
     * "login" opens NationalStandardActivity without finishing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        switch (event.getType()) {
            case "0":
                if ("0000".equals(event.getMessage())) {
                    sendMsg(struct1, "Open1");
                } else {
                    sendMsg("010481E20001", "loginct");
                }
                break;
            case "ce":
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                ToastUtil.showToast(getResources().getString(R.string.wifi_info));
                finish();
                break;
            case "loginct":
                String hexString = event.getMessage();
                // The reply must decode to at least two bytes, because only data[1] is examined.
                byte[] data = RadixUtil.hexStrToByteArray(hexString);
                String byteStr = RadixUtil.byteToBit(data[1]);
                // Tests the third character from the right of data[1]'s bit string; for example,
                // in "00000100" index 5 is '1', so ct is saved as "1", and any other character
                // saves "0".
                if (byteStr.charAt(byteStr.length() - 3)=='1'){
                    LocalConfigManager.getInstance().saveProperty("ct","1");
                }else {
                    LocalConfigManager.getInstance().saveProperty("ct","0");
                }
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivity(intent1);
                ToastUtil.showToast(getResources().getString(R.string.wifi_info));
                finish();
                break;
            case "login":
                Intent intent2 = new Intent(this, NationalStandardActivity.class);
                intent2.putExtra("invername", event.getMessage());
                intent2.putExtra("type", "0");
                startActivity(intent2);
                MyApp.isOpen = false;
                // Clears MyApp.isOpen and the inherited isClose flag, because this screen stays
                // alive behind NationalStandardActivity.
                isClose = false;
                break;
        }
    }

    /**
     * Sets MyApp.isOpen before posting, then sends the code and its flag as one CodeSendEvent; the
     * flags used here are the type labels Event switches on.
     */
    private void sendMsg(String str, String flag) {
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(str, flag));
    }

    /**
     * Any OpenDelEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenDelEvent event) {
        finish();
    }

    /**
     * 监听wifi状态的广播接收者
     */
    private class WifiStatesBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction(); //获取Intent action
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {  //wifi状态发生变化

                // A missing extra defaults to 0, which is the value of WIFI_STATE_DISABLING, so it
                // only logs.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        Log.d(TAG, "已经关闭");
                        tv_wifi_name.setText(R.string.login_click_set);
                        Toast.makeText(LoginActivity.this, "WIFI处于关闭状态", Toast.LENGTH_SHORT).show();
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        Log.d(TAG, "正在关闭");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        Log.d(TAG, "已经打开");
                        // Waits 500 ms before reading the name. On API 26 and above it uses the
                        // configured-network lookup and shows login_click_set when that returns
                        // empty; below that it shows getSSID's result even if empty. In either
                        // case the service starts only if the client is not already connecting or
                        // connected.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (StringUtil.isEmpty(getSSIDByNetWork(LoginActivity.this))) {
                                        tv_wifi_name.setText(R.string.login_click_set);
                                    } else {
                                        //获取wifi名称
                                        tv_wifi_name.setText(getSSIDByNetWork(LoginActivity.this));
                                        if (!WifiConnectService.nettyClient.isConnecting() && !WifiConnectService.nettyClient.getConnectStatus()) {
                                            Intent mIntent = new Intent(LoginActivity.this, WifiConnectService.class);
                                            startService(mIntent);
                                        }
                                    }
                                } else {
                                    //获取wifi名称
                                    tv_wifi_name.setText(getSSID());
                                    if (!WifiConnectService.nettyClient.isConnecting() && !WifiConnectService.nettyClient.getConnectStatus()) {
                                        Intent mIntent = new Intent(LoginActivity.this, WifiConnectService.class);
                                        startService(mIntent);
                                    }
                                }
                            }
                        }, 500);
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        Log.d(TAG, "正在打开");
                        tv_wifi_name.setText(R.string.login_click_set);
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        Log.d(TAG, "未知状态");
                        break;
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered only if still registered; the receiver is unregistered
        // unconditionally, so it must have been registered by onResume.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver(wifiReceiver);
    }

    /**
     * 弹出语言切换菜单
     */
    private void popWindow(View view, String text) {
        // Handlers are wired before the popup is built, and the builder result is stored in
        // mCustomPopWindow so the listener can dismiss it; the popup drops below ln_language with
        // a 6 px offset.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.aty_lang, null);
        TextView tv = contentView.findViewById(R.id.menu1);
        tv.setText(text);
        //handle button logic
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .enableAnywhereTouchableDissmiss(true)
                .create()
                .showAsDropDown(ln_language, 0, 6);
    }

    /**
     * A saved language takes priority over the system language captured in initView, and languages
     * other than en or zh leave everything unchanged. For example, with nothing saved and a system
     * language of "en", a click switches to Chinese and saves "zh"; the next click reads "zh" and
     * switches to English.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                if (v.getId() == R.id.menu1) {
                    if (StringUtil.isEmpty(LocalConfigManager.getInstance().getProperty("language"))) {
                        if ("en".equals(syslang)) {
                            setLocale(Locale.CHINA);
                            LocalConfigManager.getInstance().saveProperty("language","zh");
                        } else if ("zh".equals(syslang)) {
                            setLocale(Locale.ENGLISH);
                            LocalConfigManager.getInstance().saveProperty("language","en");
                        }
                    } else {
                        String language = LocalConfigManager.getInstance().getProperty("language");
                        if ("en".equals(language)) {
                            setLocale(Locale.CHINA);
                            LocalConfigManager.getInstance().saveProperty("language","zh");
                        } else if ("zh".equals(language)) {
                            setLocale(Locale.ENGLISH);
                            LocalConfigManager.getInstance().saveProperty("language","en");
                        }
                    }
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
    }

    /**
     * Writes the locale into the app resources' configuration, then restarts this screen so its
     * strings load in the new language.
     */
    public void setLocale(Locale locale) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;

        resources.updateConfiguration(conf, dm);
        refreshSelf();
    }

    /**
     * Finishes, then starts a fresh LoginActivity with NEW_TASK and CLEAR_TASK, so the task is
     * cleared and holds only the new instance.
     */
    public void refreshSelf() {
        finish();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Both location permissions are requested together under request code 0.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private static final int PERMISSION_REQUEST_CODE = 0;

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, PERMISSION_REQUEST_CODE);
    }

    /**
     * isAllGranted stays true unless some result is denied, so an empty grantResults array counts
     * as granted. When all are granted, the SSID from the configured-network lookup is shown only
     * if Wi-Fi is on; otherwise a toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;   //所需的全部权限是否已经授予
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {   //已经获得授权
                mHasPermission = true;
                if (WifiSupport.isOpenWifi(this) && mHasPermission) {
                    tv_wifi_name.setText(getSSIDByNetWork(this));
                } else {
                    Toast.makeText(this, "WIFI处于关闭状态或权限获取失败", Toast.LENGTH_SHORT).show();
                }
            } else {    //权限被拒绝
                mHasPermission = false;
                Toast.makeText(this, "获取权限失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
