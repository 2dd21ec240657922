/*
 * Shows load power and kWh figures from device replies on a pull-to-refresh screen, using a
 * two-step request chain over EventBus. A request with code "9" is posted on resume, then every
 * MyFrag.updataTime ms, and again on each swipe. The "9" reply fills the watt view and posts the
 * code "10" request, and the "10" reply fills three kWh views and ends the wait. sendMsg sets the
 * shared MyApp.isOpen flag before each post, and the "10" reply clears it. Replies arrive only
 * while the fragment is registered, from initData until onDestroy.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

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
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.TransDialog;

public class InfoLoadFrag extends BaseFragment {

    @Bind(R.id.tv_family_power)
    TextView tv_family_power;
    @Bind(R.id.tv_family_zongpower)
    TextView tv_family_zongpower;
    @Bind(R.id.tv_day_power)
    TextView tv_day_power;
    @Bind(R.id.tv_yes_power)
    TextView tv_yes_power;
    @Bind(R.id.tv_load_power)
    TextView tv_load_power;
    @Bind(R.id.tv_load_dianliang)
    TextView tv_load_dianliang;
    @Bind(R.id.swipeRefreshlayout_load)
    SwipeRefreshLayout swipeRefreshlayout_load;

    /**
     * struct1 and struct2 are the payloads that sendMsg pairs with codes "9" and "10". Event tells
     * the replies apart by these same codes.
     */
    private String struct1 = "0104817B0002"; //负载功率 9
    private String struct2 = "010481990004";//负载电量  10
    Timer timer;
    //触发问题， 指令发送次数统计， 3次后停止发送
    int count = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_load;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        swipeRefreshlayout_load.setColorSchemeColors(getResources().getColor(R.color.bg_login));
        // This dialog stays open until Event closes it after a "flush" reply, after a "10" reply,
        // or once the resend limit is reached.
        TransDialog.showLoadingDialog1(getContext());
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any running Timer is cancelled before a new one is made, so two schedules never overlap.
        // A cancelled Timer cannot take new tasks, which is why a fresh one is built on each
        // resume.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // A delay of 0 sends the first "9" request at once. The task runs on the Timer's own
        // thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendMsg(struct1, "9");
            }
        }, 0, MyFrag.updataTime);
    }

    @Override
    protected void loadData() {
        swipeRefreshlayout_load.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sendMsg(struct1, "9");
            }
        });

    }

    /**
     * ThreadMode.MAIN delivers replies on the main thread, which the view updates here need, even
     * though the timer posts its requests from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        try {
            switch (event.getType()) {
                case "flush":
                    swipeRefreshlayout_load.setRefreshing(false);
                    TransDialog.CloseDialog(getContext());
                    break;
                case "9":
                    String message = event.getMessage();
                    tv_family_power.setText(RadixUtil.sixtoten(message, 4, 4) + "W");
                    // The "10" request is posted only after the "9" reply is handled, so the two
                    // requests go out in order and one at a time.
                    sendMsg(struct2, "10");
                    break;
                case "10":
                    String message2 = event.getMessage();
                    tv_family_zongpower.setText(RadixUtil.sixtoten(message2, 0, 8) + "kWh");
                    tv_day_power.setText(RadixUtil.sixtotenL1(message2, 8, 4) + "kWh");
                    tv_yes_power.setText(RadixUtil.sixtotenL1(message2, 12, 4) + "kWh");
                    // Clearing MyApp.isOpen marks the chain as finished. Resetting count lets a
                    // later failure trigger resends again.
                    MyApp.isOpen = false;
                    count = 0;
                    swipeRefreshlayout_load.setRefreshing(false);
                    TransDialog.CloseDialog(getContext());
                    break;
            }
        } catch (Exception e) {
            // Any exception thrown while handling a reply resends the "9" request, at most three
            // times. count goes back to 0 only after a "10" reply, so later failures trigger no
            // resend until then and only end the wait.
            if (count < 3) {
                sendMsg(struct1, "9");
                count++;
            } else {
                swipeRefreshlayout_load.setRefreshing(false);
                TransDialog.CloseDialog(getContext());
            }
        }
    }

    private void sendMsg(String struct, String code) {
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(struct, code));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the periodic requests while the fragment is off screen. onResume starts a new
        // timer.
        timer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData. Without it, EventBus would keep holding and
        // delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
