/*
 * Shows an installer's live readings for a connected inverter by sending a chain of hex request
 * strings, one at a time, and filling the screen from each reply. sendMsg posts each request as a
 * CodeSendEvent with a type tag. onMessageEvent receives InstallReceiverEvent replies, switches on
 * that tag, decodes fixed hex offsets into the views, and sends the next request. The saved "ct"
 * property picks the path. "0" runs 11 → 13. Any other value runs three → 11 → 13 → 14 → 15 → 16.
 * An unset value first runs the "insCt" probe, which saves the property and then starts the chain.
 */
package www.ginlong.ac_coupled_android.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InstallReceiverEvent;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.JsonUtil;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.TransDialog;

/**
 * 实时数据
 */

public class InstallerActivity extends BaseActivity {
    private static final String TAG = "InstallerActivity";
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_zhiliu_muxian)
    TextView tv_zhiliu_muxian;
    @Bind(R.id.tv_iv_r)
    TextView tv_iv_r;
    @Bind(R.id.tv_iv_s)
    TextView tv_iv_s;
    @Bind(R.id.tv_iv_t)
    TextView tv_iv_t;
    @Bind(R.id.tv_ia_r)
    TextView tv_ia_r;
    @Bind(R.id.tv_ia_s)
    TextView tv_ia_s;
    @Bind(R.id.tv_ia_t)
    TextView tv_ia_t;
    @Bind(R.id.tv_pow_r)
    TextView tv_pow_r;
    @Bind(R.id.tv_pow_s)
    TextView tv_pow_s;
    @Bind(R.id.tv_pow_t)
    TextView tv_pow_t;
    @Bind(R.id.tv_yougong_power)
    TextView tv_yougong_power;
    @Bind(R.id.tv_wugong_power)
    TextView tv_wugong_power;
    @Bind(R.id.tv_shizai_power)
    TextView tv_shizai_power;
    @Bind(R.id.tv_country)
    TextView tv_country;
    @Bind(R.id.tv_weidu)
    TextView tv_weidu;
    @Bind(R.id.tv_llc)
    TextView tv_llc;
    @Bind(R.id.tv_yinshu)
    TextView tv_yinshu;
    @Bind(R.id.tv_zongyougong)
    TextView tv_zongyougong;
    @Bind(R.id.tv_zongwugong)
    TextView tv_zongwugong;
    @Bind(R.id.tv_zongshizai)
    TextView tv_zongshizai;
    @Bind(R.id.tv_pinlv)
    TextView tv_pinlv;
    @Bind(R.id.tv_local)
    TextView tv_local;
    @Bind(R.id.tv_shizai_r)
    TextView tv_shizai_r;
    @Bind(R.id.tv_shizai_s)
    TextView tv_shizai_s;
    @Bind(R.id.tv_shizai_t)
    TextView tv_shizai_t;
    @Bind(R.id.tv_wugong_r)
    TextView tv_wugong_r;
    @Bind(R.id.tv_wugong_s)
    TextView tv_wugong_s;
    @Bind(R.id.tv_wugong_t)
    TextView tv_wugong_t;
    @Bind(R.id.re_dianwang_info)
    RelativeLayout re_dianwang_info;
    @Bind(R.id.re_control)
    RelativeLayout re_control;
    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.swipeRefreshlayout_install)
    SwipeRefreshLayout swipeRefreshlayout_install;
    @Bind(R.id.ln_three)
    LinearLayout ln_three;
    @Bind(R.id.ln_one)
    LinearLayout ln_one;
    @Bind(R.id.tv_iv_r1)
    TextView tv_iv_r1;
    @Bind(R.id.tv_ia_r1)
    TextView tv_ia_r1;
    @Bind(R.id.tv_pow_r1)
    TextView tv_pow_r1;
    @Bind(R.id.tv_wugong_r1)
    TextView tv_wugong_r1;
    @Bind(R.id.tv_shizai_r1)
    TextView tv_shizai_r1;
    @Bind(R.id.ln_meter)
    LinearLayout ln_meter;
    @Bind(R.id.ln_meter_info)
    LinearLayout ln_meter_info;
    @Bind(R.id.re_ct_power)
    RelativeLayout re_ct_power;


    /**
     * Request strings sent as-is through sendMsg, each paired with the tag its reply is handled
     * under: struct0 with "three", struct1 with "11", struct3 with "13", struct4 with "14",
     * struct5 with "15" and struct6 with "16"; struct2 is not sent anywhere in this class.
     */
    private String struct0="010481170001";
    private String struct1="0104812F0017";
    private String struct2="0104816C0005";
    private String struct3="010481510001";
    private String struct4="010481370006";
    private String struct5="010482020001";
    private String struct6="010481E2001E";

    /**
     * Text of NumberToStandard.json, loaded once in initData; the "11" case parses it on every
     * reply to look up the country name.
     */
    private String countryStr;
    /**
     * Number of retries taken from the catch block; nothing in this class resets it, so at most
     * three retries happen over the activity's whole life.
     */
    int  count=0;
    /**
     * Set only in the "three" case; the "16" case reads it to choose between the single row of
     * phase views and the three-row set.
     */
    private boolean isOne =false;//true 单相  false三相

    protected int setLayout() {
        return R.layout.aty_installer;
    }
    /**
     * Raw phase value from the "three" reply, where 0 means single phase; it stays 0 until that
     * reply arrives and is passed to PowergridInfoActivity as the "single" extra.
     */
    int san=0;
    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        // Sizes the title spacer to the status bar height, so the title sits below the status bar
        // once the layout goes full screen.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(lp);
        tv_title.setText(R.string.install_info);
        //注册广播
        EventBus.getDefault().register(this);
    }

    protected void initData() {
        // Loaded before any request is sent, so the "11" case can look up the country code in the
        // reply.
        countryStr =JsonUtil.getJson("NumberToStandard.json",this);//读取国家代码对应的json
        if (!StringUtil.isEmpty(LocalConfigManager.getInstance().getProperty("ct"))){
            // A "ct" of "0" skips the phase query and hides the meter and CT power views; that
            // chain stops after the "13" reply.
            if ("0".equals(LocalConfigManager.getInstance().getProperty("ct"))){
                sendMsg(struct1,"11");
                ln_meter.setVisibility(View.GONE);
                ln_meter_info.setVisibility(View.GONE);
                re_ct_power.setVisibility(View.GONE);
            }else{
                sendMsg(struct0,"three");
            }
        }else{
            // With no saved "ct", only the probe is sent; its "insCt" reply saves the property and
            // then starts the matching chain.
            sendMsg("010481E20001", "insCt");
        }

        // The loading dialog shows only while connected, but the request above is posted either
        // way.
        if (WifiConnectService.nettyClient.getConnectStatus()){
            TransDialog.showLoadingDialog1(this);
        }


        //滑动刷新
        swipeRefreshlayout_install.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When disconnected, a pull stops the spinner at once and sends nothing.
                if (WifiConnectService.nettyClient.getConnectStatus()){
                    if (!StringUtil.isEmpty(LocalConfigManager.getInstance().getProperty("ct"))) {
                        if ("0".equals(LocalConfigManager.getInstance().getProperty("ct"))){
                            sendMsg(struct1,"11");
                            ln_meter.setVisibility(View.GONE);
                            ln_meter_info.setVisibility(View.GONE);
                            re_ct_power.setVisibility(View.GONE);
                        }else{
                            sendMsg(struct0,"three");
                        }
                    }else {
                            // On refresh, an unset "ct" starts the full chain directly instead of
                            // sending the initial probe.
                            sendMsg(struct0,"three");
                    }
                }else{
                    swipeRefreshlayout_install.setRefreshing(false);
                }

            }
        });
    }


    /**
     * Runs on the main thread, so the views can be updated here directly. Each case except "flush"
     * either sends the next request or ends the chain. Ending a chain clears MyApp.isOpen, stops
     * the refresh spinner and closes the dialog. Any exception thrown inside the switch lands in
     * the catch block below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InstallReceiverEvent event){

        try{
        switch (event.getType()){
            case "three"://查单相三相
                String three = event.getMessage();
                // The next request goes out before this reply is decoded; a parse error below
                // still lands in the catch block, which sends "11" again.
                sendMsg(struct1,"11");
                // Reads the first four hex digits of the reply as a number; zero shows the
                // single-phase block and any other value shows the three-phase block.
                san=RadixUtil.sixtoten(three,0,4);
                if (san==0){
                    ln_one.setVisibility(View.VISIBLE);
                    ln_three.setVisibility(View.GONE);
                    isOne=true;
                }else {
                    ln_one.setVisibility(View.GONE);
                    ln_three.setVisibility(View.VISIBLE);
                    isOne=false;
                }

                break;
            case "11":
                String order_three = event.getMessage();

                // Bus voltage comes from the first four hex digits of the reply.
                tv_zhiliu_muxian.setText(RadixUtil.sixtotenL1(order_three,0,4)+"V");


                // Each power value is eight hex digits (four bytes), taken at character offsets
                // 32, 40 and 48 of the reply.
                String r_power = order_three.substring(32,40);//有功功率
                String s_power = order_three.substring(40,48);//无功功率
                String t_power = order_three.substring(48,56);//视在功率
                // checkHighZheng picks the branch. When it returns false, the eight digits are
                // parsed as a long, cut to int, and the negation of that int is shown.
                if (RadixUtil.checkHighZheng(r_power)) {
                    tv_yougong_power.setText(RadixUtil.sixtoten(order_three,32,8)+"W");
                } else {
                    int  nums = (int) Long.parseLong(r_power, 16);

                    tv_yougong_power.setText(-nums+"W");
                }
                if (RadixUtil.checkHighZheng(s_power)) {
                    tv_wugong_power.setText(RadixUtil.sixtoten(order_three,40,8)+"Var");
                } else {
                    int  nums = (int) Long.parseLong(s_power, 16);

                    tv_wugong_power.setText(-nums+"Var");
                }
                if (RadixUtil.checkHighZheng(t_power)) {
                    tv_shizai_power.setText(RadixUtil.sixtoten(order_three,48,8)+"VA");
                } else {
                    int  nums = (int) Long.parseLong(t_power, 16);

                    tv_shizai_power.setText(-nums+"VA");
                }


                // Temperature is the four hex digits at offset 88; checkMaxZheng decides whether
                // they are read as a positive or a negative 16-bit value.
                String max_weidu = order_three.substring(88,92);//最大温度
                if (checkMaxZheng(max_weidu)) {
                    tv_weidu.setText(RadixUtil.sixtotenL1(order_three,88,4)+"℃");
                } else {
                    int nums = (int) Long.parseLong(max_weidu, 16);
                    // XOR with 0xffff and then bitwise NOT sign-extends the 16-bit value. For
                    // example, "FFF6" is 65526; 65526 ^ 0xffff is 9, and ~9 is -10, so -1.0 ℃ is
                    // shown.
                    nums = ~(nums ^ 0xffff);
                    double num=nums*0.1;
                    tv_weidu.setText(num + "℃");
                }
                // The four hex digits at offset 84 are used as a key, unchanged, into the country
                // JSON.
                String guojia = order_three.substring(84,88);
                // A missing key or unparsable JSON is only printed, so tv_country keeps its old
                // text and the chain still moves on to "13".
                try {
                    JSONObject jsonObject= new JSONObject(countryStr);
                    String country  =jsonObject.getString(guojia);
                    tv_country.setText(country);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendMsg(struct3,"13");
                break;
            case "13":
                String thirteen = event.getMessage();

                // Power factor comes from the first four hex digits of the reply.
                tv_yinshu.setText(RadixUtil.sixtotenL3(thirteen,0,4)+"");


                if (!StringUtil.isEmpty(LocalConfigManager.getInstance().getProperty("ct"))) {
                    // This is where the "ct" = "0" path ends, because that path never asks for
                    // totals, frequency or per-phase data.
                    if ("0".equals(LocalConfigManager.getInstance().getProperty("ct"))){
                        MyApp.isOpen=false;
                        swipeRefreshlayout_install.setRefreshing(false);
                        TransDialog.CloseDialog(this);

                    }else{
                        sendMsg(struct4,"14");
                    }
                }else{
                    sendMsg(struct4,"14");

                }
                break;
            case "14":
                String fourteen = event.getMessage();
                // Three totals, each eight hex digits, laid end to end at offsets 0, 8 and 16.
                tv_zongyougong.setText(RadixUtil.sixtoten(fourteen,0,8)+"W");
                tv_zongwugong.setText(RadixUtil.sixtoten(fourteen,8,8)+"Var");
                tv_zongshizai.setText(RadixUtil.sixtoten(fourteen,16,8)+"VA");
                sendMsg(struct5,"15");
                break;
            case "15":
                String fifteen = event.getMessage();
                // Grid frequency comes from the first four hex digits of the reply.
                tv_pinlv.setText(RadixUtil.sixtotenL2(fifteen,0,4)+"Hz");
                sendMsg(struct6,"16");
                break;
            case "16":
                String sixteen = event.getMessage();
                String ou = sixteen.substring(0,4);
                // The location flags are in the second byte of the first four hex digits. The last
                // character of its bit string selects installer_local1, and the one before it
                // selects installer_local2.
                String ouBits = RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(ou)[1]);
                char Sbit = ouBits.charAt(ouBits.length() - 1);
                if (Sbit == '1') {
                    tv_local.setText(R.string.installer_local1);
                } else {
                    // If neither flag is '1', tv_local keeps whatever text it had.
                    char shibit = ouBits.charAt(ouBits.length() - 2);
                    if (shibit == '1') {
                        tv_local.setText(R.string.installer_local2);
                    }
                }

                    // In this reply, voltages sit at offsets 4, 12 and 20 and currents at 8, 16
                    // and 24. Active power is at 28, 36 and 44, reactive at 60, 68 and 76, and
                    // apparent at 92, 100 and 108. Single phase uses only the first of each;
                    // characters 52–60 and 84–92 are not read.
                    if (isOne){
                        tv_iv_r1.setText(RadixUtil.sixtotenL1(sixteen,4,4)+"V");
                        tv_ia_r1.setText(RadixUtil.sixtotenL2(sixteen,8,4)+"A");
                        tv_pow_r1.setText(sixtozf3(sixteen.substring(28,36))+"kW");
                        tv_wugong_r1.setText(sixtozf(sixteen.substring(60,68))+"Var");
                        tv_shizai_r1.setText(sixtozf(sixteen.substring(92,100))+"VA");
                    }else{
                        tv_iv_r.setText(RadixUtil.sixtotenL1(sixteen,4,4)+"V");
                        tv_ia_r.setText(RadixUtil.sixtotenL2(sixteen,8,4)+"A");

                        tv_iv_s.setText(RadixUtil.sixtotenL1(sixteen,12,4)+"V");
                        tv_ia_s.setText(RadixUtil.sixtotenL2(sixteen,16,4)+"A");

                        tv_iv_t.setText(RadixUtil.sixtotenL1(sixteen,20,4)+"V");
                        tv_ia_t.setText(RadixUtil.sixtotenL2(sixteen,24,4)+"A");

                        // Active power per phase goes through sixtozf3, so the raw count is scaled
                        // by 0.001 to show kW.
                        tv_pow_r.setText(sixtozf3(sixteen.substring(28,36))+"kW");
                        tv_pow_s.setText(sixtozf3(sixteen.substring(36,44))+"kW");
                        tv_pow_t.setText(sixtozf3(sixteen.substring(44,52))+"kW");

                        tv_wugong_r.setText(sixtozf(sixteen.substring(60,68))+"Var");
                        tv_wugong_s.setText(sixtozf(sixteen.substring(68,76))+"Var");
                        tv_wugong_t.setText(sixtozf(sixteen.substring(76,84))+"Var");

                        tv_shizai_r.setText(sixtozf(sixteen.substring(92,100))+"VA");
                        tv_shizai_s.setText(sixtozf(sixteen.substring(100,108))+"VA");
                        tv_shizai_t.setText(sixtozf(sixteen.substring(108,116))+"VA");
                    }

                // The last step of the full chain releases MyApp.isOpen and clears the loading UI.
                MyApp.isOpen=false;
                swipeRefreshlayout_install.setRefreshing(false);
                TransDialog.CloseDialog(this);
                break;






            case "insCt":
                String result_msg = event.getMessage();
                // The probe reply is converted to bytes, and only the second byte is examined.
                byte[] bytes = RadixUtil.hexStrToByteArray(result_msg);
                //取得Byte数组中的第二位byte

                String bits = RadixUtil.byteToBit(bytes[1]);
                // The third character from the end of that byte's bit string sets "ct": '1' saves
                // "1" and starts the full chain; anything else saves "0", starts at "11" and hides
                // the meter views.
                char c = bits.charAt(bits.length() - 3);
                if (c == '1') {
                    LocalConfigManager.getInstance().saveProperty("ct", "1");
                    sendMsg(struct0,"three");
                } else {
                    LocalConfigManager.getInstance().saveProperty("ct", "0");
                    sendMsg(struct1,"11");
                    ln_meter.setVisibility(View.GONE);
                    ln_meter_info.setVisibility(View.GONE);
                    re_ct_power.setVisibility(View.GONE);

                }
                break;



                //结束刷新并关闭加载框
            case "flush":
                // Handles a "flush" event, which only clears the spinner and dialog; it sends
                // nothing and does not touch MyApp.isOpen.
                swipeRefreshlayout_install.setRefreshing(false);
                TransDialog.CloseDialog(this);
                break;
        }
        }catch (Exception e){
            // A retry always restarts at "11", whichever step failed. After three retries the
            // chain ends as it does after its last step.
            Log.i(TAG, "onMessageEvent: "+e.getMessage());
            // Any failure in a step, such as a reply too short for a substring or a non-hex digit,
            // sends "11" again while fewer than three retries have been used.
            if (count<3){
                sendMsg(struct1,"11");
                count++;
            }else{
                MyApp.isOpen=false;
                swipeRefreshlayout_install.setRefreshing(false);
                TransDialog.CloseDialog(this);
            }

        }


    }



    /**
     * Returns true when the bit string of the first byte has length 1 or less, or when its first
     * character is '0'. Any other case returns false, which sends the caller to the negative
     * decoding.
     */
    private boolean checkMaxZheng(String weidu) {
        String bits  = RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(weidu)[0]);
        int index = bits.length() - 1;
        if (index > 0) {
            char c = bits.charAt(0);
            if (c == '0') {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    private String sixtozf(String substring) {
        // Parses the hex digits as a long and casts to int, so eight digits with the top bit set
        // come out negative: "FFFFFF9C" is 4294967196, which becomes -100.
        int  nums = (int) Long.parseLong(substring, 16);
        return nums+"";
    }
    private String sixtozf3(String substring) {
        // Same int conversion as sixtozf, then scaled by 0.001. For example, "000004D2" is 1234,
        // shown as roughly 1.234 in Java's default double formatting, which can carry extra
        // digits.
        int  nums = (int) Long.parseLong(substring, 16);
        return nums*0.001+"";
    }

    /**
     * Bound by ButterKnife to the back button and the two navigation rows.
     */
    @OnClick({R.id.btn_back, R.id.re_control, R.id.re_dianwang_info})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.re_control:
                Intent control=new Intent(this,EnergyControlActivity.class);
                // EnergyControlActivity is opened with the extra "chucontrol" set to "0".
                control.putExtra("chucontrol","0");
                startActivity(control);
                break;
            case R.id.re_dianwang_info:
                Intent intent=new Intent(this,PowergridInfoActivity.class);
                // san is passed as text, so it is "0" both for single phase and before any "three"
                // reply has arrived.
                intent.putExtra("single",san+"");
                startActivity(intent);
                break;
        }
    }


    private void sendMsg(String order, String type) {
        // Marks a request as in progress before posting; every place where a chain ends clears the
        // flag again, except "flush".
        MyApp.isOpen=true;
        CodeSendEvent codeSendEvent = new CodeSendEvent(order,type);
        EventBus.getDefault().post(codeSendEvent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
                //反注册
        if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
    }
}
