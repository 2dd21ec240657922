/*
 * Shows the real-time alarm reply on four rows and opens a detail screen for the row the user
 * taps. initData checks the intent for alarm information; if there is some, sendMsg turns on the
 * loading state and posts the fixed request over EventBus. The reply comes back to Event as an
 * InveReceiverEvent of type "55". Event splits the 20-character reply into five 4-character words,
 * turns each non-zero word into a bit position held in a state field, and picks a string resource
 * for each row from it. The words, states and isFour are fields, so they carry over from one reply
 * to the next.
 */
package www.ginlong.ac_coupled_android.activity;

import android.content.Intent;
import android.view.View;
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
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.TransDialog;

public class AlarmActivity extends BaseActivity {

    //报警时间格式
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * alarm1 to alarm5 hold the four hex characters of each word from the last 20-character reply.
     * alarmAnd is whichever of alarm4 and alarm5 was last non-zero, and it is sent as the advice
     * row's code. alarmAnd stays null until such a reply arrives.
     */
    String alarm1, alarm2, alarm3, alarm4,alarm5, alarmAnd;
    //下发指令
    private String struct2 = "0104815C0005";
    //上个页面传来的报警信息
    private String alarminfo;
    /**
     * state to state5 belong to alarm1 to alarm5 and count the characters after the last '1' in
     * that word's bit text. They start at 0 and change only when their word is non-zero, so a word
     * that goes back to "0000" keeps its earlier state and text.
     */
    private int state = 0;
    private int state2 = 0;
    private int state3 = 0;
    private int state4 = 0;
    private int state5 = 0;
    /**
     * isFour selects state4 over state5 for the advice text. It follows alarmAnd: a reply with a
     * non-zero alarm4 sets it, and one with a non-zero alarm5 clears it.
     */
    private boolean isFour = false;
    /**
     * How many times a reply of the wrong length has sent the request again.
     */
    private int count = 0;
    @Bind(R.id.ln_alarm_dianwang)
    LinearLayout ln_alarm_dianwang;
    @Bind(R.id.ln_alarm_fuzai)
    LinearLayout ln_alarm_fuzai;
    @Bind(R.id.ln_alarm_battery)
    LinearLayout ln_alarm_battery;
    @Bind(R.id.ln_alarm_advice)
    LinearLayout ln_alarm_advice;
    @Bind(R.id.ln_no_msg)
    LinearLayout ln_no_msg;
    @Bind(R.id.ln_msg)
    LinearLayout ln_msg;
    @Bind(R.id.tv_alarm_dianwang)
    TextView tv_alarm_dianwang;
    @Bind(R.id.tv_alarm_fuzai)
    TextView tv_alarm_fuzai;
    @Bind(R.id.tv_alarm_battery)
    TextView tv_alarm_battery;
    @Bind(R.id.tv_alarm_advice)
    TextView tv_alarm_advice;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.view_title)
    View view_title;
    /**
     * ln_num1 to ln_num4 are the count rows hidden in initView. Each becomes visible with a time
     * stamp when its word is non-zero, and alarm4 and alarm5 share ln_num4.
     */
    @Bind(R.id.ln_num1)
    LinearLayout ln_num1;
    @Bind(R.id.ln_num2)
    LinearLayout ln_num2;
    @Bind(R.id.ln_num3)
    LinearLayout ln_num3;
    @Bind(R.id.ln_num4)
    LinearLayout ln_num4;
    @Bind(R.id.tv_time1)
    TextView tv_time1;
    @Bind(R.id.tv_time2)
    TextView tv_time2;
    @Bind(R.id.tv_time3)
    TextView tv_time3;
    @Bind(R.id.tv_time4)
    TextView tv_time4;

    @Override
    protected int setLayout() {
        return R.layout.aty_alarm;
    }

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        // view_title takes the height given by getStatusBarHeight and the full width of its
        // parent; using LinearLayout.LayoutParams assumes that parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(layoutParams);
        tv_title.setText(R.string.alarm_inver);
        // Event only receives replies while the activity is registered; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        //设置报警次数不显示
        ln_num1.setVisibility(View.GONE);
        ln_num2.setVisibility(View.GONE);
        ln_num3.setVisibility(View.GONE);
        ln_num4.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // alarminfo is only tested with StringUtil.isEmpty and its text is not read further. With
        // no text, the no-message panel is shown and nothing is sent. Otherwise the request goes
        // out and the message panel is shown before any reply arrives.
        alarminfo = getIntent().getStringExtra("alarminfo");
        if (StringUtil.isEmpty(alarminfo)) {
            ln_no_msg.setVisibility(View.VISIBLE);
            ln_msg.setVisibility(View.GONE);
        } else {
            // Type "55" is the case Event handles, and the same pair of arguments is used for each
            // resend.
            sendMsg(struct2, "55");
            ln_msg.setVisibility(View.VISIBLE);
            ln_no_msg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_back, R.id.ln_alarm_dianwang, R.id.ln_alarm_fuzai, R.id.ln_alarm_battery, R.id.ln_alarm_advice})
    public void onViewClieck(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ln_alarm_dianwang:
                intent = new Intent(AlarmActivity.this, AlarmDetailActivity.class);
                intent.putExtra("code", alarm1);
                intent.putExtra("info", tv_alarm_dianwang.getText().toString());
                startActivity(intent);
                break;
            case R.id.ln_alarm_fuzai:
                intent = new Intent(AlarmActivity.this, AlarmDetailActivity.class);
                intent.putExtra("code", alarm2);
                intent.putExtra("info", tv_alarm_fuzai.getText().toString());
                startActivity(intent);
                break;
            case R.id.ln_alarm_battery:
                intent = new Intent(AlarmActivity.this, AlarmDetailActivity.class);
                intent.putExtra("code", alarm3);
                intent.putExtra("info", tv_alarm_battery.getText().toString());
                startActivity(intent);
                break;
            case R.id.ln_alarm_advice:
                intent = new Intent(AlarmActivity.this, AlarmDetailActivity.class);
                // The advice row passes alarmAnd, which is the word (alarm4 or alarm5) whose state
                // picked the advice text, so code and text stay paired.
                intent.putExtra("code", alarmAnd);
                intent.putExtra("info", tv_alarm_advice.getText().toString());
                startActivity(intent);
                break;


        }

    }

    //接收数据，显示在界面上
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        // Runs on the main thread, as the subscription asks, so it can update the views directly.
        // Types other than "55" are ignored and leave the loading state as it was.
        switch (event.getType()) {
            case "55"://实时报警信息：20字节
                String msg = event.getMessage();
                // The reply must be exactly 20 characters: five 4-character words, taken in order
                // as alarm1 to alarm5. A reply of any other length is dropped and the same request
                // is sent again, at most three times.
                if (msg.length() == 20) {
                    alarm1 = msg.substring(0, 4);//是16进制
                    alarm2 = msg.substring(4, 8);
                    alarm3 = msg.substring(8, 12);
                    alarm4 = msg.substring(12, 16);
                    alarm5 = msg.substring(16, 20);
                    // A "0000" word skips its whole block, so that row's visibility, time and
                    // state stay as they were.
                    if(!"0000".equals(alarm1)){
                        ln_num1.setVisibility(View.VISIBLE);
                        // The time shown is when this reply was handled, taken from the device
                        // clock; it is not read from the reply.
                        tv_time1.setText(""+sdf.format(System.currentTimeMillis()));
                        String temp;
                        // temp is the bit text of the word's first byte followed by the bit text
                        // of its second byte.
                        temp = RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(alarm1)[0]) + "" + RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(alarm1)[1]);
                        // The scan starts at the end of temp and stops at the first '1', so state
                        // counts the characters after the last '1'. A temp ending in "0100" gives
                        // 2, and one ending in '1' gives 0. If temp holds no '1', state keeps its
                        // earlier value.
                        for (int i=temp.length()-1;i>=0;i--){
                            if (temp.charAt(i) == '1'){
                                state = temp.length()-1 - i;
                                break;
                            }
                        }
                    }
                    if(!"0000".equals(alarm2)){
                        ln_num2.setVisibility(View.VISIBLE);
                        tv_time2.setText(""+sdf.format(System.currentTimeMillis()));
                        String temp;
                        // substring always returns four characters here, so this test holds and
                        // the scan matches the one for alarm1.
                        if(alarm2.length() == 4) {
                            temp = RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(alarm2)[0]) + "" + RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(alarm2)[1]);
                            for (int i=temp.length()-1;i>=0;i--){
                                if (temp.charAt(i) == '1'){
                                    state2 = temp.length()-1 - i;
                                    break;
                                }
                            }
                        }
                    }

                    if(!"0000".equals(alarm3)){
                        ln_num3.setVisibility(View.VISIBLE);
                        tv_time3.setText(""+sdf.format(System.currentTimeMillis()));
                        String temp;
                        if(alarm3.length() == 4) {
                            temp = RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(alarm3)[0]) + "" + RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(alarm3)[1]);
                            for (int i=temp.length()-1;i>=0;i--){
                                if (temp.charAt(i) == '1'){
                                    state3 = temp.length()-1 - i;
                                    break;
                                }
                            }
                        }
                    }
                    if(!"0000".equals(alarm4)){
                        ln_num4.setVisibility(View.VISIBLE);
                        tv_time4.setText(""+sdf.format(System.currentTimeMillis()));
                        // alarmAnd and isFour change only in this block and the alarm5 block, so a
                        // reply where both words are "0000" keeps the values from an earlier
                        // reply.
                        alarmAnd = alarm4;
                        isFour = true;
                        String temp;
                        if(alarm4.length() == 4) {
                            temp = RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(alarm4)[0]) + "" + RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(alarm4)[1]);
                            for (int i=temp.length()-1;i>=0;i--){
                                if (temp.charAt(i) == '1'){
                                    state4 = temp.length()-1 - i;
                                    break;
                                }
                            }
                        }
                    }
                    // This runs after the alarm4 block, so when both words are non-zero alarmAnd
                    // and the advice text follow alarm5. alarm4 and alarm5 share row ln_num4 and
                    // tv_time4.
                    if(!"0000".equals(alarm5)){
                        ln_num4.setVisibility(View.VISIBLE);
                        tv_time4.setText(""+sdf.format(System.currentTimeMillis()));
                        alarmAnd = alarm5;
                        isFour = false;
                        String temp;
                        if(alarm5.length() == 4) {
                            temp = RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(alarm5)[0]) + "" + RadixUtil.byteToBit(RadixUtil.hexStrToByteArray(alarm5)[1]);
                            for (int i=temp.length()-1;i>=0;i--){
                                if (temp.charAt(i) == '1'){
                                    state5 = temp.length()-1 - i;
                                    break;
                                }
                            }
                        }
                    }
                    // All four text switches run on every 20-character reply, even for words that
                    // were "0000". A state still at 0 selects that row's ques0 text, a state of 2
                    // selects alarm1_ques2, and any state above 10 falls to alarm_bao.
                    switch (state) {
                        case 0:
                            tv_alarm_dianwang.setText(R.string.alarm1_ques0);
                            break;
                        case 1:
                            tv_alarm_dianwang.setText(R.string.alarm1_ques1);
                            break;
                        case 2:
                            tv_alarm_dianwang.setText(R.string.alarm1_ques2);
                            break;
                        case 3:
                            tv_alarm_dianwang.setText(R.string.alarm1_ques3);
                            break;
                        case 4:
                            tv_alarm_dianwang.setText(R.string.alarm1_ques4);
                            break;
                        case 5:
                            tv_alarm_dianwang.setText(R.string.alarm1_ques5);
                            break;
                        case 6:
                            tv_alarm_dianwang.setText(R.string.alarm1_ques6);
                            break;
                        case 7:
                            tv_alarm_dianwang.setText(R.string.alarm1_ques7);
                            break;
                        case 8:
                            tv_alarm_dianwang.setText(R.string.alarm1_ques8);
                            break;
                        case 9:
                            tv_alarm_dianwang.setText(R.string.alarm1_ques9);
                            break;
                        case 10:
                            tv_alarm_dianwang.setText(R.string.alarm1_ques10);
                            break;
                        default:
                            tv_alarm_dianwang.setText(R.string.alarm_bao);
                            break;
                    }
                    // alarm2 has texts only for states 0 and 1, and alarm3 only for 0 to 2; any
                    // higher state shows alarm_bao.
                    switch (state2) {
                        case 0:
                            tv_alarm_fuzai.setText(R.string.alarm2_ques0);
                            break;
                        case 1:
                            tv_alarm_fuzai.setText(R.string.alarm2_ques1);
                            break;
                        default:
                            tv_alarm_fuzai.setText(R.string.alarm_bao);
                            break;
                    }
                    switch (state3) {
                        case 0:
                            tv_alarm_battery.setText(R.string.alarm3_ques0);
                            break;
                        case 1:
                            tv_alarm_battery.setText(R.string.alarm3_ques1);
                            break;
                        case 2:
                            tv_alarm_battery.setText(R.string.alarm3_ques2);
                            break;
                        default:
                            tv_alarm_battery.setText(R.string.alarm_bao);
                            break;
                    }
                    // The advice text comes from the same word as alarmAnd: state4 while isFour is
                    // set, state5 otherwise.
                    if(isFour){
                        // state4 has texts for 0 to 13; 14 and above show alarm_bao.
                        switch (state4){
                            case 0:
                                tv_alarm_advice.setText(R.string.alarm4_ques0);
                                break;
                            case 1:
                                tv_alarm_advice.setText(R.string.alarm4_ques1);
                                break;
                            case 2:
                                tv_alarm_advice.setText(R.string.alarm4_ques2);
                                break;
                            case 3:
                                tv_alarm_advice.setText(R.string.alarm4_ques3);
                                break;
                            case 4:
                                tv_alarm_advice.setText(R.string.alarm4_ques4);
                                break;
                            case 5:
                                tv_alarm_advice.setText(R.string.alarm4_ques5);
                                break;
                            case 6:
                                tv_alarm_advice.setText(R.string.alarm4_ques6);
                                break;
                            case 7:
                                tv_alarm_advice.setText(R.string.alarm4_ques7);
                                break;
                            case 8:
                                tv_alarm_advice.setText(R.string.alarm4_ques8);
                                break;
                            case 9:
                                tv_alarm_advice.setText(R.string.alarm4_ques9);
                                break;
                            case 10:
                                tv_alarm_advice.setText(R.string.alarm4_ques10);
                                break;
                            case 11:
                                tv_alarm_advice.setText(R.string.alarm4_ques11);
                                break;
                            case 12:
                                tv_alarm_advice.setText(R.string.alarm4_ques12);
                                break;
                            case 13:
                                tv_alarm_advice.setText(R.string.alarm4_ques13);
                                break;
                            default:
                                tv_alarm_advice.setText(R.string.alarm_bao);
                                break;
                        }
                    }else {
                        // This branch also runs when neither alarm4 nor alarm5 has been non-zero
                        // yet, because isFour starts false; state5 is then 0 and alarm5_ques0 is
                        // shown. Texts exist for 0 to 15.
                        switch (state5){
                            case 0:
                                tv_alarm_advice.setText(R.string.alarm5_ques0);
                                break;
                            case 1:
                                tv_alarm_advice.setText(R.string.alarm5_ques1);
                                break;
                            case 2:
                                tv_alarm_advice.setText(R.string.alarm5_ques2);
                                break;
                            case 3:
                                tv_alarm_advice.setText(R.string.alarm5_ques3);
                                break;
                            case 4:
                                tv_alarm_advice.setText(R.string.alarm5_ques4);
                                break;
                            case 5:
                                tv_alarm_advice.setText(R.string.alarm5_ques5);
                                break;
                            case 6:
                                tv_alarm_advice.setText(R.string.alarm5_ques6);
                                break;
                            case 7:
                                tv_alarm_advice.setText(R.string.alarm5_ques7);
                                break;
                            case 8:
                                tv_alarm_advice.setText(R.string.alarm5_ques8);
                                break;
                            case 9:
                                tv_alarm_advice.setText(R.string.alarm5_ques9);
                                break;
                            case 10:
                                tv_alarm_advice.setText(R.string.alarm5_ques10);
                                break;
                            case 11:
                                tv_alarm_advice.setText(R.string.alarm5_ques11);
                                break;
                            case 12:
                                tv_alarm_advice.setText(R.string.alarm5_ques12);
                                break;
                            case 13:
                                tv_alarm_advice.setText(R.string.alarm5_ques13);
                                break;
                            case 14:
                                tv_alarm_advice.setText(R.string.alarm5_ques14);
                                break;
                            case 15:
                                tv_alarm_advice.setText(R.string.alarm5_ques15);
                                break;
                            default:
                                tv_alarm_advice.setText(R.string.alarm_bao);
                                break;
                        }
                    }
                } else if (count++ < 3) {//返回内容不是20个字节 重新下发
                    // A reply of the wrong length sends the request again, up to three times,
                    // and keeps the loading state on for its reply.
                    sendMsg(struct2, "55");
                    // This break skips the close below, so loading stays on for the resent
                    // request. Trace: count is 0, 1 and 2 on the first three wrong-length replies,
                    // and each passes the test and resends. On the fourth, count is 3, the test
                    // fails, and the dialog closes with the old texts left in place. count is
                    // never reset, so those three resends are shared across the activity's whole
                    // life.
                    break;
                }

                //关闭loading
                MyApp.isOpen = false;
                // Reached after a 20-character reply or once the resends are used up. The flag
                // that sendMsg set is cleared before the dialog closes.
                TransDialog.CloseDialog(this);
                break;

        }
    }

    //发送信息
    private void sendMsg(String struct, String type) {
        //打开loading
        MyApp.isOpen = true;
        // The activity does not send anything itself; sending is left to whatever subscribes to
        // CodeSendEvent. Loading stays on until Event closes it.
        EventBus.getDefault().post(new CodeSendEvent(struct, type));
    }


    @Override
    public void onDestroy() {
        // super runs first, and the isRegistered check skips unregister when no registration
        // exists.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
