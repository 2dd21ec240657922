/*
 * Shows and edits four battery voltage limits held by a connected device, exchanging hex command
 * strings over EventBus. On start it posts a read command tagged "37", and the reply comes back as
 * an InveReceiverEvent that is split into four fields shown in volts. Tapping a row opens a popup
 * whose OK handler checks the typed number against that row's range, builds a write command from a
 * fixed prefix plus the converted value, posts it tagged "batproject" and updates the row's label.
 * sendMsg raises the shared MyApp.isOpen flag for each command, and the "37" reply handler lowers
 * it. The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package www.ginlong.ac_coupled_android.activity;

import android.util.Log;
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

public class BatteryProtectActivity extends BaseActivity {

    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.re_guoya)
    RelativeLayout re_guoya;
    @Bind(R.id.re_qianya)
    RelativeLayout re_qianya;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.re_bat_fuchong)
    RelativeLayout re_bat_fuchong;
    @Bind(R.id.re_bat_juechong)
    RelativeLayout re_bat_juechong;
    @Bind(R.id.tv_guoya)
    TextView tv_guoya;
    @Bind(R.id.tv_qianya)
    TextView tv_qianya;
    @Bind(R.id.tv_fuchong)
    TextView tv_fuchong;
    @Bind(R.id.tv_junchong)
    TextView tv_junchong;

    /**
     * Read command sent from initData; Event parses its reply at four 4-character offsets.
     */
    private String struct = "0103A86F0004";
    /**
     * Write prefixes, one per limit: struct1 for qianya, struct2 for fuchong, struct3 for junchong
     * and struct4 for guoya. This matches the order of the fields in the read reply (offsets 0, 4,
     * 8, 12), so keep both sides in step if either changes.
     */
    private String struct1 = "0106A86F";
    private String struct2 = "0106A870";
    private String struct3 = "0106A871";
    private String struct4 = "0106A872";
    /**
     * Last write command built for each limit; each is assigned only just before it is sent.
     */
    private String fuchong;
    private String junchong;
    private String qianya;
    private String guoya;
    private static final String TAG = "BatteryProtectActivity";
    @Override
    protected int setLayout() {
        return R.layout.aty_battery_protect;
    }

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(BatteryProtectActivity.this);
        int statusBarHeight = LayoutUtil.getStatusBarHeight(BatteryProtectActivity.this);
        LinearLayout.LayoutParams viewTitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        view_title.setLayoutParams(viewTitleParams);
        tv_title.setText(R.string.battery_protect);
        // Event can receive the "37" reply only while the activity is registered, so this
        // registration must be in place before the read command from initData goes out.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The type tag "37" is the key Event matches to recognise the reply.
        sendMsg(struct, "37");

    }

    /**
     * Single handler for the back button and the four rows, dispatched by view id. The ViewBinder
     * attaches it to exactly these five ids.
     */
    @OnClick({R.id.btn_back, R.id.re_guoya, R.id.re_qianya, R.id.re_bat_fuchong, R.id.re_bat_juechong})
    public void onViewClieck(View view){
        switch (view.getId()) {
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.re_guoya://过压
                // The range string is only shown as a hint in the popup. The bounds actually
                // enforced (54 to 62 here) are hard-coded separately in handleFinePop, so change
                // both together.
                popEditShow(view,getString(R.string.battery_overvoltage),"guoya","54-62");
                break;
            case R.id.re_qianya://欠压
                popEditShow(view,getString(R.string.battery_undervoltage),"qianya","40-48");
                break;
            case R.id.re_bat_fuchong://浮充
                popEditShow(view,getString(R.string.battery_fuchong),"fuchong","50-58");
                break;
            case R.id.re_bat_juechong://均充
                popEditShow(view,getString(R.string.battery_junchong),"junchong","54-60");
                break;
        }
    }

    /**
     * Delivered on the main thread, so the labels are set directly. Replies of any other type,
     * "batproject" included, fall through the switch with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        switch (event.getType()) {
            case "37"://读取参数
                Log.i("wdh", "Event: "+event.getMessage());
                String message = event.getMessage();
                // Each limit takes four characters of the reply: qianya at 0, fuchong at 4,
                // junchong at 8 and guoya at 12. The message therefore needs at least 16
                // characters, and each converted value gets a "V" suffix.
                tv_qianya.setText(RadixUtil.sixtotenL1(message, 0, 4)+"V");
                tv_fuchong.setText(RadixUtil.sixtotenL1(message, 4, 4)+"V");
                tv_junchong.setText(RadixUtil.sixtotenL1(message, 8, 4)+"V");
                tv_guoya.setText(RadixUtil.sixtotenL1(message, 12, 4)+"V");
                // Lowers the flag that sendMsg raised; in this class, only this read reply lowers
                // it.
                MyApp.isOpen = false;
                break;
        }
    }


    /**
     * 弹出参数编辑窗口
     * @param view
     * @param title
     */
    private void popEditShow(View view, String title, String state, String range) {
        // Inflated with no parent, so the popup's own wrap-content size decides its layout.
        final View popView = LayoutInflater.from(this).inflate(R.layout.lay_dialog_info_edit, null);
        // Built with the dark-background and outside-touch dismiss options, and shown centred on
        // the window with a y offset of -100.
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView).size(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true).enableOutsideTouchableDissmiss(true)
                .setAnimationStyle(R.style.anim_popup_centerbar)
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, -100);
        handleFinePop(popView, popWindow, title, state, range);
    }

    /**
     * 添加监听事件
     * @param contentView
     * @param popWindow
     */
    private void handleFinePop(View contentView, final CustomPopWindow popWindow, String title, final String state, String range) {
        // These ids must exist in lay_dialog_info_edit. The views are looked up fresh for each
        // popup, so each popup gets its own listeners, closed over its own state and range.
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tv_tishi = (TextView) contentView.findViewById(R.id.tv_tishi);
        final EditText editText = (EditText) contentView.findViewById(R.id.edit_change_name);
        Button btnOK = (Button) contentView.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        tv_name.setText(title);
        tv_tishi.setText(range);
        editText.setHint(R.string.input_name);

        // When any check fails, the handler returns with the popup still open so the user can
        // correct the input. Only a fully accepted value sends a command and dismisses the popup.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = editText.getText().toString();
                // A lone point or sign holds no digit and counts as empty too.
                if (StringUtil.isEmpty(str) || !str.matches(".*\\d.*")) {
                    ToastUtil.showToast(getResources().getString(R.string.all_msg1));
                    return;
                }

                // state is the key passed in from onViewClieck. The four branches differ only in
                // bounds, toast text, prefix and label.
                switch (state) {
                    case "guoya":
                        String overvoltage = editText.getText().toString();
                        //判断最多保留一位小数点
                        if (overvoltage.contains(".")&&overvoltage.substring(overvoltage.indexOf(".")+1).length()>1) {
                            ToastUtil.showToast(getResources().getString(R.string.set_bat_point));
                            return;
                        }
                        // Both bounds are inclusive: 54 and 62 are accepted, while 53.9 and 62.1
                        // are refused.
                        if (Float.valueOf(overvoltage) <54
                                || Float.valueOf(overvoltage) >62) {
                            ToastUtil.showToast(getResources().getString(R.string.set_bat_guoya));
                            return;
                        }
                        // The typed text goes through tentosixL1 and then addZeroForNum with width
                        // 4. The result is appended to struct4 to form the write command for this
                        // limit.
                        guoya = struct4 + RadixUtil.addZeroForNum(RadixUtil.tentosixL1(overvoltage),4);
                        sendMsg(guoya, "batproject");
                        // The label shows the typed text as soon as the command is posted, with no
                        // reply awaited. It keeps the user's own form, so "55" stays "55" rather
                        // than "55.0".
                        tv_guoya.setText(overvoltage + "V");
                        popWindow.dissmiss();
                        break;
                    case "qianya":
                        String underVoltage = editText.getText().toString();
                        //判断最多保留一位小数点
                        if (underVoltage.contains(".")&&underVoltage.substring(underVoltage.indexOf(".")+1).length()>1) {
                            ToastUtil.showToast(getResources().getString(R.string.set_bat_point));
                            return;
                        }
                        // Bounds are 40 to 48 inclusive, matching the "40-48" hint passed from
                        // onViewClieck.
                        if (Float.valueOf(underVoltage) <40
                                || Float.valueOf(underVoltage) >48) {
                            ToastUtil.showToast(getResources().getString(R.string.set_bat_qianya));
                            return;
                        }
                        qianya = struct1 + RadixUtil.addZeroForNum(RadixUtil.tentosixL1(underVoltage),4);
                        sendMsg(qianya, "batproject");
                        tv_qianya.setText(underVoltage + "V");
                        popWindow.dissmiss();
                        break;
                    case "fuchong":
                        String  fuCharge = editText.getText().toString();
                        //判断最多保留一位小数点
                        if (fuCharge.contains(".")&&fuCharge.substring(fuCharge.indexOf(".")+1).length()>1) {
                            ToastUtil.showToast(getResources().getString(R.string.set_bat_point));
                            return;
                        }
                        // Bounds are 50 to 58 inclusive, matching the "50-58" hint.
                        if (Float.valueOf(fuCharge) <50
                                || Float.valueOf(fuCharge) >58) {
                            ToastUtil.showToast(getResources().getString(R.string.set_bat_fuchong));
                            return;
                        }
                        fuchong = struct2 + RadixUtil.addZeroForNum(RadixUtil.tentosixL1(fuCharge),4);
                        sendMsg(fuchong, "batproject");
                        tv_fuchong.setText(fuCharge + "V");
                        popWindow.dissmiss();
                        break;
                    case "junchong":
                        String junCharge = editText.getText().toString();
                        //判断最多保留一位小数点
                        if (junCharge.contains(".")&&junCharge.substring(junCharge.indexOf(".")+1).length()>1) {
                            ToastUtil.showToast(getResources().getString(R.string.set_bat_point));
                            return;
                        }
                        // Bounds are 54 to 60 inclusive, matching the "54-60" hint.
                        if (Float.valueOf(junCharge) <54
                                || Float.valueOf(junCharge) >60) {
                            ToastUtil.showToast(getResources().getString(R.string.set_bat_junchong));
                            return;
                        }
                        junchong = struct3 + RadixUtil.addZeroForNum(RadixUtil.tentosixL1(junCharge),4);
                        sendMsg(junchong, "batproject");
                        tv_junchong.setText(junCharge + "V");
                        popWindow.dissmiss();
                        break;
                    // Not reached from onViewClieck, which passes only the four keys above.
                    default:

                        break;
                }
            }
        });
        // Cancel only closes the popup: nothing is sent, and the fields and labels stay as they
        // were.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });

    }

    /**
     * 指令发送方法
     */
    private void sendMsg(String message, String type) {
        // Raised before the post, so the flag is set before any subscriber sees the command.
        MyApp.isOpen = true;
        CodeSendEvent codeSendEvent = new CodeSendEvent(message, type);
        // The type string travels in the event alongside the command text.
        EventBus.getDefault().post(codeSendEvent);
    }
    @Override
    protected void onDestroy() {
        // Unregistering stops Event from being called on a destroyed activity. The check skips the
        // call when the activity is not registered.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
