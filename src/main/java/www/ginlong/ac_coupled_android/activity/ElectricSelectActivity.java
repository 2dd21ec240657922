/*
 * Lets the user choose between radio_ct and radio_dianbiao and passes that choice on to
 * OpenSetActivity. Radio clicks store 0 or 1 in state, and the next button posts a read command
 * tagged "readct". The reply's second byte is rewritten with one bit taken from state. That value,
 * the choice saved as the "ct" property and the extras received from the previous screen are
 * handed to OpenSetActivity. This activity stays open until an OpenDelEvent arrives.
 */
package www.ginlong.ac_coupled_android.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.bean.OpenDelEvent;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;

/**
 * 电量计选择
 */
public class ElectricSelectActivity extends BaseActivity {

    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.btn_next)
    Button btn_next;
    @Bind(R.id.radio_ct)
    RadioButton radio_ct;
    @Bind(R.id.radio_dianbiao)
    RadioButton radio_dianbiao;
    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Read only when the "readct" reply arrives, so the radio button tapped last before that
     * moment decides the bit.
     */
    private int state = 0;//默认CT，1为电表
    /**
     * These four values are taken from the starting intent in initData and forwarded unchanged to
     * OpenSetActivity.
     */
    private String nationData = null;
    private String batData = null;
    private String type;
    private String batInfo ="";

    @Override
    protected int setLayout() {
        return R.layout.aty_lelctric_select;
    }

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(ElectricSelectActivity.this);
        int statusBarHeight = LayoutUtil.getStatusBarHeight(ElectricSelectActivity.this);
        LinearLayout.LayoutParams viewTitleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        view_title.setLayoutParams(viewTitleParams);
        tv_title.setText(R.string.ele_type);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        nationData = getIntent().getStringExtra("nation");
        batData = getIntent().getStringExtra("battery");
        type = getIntent().getStringExtra("type");
        // getStringExtra returns null for a missing extra, so in that case batInfo's "" starting
        // value becomes null.
        batInfo = getIntent().getStringExtra("batteryinfo");
    }

    @Override
    public void initListener() {
        super.initListener();
        // The two radio buttons are toggled by hand: each click checks one, unchecks the other and
        // sets state to match.
        radio_ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio_ct.setChecked(true);
                radio_dianbiao.setChecked(false);
                state = 0;
            }
        });
        radio_dianbiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio_ct.setChecked(false);
                radio_dianbiao.setChecked(true);
                state = 1;
            }
        });
        // This replaces the listener bound to onViewClieck, so it hands the click on to it.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClieck(v);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onViewClieck(View view){
        switch (view.getId()) {
            case R.id.btn_back:
                // Going back clears the saved "ct" property before finishing.
                LocalConfigManager.getInstance().saveProperty("ct", "");
                finish();
                break;
            case R.id.btn_next:
                // The choice is not applied here; it is applied when the reply to this read
                // arrives in Event.
                sendMsg("010481E20001", "readct");
                break;
        }
    }

    /**
     * 指令发送方法
     */
    private void sendMsg(String message, String type) {
        MyApp.isOpen = true;
        CodeSendEvent codeSendEvent = new CodeSendEvent(message, type);
        EventBus.getDefault().post(codeSendEvent);

    }
    /**
     * Delivered on the main thread. Only "readct" replies are handled, and an empty message is
     * ignored without navigating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        switch (event.getType()) {
            case "readct"://读取参数
                if (!StringUtil.isEmpty(event.getMessage())) {
                    String reply = event.getMessage();
                    // Takes byte index 1 of the reply, so the hex message needs at least two
                    // bytes. byteToBit must also yield at least 8 characters for the substrings
                    // below.
                    String bits = RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(event.getMessage())[1]);
                    if (state==1){
                        // Replaces the character at index 5 of the bit string with "1" and keeps
                        // the rest, so "00000000" becomes "00000100". The else branch writes "0"
                        // in the same place.
                        String newMessage = bits.substring(0, 5)+"1"+bits.substring(6,8);
                        // Keeps the reply's first two hex characters unchanged and follows them
                        // with the modified byte. That byte is converted back through bitToByte
                        // and tentosix, then padded by addZeroForNum to width 2.
                        String s = reply.substring(0,2)+RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf(RadixUtil.bitToByte(newMessage))),2);
                        // The saved "ct" value mirrors state: "1" here and "0" in the other
                        // branch.
                        LocalConfigManager.getInstance().saveProperty("ct", "1");
                        // Both branches start OpenSetActivity with the same extras; only electric
                        // and the saved property differ. This activity is not finished here.
                        Intent lowIntent = new Intent(ElectricSelectActivity.this, OpenSetActivity.class);
                        lowIntent.putExtra("nation", nationData);
                        lowIntent.putExtra("battery", batData);
                        lowIntent.putExtra("type", type);
                        lowIntent.putExtra("batteryinfo", batInfo);
                        lowIntent.putExtra("electric", s);
                        startActivity(lowIntent);
                    }else {

                        String newMessage = bits.substring(0, 5)+"0"+bits.substring(6,8);
                        String s = reply.substring(0,2)+RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf(RadixUtil.bitToByte(newMessage))),2);
                        LocalConfigManager.getInstance().saveProperty("ct", "0");
                        Intent lowIntent = new Intent(ElectricSelectActivity.this, OpenSetActivity.class);
                        lowIntent.putExtra("nation", nationData);
                        lowIntent.putExtra("battery", batData);
                        lowIntent.putExtra("type", type);
                        lowIntent.putExtra("batteryinfo", batInfo);
                        lowIntent.putExtra("electric", s);
                        startActivity(lowIntent);
                    }

                 }
                break;
        }
    }

    /**
     * Closes this screen whenever an OpenDelEvent is posted, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenDelEvent event) {
        finish();
    }
}
