/*
 * Shows and edits a set of device values over an EventBus request and reply exchange. Requests go
 * out through sendMsg as CodeSendEvent frames tagged with a type string. Replies come back as
 * InveReceiverEvent objects, and Event dispatches on that same type to fill the text views and
 * send the next request. MyApp.isOpen is shared with the rest of the app: sendMsg raises it and
 * the last reply of the read chain lowers it. Tapping a row opens a centered popup whose OK button
 * checks the typed number and sends a write frame built from a fixed prefix plus four characters
 * from RadixUtil.
 */
package www.ginlong.ac_coupled_android.activity;

import android.content.Intent;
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

public class HighUserActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.re_bat_chongfang)
    RelativeLayout re_bat_chongfang;
    @Bind(R.id.re_loudian_project)
    RelativeLayout re_loudian_project;
    @Bind(R.id.re_jueyuan_project)
    RelativeLayout re_jueyuan_project;
    @Bind(R.id.re_panglu)
    RelativeLayout re_panglu;
    @Bind(R.id.re_gongdian_pinlv)
    RelativeLayout re_gongdian_pinlv;
    @Bind(R.id.tv_lou)
    TextView tv_lou;
    @Bind(R.id.tv_jueyuan)
    TextView tv_jueyuan;
    @Bind(R.id.tv_iv)
    TextView tv_iv;
    @Bind(R.id.tv_pinlv)
    TextView tv_pinlv;
    @Bind(R.id.tv_llc)
    TextView tv_llc;
    /**
     * Fixed request frames. struct3 starts the read chain in initData, struct1 is sent from the
     * "54" reply and struct2 from the "25" reply.
     */
    private String struct1 = "0103A84C0002";
    private String struct2 = "0103A8680002";
    private String struct3 = "010481700001";

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        //修改头部
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        // The header spacer view_title is resized to the status bar height, so the title row sits
        // below the status bar in full-screen mode.
        view_title.setLayoutParams(linearParams);
        tv_title.setText(R.string.high_user);
        // Registration has to come before the first request in initData, because a reply posted
        // while the activity is unregistered never reaches Event.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Starts the read chain. The "54" reply sends the "25" request, that reply the "26" one,
        // and the "26" reply clears MyApp.isOpen.
        sendMsg(struct3, "54");
    }

    @OnClick({R.id.btn_back, R.id.re_bat_chongfang, R.id.re_loudian_project, R.id.re_jueyuan_project, R.id.re_panglu, R.id.re_gongdian_pinlv})
    public void onViewClieck(View view) {
        // Each row id leads to one action. The state string passed to the popup later picks which
        // frame OK builds, and tishi is only shown as a text hint.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.re_bat_chongfang://放电时间
                startActivity(new Intent(this, BatteryDischargeActivity.class));
                break;
            case R.id.re_loudian_project:
                popEditShow(view, getString(R.string.high_loudian_project), "loudian", "50-800mA");
                break;
            case R.id.re_jueyuan_project:
                popEditShow(view, getString(R.string.high_jueyuan), "jueyuan", "20-1000k");
                break;
            case R.id.re_panglu:
                // The two rows below go through popEditShow1, whose OK handler accepts decimals
                // and checks the range before sending.
                popEditShow1(view, getString(R.string.high_panglu), "pangluiv", "100-250V");
                break;
            case R.id.re_gongdian_pinlv:
                popEditShow1(view, getString(R.string.high_pinlu), "panglupinlv", "48-62Hz");
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent messageEvent) {
        // ThreadMode.MAIN runs this on the main thread, so it can set text views directly. Types
        // not listed here are ignored. Each case reads fixed-width character slices of the reply
        // by offset and length.
        switch (messageEvent.getType()) {
            case "54":
                String value1 = messageEvent.getMessage();
                // Four characters from offset 0 fill tv_llc before the next request goes out, so
                // the views fill in the order the chain runs.
                tv_llc.setText(RadixUtil.sixtotenL1(value1, 0, 4) + "V");
                sendMsg(struct1, "25");
                break;
            case "25":
                String value2 = messageEvent.getMessage();
                tv_lou.setText(RadixUtil.sixtoten(value2, 0, 4) + "mA");
                // The "25" reply carries two four-character fields: offset 0 for tv_lou and offset
                // 4 for tv_jueyuan.
                tv_jueyuan.setText(RadixUtil.sixtoten(value2, 4, 4) + "kOhm");
                sendMsg(struct2, "26");
                break;
            case "26":
                String value = messageEvent.getMessage();
                tv_iv.setText(RadixUtil.sixtotenL1(value, 0, 4) + "V");
                // tv_pinlv uses sixtotenL2 while tv_iv uses sixtotenL1, so the two fields of the
                // same reply go through different RadixUtil helpers.
                tv_pinlv.setText(RadixUtil.sixtotenL2(value, 4, 4) + "Hz");
                // Only this last reply clears the flag, so it stays raised from the first request
                // until the "26" reply is handled.
                MyApp.isOpen = false;
                break;
        }
    }

    //发送数据
    private void sendMsg(String struct, String type) {
        // The flag is raised before the post, so it is already set by the time the frame reaches
        // EventBus subscribers.
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(struct, type));
    }

    //loudian
    private void popEditShow(View view, final String name, String state, String tishi) {
        // The view is inflated with a null parent, so its size comes from the builder's
        // WRAP_CONTENT setting rather than from a container.
        View popView = LayoutInflater.from(this).inflate(R.layout.lay_dialog_info_zheng_edit, null);
        //创建并显示popWindow
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .setAnimationStyle(R.style.anim_popup_centerbar)
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, -100);
        // The shown window goes to handleFinePop so its buttons can dismiss it. Gravity.CENTER
        // with a -100 y offset places it above the screen center.
        handleFinePop(popView, popWindow, name, state, tishi);
    }

    /**
     * Fills the popup's labels and wires its buttons for the two integer settings. state is final
     * so the click listener can use it to pick the frame when OK is tapped.
     */
    private void handleFinePop(View view, final CustomPopWindow popWindow, String name, final String state, String tishi) {
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_tishi = (TextView) view.findViewById(R.id.tv_tishi);
        final EditText editText = (EditText) view.findViewById(R.id.edit_change_name);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        tv_name.setText(name);
        tv_tishi.setText(tishi);
        editText.setHint(R.string.input_name);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here. After the toast the popup stays open, so the
                // user can correct the entry.
                if (StringUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.showToast(getResources().getString(R.string.all_msg1));
                    return;
                }
                // Any state other than the two below does nothing and leaves the popup open.
                switch (state) {
                    case "loudian"://漏电
                        // The typed text is converted by RadixUtil.tentosix, left-padded to four
                        // characters by addZeroForNum and appended to the fixed prefix. It is sent
                        // under the "highuser" type, which Event has no case for.
                        String struct1 = "0106A84C" + RadixUtil.addZeroForNum(RadixUtil.tentosix(editText.getText().toString()), 4);
                        sendMsg(struct1, "highuser");
                        popWindow.dissmiss();
                        break;
                    case "jueyuan"://绝缘阻抗
                        // Built the same way as above with the other prefix. The popup is
                        // dismissed only after the frame is posted.
                        String struct2 = "0106A84D" + RadixUtil.addZeroForNum(RadixUtil.tentosix(editText.getText().toString()), 4);
                        sendMsg(struct2, "highuser");
                        popWindow.dissmiss();
                        break;
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
    }

    //pangluivpinlv
    private void popEditShow1(View view, final String name, String state, String tishi) {
        // Uses a different layout from popEditShow, but handleFinePop1 reads the same view ids
        // from it.
        View popView = LayoutInflater.from(this).inflate(R.layout.lay_dialog_info_edit, null);
        //创建并显示popWindow
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .setAnimationStyle(R.style.anim_popup_centerbar)
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, -100);
        handleFinePop1(popView, popWindow, name, state, tishi);
    }

    /**
     * Decimal counterpart of handleFinePop. OK checks, in this order, for a digit, the number of
     * decimal places and the range, then scales the value to an integer and sends it.
     */
    private void handleFinePop1(View view, final CustomPopWindow popWindow, String name, final String state, String tishi) {
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_tishi = (TextView) view.findViewById(R.id.tv_tishi);
        final EditText editText = (EditText) view.findViewById(R.id.edit_change_name);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        tv_name.setText(name);
        tv_tishi.setText(tishi);
        editText.setHint(R.string.input_name);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A lone point or sign holds no digit and counts as empty too.
                if (StringUtil.isEmpty(editText.getText().toString()) || !editText.getText().toString().matches(".*\\d.*")) {
                    ToastUtil.showToast(getResources().getString(R.string.all_msg1));
                    return;
                }
                switch (state) {
                    case "pangluiv":
                        // Only the text after the first point is counted. One decimal place is
                        // allowed, so "230.5" passes and "230.55" is rejected.
                        if (editText.getText().toString().contains(".")) {
                            String input = editText.getText().toString();
                            if (input.substring(input.indexOf(".") + 1).length() > 1) {
                                ToastUtil.showToast(getResources().getString(R.string.set_bat_point));
                                return;
                            }
                        }
                        // The range is checked on the parsed float with both ends inclusive: 100
                        // and 250 pass, 99.9 fails.
                        if (Float.valueOf(editText.getText().toString()) < 100 || Float.valueOf(editText.getText().toString()) > 250) {
                            ToastUtil.showToast(getResources().getString(R.string.high_iv));
                            return;
                        }
                        // Scaling by 10 turns one decimal place into an integer, so "230.5" gives
                        // 2305. The cast to int drops any remaining fraction before conversion and
                        // padding.
                        String s1 = String.valueOf((int) (Float.valueOf(editText.getText().toString()) * 10));
                        // Sent under "highuserpv", which Event has no case for, so no reply
                        // updates the views from this write.
                        String struct2 = "0110A868000102" + RadixUtil.addZeroForNum(RadixUtil.tentosix(s1), 4);
                        sendMsg(struct2, "highuserpv");
                        popWindow.dissmiss();
                        break;
                    case "panglupinlv":
                        if (editText.getText().toString().contains(".")) {
                            String input = editText.getText().toString();
                            // Two decimal places are allowed for this value, so "50.25" passes and
                            // "50.255" is rejected.
                            if (input.substring(input.indexOf(".") + 1).length() > 2) {
                                ToastUtil.showToast(getResources().getString(R.string.set_bat_point2));
                                return;
                            }
                        }
                        // The parsed value must lie in the inclusive range 48 to 62.
                        if (Float.valueOf(editText.getText().toString()) < 48 || Float.valueOf(editText.getText().toString()) > 62) {
                            ToastUtil.showToast(getResources().getString(R.string.high_pv));
                            return;
                        }
                        // Scaling by 100 keeps two decimal places, so "50.25" gives 5025 before
                        // conversion and padding.
                        String s = String.valueOf((int) (Float.valueOf(editText.getText().toString()) * 100));
                        String struct3 = "0110A869000102" + RadixUtil.addZeroForNum(RadixUtil.tentosix(s), 4);
                        sendMsg(struct3, "highuserpv");
                        popWindow.dissmiss();
                        break;
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.aty_high_user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies from reaching Event once the screen is gone. The guard skips
        // the call if registration never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
