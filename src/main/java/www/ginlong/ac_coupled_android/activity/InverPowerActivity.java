/*
 * Polls a block of kWh totals and fills seven text views with it. initData starts a Timer that
 * posts the same read frame through sendMsg at once and then every MyFrag.updataTime milliseconds.
 * Event receives each "31" reply on the main thread, slices the reply string into fields, clears
 * MyApp.isOpen and closes the loading dialog. onPause stops the polling and onDestroy drops the
 * EventBus registration.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.fragment.MyFrag;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.TransDialog;

//逆变信息
public class InverPowerActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.tv_inver_zong)
    TextView tv_inver_zong;
    @Bind(R.id.tv_now_month)
    TextView tv_now_month;
    @Bind(R.id.tv_last_month)
    TextView tv_last_month;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.tv_yesterday)
    TextView tv_yesterday;
    @Bind(R.id.tv_year)
    TextView tv_year;
    @Bind(R.id.tv_last_year)
    TextView tv_last_year;
    /**
     * The only request this screen sends; every poll repeats it unchanged.
     */
    private String struct1 = "01048105000C";

    /**
     * Set only in initData. onPause cancels it without replacing it.
     */
    Timer timer;

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        //修改头部
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(linearParams);
        tv_title.setText(R.string.info_inver_power);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Cancelling the previous timer keeps repeated initData calls from stacking several
        // polling loops.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // TimerTask.run executes on the timer's background thread, so the frame is posted from
        // there rather than from the main thread. The first send happens with no delay.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendMsg(struct1, "31");
            }
        }, 0, MyFrag.updataTime);
        // The loading dialog is shown only while the client reports a connection. Event closes it
        // on a "31" reply.
        if (WifiConnectService.nettyClient.getConnectStatus())
            TransDialog.showLoadingDialog1(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.aty_inver_power;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent messageEvent) {
        // The reply is read by character offset: three 8-character fields at 0, 8 and 16, two
        // 4-character fields at 24 and 28, then two 8-character fields at 32 and 40, 48 characters
        // in all.
        switch (messageEvent.getType()) {
            case "31":
                String value = messageEvent.getMessage();
                tv_inver_zong.setText(RadixUtil.sixtoten(value, 0, 8) + "kWh");
                tv_now_month.setText(RadixUtil.sixtoten(value, 8, 8) + "kWh");
                tv_last_month.setText(RadixUtil.sixtoten(value, 16, 8) + "kWh");
                // The two four-character fields use sixtotenL1 instead of sixtoten, so they go
                // through a different RadixUtil helper.
                tv_day.setText(RadixUtil.sixtotenL1(value, 24, 4) + "kWh");
                tv_yesterday.setText(RadixUtil.sixtotenL1(value, 28, 4) + "kWh");
                tv_year.setText(RadixUtil.sixtoten(value, 32, 8) + "kWh");
                tv_last_year.setText(RadixUtil.sixtoten(value, 40, 8) + "kWh");
                MyApp.isOpen = false;
                // Every "31" reply lowers the flag and closes the dialog, while the timer keeps
                // sending new requests.
                TransDialog.CloseDialog(this);
                break;
        }
    }

    //发送数据
    private void sendMsg(String struct, String type) {
        // Raised on every poll; the "31" reply lowers it again.
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(struct, type));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops when the screen leaves the foreground, and only another initData call
        // starts a new timer.
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends delivery of replies to Event. The guard skips the call if
        // registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
