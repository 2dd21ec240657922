/*
 * Shows the details of one alarm: its code and text arrive as Intent extras, while the serial
 * number is requested by posting a type "43" CodeSendEvent and filled in when the matching
 * InveReceiverEvent comes back. A loading dialog opened in initView stays up until that reply, and
 * MyApp.isOpen is true from the request until the reply is handled.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.TransDialog;

public class AlarmDetailActivity extends BaseActivity {
    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_sn)
    TextView tv_sn;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_content)
    TextView tv_content;

    private String struct1 = "010480EC0010";
    /**
     * format(Object) on this formatter accepts the Long from System.currentTimeMillis() used in
     * Event.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String code = "";
    private String info= "";

    @OnClick({R.id.btn_back})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.aty_alarm_datail;
    }

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        // The spacer view is given the status bar's height so the header below it starts under the
        // status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(params);
        tv_title.setText(R.string.alarm_inver_datail);
        // Registration has to precede the request posted by initData, or a reply delivered in
        // between reaches no subscriber.
        EventBus.getDefault().register(this);
        TransDialog.showLoadingDialog1(AlarmDetailActivity.this);
    }

    @Override
    protected void initData() {
        sendMsg(struct1, "43");
        // getStringExtra yields null when the launching Intent lacks "code" or "info".
        code = getIntent().getStringExtra("code");
        info = getIntent().getStringExtra("info");
        tv_code.setText(code);
        tv_content.setText(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        switch (event.getType()) {
            case "43":
                // Only the first 64 characters of the reply are decoded; trim then strips leading
                // and trailing characters at or below a space, NUL included.
                String message1 = event.getMessage().substring(0, 64);
                tv_sn.setText(RadixUtil.bytetoString(RadixUtil.hexStrToByteArray(message1)).trim());
                // The time shown is the phone's clock when the reply is handled, not a value taken
                // from the message.
                tv_time.setText(sdf.format(System.currentTimeMillis())+"" );
                MyApp.isOpen = false;
                TransDialog.CloseDialog(this);
                break;
        }
    }

    private void sendMsg(String code, String type) {
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(code, type));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
