/*
 * Shows an inverter's details and fills them through a chain of four reads. Each read is posted on
 * the EventBus as a CodeSendEvent with a type tag. Each InveReceiverEvent reply tagged "1" to "3"
 * posts the next read before parsing its own hex payload into the views, and the reply tagged "4"
 * counts alarms and closes the loading state. A Timer restarts the chain every MyFrag.updataTime
 * while the page is resumed, and pull-to-refresh restarts it when the netty client reports a
 * connection. The installer row asks for a password in a popup. A matching entry starts a further
 * read, whose replies ("50", "51", "installct") decide which activity opens and what is stored in
 * LocalConfigManager.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.activity.AlarmActivity;
import www.ginlong.ac_coupled_android.activity.InstallerActivity;
import www.ginlong.ac_coupled_android.activity.InverPowerActivity;
import www.ginlong.ac_coupled_android.activity.NationalStandardActivity;
import www.ginlong.ac_coupled_android.base.BaseFragment;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.bean.InverterModeBean;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.CustomPopWindow;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.ToastUtil;
import www.ginlong.ac_coupled_android.util.TransDialog;

public class InfoInvertFrag extends BaseFragment {


    @Bind(R.id.tv_inver_pac)
    TextView tv_inver_pac;
    @Bind(R.id.re_now_power)
    RelativeLayout re_now_power;
    @Bind(R.id.tv_ding_power)
    TextView tv_ding_power;
    @Bind(R.id.tv_sn)
    TextView tv_sn;
    @Bind(R.id.tv_version)
    TextView tv_version;
    @Bind(R.id.tv_inver_time)
    TextView tv_inver_time;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_alarm_num)
    TextView tv_alarm_num;
    @Bind(R.id.re_install)
    RelativeLayout re_install;
    @Bind(R.id.swipeRefreshlayout)
    SwipeRefreshLayout swipeRefreshlayout;
    @Bind(R.id.re_inver_power)
    RelativeLayout re_inver_power;
    @Bind(R.id.re_alarm)
    RelativeLayout re_alarm;
    private static final String TAG = "InfoInvertFrag";
    /**
     * These request frames are sent as they stand. The tag passed with each one ("1" with struct1,
     * "2" with struct2, and so on) is what Event switches on when the reply arrives.
     */
    String struct1 = "010480E8001C";
    String struct2 = "010481370002";
    String struct3 = "0103A7FE0001";
    String struct4 = "0104815C0005";
    /**
     * Model table parsed from the asset JSON in initData and searched by model code in reply "1".
     * It is empty until initData runs, so an earlier reply finds no rated power.
     */
    private List<InverterModeBean> inverList = new ArrayList<>();
    /**
     * Number of the last non-zero alarm block in reply "4"; later blocks overwrite earlier ones.
     * It is passed to AlarmActivity and is null until a reply with an alarm arrives. It keeps its
     * last value when a later reply has no alarms.
     */
    private String alarmInfo;
    private String jsonCountryData;
    /**
     * Restart attempts after a parse failure in Event. Only a completed chain (reply "4") resets
     * it to 0.
     */
    int count = 0;
    /**
     * True means the next tap on the eye icon reveals the password. Being a field, it keeps its
     * state from one popup to the next.
     */
    private Boolean showPassword = true;

    @Override
    public void initView(View view) {
        super.initView(view);
        swipeRefreshlayout.setColorSchemeColors(getResources().getColor(R.color.bg_login));
        TransDialog.showLoadingDialog1(getContext());
        // If the loading dialog is still showing after 5 s, no chain has completed, so the dialog
        // is closed and the spinner stopped here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TransDialog.dialog.isShowing()) {
                    TransDialog.CloseDialog(getContext());
                    swipeRefreshlayout.setRefreshing(false);
                }
            }
        }, 5000);
    }

    @Override
    public void initData() {
        super.initData();
        // Registering here lets Event receive replies. onDestroy unregisters only if registered.
        EventBus.getDefault().register(this);
        // The asset bytes are decoded with the platform default charset, and Gson parses the JSON
        // array into a list of InverterModeBean.
        jsonCountryData = new String(getAssertsFile(getActivity(), "Invertor_model.json"));
        inverList = new Gson().fromJson(jsonCountryData, new TypeToken<List<InverterModeBean>>() {
        }.getType());
    }



    @Override
    protected void loadData() {

        swipeRefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A read is sent only while connected. Otherwise the spinner is stopped at once,
                // because no reply will arrive to end it.
                if (WifiConnectService.nettyClient.getConnectStatus()) {
                    sendMsg(struct1, "1");
                } else {
                    swipeRefreshlayout.setRefreshing(false);
                }
            }
        });
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.frag_invert;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The earlier timer is cancelled so that only one polling loop runs. A cancelled Timer
        // cannot be scheduled again, hence the new instance.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first run fires at delay 0, then again every MyFrag.updataTime ms. The task runs on
        // the timer's own thread, while Event is delivered on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendMsg(struct1, "1");
            }
        }, 0, MyFrag.updataTime);
    }

    /**
     * MyApp.isOpen is raised before posting. In this class only reply "4" lowers it again.
     */
    private void sendMsg(String struct1, String s) {
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(struct1, s));

    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling stops whenever the page leaves the foreground. Timer.cancel may be called again
        // after onPause has already cancelled it.
        timer.cancel();
    }

    Timer timer;

    @Override
    public void onPause() {
        super.onPause();
        timer.cancel();
    }


    // Ahead of the home page, which shares the alarm read ("4"): this page ends its chain there by
    // clearing MyApp.isOpen, which must come before the home page's next request raises it again.
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void Event(InveReceiverEvent event) {
        // Any exception in parsing (a short payload, bad hex, an unbound view) lands in the catch
        // below, which restarts the chain from struct1.
        try {

            switch (event.getType()) {
                case "1":
                    String struck_mode1 = event.getMessage();
                    // The next read is posted before this reply is parsed. A parse failure below
                    // therefore still leaves that read in flight and also triggers a restart in
                    // the catch.
                    sendMsg(struct2, "2");
                    //驱动类型
                    String qudong = struck_mode1.substring(0, 4).replaceAll("^(0+)", "");
                    //sn
                    String sn = struck_mode1.substring(16, 80);


                    //时间
                    Integer year = RadixUtil.sixtoten(struck_mode1, 88, 4);
                    Integer mouth = RadixUtil.sixtoten(struck_mode1, 92, 4);
                    Integer day = RadixUtil.sixtoten(struck_mode1, 96, 4);


                    // The year gets a "20" prefix, and every part is padded to two digits. For
                    // example, year 5, month 11, day 3 gives "2005-11-03". Before this, the model
                    // code is the first 4 characters with leading zeros stripped ("00A1" becomes
                    // "A1"), and the serial is 64 hex characters, i.e. 32 bytes.
                    String time = "20" + (year <= 9 ? "0" + year : year) + "-" + (mouth <= 9 ? "0" + mouth : mouth) + "-" + (day <= 9 ? "0" + day : day);
                    Integer hour = RadixUtil.sixtoten(struck_mode1, 100, 4);
                    Integer mins = RadixUtil.sixtoten(struck_mode1, 104, 4);
                    Integer secons = RadixUtil.sixtoten(struck_mode1, 108, 4);
                    // Same padding for the time: hour 9, minutes 5, seconds 30 give "09:05:30".
                    String second = (hour <= 9 ? "0" + hour : hour) + ":" + (mins <= 9 ? "0" + mins : mins) + ":" + (secons <= 9 ? "0" + secons : secons);

                    tv_inver_time.setText(time + " " + second);
                    // trim strips leading and trailing characters up to U+0020, which includes NUL
                    // padding around the serial.
                    String snText = RadixUtil.bytetoString(RadixUtil.hexStrToByteArray(sn)).trim();
                    tv_sn.setText(snText);
                    //驱动类型

                    for (int i = 0; i < inverList.size(); i++) {
                        if (qudong.equals(inverList.get(i).getModel())) {
                            tv_ding_power.setText(inverList.get(i).getPower() + "W");
                        }
                    }
                    break;
                case "2":
                    String struck_mode3 = event.getMessage();
                    //当前功率
                    sendMsg(struct3, "3");
                    // The first 8 hex characters are parsed as an unsigned 32-bit value into a
                    // long (0 to 4294967295). The int cast gives the signed reading, e.g. FFFFFFFE
                    // gives 4294967294, which becomes -2.
                    long l3 = Long.parseLong(struck_mode3.substring(0, 8), 16);
                    if (l3 >= 0) {
                        tv_inver_pac.setText("" + (int) l3);
                    } else {
                        tv_inver_pac.setText("" + (int) ~~l3);
                    }

                    break;
                case "3":
                    String struck_mode4 = event.getMessage();
                    // This is the last step that sends a read. Reply "4" sends nothing, so the
                    // chain ends there.
                    sendMsg(struct4, "4");
                    //地址

                    tv_address.setText("" + RadixUtil.sixtoten(struck_mode4, 0, 4));
                    break;
                case "4":
                    String msgs = event.getMessage();
                    // The payload must have at least 20 characters, or substring throws into the
                    // catch. It is split into three 4-character words and one 8-character word,
                    // and each non-zero word counts as one alarm whatever its bits, so the count
                    // runs from 0 to 4. For example, alm2 = "0010" with the others zero gives
                    // count 1 and alarmInfo "2".
                    String alm1 = msgs.substring(0, 4);
                    String alm2 = msgs.substring(4, 8);
                    String alm3 = msgs.substring(8, 12);
                    String rep = msgs.substring(12, 20);
                    int alarmCount = 0;
                    if (!"0000".equals(alm1)) {
                        alarmCount++;
                        alarmInfo = "1";
                    }
                    if (!"0000".equals(alm2)) {
                        alarmCount++;
                        alarmInfo = "2";
                    }
                    if (!"0000".equals(alm3)) {
                        alarmCount++;
                        alarmInfo = "3";
                    }
                    if (!"00000000".equals(rep)) {
                        alarmCount++;
                        alarmInfo = "4";
                    }
                    if (alarmCount == 0) {
                        tv_alarm_num.setText(getResources().getString(R.string.alarm_no_msg));
                    } else {
                        tv_alarm_num.setText(alarmCount + getResources().getString(R.string.alarm_tiao));
                    }
                    MyApp.isOpen = false;
                    count = 0;
                    swipeRefreshlayout.setRefreshing(false);
                    TransDialog.CloseDialog(getContext());
                    break;
                case "50":
                    // Reply to the read sent after the password. If it is "0000", a follow-up read
                    // is sent, and its reply "51" opens NationalStandardActivity. Otherwise, with
                    // no stored "ct" property, one more read is sent ("installct"); with "ct"
                    // stored, usertype is set to "1" and InstallerActivity opens directly.
                    if ("0000".equals(event.getMessage())) {
                        sendMsg("010480E80001", "51");
                    } else {
                        if (StringUtil.isEmpty(LocalConfigManager.getInstance().getProperty("ct"))) {
                            sendMsg("010481E20001", "installct");
                        } else {
                            LocalConfigManager.getInstance().saveStringProperty("usertype", "1");
                            getActivity().startActivity(new Intent(getActivity(), InstallerActivity.class));
                        }
                    }
                    break;
                case "51":

                    Intent intent31 = new Intent(getActivity(), NationalStandardActivity.class);
                    // The raw reply string is passed unchanged as the name extra.
                    intent31.putExtra("invername", event.getMessage());
                    intent31.putExtra("type", "1");
                    startActivity(intent31);
                    break;
                case "installct":
                    String mdsgs = event.getMessage();
                    // The second byte is required, or indexing throws into the catch. Either
                    // branch sets usertype "1" and opens InstallerActivity. Only the stored "ct"
                    // differs ("1" when the third-to-last character of byteToBit's result is '1',
                    // else "0"), and once it is stored, later "50" replies skip this read.
                    byte[] st = RadixUtil.hexStrToByteArray(mdsgs);
                    String inc = RadixUtil.byteToBit(st[1]);
                    if (inc.charAt(inc.length() - 3) == '1') {
                        LocalConfigManager.getInstance().saveProperty("ct", "1");
                        LocalConfigManager.getInstance().saveStringProperty("usertype", "1");
                        getActivity().startActivity(new Intent(getActivity(), InstallerActivity.class));
                    } else {
                        LocalConfigManager.getInstance().saveProperty("ct", "0");
                        LocalConfigManager.getInstance().saveStringProperty("usertype", "1");
                        getActivity().startActivity(new Intent(getActivity(), InstallerActivity.class));
                    }
                    break;
                // Stops the spinner and dialog without touching count or MyApp.isOpen.
                case "flush":
                    swipeRefreshlayout.setRefreshing(false);
                    TransDialog.CloseDialog(getContext());
                    break;
            }
        } catch (Exception e) {
            // At most three restarts happen, because count is reset only by a completed chain.
            // After that, each failure just closes the loading state.
            if (count < 3) {
                sendMsg(struct1, "1");
                count++;
            } else {
                swipeRefreshlayout.setRefreshing(false);
                TransDialog.CloseDialog(getContext());
            }
        }

    }

    @OnClick({R.id.re_install, R.id.re_inver_power, R.id.re_alarm})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            //安装商密码
            case R.id.re_install:
                // A local user type of "0" must enter the installer password first. Any other type
                // goes straight to InstallerActivity.
                if ("0".equals(MyApp.getLocalUserType())) {
                    popEditShow(view, getResources().getString(R.string.installer_login1));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), InstallerActivity.class));
                }
                break;
            //逆变器功率
            case R.id.re_inver_power:
                getActivity().startActivity(new Intent(getActivity(), InverPowerActivity.class));
                break;
            case R.id.re_alarm:
                Intent intent4 = new Intent(getActivity(), AlarmActivity.class);
                // alarmInfo may still be null here if no alarm has been seen yet.
                intent4.putExtra("alarminfo", alarmInfo);
                getActivity().startActivity(intent4);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /***
     * 安装商登录
     *
     * @param view
     * @param name
     */
    private void popEditShow(View view, String name) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.lay_dialog_login_edit, null);
        CustomPopWindow customPopWindow;
        //处理popWindow 显示内容
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .enableOutsideTouchableDissmiss(true)//是否PopupWindow 以外触摸dissmiss
                .setAnimationStyle(R.style.anim_popup_centerbar)
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, -100);
        // The buttons are wired after the window is shown. contentView is the window's content, so
        // these are the views on screen.
        handleFinePop(contentView, customPopWindow, name);
    }


    /**
     * 处理弹出显示内容、点击事件等逻辑
     *
     * @param contentView
     * @param customPopWindow
     */
    private void handleFinePop(View contentView, final CustomPopWindow customPopWindow, String name) {
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        final ImageView iv_see = (ImageView) contentView.findViewById(R.id.iv_see);
        iv_see.setImageResource(R.drawable.see_no);
        final EditText editText = (EditText) contentView.findViewById(R.id.edit_change_name);
        editText.setFocusable(true);

        Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
        btn_ok.setText(R.string.login_login);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        tv_name.setText(name);
        editText.setHint(R.string.input_pass);
        //切换密码可见
        iv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showPassword) {
                    iv_see.setImageResource(R.drawable.see_ok);
                    //显示密码
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //光标移到末尾
                    Editable ea = editText.getText();
                    int index = ea.toString().length();
                    editText.setSelection(index);
                    //更改标记，下次的操作则相反
                    showPassword = !showPassword;
                } else {
                    iv_see.setImageResource(R.drawable.see_no);
                    //隐藏密码
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //光标移到末尾
                    Editable ea = editText.getText();
                    int index = ea.toString().length();
                    editText.setSelection(index);
                    //更改标记，下次的操作则相反
                    showPassword = !showPassword;
                }
            }
        });
        //确定
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and returns before dismiss, so the popup stays open. A
                // wrong password shows a toast and still closes it.
                if (StringUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.showToast(getResources().getString(R.string.all_msg1));
                    return;
                } else {
                    if ("solis123".equals(editText.getText().toString())) {
                        // A correct entry sends a read tagged "50", and its reply continues in
                        // Event.
                        sendMsg("010480FC0001", "50");
                    } else {
                        ToastUtil.showToast(getActivity().getResources().getString(R.string.pass_error));
                    }
                }
                customPopWindow.dissmiss();
            }
        });
        //取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
    }


    /**
     * 获取Assets 里面的文件
     */
    public static byte[] getAssertsFile(Context mContext, String fileName) {
        // The whole asset is read into one array sized by available(). It returns null if the
        // stream is null or the read throws. It also returns null when open itself throws, and
        // that exception is only printed.
        AssetManager am = mContext.getAssets();
        byte[] mData = null;
        InputStream in;
        try {
            in = am.open(fileName);
            if (in == null)
                return null;
            BufferedInputStream bis = null;
            try {
                bis = new BufferedInputStream(in);
                mData = new byte[bis.available()];
                bis.read(mData);
            } catch (IOException e1) {
                return null;
            } finally {
                // Closing the buffered stream also closes the underlying asset stream, and any
                // error from close is ignored.
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (Exception e) {
                    }
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return mData;
    }
}
