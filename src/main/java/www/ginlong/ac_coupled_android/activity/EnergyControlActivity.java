/*
 * Shows three on/off settings that are bits of one value, which is read and written by posting
 * events over EventBus. On start it posts a read; the "chucontrol" reply reaches Event, which
 * stores the bit string in code and sets the three switches from its bits, while state, taken from
 * the intent, decides whether they are enabled. When the user flips a switch, its listener
 * rewrites that switch's bit in code, converts the string through RadixUtil into a 4-character
 * field and posts a write. The flags isSecond, isThree and isfour let Event's own setChecked calls
 * pass through the listeners without sending a write.
 */
package www.ginlong.ac_coupled_android.activity;

import android.content.Intent;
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

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.SwitchButton;

public class EnergyControlActivity extends BaseActivity{
    private static final String TAG="EnergyControlActivity";

    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.switch_liwang)
    SwitchButton switch_liwang;
    @Bind(R.id.switch_bat)
    SwitchButton switch_bat;
    @Bind(R.id.switch_beiyong)
    SwitchButton switch_beiyong;
    @Bind(R.id.re_youhua)
    RelativeLayout re_youhua;

    private boolean isFirst = false;
    /**
     * Each flag belongs to one switch: isSecond to switch_liwang, isThree to switch_bat and isfour
     * to switch_beiyong. Event sets a flag just before it changes that switch.
     */
    private boolean isSecond = false;
    private boolean isThree = false;
    private boolean isfour = false;

    //struct1 读取 A866，struct2 写入 A866
    private String struct1 = "0103A8660001";
    /**
     * struct2 is only a prefix. Each listener appends the 4-character field built from code before
     * sending.
     */
    private String struct2 = "0106A866";
    /**
     * Bit string from the last chucontrol reply or the last toggle's write, so a second toggle
     * before the read-back keeps the first one's bit. It is expected to be 8 characters long.
     * The listeners edit it from the front and Event reads it from the end, and the two positions
     * only match when it has exactly 8 characters. It is null until the first reply arrives, so
     * flipping a switch before then throws.
     */
    String code;

    /**
     * initData overwrites this with the intent extra "chucontrol", which Intent returns as null
     * when the caller did not set it. "1" makes Event enable the switches, and "0" makes it
     * disable them and shows the install title. Other strings leave the enabled state as it was.
     */
    private String state = "0";

    @Override
    protected void initView() {
        // Makes the layout full screen and gives view_title the height of the status bar, so it
        // fills that strip.
        LayoutUtil.fullScreen(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(layoutParams);
        tv_title.setText(R.string.set_Energy_storage);
        // Registers so that Event receives the InveReceiverEvent replies; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The read goes out with type "chucontrol". The reply comes back to Event under the same
        // type and fills code.
        sendMsg(struct1,"chucontrol");
        state = getIntent().getStringExtra("chucontrol");
        if("0".equals(state)){
            tv_title.setText(R.string.install_energy_control);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        switch_liwang.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                // A set flag means Event has just moved this switch. Clearing it here consumes
                // that single change without writing it back.
                if(isSecond){
                    isSecond = false;
                }else {
                    if(switch_liwang.isChecked()){
                        // Index 5 is liwang's bit, the position Event reads as length-3 for an
                        // 8-character code. Example: "00000000" becomes "00000" + "1" + "00" =
                        // "00000100".
                        String code2 = code.substring(0,5)+1+code.substring(6,8);
                        code = code2;

                        // The updated bit string goes through RadixUtil.bitToByte and then
                        // tentosix. The result is passed to addZeroForNum with length 4 before it
                        // is appended to struct2 and posted as "control".
                        String code3 = String.valueOf(RadixUtil.bitToByte(code2));
                        String code4 = RadixUtil.tentosix(code3);
                        code4 = RadixUtil.addZeroForNum(code4,4);
                        sendMsg(struct2+code4,"control");
                    }else {
                        String code2 = code.substring(0,5)+0+code.substring(6,8);
                        code = code2;

                        String code3 = String.valueOf(RadixUtil.bitToByte(code2));
                        String code4 = RadixUtil.tentosix(code3);
                        code4 = RadixUtil.addZeroForNum(code4,4);
                        sendMsg(struct2+code4,"control");
                    }
                }
            }
        });
        switch_bat.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                if(isThree){
                    isThree = false;
                }else {
                    if(switch_bat.isChecked()){
                        // switch_bat owns index 4, which Event reads as length-4. Example:
                        // "00000100" becomes "0000" + "1" + "100" = "00001100".
                        String code2 = code.substring(0,4)+1+code.substring(5,8);
                        code = code2;

                        String code3 = String.valueOf(RadixUtil.bitToByte(code2));
                        String code4 = RadixUtil.tentosix(code3);
                        code4 = RadixUtil.addZeroForNum(code4,4);
                        sendMsg(struct2+code4,"control");
                    }else {
                        String code2 = code.substring(0,4)+0+code.substring(5,8);
                        code = code2;

                        String code3 = String.valueOf(RadixUtil.bitToByte(code2));
                        String code4 = RadixUtil.tentosix(code3);
                        code4 = RadixUtil.addZeroForNum(code4,4);
                        sendMsg(struct2+code4,"control");
                    }
                }
            }
        });
        switch_beiyong.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                if(isfour){
                    isfour = false;
                }else {
                    if(switch_beiyong.isChecked()){

                        // switch_beiyong owns index 3, which Event reads as length-5. Example:
                        // "00001100" becomes "000" + "1" + "1100" = "00011100".
                        String code2 = code.substring(0,3)+1+code.substring(4,8);
                        code = code2;

                        String code3 = String.valueOf(RadixUtil.bitToByte(code2));
                        String code4 = RadixUtil.tentosix(code3);
                        code4 = RadixUtil.addZeroForNum(code4,4);
                        sendMsg(struct2+code4,"control");
                    }else {
                        String code2 = code.substring(0,3)+0+code.substring(4,8);
                        code = code2;

                        String code3 = String.valueOf(RadixUtil.bitToByte(code2));
                        String code4 = RadixUtil.tentosix(code3);
                        code4 = RadixUtil.addZeroForNum(code4,4);
                        sendMsg(struct2+code4,"control");
                    }
                }
            }
        });

    }

    /**
     * Back closes the screen. The re_youhua row opens DisChargeTimeActivity and passes state on
     * under the same "chucontrol" key this screen received it by.
     */
    @OnClick({R.id.btn_back,R.id.re_youhua})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.re_youhua:
                Intent intent = new Intent(EnergyControlActivity.this,DisChargeTimeActivity.class);
                intent.putExtra("chucontrol",state);
                startActivity(intent);
                break;
        }
    }
    /**
     * 逆变器消息接收事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event){
        // Only the "chucontrol" type is handled. Other types fall through without touching code,
        // the switches or MyApp.isOpen.
        switch (event.getType()){
            case "chucontrol":
                // The reply replaces code, so later toggles edit the latest bits reported by the
                // device. The reply needs at least 5 characters, or the charAt calls below throw.
                code = event.getMessage();

                //只取数据位
                char liwang = code.charAt(code.length()-3);
                // Example: for "00000100" liwang reads '1' at index 5, bat reads '0' at index 4
                // and beiyong reads '0' at index 3.
                char bat = code.charAt(code.length()-4);
                char beiyong = code.charAt(code.length()-5);
                // A switch that the reply changes tells its listener, which must send nothing.
                isSecond = ('1' == liwang) != switch_liwang.isChecked();
                isThree = ('1' == bat) != switch_bat.isChecked();
                isfour = ('1' == beiyong) != switch_beiyong.isChecked();

                // The checked state follows the bit, while the enabled state depends only on
                // state, so both branches apply the same enable rule.
                if('1' == liwang){
                    switch_liwang.setChecked(true);
                    if(!StringUtil.isEmpty(state)){
                        if("1".equals(state)){
                            switch_liwang.setEnabled(true);
                        }else if("0".equals(state)){
                            switch_liwang.setEnabled(false);
                        }
                    }
                }else {
                    switch_liwang.setChecked(false);
                    if(!StringUtil.isEmpty(state)){
                        if("1".equals(state)){
                            switch_liwang.setEnabled(true);
                        }else if("0".equals(state)){
                            switch_liwang.setEnabled(false);
                        }
                    }
                }
                if('1' == bat){
                    switch_bat.setChecked(true);
                    if(!StringUtil.isEmpty(state)){
                        if("1".equals(state)){
                            switch_bat.setEnabled(true);
                        }else if("0".equals(state)){
                            switch_bat.setEnabled(false);
                        }
                    }
                }else {
                    switch_bat.setChecked(false);
                    if(!StringUtil.isEmpty(state)){
                        if("1".equals(state)){
                            switch_bat.setEnabled(true);
                        }else if("0".equals(state)){
                            switch_bat.setEnabled(false);
                        }
                    }
                }
                if('1' == beiyong){
                    switch_beiyong.setChecked(true);
                    if(!StringUtil.isEmpty(state)){
                        if("1".equals(state)){
                            switch_beiyong.setEnabled(true);
                        }else if("0".equals(state)){
                            switch_beiyong.setEnabled(false);
                        }
                    }
                }else {
                    switch_beiyong.setChecked(false);
                    if(!StringUtil.isEmpty(state)){
                        if("1".equals(state)){
                            switch_beiyong.setEnabled(true);
                        }else if("0".equals(state)){
                            switch_beiyong.setEnabled(false);
                        }
                    }
                }

                //标志复位。答应一条数据后复位。
                MyApp.isOpen = false;
                break;
        }
    }


    /**
     * 通过EventBus发送消息
     * @param msg  要发送的数据
     * @param type 消息类型
     */
    private void sendMsg(String msg, String type) {
        //发送开关打开
        MyApp.isOpen = true;
        // MyApp.isOpen is raised just before posting and lowered in Event once a "chucontrol"
        // reply is handled. The CodeSendEvent carries the payload and its type to whichever
        // subscriber sends it on.
        CodeSendEvent event = new CodeSendEvent(msg,type);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister runs only if initView's registration took place.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int setLayout() {
        // These are the views that EnergyControlActivity$$ViewBinder binds.
        return R.layout.aty_energy_control;
    }
}
