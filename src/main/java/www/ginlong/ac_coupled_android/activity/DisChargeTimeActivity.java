/*
 * Shows and edits a device's timed schedule: a start and end time for a chong pair and for a fang
 * pair, two current limits of 0 to 70 A, and an on/off switch, all exchanged as hex command
 * strings over EventBus. initData posts a "30" read. Its reply sets the switch and posts a "29"
 * read, whose reply fills the labels and the hex fields that are later sent back. Time pickers and
 * an edit popup update a label and its hex field together and set isChange. sendInfo checks the
 * values and posts one "distimeset" write. When that write's echo matches, a "dingshi" write of
 * the switch bit follows, and its reply clears isChange.
 */
package www.ginlong.ac_coupled_android.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import fule.com.mydatapicker.TimePickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.util.AlertDialog;
import www.ginlong.ac_coupled_android.util.CustomPopWindow;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.SwitchButton;
import www.ginlong.ac_coupled_android.util.ToastUtil;

public class DisChargeTimeActivity extends BaseActivity {

    private static final String TAG = "DisChargeTimeActivity";
    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ln_all)
    LinearLayout ln_all;
    @Bind(R.id.switch_cf)
    SwitchButton switch_cf;
    @Bind(R.id.tv_chong_qi)
    TextView tv_chong_qi;
    @Bind(R.id.tv_chong_end)
    TextView tv_chong_end;
    @Bind(R.id.tv_fang_qi)
    TextView tv_fang_qi;
    @Bind(R.id.tv_fang_end)
    TextView tv_fang_end;
    @Bind(R.id.re_chong_end)
    RelativeLayout re_chong_end;
    @Bind(R.id.re_chong_qi)
    RelativeLayout re_chong_qi;
    @Bind(R.id.re_fang_qi)
    RelativeLayout re_fang_qi;
    @Bind(R.id.re_fang_end)
    RelativeLayout re_fang_end;
    @Bind(R.id.re_chong_set)
    RelativeLayout re_chong_set;
    @Bind(R.id.tv_chong_set)
    TextView tv_chong_set;
    @Bind(R.id.re_fang_set)
    RelativeLayout re_fang_set;
    @Bind(R.id.tv_fang_set)
    TextView tv_fang_set;
    @Bind(R.id.jiantou1)
    ImageView jiantou1;
    @Bind(R.id.jiantou2)
    ImageView jiantou2;
    @Bind(R.id.jiantou6)
    ImageView jiantou6;
    @Bind(R.id.jiantou3)
    ImageView jiantou3;
    @Bind(R.id.jiantou4)
    ImageView jiantou4;
    @Bind(R.id.jiantou7)
    ImageView jiantou7;
    @Bind(R.id.tv_dingshi1)
    TextView tv_dingshi1;
    @Bind(R.id.tv_dingshi2)
    TextView tv_dingshi2;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    /**
     * One picker dialog per time label. showTimePick1-4 build each on first use and reuse it
     * afterwards.
     */
    private Dialog timeDialog1;
    private Dialog timeDialog2;
    private Dialog timeDialog3;
    private Dialog timeDialog4;
    /**
     * isFirst is set just before the "30" reply checks the switch in code, so initListener can
     * tell that change from a user toggle and not mark it as an edit.
     */
    private boolean isFirst = false;
    private String struct = "0103A885000A";
    private String struct1 = "0110A887000204";
    private String struct2 = "0110A889000204";
    private String struct3 = "0110A88B000204";
    private String struct4 = "0110A88D000204";
    private String kaiguan = "0103A8660001";
    private String dingkai = "0106A8740001";
    private String dingguan = "0106A8740000";
    /**
     * code holds the last "30" reply. The "distimeset" handler rebuilds the status word from its
     * first eight characters, so that reply must have arrived first.
     */
    String code;
    /**
     * In sendInfo this prefix is followed by a 40-character payload: two 4-character limits and
     * four 8-character times.
     */
    private String disTimeSet = "0110A885000A14";
    /**
     * Each of the four time fields holds 8 characters: the hour, then the minute, each passed
     * through RadixUtil.tentosix and padded to 4. They stay null until a "29" reply with a nonzero
     * slot or a picker sets them, and sendInfo checks them with StringUtil.isEmpty before sending.
     */
    private String fangEndHour;
    private String fangStartHour;
    private String dingEndHour;
    private String dingStartHour;
    /**
     * state is the "chucontrol" extra: "1" makes the screen editable and "0" makes it read-only.
     * popEditShow's parameter of the same name shadows it.
     */
    String state = "";
    /**
     * Inclusive upper bound for both limits: 70 passes and 70.1 is rejected, both in sendInfo and
     * in the popup.
     */
    private float maxIA=70f;
    /**
     * The limits are stored as sent: ten times the amperes, cast to int, then tentosix and padded
     * to 4. For example, 12.5 A becomes 125 before conversion.
     */
    private String dingMaxIA;
    private String fangMaxIA;
    /**
     * Marks unsaved edits. It decides whether leaving asks for confirmation, and only the
     * "dingshi" reply clears it.
     */
    private boolean isChange=false;
    @Override
    protected int setLayout() {
        return R.layout.aty_discharge_time;
    }

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        // A spacer the height of the status bar keeps the title below it once the layout is drawn
        // full screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(params);
        tv_title.setText(R.string.dingshi_time);
        // Without this registration Event receives no replies; onDestroy undoes it.
        EventBus.getDefault().register(DisChargeTimeActivity.this);
    }

    @Override
    protected void initData() {
        // The switch read goes out first and its reply chains into the "29" read, so this one call
        // loads the whole screen.
        sendMsg(kaiguan, "30");
        state = getIntent().getStringExtra("chucontrol");
        // Only "1" and "0" change the defaults. A missing extra or any other value leaves the
        // layout as inflated.
        if ("1".equals(state)) {
            re_chong_qi.setEnabled(true);
            re_chong_end.setEnabled(true);
            re_chong_set.setEnabled(true);
            re_fang_qi.setEnabled(true);
            re_fang_end.setEnabled(true);
            re_fang_set.setEnabled(true);
            tv_title_right.setVisibility(View.VISIBLE);
        } else if ("0".equals(state)) {
            // In read-only mode the titles use their alternate strings, the rows stop taking
            // clicks, and the jiantou images and the save action are hidden.
            tv_title.setText(R.string.dingshi_time1);
            tv_dingshi1.setText(R.string.dingshi_ia1);
            tv_dingshi2.setText(R.string.dingshi_ia2);
            re_chong_qi.setEnabled(false);
            re_chong_end.setEnabled(false);
            re_chong_set.setEnabled(false);
            re_fang_qi.setEnabled(false);
            re_fang_end.setEnabled(false);
            re_fang_set.setEnabled(false);
            jiantou6.setVisibility(View.GONE);
            jiantou1.setVisibility(View.GONE);
            jiantou2.setVisibility(View.GONE);
            jiantou3.setVisibility(View.GONE);
            jiantou4.setVisibility(View.GONE);
            jiantou7.setVisibility(View.GONE);
            tv_title_right.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_back, R.id.re_chong_qi, R.id.re_chong_end, R.id.re_chong_set, R.id.re_fang_qi, R.id.re_fang_end,
            R.id.re_fang_set,R.id.tv_title_right})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // With unsaved edits the user chooses between save, which calls sendInfo but does
                // not finish, and cancel, which closes the screen without sending.
                if (isChange) {
                    new AlertDialog(DisChargeTimeActivity.this).builder().setMsg(getResources().getString(R.string.dis_change_msg))
                            .setPositiveButton(getResources().getString(R.string.pop_baocun), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendInfo();
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.pop_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .show();
                } else {
                    finish();
                }
                break;
            case R.id.re_chong_qi:
                showTimePick1();
                break;
            case R.id.re_chong_end:
                showTimePick2();
                break;
            case R.id.re_fang_qi:
                showTimePick3();
                break;
            case R.id.re_fang_end:
                showTimePick4();
                break;
            case R.id.re_chong_set:
                // The last argument is the hint shown in the popup. "chong" or "fang" selects
                // which limit the OK button updates.
                popEditShow(re_chong_set, getResources().getString(R.string.dis_time_chong_set), "chong", "0-70A");
                break;
            case R.id.re_fang_set:
                popEditShow(re_fang_set, getResources().getString(R.string.dis_time_fang_set), "fang", "0-70A");
                break;
            case R.id.tv_title_right:
                sendInfo();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: both chong times, then
     * both fang times, then each limit label against the no-data text and the 0 to maxIA range.
     * Once the no-data check passes, the label is parsed with Float.valueOf, so it must hold a
     * number.
     */
    private void sendInfo() {
        if (StringUtil.isEmpty(dingStartHour) || StringUtil.isEmpty(dingEndHour)) {
            ToastUtil.showToast(getResources().getString(R.string.ding_ts_msg));
            return;
        }
        if (StringUtil.isEmpty(fangStartHour) || StringUtil.isEmpty(fangEndHour)) {
            ToastUtil.showToast(getResources().getString(R.string.fang_ts_msg));
            return;
        }
        if(getResources().getString(R.string.info_no_data).equals(tv_chong_set.getText().toString())){
            ToastUtil.showToast(getResources().getString(R.string.ding_ia_msg));
            return;
        }
        // Example: a label of 70 passes, while 70.5 or -1 fails.
        if(Float.valueOf(tv_chong_set.getText().toString()) > maxIA||Float.valueOf(tv_chong_set.getText().toString())<0){
            ToastUtil.showToast(getResources().getString(R.string.dis_time_chong_set) + getResources().getString(R.string.dis_time_cf_max));
            return;
        }
        if(getResources().getString(R.string.info_no_data).equals(tv_fang_set.getText().toString())){
            ToastUtil.showToast(getResources().getString(R.string.fang_ia_msg));
            return;
        }
        if(Float.valueOf(tv_fang_set.getText().toString()) > maxIA||Float.valueOf(tv_fang_set.getText().toString())<0){
            ToastUtil.showToast(getResources().getString(R.string.dis_time_fang_set) + getResources().getString(R.string.dis_time_cf_max));
            return;
        }
        // The payload is built from the hex fields, not the labels, so a label and its field must
        // change together, as the pickers and the popup do.
        sendMsg(disTimeSet + dingMaxIA +fangMaxIA+ dingStartHour + dingEndHour + fangStartHour + fangEndHour, "distimeset");
    }

    @Override
    public void initListener() {
        super.initListener();
        switch_cf.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                // isFirst is true only right after the "30" reply has checked the switch. That
                // callback reveals ln_all instead of counting as an edit.
                if (isFirst == true) {
                    ln_all.setVisibility(View.VISIBLE);
                    isFirst = false;
                } else {
                    isChange=true;
                }
            }
        });
    }

    /**
     * The cases use the same type strings that sendMsg posted, so each reply is matched to its
     * request by type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        switch (event.getType()) {
            case "29":
                String message = event.getMessage();
                // The reply is read in 4-character slots: 0-3 and 4-7 hold the two limits, and
                // each pair from 8 onward holds an hour and a minute, giving four 8-character
                // times at 8, 16, 24 and 32.
                String dingshiStart = message.substring(8, 16);
                String dingshiEnd = message.substring(16, 24);
                String fangshiStart = message.substring(24, 32);
                String fangshiEnd = message.substring(32, 40);
                // The limits are shown first and then re-encoded from the label text, so dingMaxIA
                // and fangMaxIA match what is displayed.
                tv_chong_set.setText(""+RadixUtil.sixtotenL1(message, 0, 4));
                tv_fang_set.setText(""+RadixUtil.sixtotenL1(message, 4, 4));
                dingMaxIA=RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(10*Float.valueOf(tv_chong_set.getText().toString())))),4);
                fangMaxIA=RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(10*Float.valueOf(tv_fang_set.getText().toString())))),4);
                // An all-zero slot sets only the label to 00:00. dingStartHour keeps its previous
                // value (null on first load), so sendInfo stops at its toast until a time is
                // picked.
                if("00000000".equals(dingshiStart)){
                    tv_chong_qi.setText("00:00");
                }else {
                    String startHour = "" + RadixUtil.sixtoten(message, 8, 4);
                    String startMin = "" + RadixUtil.sixtoten(message, 12, 4);
                    // The label and the 8-character field are both built from the same width-2
                    // strings returned by addZeroForNum.
                    startHour=RadixUtil.addZeroForNum(startHour,2);
                    startMin=RadixUtil.addZeroForNum(startMin,2);
                    dingStartHour=RadixUtil.addZeroForNum(RadixUtil.tentosix(""+startHour),4)+RadixUtil.addZeroForNum(RadixUtil.tentosix(""+startMin),4);
                    tv_chong_qi.setText(startHour + ":" + startMin);
                }
                if("00000000".equals(dingshiEnd)){
                    tv_chong_end.setText("00:00");
                }else {
                    String endHour = "" + RadixUtil.sixtoten(message, 16, 4);
                    String endMin = "" + RadixUtil.sixtoten(message, 20, 4);
                    endHour=RadixUtil.addZeroForNum(endHour,2);
                    endMin=RadixUtil.addZeroForNum(endMin,2);
                    dingEndHour=RadixUtil.addZeroForNum(RadixUtil.tentosix(""+endHour),4)+RadixUtil.addZeroForNum(RadixUtil.tentosix(""+endMin),4);
                    tv_chong_end.setText(endHour + ":" + endMin);
                }
                if("00000000".equals(fangshiStart)){
                    tv_fang_qi.setText("00:00");
                }else {
                    String startHour1 = "" + RadixUtil.sixtoten(message, 24, 4);
                    String startMin1 = "" + RadixUtil.sixtoten(message, 28, 4);
                    startHour1=RadixUtil.addZeroForNum(startHour1,2);
                    startMin1=RadixUtil.addZeroForNum(startMin1,2);
                    fangStartHour=RadixUtil.addZeroForNum(RadixUtil.tentosix(""+startHour1),4)+RadixUtil.addZeroForNum(RadixUtil.tentosix(""+startMin1),4);
                    tv_fang_qi.setText(startHour1 + ":" + startMin1);
                }
                if("00000000".equals(fangshiEnd)){
                    tv_fang_end.setText("00:00");
                }else {
                    String endHour1 = "" + RadixUtil.sixtoten(message, 32, 4);
                    String endMin1 = "" + RadixUtil.sixtoten(message, 36, 4);
                    endHour1=RadixUtil.addZeroForNum(endHour1,2);
                    endMin1=RadixUtil.addZeroForNum(endMin1,2);
                    fangEndHour=RadixUtil.addZeroForNum(RadixUtil.tentosix(""+endHour1),4)+RadixUtil.addZeroForNum(RadixUtil.tentosix(""+endMin1),4);
                    tv_fang_end.setText(endHour1 + ":" + endMin1);
                }
                // Reading is complete, so the MyApp.isOpen flag that sendMsg raised is lowered.
                MyApp.isOpen = false;
                break;
            case "30":
                code = event.getMessage();
                // The switch state is the second-to-last character of the reply: '0' means off,
                // anything else means on.
                if ('0' == code.charAt(code.length() - 2)) {
                    isFirst = false;
                    switch_cf.setChecked(false);
                    if ("1".equals(state)) {
                        switch_cf.setEnabled(true);
                    } else if ("0".equals(state)) {
                        switch_cf.setEnabled(false);
                    }
                    MyApp.isOpen = false;
                } else {
                    // isFirst must be set before setChecked(true) so that the listener's callback
                    // takes the first-time branch.
                    isFirst = true;
                    switch_cf.setChecked(true);
                    if ("1".equals(state)) {
                        switch_cf.setEnabled(true);
                    } else if ("0".equals(state)) {
                        switch_cf.setEnabled(false);
                    }
                }
                // The "29" read is sent only after this reply, so the switch is already set when
                // the schedule arrives.
                sendMsg(struct, "29");
                break;
            case "dingshi":
                ToastUtil.showToast(getResources().getString(R.string.set_succ));
                // The final write succeeded, so the edits count as saved and leaving no longer
                // asks.
                isChange=false;
                MyApp.isOpen = false;
                break;
            case "distimeset":
                // The echo must equal this literal exactly. Any other reply leaves the status word
                // unsent and isChange still set.
                if("A885000A".equals(event.getMessage())){
                    // write the status bits back with the 7th bit taken from the switch
                    if (switch_cf.isChecked()) {
                        // Only index 6 of code is replaced, and characters past index 7 are
                        // dropped. For example, code 10100001 with the switch on gives 10100011,
                        // which is converted and padded to 4 and appended to 0106A866.
                        String bits = code.substring(0, 6) + '1'+ code.substring(7, 8);
                        String s = RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf(RadixUtil.bitToByte(bits))), 4);
                        sendMsg("0106A866" + s, "dingshi");
                    } else {
                        String bits = code.substring(0, 6) + '0'+ code.substring(7, 8);
                        String s = RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf(RadixUtil.bitToByte(bits))), 4);
                        sendMsg("0106A866" + s, "dingshi");
                    }
                }
                break;
        }
    }


    /**
     * The dialog and its listener are built once and reused. The picked hour and minute each go
     * through tentosix and are padded to 4, giving the 8-character dingStartHour. The label uses
     * %d, so 8 and 5 show as 8:5.
     */
    private void showTimePick1() {
        if (timeDialog1 == null) {
            timeDialog1 = new TimePickerDialog.Builder(this).setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(int[] time) {
                    dingStartHour=RadixUtil.addZeroForNum(RadixUtil.tentosix(""+time[0]),4)+RadixUtil.addZeroForNum(RadixUtil.tentosix(""+time[1]),4);
                    isChange=true;
                    tv_chong_qi.setText(String.format("%d:%d", time[0], time[1]));
                }
            }).create();
        }
        timeDialog1.show();
    }

    /**
     * Same as showTimePick1, but it writes dingEndHour and tv_chong_end.
     */
    private void showTimePick2() {
        if (timeDialog2 == null) {
            timeDialog2 = new TimePickerDialog.Builder(this).setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(int[] time) {
                    dingEndHour=RadixUtil.addZeroForNum(RadixUtil.tentosix(""+time[0]),4)+RadixUtil.addZeroForNum(RadixUtil.tentosix(""+time[1]),4);
                    isChange=true;
                    tv_chong_end.setText(String.format("%d:%d", time[0], time[1]));
                }
            }).create();
        }
        timeDialog2.show();
    }

    /**
     * Same as showTimePick1, but it writes fangStartHour and tv_fang_qi.
     */
    private void showTimePick3() {
        if (timeDialog3 == null) {
            timeDialog3 = new TimePickerDialog.Builder(this).setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(int[] time) {
                    fangStartHour=RadixUtil.addZeroForNum(RadixUtil.tentosix(""+time[0]),4)+RadixUtil.addZeroForNum(RadixUtil.tentosix(""+time[1]),4);
                    isChange=true;
                    tv_fang_qi.setText(String.format("%d:%d", time[0], time[1]));
                }
            }).create();
        }
        timeDialog3.show();
    }

    /**
     * Same as showTimePick1, but it writes fangEndHour and tv_fang_end.
     */
    private void showTimePick4() {
        if (timeDialog4 == null) {
            timeDialog4 = new TimePickerDialog.Builder(this).setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(int[] time) {
                    fangEndHour=RadixUtil.addZeroForNum(RadixUtil.tentosix(""+time[0]),4)+RadixUtil.addZeroForNum(RadixUtil.tentosix(""+time[1]),4);
                    isChange=true;
                    tv_fang_end.setText(String.format("%d:%d", time[0], time[1]));
                }
            }).create();
        }
        timeDialog4.show();
    }


    private void sendMsg(String info, String type) {
        // isOpen is raised before posting. The "29" handler, the "dingshi" handler and the off
        // branch of the "30" handler lower it again.
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(info, type));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the unregister call when the activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows a centered popup over parent with a number field, and handleFinePop wires its buttons.
     * The state parameter ("chong" or "fang") shadows the field of the same name.
     */
    private void popEditShow(View parent, String tv_name, final String state, String tv) {
        View contentView = LayoutInflater.from(DisChargeTimeActivity.this).inflate(R.layout.lay_dialog_info_edit, null);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(DisChargeTimeActivity.this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .enableOutsideTouchableDissmiss(true)//点击外部消失
                .setAnimationStyle(R.style.anim_popup_centerbar)//设置动画
                .create()
                .showAtLocation(parent, Gravity.CENTER, 0, -100);
        handleFinePop(contentView, customPopWindow, tv_name, state, tv);
    }

    /**
     * 处理popwindow
     *
     * @param customPopWindow
     */
    private void handleFinePop(View contentView, final CustomPopWindow customPopWindow, String tv_name, final String state, String tv_structure) {
        Button btn_ok, btn_cancel;
        TextView tv_name1;
        TextView tv_structure_name;
        final EditText edit_change_name;
        tv_name1 = ((TextView) contentView.findViewById(R.id.tv_name));
        tv_structure_name = ((TextView) contentView.findViewById(R.id.tv_tishi));
        edit_change_name = ((EditText) contentView.findViewById(R.id.edit_change_name));
        btn_ok = ((Button) contentView.findViewById(R.id.btn_ok));
        btn_cancel = ((Button) contentView.findViewById(R.id.btn_cancel));
        tv_name1.setText(tv_name);
        tv_structure_name.setText(tv_structure);
        edit_change_name.setHint(R.string.input_name);
        // The watcher keeps the entry a decimal with at most one fractional digit and no leading
        // zero before other digits. Each setText inside it fires the watcher again on the
        // shortened text.
        edit_change_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // More than one digit after the dot is cut back to one, so 12.34 becomes 12.3.
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 1 + 1);
                        edit_change_name.setText(s);
                        edit_change_name.setSelection(s.length());
                    }
                }
                // A lone dot becomes 0. with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_change_name.setText(s);
                    edit_change_name.setSelection(2);
                }


                // A leading 0 not followed by a dot is reduced to just 0, so 05 becomes 0.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_change_name.setText(s.subSequence(0, 1));
                        edit_change_name.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the popup open.
                if (StringUtil.isEmpty(edit_change_name.getText().toString())) {
                    ToastUtil.showToast(getResources().getString(R.string.all_msg1));
                    return;
                }
                switch (state) {
                    case "chong":
                        String eString = edit_change_name.getText().toString();
                        // The range check is inclusive at both ends, matching sendInfo, so 0 and
                        // 70 are accepted.
                        if (Float.valueOf(eString) > maxIA || Float.valueOf(eString) < 0) {
                            ToastUtil.showToast(getResources().getString(R.string.dis_time_chong_set)+getResources().getString(R.string.dis_time_cf_max));
                            return;
                        }
                        // The watcher already limits the fraction to one digit, and this check
                        // rejects anything longer before it is stored.
                        if (eString.contains(".")) {
                            String yuanshu = eString.substring(eString.indexOf(".") + 1);
                            if (yuanshu.length() > 1) {
                                ToastUtil.showToast(getResources().getString(R.string.set_bat_point));
                                return;
                            }
                        }
                        // Example: 12.5 gives 125 before tentosix. Because only one decimal is
                        // allowed, ten times the value is a whole number of tenths.
                        dingMaxIA = RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int) (10 * Float.valueOf(eString)))),4);
                        isChange=true;
                        tv_chong_set.setText(eString);
                        customPopWindow.dissmiss();
                        break;
                    case "fang":
                        String itString = edit_change_name.getText().toString();
                        if (Float.valueOf(itString) > maxIA || Float.valueOf(itString) < 0) {
                            ToastUtil.showToast(getResources().getString(R.string.dis_time_fang_set)+getResources().getString(R.string.dis_time_cf_max));
                            return;
                        }
                        if (itString.contains(".")) {
                            String itString1 = itString.substring(itString.indexOf(".") + 1);
                            if (itString1.length() > 1) {
                                ToastUtil.showToast(getResources().getString(R.string.set_bat_point));
                                return;
                            }
                        }
                        // The fang limit uses the same encoding as the chong limit above.
                        fangMaxIA = RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int) (10 * Float.valueOf(itString)))),4);
                        isChange=true;
                        tv_fang_set.setText(itString);
                        customPopWindow.dissmiss();
                        break;

                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup without changing any label, hex field or isChange.
                customPopWindow.dissmiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the default handler, so the activity closes only through
        // finish() here or in the dialog. Other keys go to the default handler.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // Same dialog as the back button in onViewClieck: save calls sendInfo and leaves the
            // screen open, cancel closes it without sending.
            if (isChange) {
                new AlertDialog(DisChargeTimeActivity.this).builder().setMsg(getResources().getString(R.string.dis_change_msg))
                        .setPositiveButton(getResources().getString(R.string.pop_baocun), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendInfo();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.pop_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
