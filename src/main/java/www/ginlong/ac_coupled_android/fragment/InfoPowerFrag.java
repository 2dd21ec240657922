/*
 * Displays live power readings from a connected device through a chain of command-and-reply
 * events. sendMsg posts a command tagged with a type, and Event decodes each InveReceiverEvent of
 * that type from hex text, fills the views and posts the next command. A timer set up in onResume,
 * or a swipe refresh, starts each chain with loginct; its reply picks either meter, 7 and 8, or
 * infoct alone. The isOne and count fields carry state between the replies of a chain.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.TransDialog;

public class InfoPowerFrag extends BaseFragment {
    @Bind(R.id.tv_zong_power_util)
    TextView tv_zong_power_util;
    @Bind(R.id.tv_inver_pac)
    TextView tv_inver_pac;
    @Bind(R.id.tv_iv_r)
    TextView tv_iv_r;
    @Bind(R.id.tv_ia_r)
    TextView tv_ia_r;
    @Bind(R.id.tv_iv_s)
    TextView tv_iv_s;
    @Bind(R.id.tv_iv_t)
    TextView tv_iv_t;
    @Bind(R.id.tv_ia_s)
    TextView tv_ia_s;
    @Bind(R.id.tv_ia_t)
    TextView tv_ia_t;
    @Bind(R.id.tv_po_r)
    TextView tv_po_r;
    @Bind(R.id.tv_po_s)
    TextView tv_po_s;
    @Bind(R.id.tv_po_t)
    TextView tv_po_t;
    @Bind(R.id.tv_yinshu)
    TextView tv_yinshu;
    @Bind(R.id.tv_buy_power)
    TextView tv_buy_power;
    @Bind(R.id.tv_pay_power)
    TextView tv_pay_power;
    /**
     * Commands paired with reply types: struct0 with meter, struct1 with 7, struct2 with 8,
     * structct0 with infoct.
     */
    private String struct0 = "010481170001";
    private String struct1 = "010481E3000E";
    private String struct2 = "010482010006";
    private String structct0 = "010481680004";
    @Bind(R.id.swipeRefreshlayout_power)
    SwipeRefreshLayout swipeRefreshlayout_power;
    /**
     * Retries since the last completed chain; the catch block raises it, and only the 8 and infoct
     * cases reset it to 0.
     */
    int count = 0;
    @Bind(R.id.ln_three)
    LinearLayout ln_three;
    @Bind(R.id.ln_single)
    LinearLayout ln_single;
    @Bind(R.id.tv_iv_r1)
    TextView tv_iv_r1;
    @Bind(R.id.tv_ia_r1)
    TextView tv_ia_r1;
    @Bind(R.id.tv_po_r1)
    TextView tv_po_r1;
    /**
     * Set by the meter case (first four hex digits zero gives true) and read by the 7 case to fill
     * either the r1 views or the r, s, t views.
     */
    private boolean isOne = false;
    /**
     * A cancelled Timer takes no new tasks, so onResume cancels the old one and builds a new one
     * each time.
     */
    Timer timer;
    @Bind(R.id.ln_content_no_list)
    LinearLayout ln_content_no_list;
    @Bind(R.id.ln_content_buy)
    LinearLayout ln_content_buy;
    @Bind(R.id.tv_ct_iv)
    TextView tv_ct_iv;
    @Bind(R.id.tv_ct_ia)
    TextView tv_ct_ia;
    @Bind(R.id.tv_ct_power)
    TextView tv_ct_power;
    @Bind(R.id.tv_power_unit)
    TextView tv_power_unit;
    @Bind(R.id.re_zong_power)
    RelativeLayout re_zong_power;

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_power;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        swipeRefreshlayout_power.setColorSchemeColors(getResources().getColor(R.color.bg_login));
        // The dialog stays open until an "8", "infoct" or "flush" reply, or a fourth failure in a
        // row, closes it.
        TransDialog.showLoadingDialog1(getContext());
    }

    @Override
    public void initData() {
        super.initData();
        // Event receives replies only after this registration; onDestroy removes it, so replies
        // still arrive between onPause and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // A swipe waits 300 ms on a Handler, then starts a loginct chain if nettyClient reports a
        // connection; otherwise it stops the spinner at once, because no command is sent.
        swipeRefreshlayout_power.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (WifiConnectService.nettyClient.getConnectStatus())
                            sendMsg("010481E20001", "loginct");
                        else
                            swipeRefreshlayout_power.setRefreshing(false);
                    }
                }, 300);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        //定时发送命令
        timer.schedule(new TimerTask() {
            // Runs on the Timer's thread, at once and then every MyFrag.updataTime ms, so sendMsg
            // posts from that thread.
            public void run() {
                sendMsg("010481E20001", "loginct");
            }
        }, 0, MyFrag.updataTime);
    }

    /**
     * Runs on the main thread, so views are set directly. A reply too short for a substring or
     * with non-hex text throws and goes to the catch block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent DataEvent) {
        try {
            switch (DataEvent.getType()) {
                case "loginct": {
                    // Tests the third character from the end of the bit string of the reply's
                    // second byte; a reply under two bytes throws.
                    String str = RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(DataEvent.getMessage())[1]);
                    if (str.charAt(str.length() - 3) == '1') {//带ct检测
                        LocalConfigManager.getInstance().saveProperty("ct","1");
                        ln_content_no_list.setVisibility(View.GONE);
                        ln_content_buy.setVisibility(View.VISIBLE);
                        sendMsg(struct0, "meter");
                    } else {//设备不带ct
                        LocalConfigManager.getInstance().saveProperty("ct","0");
                        ln_content_no_list.setVisibility(View.VISIBLE);
                        ln_content_buy.setVisibility(View.GONE);
                        sendMsg(structct0, "infoct");

                    }
                    break;
                }
                case "meter": {
                    String data = DataEvent.getMessage();
                    sendMsg(struct1, "7");
                    if (RadixUtil.sixtoten(data, 0, 4).intValue() == 0) {//单项
                        ln_three.setVisibility(View.GONE);
                        re_zong_power.setVisibility(View.GONE);
                        ln_single.setVisibility(View.VISIBLE);
                        isOne = true;
                    } else {//三项
                        ln_single.setVisibility(View.GONE);
                        ln_three.setVisibility(View.VISIBLE);
                        re_zong_power.setVisibility(View.VISIBLE);
                        isOne = false;
                    }
                }
                break;
                case "7": {
                    String data = DataEvent.getMessage();
                    // Fixed-width hex fields: 4-digit pairs at 0, 8 and 16 (shown with V, then A),
                    // 8-digit powers at 24, 32 and 40, and an 8-digit total at 48. The single
                    // branch uses only the first pair and 24, but the total is still read, so each
                    // reply needs at least 56 digits.
                    if (isOne) {
                        tv_iv_r1.setText(RadixUtil.sixtotenL1(data, 0, 4) + "V");
                        tv_ia_r1.setText(RadixUtil.sixtotenL2(data, 4, 4) + "A");
                        String R = data.substring(24, 32);
                        if (RadixUtil.checkHighZheng(R))
                            tv_po_r1.setText(RadixUtil.sixtotenL3(data, 24, 8) + "kW");
                        else {
                            // When checkHighZheng returns false, the eight digits parsed as long
                            // and cast to int give their 32-bit two's-complement value: FFFFFC18
                            // becomes -1000 and shows as -1.00kW. R, S and T below use the same
                            // rule.
                            int i = (int) Long.parseLong(R, 16);
                            tv_po_r1.setText(decimalFormat.format(i * 0.001) + "kW");
                        }
                    } else {
                        tv_iv_r.setText(RadixUtil.sixtotenL1(data, 0, 4) + "V");
                        tv_ia_r.setText(RadixUtil.sixtotenL2(data, 4, 4) + "A");
                        tv_iv_s.setText(RadixUtil.sixtotenL1(data, 8, 4) + "V");
                        tv_ia_s.setText(RadixUtil.sixtotenL2(data, 12, 4) + "A");
                        tv_iv_t.setText(RadixUtil.sixtotenL1(data, 16, 4) + "V");
                        tv_ia_t.setText(RadixUtil.sixtotenL2(data, 20, 4) + "A");
                        String R = data.substring(24, 32);
                        String S = data.substring(32, 40);
                        String T = data.substring(40, 48);
                        if (RadixUtil.checkHighZheng(R))
                            tv_po_r.setText(RadixUtil.sixtotenL3(data, 24, 8) + "kW");
                        else {
                            int i = (int) Long.parseLong(R, 16);
                            tv_po_r.setText(decimalFormat.format(i * 0.001) + "kW");
                        }
                        if (RadixUtil.checkHighZheng(S))
                            tv_po_s.setText(RadixUtil.sixtotenL3(data, 32, 8) + "kW");
                        else {
                            int i = (int) Long.parseLong(S, 16);
                            tv_po_s.setText(decimalFormat.format(i * 0.001) + "kW");
                        }
                        if (RadixUtil.checkHighZheng(T))
                            tv_po_t.setText(RadixUtil.sixtotenL3(data, 40, 8) + "kW");
                        else {
                            int i = (int) Long.parseLong(T, 16);
                            tv_po_t.setText(decimalFormat.format(i * 0.001) + "kW");
                        }
                    }
                    // The int cast makes the total signed: 000003E8 gives 1000, shown as 1.0kW
                    // with info_zong_power_pay; FFFFFC18 gives -1000, shown negated as 1.0kW with
                    // the other label and color. Zero counts as non-negative. Plain double
                    // concatenation is used here, not decimalFormat.
                    int level = (int) Long.parseLong(data.substring(48, 56), 16);
                    if (level >= 0) {
                        tv_zong_power_util.setText(R.string.info_zong_power_pay);
                        tv_inver_pac.setTextColor(getResources().getColor(R.color.bg_lv_09));
                        tv_inver_pac.setText(level * 0.001 + "kW");
                    } else {
                        tv_zong_power_util.setText(R.string.info_zong_power);
                        tv_inver_pac.setTextColor(getResources().getColor(R.color.bg_hong_24));
                        tv_inver_pac.setText(-level * 0.001 + "kW");
                    }
                    sendMsg(struct2, "8");
                }
                break;
                case "8": {
                    String data = DataEvent.getMessage();
                    // When checkHighZheng returns false, ~(i ^ 0xffff) keeps the low 16 bits and
                    // sets all higher ones, a 16-bit sign extension: FFFE (65534) becomes -2 and
                    // shows as -0.02.
                    if (RadixUtil.checkHighZheng(data.substring(0, 4)))
                        tv_yinshu.setText("" + RadixUtil.sixtotenL2(data, 0, 4));
                    else {
                        int i = (int) Long.parseLong(data.substring(0, 4), 16);
                        int h = ~(i ^ 0xffff);
                        tv_yinshu.setText("" + h * 0.01);
                    }
                    // Digits 4 to 7 are skipped; the reply needs at least 24 digits.
                    tv_buy_power.setText(RadixUtil.sixtotenL2(data, 8, 8) + "kWh");
                    tv_pay_power.setText(RadixUtil.sixtotenL2(data, 16, 8) + "kWh");
                    // Ends the chain: clears MyApp.isOpen raised by sendMsg, resets the retry
                    // count, and closes the spinner and dialog.
                    MyApp.isOpen = false;
                    count = 0;
                    swipeRefreshlayout_power.setRefreshing(false);
                    TransDialog.CloseDialog(getContext());
                }
                break;
                case "infoct": {
                    String data = DataEvent.getMessage();
                    tv_ct_iv.setText(RadixUtil.sixtotenL1(data, 0, 4) + "V");
                    tv_ct_ia.setText(RadixUtil.sixtotenL2(data, 4, 4) + "A");
                    // Digits 8 to 15: if checkHighZheng returns true the sixtoten value is shown
                    // with info_power_unit2, otherwise the 32-bit two's-complement value is
                    // negated, so FFFFFC18 (-1000) shows as 1.00kW with info_power_unit1.
                    String power = data.substring(8, 16);
                    if (RadixUtil.checkHighZheng(power)) {//购电
                        tv_power_unit.setText(R.string.info_power_unit2);
                        tv_ct_power.setText(decimalFormat.format(RadixUtil.sixtoten(data, 8, 8).intValue() * 0.001) + "kW");
                    } else {//zf
                        tv_power_unit.setText(R.string.info_power_unit1);
                        int i = (int) Long.parseLong(power, 16);
                        tv_ct_power.setText(decimalFormat.format(-i * 0.001) + "kW");
                    }
                    MyApp.isOpen = false;
                    count = 0;
                    swipeRefreshlayout_power.setRefreshing(false);
                    TransDialog.CloseDialog(getContext());
                }
                break;
                // Ends the wait only; count and MyApp.isOpen are left as they are.
                case "flush":
                    swipeRefreshlayout_power.setRefreshing(false);
                    TransDialog.CloseDialog(getContext());
                    break;
            }
        } catch (Exception e) {
            // Whichever case failed, the retry restarts the chain at "loginct", at most 3 times per
            // chain; after that a failure only ends the wait.
            if (count < 3) {
                sendMsg("010481E20001", "loginct");
                count++;
            } else {
                swipeRefreshlayout_power.setRefreshing(false);
                TransDialog.CloseDialog(getContext());
            }
        }
    }

    /**
     * This instance initializer runs at construction, before any event arrives. Pattern 0.00
     * always gives two decimals: 1234 * 0.001 prints 1.23.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * @param msg  发的指令
     * @param type 对应的type
     */
    private void sendMsg(String msg, String type) {
        // Raised on every send and lowered in this class only by the 8 and infoct cases, so a
        // chain ending in flush or the catch block leaves it true.
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(msg, type));
    }

    @Override
    public void onPause() {
        super.onPause();
        timer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
