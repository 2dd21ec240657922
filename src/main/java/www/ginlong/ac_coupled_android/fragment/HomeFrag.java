/*
 * Shows live power flow and alarm state by polling a device through EventBus in a fixed chain of
 * requests. A cycle starts with a type "4" request, sent 300 ms after the view is built, on each
 * pull-to-refresh and by a timer while resumed. Each reply handled in Event sends the next request
 * in the order "4", "41", "35", "36", and the "36" step ends the cycle. Replies fill the alarm
 * badge, the serial number title and three power labels, and pick which MyNewView animations run.
 * The grid sign read at "35" is kept in isZero and isZheng for the "36" step, so that order must
 * hold.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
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
import www.ginlong.ac_coupled_android.activity.AlarmActivity;
import www.ginlong.ac_coupled_android.base.BaseFragment;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.util.DensityUtil;
import www.ginlong.ac_coupled_android.util.MyNewView;
import www.ginlong.ac_coupled_android.util.MyView;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.TransDialog;

public class HomeFrag extends BaseFragment {
    private static final String TAG = "HomeFrag";
    /**
     * Injected by HomeFrag$$ViewBinder, which also sets each of these fields back to null on
     * unbind.
     */
    @Bind(R.id.re_anima)
    RelativeLayout re_anima;
    @Bind(R.id.re_alarm)
    RelativeLayout re_alarm;
    @Bind(R.id.tv_plfz)
    TextView tv_plfz;
    @Bind(R.id.tv_battery)
    TextView tv_battery;
    @Bind(R.id.tv_dianwang)
    TextView tv_dianwang;
    @Bind(R.id.swipeRefreshlayout_home)
    SwipeRefreshLayout swipeRefreshlayout_home;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_title)
    TextView tv_title;

    MyNewView myNewView;
    /**
     * Request strings posted unchanged in a CodeSendEvent; struct opens each cycle, then struct3,
     * struct1 and struct2 follow, each sent with the type tag its reply is handled under.
     */
    String struct = "0104815C0005";
    String struct1 = "0104816A0002";
    String struct2 = "0104817B0006";
    String struct3 = "010480EC0010";
    /**
     * Written by the "35" step and read by "36"; a zero grid value leaves isZheng as it was, which
     * does not matter because isZero is tested first.
     */
    private boolean isZheng = true;//电网功率是否为正
    private boolean isZero = false;//电网功率是否为0
    /**
     * Replaced in each onResume because a cancelled java.util.Timer cannot schedule again; its
     * tasks run on the timer's own thread.
     */
    Timer timer = new Timer();
    /**
     * Counts failed replies for the retry limit in the catch block; only a completed "36" step
     * resets it.
     */
    int count = 0;
    MyView myView;

    // 0.00 类型
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected void loadData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_new_home;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registration lasts until onDestroy, so replies that arrive while the fragment is paused
        // are still handled.
        EventBus.getDefault().register(this);

        myNewView = new MyNewView(getContext());
        re_anima.addView(myNewView);
        // Starts the first cycle; the Handler posts to the looper of the thread running initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendMsg(struct, "4");
            }
        }, 300);


        re_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // alarmInfo is read at click time, so the activity gets the latest group number,
                // or null if no reply has yet had a nonzero group.
                Intent intent = new Intent(getActivity(), AlarmActivity.class);
                intent.putExtra("alarminfo", alarmInfo);
                startActivity(intent);
            }
        });

    }


    @Override
    public void initData() {
        super.initData();

        //刷新的监听
        swipeRefreshlayout_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts the chain from "4"; the spinner stops at the end of "36", on "flush",
                // or once retries run out.
                sendMsg(struct, "4");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(timer!=null){
            timer.cancel();
        }
        timer = new Timer();

        // Fires at once and then every MyFrag.updataTime milliseconds; sendMsg then posts from the
        // timer thread, while Event still runs on the main thread because of ThreadMode.MAIN.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendMsg(struct,"4");
            }
        },0, MyFrag.updataTime);
    }

    /**
     * Group number, "1" to "4", of the last nonzero group in the latest "4" reply that had one.
     */
    private String alarmInfo;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        try {
            String type = event.getType();
            switch (type) {
                case "4"://采集系统告警信息
                    String message = event.getMessage();
                    // Any other length skips the alarm update, but the chain still moves on to
                    // "41". The 20 hex chars split into groups of 4, 4, 4 and 8; each group that
                    // is not all zeros adds one alarm, and alarmInfo ends as the last such group.
                    // For example, "0000", "0010", "0000", "0000ABCD" gives alarmCount 2 and
                    // alarmInfo "4".
                    if (message.length() == 20) {
                        int alarmCount = 0;
                        String inverter1 = message.substring(0, 4);
                        String inverter2 = message.substring(4, 8);
                        String inverter3 = message.substring(8, 12);
                        String inverter4 = message.substring(12, 20);
                        if (!"0000".equals(inverter1)) {
                            alarmCount++;
                            alarmInfo = "1";

                        }
                        if (!"0000".equals(inverter2)) {
                            alarmCount++;
                            alarmInfo = "2";
                        }
                        if (!"0000".equals(inverter3)) {
                            alarmCount++;
                            alarmInfo = "3";
                        }
                        if (!"00000000".equals(inverter4)) {
                            alarmCount++;
                            alarmInfo = "4";
                        }

                        if (alarmCount == 0) {//正常：没有告警
                            tv_num.setText(getResources().getString(R.string.alarm_no_msg));
                            re_alarm.setVisibility(View.GONE);
                            myNewView.updatePath();
                            myNewView.requestLayout();
                        } else {
                            re_alarm.setVisibility(View.VISIBLE);
                            tv_num.setText(alarmCount + getResources().getString(R.string.alarm_tiao));
                            myNewView.updatePath();
                            myNewView.requestLayout();
                        }
                    }
                    sendMsg(struct3,"41");
                    break;
                case "41"://采集序列号
                    // A reply under 64 chars throws here, and the catch block then sends the "35"
                    // request itself.
                    String snHex = event.getMessage().substring(0,64);
                    byte[] bytes = RadixUtil.hexStrToByteArray(snHex);
                    String sn = RadixUtil.bytetoString(bytes);
                    tv_title.setText("SN:" + sn.trim());
                    sendMsg(struct1, "35");
                    break;
                case "35"://采集电网功率
                    // Parsing as long and casting to int keeps the low 32 bits, so an 8-digit
                    // value reads as signed: "000003E8" gives 1000 and "FFFFFC18" gives -1000.
                    // Text that is not hex throws.
                    long l = Long.parseLong(event.getMessage(),16);
                    int dianwangInt = (int)l;
                    // Each branch places tv_dianwang the same way, by re_anima's size, which is 0
                    // before layout. The label shows the magnitude times 0.001, so 1000 and -1000
                    // both read "1.00kW"; only isZero and isZheng keep the sign.
                    if(dianwangInt>0){
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_dianwang.getLayoutParams();
                        layoutParams.rightMargin = (re_anima.getWidth()/2)+ DensityUtil.dip2px(getContext(),30);
                        layoutParams.topMargin = re_anima.getHeight()/2- DensityUtil.dip2px(getContext(),20);
                        tv_dianwang.setLayoutParams(layoutParams);
                        tv_dianwang.setText(decimalFormat.format(dianwangInt*0.001)+"kW");
                        isZero = false;
                        isZheng = true;
                    }else if(dianwangInt==0){
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_dianwang.getLayoutParams();
                        layoutParams.rightMargin = (re_anima.getWidth()/2)+ DensityUtil.dip2px(getContext(),30);
                        layoutParams.topMargin = re_anima.getHeight()/2- DensityUtil.dip2px(getContext(),20);
                        tv_dianwang.setLayoutParams(layoutParams);
                        tv_dianwang.setText("0.00kW");
                        isZero = true;
                    }else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_dianwang.getLayoutParams();
                        layoutParams.rightMargin = (re_anima.getWidth()/2)+ DensityUtil.dip2px(getContext(),30);
                        layoutParams.topMargin = re_anima.getHeight()/2- DensityUtil.dip2px(getContext(),20);
                        tv_dianwang.setLayoutParams(layoutParams);
                        tv_dianwang.setText(decimalFormat.format(-(dianwangInt*0.001)) +"kW");
                        isZero = false;
                        isZheng = false;
                    }
                    sendMsg(struct2,"36");
                    break;
                case "36"://采集光伏、电池、负载功率
                    // s2 needs at least 24 chars, since chars 8 to 16 hold the battery value and
                    // chars 16 to 24 a second grid value; a shorter reply throws into the catch
                    // block.
                    String s2 = event.getMessage();
                    Integer plfz = RadixUtil.sixtoten(s2,0,4);
                    Integer dianzhili = RadixUtil.sixtoten(s2,4,4);
                    // Zero or negative values show "0.00kW" and run startAnim22 rather than
                    // startAnim21.
                    if(dianzhili>0){
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_plfz.getLayoutParams();
                        layoutParams.leftMargin = (re_anima.getWidth()/2)-DensityUtil.dip2px(getContext(),20);
                        layoutParams.topMargin = re_anima.getHeight()/2+DensityUtil.dip2px(getContext(),45);
                        tv_plfz.setLayoutParams(layoutParams);
                        tv_plfz.setText(decimalFormat.format(dianzhili*0.001)+"kW");
                        myNewView.startAnim21();
                    }else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_plfz.getLayoutParams();
                        layoutParams.leftMargin = (re_anima.getWidth()/2)-DensityUtil.dip2px(getContext(),20);
                        layoutParams.topMargin = re_anima.getHeight()/2+DensityUtil.dip2px(getContext(),45);
                        tv_plfz.setLayoutParams(layoutParams);
                        tv_plfz.setText("0.00kW");
                        myNewView.startAnim22();
                    }
                    String string = s2.substring(8, 16);
                    // Read as signed 32-bit like the "35" value; the label shows the magnitude,
                    // and the sign picks startAnim11, startAnim12 or startAnim13.
                    Long dianchi = Long.parseLong(string,16);
                    int dianchiInt = (int)(long)dianchi;
                    if(dianchiInt>0){//电池为放电状态
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_battery.getLayoutParams();
                        layoutParams.leftMargin = (re_anima.getWidth()/2)-DensityUtil.dip2px(getContext(),20);
                        layoutParams.topMargin = re_anima.getHeight()/2-DensityUtil.dip2px(getContext(),60);
                        tv_battery.setLayoutParams(layoutParams);
                        tv_battery.setText(decimalFormat.format(dianchiInt*0.001)+"kW");
                        myNewView.startAnim11();

                    }else if(dianchiInt==0){//电池功率为0
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_battery.getLayoutParams();
                        layoutParams.leftMargin = (re_anima.getWidth()/2)-DensityUtil.dip2px(getContext(),20);
                        layoutParams.topMargin = re_anima.getHeight()/2-DensityUtil.dip2px(getContext(),60);
                        tv_battery.setLayoutParams(layoutParams);
                        tv_battery.setText("0.00kW");
                        myNewView.startAnim12();
                    }else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_battery.getLayoutParams();
                        layoutParams.leftMargin = (re_anima.getWidth()/2)-DensityUtil.dip2px(getContext(),20);
                        layoutParams.topMargin = re_anima.getHeight()/2-DensityUtil.dip2px(getContext(),60);
                        tv_battery.setLayoutParams(layoutParams);
                        tv_battery.setText(decimalFormat.format(-dianchiInt*0.001)+"kW");
                        myNewView.startAnim13();
                    }

                    String string1 = s2.substring(16, 24);
                    Long dianwang = Long.parseLong(string1,16);
                    // Animations follow the "35" flags and this value's sign. With isZero,
                    // positive runs 32 then 31, zero runs 32, 42, 52 and 62, and negative runs
                    // none. With isZheng, 32 and 62 run, then 31 and 61 if positive. Otherwise 32,
                    // 42 and 52 run, then 31 and 41 if positive, or 51 and 41 if not.
                    int dianwangInt2 = (int)(long)dianwang;

                    //电网功率为0的时候
                    if(isZero){

                        if(dianwangInt2>0){
                            if(myNewView!=null){
                                myNewView.startAnim32();
                            }
                            myNewView.startAnim31();
                        }else if(dianwangInt2==0){
                            myNewView.startAnim32();
                            myNewView.startAnim42();
                            myNewView.startAnim52();
                            myNewView.startAnim62();
                        }
                        //电网功率为正的时候
                    }else if(isZheng){
                        if(myNewView!=null){
                            myNewView.startAnim32();
                            myNewView.startAnim62();
                        }
                        if(dianwangInt2>0){
                            myNewView.startAnim31();
                            myNewView.startAnim61();


                        }

                        //电网功率为负的时候
                    }else {
                        if(myNewView!=null){
                            myNewView.startAnim32();
                            myNewView.startAnim42();
                            myNewView.startAnim52();
                        }


                        if(dianwangInt2>0){
                            myNewView.startAnim31();
                            myNewView.startAnim41();

                        }else {
                            myNewView.startAnim51();
                            myNewView.startAnim41();

                        }

                    }
                    // Only here is the cycle closed: the retry counter resets, MyApp.isOpen, set
                    // true by sendMsg, is cleared, and the spinner stops.
                    count = 0;
                    MyApp.isOpen =false;
                    swipeRefreshlayout_home.setRefreshing(false);
                    break;
                case  "flush":
                    //当刷新的时候，让对话框消失
                    TransDialog.CloseDialog(getContext());
                    swipeRefreshlayout_home.setRefreshing(false);
                    break;
                default:

                    break;
            }
        }catch (Exception e){
            //如果读取出现异常，会再次读取，最多读3次
            if(count<3){
                // Any failure restarts the chain at "35", not at the step that failed. After three
                // failures without a completed "36", no further retries are sent; the spinner stops.
                sendMsg(struct1,"35");
                count++;
            }else {
                // Reached on the fourth failure in a row, since failures one to three each send a
                // retry and raise count to 3. With count left at 3, later failures skip retries
                // until a "36" step completes.
                swipeRefreshlayout_home.setRefreshing(false);
            }
        }

    }









    /**
     * Sets MyApp.isOpen before posting, and only the "36" step clears it; the event is posted on
     * the caller's thread, main or timer.
     */
    private void sendMsg(String msg, String type) {
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(msg,type));
    }



    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while paused; onResume makes a new Timer because this one cannot be
        // reused.
        timer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView; the check covers a fragment destroyed before it
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }



}
