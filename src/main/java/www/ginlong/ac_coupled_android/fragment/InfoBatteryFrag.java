/*
 * Polls an inverter for battery figures through a chain of three requests and shows the replies.
 * Each request is posted on EventBus as a CodeSendEvent carrying a reply type. The reply to "5"
 * sends the "6" request, and the reply to "6" sends the "53" request. The "53" reply closes the
 * chain: it clears MyApp.isOpen, stops the spinner and closes the loading dialog. A Timer restarts
 * the chain on every resume, pull-to-refresh starts it by hand, and parse failures retry it a
 * limited number of times.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseFragment;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.TransDialog;

//设备信息电池信息
public class InfoBatteryFrag extends BaseFragment {

    @Bind(R.id.tv_battery)
    TextView tv_battery;
    @Bind(R.id.tv_fang)
    TextView tv_fang;
    @Bind(R.id.tv_cf_util)
    TextView tv_cf_util;
    @Bind(R.id.tv_chong_day)
    TextView tv_chong_day;
    @Bind(R.id.tv_fang_day)
    TextView tv_fang_day;
    @Bind(R.id.tv_chong_yes)
    TextView tv_chong_yes;
    @Bind(R.id.tv_fang_yes)
    TextView tv_fang_yes;
    @Bind(R.id.tv_chong_lei)
    TextView tv_chong_lei;
    @Bind(R.id.tv_fang_lei)
    TextView tv_fang_lei;
    @Bind(R.id.tv_soc)
    TextView tv_soc;
    @Bind(R.id.tv_soh)
    TextView tv_soh;
    @Bind(R.id.tv_iv)
    TextView tv_iv;
    @Bind(R.id.tv_liu)
    TextView tv_liu;
    @Bind(R.id.swipeRefreshlayout_bat)
    SwipeRefreshLayout swipeRefreshlayout_bat;
    @Bind(R.id.tv_bat_jue)
    TextView tv_bat_jue;
    @Bind(R.id.tv_qianya)
    TextView tv_qianya;
    @Bind(R.id.tv_guoya)
    TextView tv_guoya;
    /**
     * The polling timer: created in onResume and cancelled in onPause.
     */
    Timer timer;

    /**
     * The request sent first, tagged "5"; the timer, pull-to-refresh and the retry path all begin
     * with it.
     */
    private String struct1 = "0104816F0010";
    /**
     * Sent once the "5" reply arrives, tagged "6".
     */
    private String struct2 = "010481890008";
    /**
     * Sent once the "6" reply arrives, tagged "53".
     */
    private String struct3 = "0103A86F0004";
    /**
     * Retry counter for failed replies; only a completed "53" reply sets it back to 0.
     */
    int count = 0;
    /**
     * Two fixed decimals for the negative current, for example -100 * 0.01 gives "-1.00".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    public void initView(View view) {
        super.initView(view);
        //swipe参数
        swipeRefreshlayout_bat.setColorSchemeColors(getResources().getColor(R.color.bg_login));

        // The dialog opens before any reply arrives; a "53" reply, a "flush" event or the retry
        // limit closes it.
        TransDialog.showLoadingDialog1(getContext());
        Handler handler = new Handler();
        // Five-second fallback: if no handler has closed the dialog by then, it is closed here and
        // the spinner stopped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TransDialog.dialog.isShowing()) {
                    TransDialog.CloseDialog(getContext());
                    swipeRefreshlayout_bat.setRefreshing(false);
                }
            }
        }, 5000);

    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cancelled Timer cannot be scheduled again, so a new one is built on every resume and
        // any old one is stopped first.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // Delay 0 sends the first request at once, then again every MyFrag.updataTime
        // milliseconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread and only posts an event; the views are updated
                // later on the main thread.
                sendMsg(struct1, "5");
            }
        }, 0, MyFrag.updataTime);
    }

    @Override
    protected void loadData() {
        //刷新
        swipeRefreshlayout_bat.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (WifiConnectService.nettyClient.getConnectStatus())
                            sendMsg(struct1, "5");
                        else swipeRefreshlayout_bat.setRefreshing(false);
                    }
                }, 300);
            }
        });
    }

    private void sendMsg(String sendMessage, String btnResultType) {
        // Set to true for every request and set back to false only when the "53" reply completes
        // the chain.
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(sendMessage, btnResultType));
    }

    /**
     * MAIN delivery lets this handler set view text directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        try {
            switch (event.getType()) {
                case "5":
                    String data = event.getMessage();
                    // The next request is sent before this reply is parsed, so if parsing then
                    // fails, the catch block also sends a fresh struct1 request.
                    sendMsg(struct2, "6");
                    // The first four characters pick the power label; any value other than "0000"
                    // or "0001" leaves the label unchanged.
                    String fangTpye = data.substring(0, 4);
                    if ("0000".equals(fangTpye)) {
                        tv_cf_util.setText(R.string.info_chonpower);
                    } else if ("0001".equals(fangTpye)) {
                        tv_cf_util.setText(R.string.info_fangpower);
                    }
                    int temp = RadixUtil.sixtoten(data, 16, 4);
                    // Values below 100 are shown as they are, for example 57 gives "57%".
                    if (temp<100){
                        tv_battery.setText(temp + "%");
                    }else {
                        String str = RadixUtil.sixtoten(data, 16, 4)+"%";
                        // Three digits and "%", such as "100%", are shown; longer values are not.
                        if (str.length()<5){
                            tv_battery.setText(str);
                        }
                    }
                    Integer soh = RadixUtil.sixtoten(data, 20, 4);
                    // A state-of-health value of 101 or more leaves the previous text unchanged.
                    if (soh<101){
                        soh = RadixUtil.sixtoten(data, 20, 4);
                        tv_soh.setText(soh + "%");
                    }
                    // checkHighZheng on the current field picks between direct formatting and the
                    // signed conversion below.
                    if (RadixUtil.checkHighZheng(data.substring(28, 32))) {
                        String iv = RadixUtil.sixtotenL2(data, 24, 4) + "V" + "/" + RadixUtil.sixtotenL2(data, 28, 4) + "A";
                        tv_iv.setText(iv);
                    } else {
                        // negative current: two's complement of the 16-bit value
                        int temp1 = Integer.parseInt(data.substring(28, 32), 16);
                        // Worked example: "FF9C" parses to 65436; XOR with 0xFFFF gives 99; ~99
                        // gives -100; -100 * 0.01 formats as "-1.00".
                        temp1 ^= 0xFFFF;
                        temp1 = ~temp1;
                        String current = decimalFormat.format(temp1 * 0.01);
                        String iv = RadixUtil.sixtotenL2(data, 24, 4) + "V" + "/" +  current+ "A";
                        tv_iv.setText(iv);
                    }
                    String liu = RadixUtil.sixtotenL1(data, 32, 4) + "A" + "/" + RadixUtil.sixtotenL1(data, 36, 4) + "A";
                    tv_liu.setText(liu);
                    // Eight hex digits are read as a long and cast to int, so values of 0x80000000
                    // and above become negative, for example "FFFFFF38" gives -200.
                    int power= (int) Long.parseLong(data.substring(56, 64), 16);
                    if (power>=0){
                        tv_fang.setText(power + "W");
                    }else {
                        // ~power+1 is the negation, so -200 becomes 200 and the text shows "200W",
                        // the same as a positive 200.
                        String str = ~power+1+"";
                        tv_fang.setText(str + "W");
                    }
                    break;
                // Cumulative totals come from eight-character fields through sixtoten; the daily
                // and yesterday values come from four-character fields through sixtotenL1.
                case "6":
                    String data2 = event.getMessage();
                    String temp31 = RadixUtil.sixtoten(data2, 0, 8) + "kWh";
                    tv_chong_lei.setText(temp31);
                    String temp28 = RadixUtil.sixtotenL1(data2, 8, 4) + "kWh";
                    tv_chong_day.setText(temp28);
                    String temp29 = RadixUtil.sixtotenL1(data2, 12, 4) + "kWh";
                    tv_chong_yes.setText(temp29);
                    String s6 = RadixUtil.sixtoten(data2, 16, 8) + "kWh";
                    tv_fang_lei.setText(s6);
                    String temp6 = RadixUtil.sixtotenL1(data2, 24, 4) + "kWh";
                    tv_fang_day.setText(temp6);
                    String temp7 = RadixUtil.sixtotenL1(data2, 28, 4) + "kWh";
                    tv_fang_yes.setText(temp7);
                    // Sent only after all six energy fields have been set, so a failure above
                    // triggers a retry instead of the next request.
                    sendMsg(struct3, "53");
                    break;
                case "53":
                    String data3 = event.getMessage();
                    String qianya = RadixUtil.sixtotenL1(data3, 0, 4) + "V";
                    tv_qianya.setText(qianya);
                    String s71 = RadixUtil.sixtotenL1(data3, 8, 4) + "V";
                    tv_bat_jue.setText(s71);
                    String s8 = RadixUtil.sixtotenL1(data3, 12, 4) + "V";
                    tv_guoya.setText(s8);
                    MyApp.isOpen = false;
                    swipeRefreshlayout_bat.setRefreshing(false);
                    // A complete cycle re-arms the three retries for later failures.
                    count = 0;
                    TransDialog.CloseDialog(getContext());
                    break;
                // Ends the wait without any data, for example when another part of the app cancels
                // the request.
                case "flush":
                    swipeRefreshlayout_bat.setRefreshing(false);
                    TransDialog.CloseDialog(getContext());
                    break;
            }
        } catch (Exception e) {
            // Any parse failure, such as a short message or bad hex, restarts the chain at
            // struct1. This happens at most 3 times before a "53" reply resets count; later
            // failures only end the wait.
            if (count <3)
            {
                sendMsg(struct1, "5");
                count++;
            } else {
                // Once the retries are used up, a failure only ends the wait; the timer's next
                // tick still starts a new chain.
                swipeRefreshlayout_bat.setRefreshing(false);
                TransDialog.CloseDialog(getContext());
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the screen is hidden; onResume builds a new timer.
        timer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so no replies reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_battery;
    }
}
