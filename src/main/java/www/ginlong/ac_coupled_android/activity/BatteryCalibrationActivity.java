/*
 * Shows seven energy counters in kWh and lets the user overwrite each one. initData posts one read
 * request with type "40", and Event slices the reply into the seven TextViews. Tapping a row opens
 * a popup via popEditShow, and handleFinePop turns the typed number into a write command posted
 * with type "batxiao". MyApp.isOpen is set true by sendMsg before every post and reset when a "40"
 * reply is handled.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import www.ginlong.ac_coupled_android.util.CustomPopWindow;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.ToastUtil;

public class BatteryCalibrationActivity extends BaseActivity {
    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_zong)
    TextView tv_zong;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.tv_yes)
    TextView tv_yes;
    @Bind(R.id.tv_month)
    TextView tv_month;
    @Bind(R.id.tv_yes_month)
    TextView tv_yes_month;
    @Bind(R.id.tv_year)
    TextView tv_year;
    @Bind(R.id.tv_yes_year)
    TextView tv_yes_year;
    @Bind(R.id.re_zong)
    RelativeLayout re_zong;
    @Bind(R.id.re_day)
    RelativeLayout re_day;
    @Bind(R.id.re_yes)
    RelativeLayout re_yes;
    @Bind(R.id.re_month)
    RelativeLayout re_month;
    @Bind(R.id.re_yes_month)
    RelativeLayout re_yes_month;
    @Bind(R.id.re_year)
    RelativeLayout re_year;
    @Bind(R.id.re_yes_year)
    RelativeLayout re_yes_year;

    /**
     * Read request posted with type "40"; its reply carries all seven values at once.
     */
    private String struct1 = "0103A830000C";
    /**
     * Holds the last write command; each OK tap rebuilds it before posting, and a failed
     * conversion leaves the previous value in place.
     */
    private String sendCode;


    /**
     * Each row maps to a label string and a type key for handleFinePop's switch; the re_yes row
     * passes "yesday".
     */
    @OnClick({R.id.btn_back, R.id.re_zong, R.id.re_day, R.id.re_yes, R.id.re_month, R.id.re_yes_month, R.id.re_year, R.id.re_yes_year})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.re_zong:
                popEditShow(view, getResources().getString(R.string.battery_zong_power), "zong");
                break;
            case R.id.re_day:
                popEditShow(view, getResources().getString(R.string.battery_today_power), "day");
                break;
            case R.id.re_yes:
                popEditShow(view, getResources().getString(R.string.battery_yesterday_power), "yesday");
                break;
            case R.id.re_month:
                popEditShow(view, getResources().getString(R.string.battery_month_power), "month");
                break;
            case R.id.re_yes_month:
                popEditShow(view, getResources().getString(R.string.battery_last_month_power), "yesmonth");
                break;
            case R.id.re_year:
                popEditShow(view, getResources().getString(R.string.battery_year_power), "year");
                break;
            case R.id.re_yes_year:
                popEditShow(view, getResources().getString(R.string.battery_last_year_power), "yesyear");
                break;
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.aty_battery_calibration;
    }

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(params);
        tv_title.setText(R.string.battery_cali);
        // Registered before initData posts the read, so the "40" reply has a subscriber when it
        // arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // A single read fills every counter; unlike the alarm screen, no loading dialog is shown
        // while it is pending.
        sendMsg(struct1, "40");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        switch (event.getType()) {
            case "40":
                // Slices go by offset and width: characters 0-7 tv_zong, 8-15 tv_month, 16-23
                // tv_yes_month, 24-27 tv_day, 28-31 tv_yes, 32-39 tv_year, 40-47 tv_yes_year, so
                // the reply needs at least 48 characters. The four-character fields go through
                // sixtotenL1, the eight-character ones through sixtoten.
                String code = event.getMessage();
                tv_zong.setText(RadixUtil.sixtoten(code, 0, 8) + "kWh");
                tv_month.setText(RadixUtil.sixtoten(code, 8, 8) + "kWh");
                tv_yes_month.setText(RadixUtil.sixtoten(code, 16, 8) + "kWh");
                tv_day.setText(RadixUtil.sixtotenL1(code, 24, 4) + "kWh");
                tv_yes.setText(RadixUtil.sixtotenL1(code, 28, 4) + "kWh");
                tv_year.setText(RadixUtil.sixtoten(code, 32, 8) + "kWh");
                tv_yes_year.setText(RadixUtil.sixtoten(code, 40, 8) + "kWh");
                // MyApp answers each "batxiao" write with this same read, so edits show here too.
                MyApp.isOpen = false;
                break;
        }
    }

    /**
     * isOpen is set before the post, so it is already true when the CodeSendEvent is handled;
     * Event clears it only for a "40" reply.
     */
    private void sendMsg(String code, String type) {
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(code, type));
    }


    /**
     * 创建一个弹出框
     *
     * @param anchorView
     */
    private void popEditShow(final View anchorView, String tag, String type) {
        // The popup is shown centred, and a y offset of -100 lifts it 100 px above centre. The tag
        // becomes the label, and the type chooses the write command.
        View contentView = LayoutInflater.from(this).inflate(R.layout.lay_dialog_edit, null);
        //处理弹出显示内容
        handleFinePop(contentView, new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .enableOutsideTouchableDissmiss(true)
                .setAnimationStyle(R.style.anim_popup_centerbar)
                .create()
                .showAtLocation(anchorView, Gravity.CENTER, 0, -100), tag, type);
    }

    /**
     * Binds the inflated popup's controls: tag becomes the label, and type decides on OK which
     * command the typed text becomes; cancel just closes the popup without sending.
     */
    private void handleFinePop(View contentView, final CustomPopWindow popWindow, String tag, String type) {
        final TextView tv_name;
        final EditText edit_change_name;
        Button btn_ok, btn_cancel;
        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        edit_change_name = (EditText) contentView.findViewById(R.id.edit_change_name);
        btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
        btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        tv_name.setText(tag);
        edit_change_name.setHint(R.string.input_name);
        // Each OK tap re-reads the field, so the user may correct the text and tap again after a
        // toast.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input, or text that is not a number the field takes (a decimal in a whole
                // kWh counter, say), shows a toast and leaves the popup open so the user can retry.
                if (StringUtil.isEmpty(edit_change_name.getText().toString())) {
                    ToastUtil.showToast(getResources().getString(R.string.all_msg1));
                } else try {
                    // type is captured by this listener; Java allows it because the parameter is
                    // never reassigned.
                    switch (type) {
                        case "day":
                            // The text goes through tentosixL1 and addZeroForNum with width 4,
                            // then follows the 8-character prefix; if those return exactly four
                            // characters the command is 12 characters long.
                            String day = edit_change_name.getText().toString();
                            // Today and yesterday are one register each, in tenths as read back in
                            // Event; every other field is two registers, written with function 16.
                            sendCode = "0106A836" + RadixUtil.addZeroForNum(RadixUtil.tentosixL1(day), 4);
                            // Posting happens before dismiss, and both are skipped when the
                            // conversion throws, so the popup closes only after a command has gone
                            // out.
                            sendMsg(sendCode, "batxiao");
                            popWindow.dissmiss();
                            break;
                        case "month":
                            String month = edit_change_name.getText().toString();
                            // The five eight-character fields use tentosix with width 8 after a
                            // 14-character prefix, giving 22 characters when the value comes back
                            // at that width; the cases differ only in prefix.
                            sendCode = "0110A832000204" + RadixUtil.addZeroForNum(RadixUtil.tentosix(month), 8);
                            sendMsg(sendCode, "batxiao");
                            popWindow.dissmiss();
                            break;
                        case "zong":
                            String zong = edit_change_name.getText().toString();
                            sendCode = "0110A830000204" + RadixUtil.addZeroForNum(RadixUtil.tentosix(zong), 8);
                            sendMsg(sendCode, "batxiao");
                            popWindow.dissmiss();
                            break;
                        // Same four-character path as "day"; only the prefix differs.
                        case "yesday":
                            String yesday = edit_change_name.getText().toString();
                            sendCode = "0106A837" + RadixUtil.addZeroForNum(RadixUtil.tentosixL1(yesday), 4);
                            sendMsg(sendCode, "batxiao");
                            popWindow.dissmiss();
                            break;
                        case "yesmonth":
                            String yesmonth = edit_change_name.getText().toString();
                            sendCode = "0110A834000204" + RadixUtil.addZeroForNum(RadixUtil.tentosix(yesmonth), 8);
                            sendMsg(sendCode, "batxiao");
                            popWindow.dissmiss();
                            break;
                        case "year":
                            String year = edit_change_name.getText().toString();
                            sendCode = "0110A838000204" + RadixUtil.addZeroForNum(RadixUtil.tentosix(year), 8);
                            sendMsg(sendCode, "batxiao");
                            popWindow.dissmiss();
                            break;
                        case "yesyear":
                            String yesyear = edit_change_name.getText().toString();
                            sendCode = "0110A83A000204" + RadixUtil.addZeroForNum(RadixUtil.tentosix(yesyear), 8);
                            sendMsg(sendCode, "batxiao");
                            popWindow.dissmiss();
                            break;
                        // No row in onViewClieck passes a key outside the cases above, so this
                        // branch is reached only if a new key is added without a case.
                        default:
                            popWindow.dissmiss();
                            break;
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(getResources().getString(R.string.all_msg1));
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel posts nothing; each row tap inflates a fresh popup layout, so the
                // discarded text is not seen again.
                popWindow.dissmiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips unregister for a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
