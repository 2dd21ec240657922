/*
 * Shows and edits four settings by exchanging events over EventBus. Each request is posted as a
 * CodeSendEvent through sendMsg, and replies come back as InveReceiverEvent on the main thread.
 * initData asks for the current values with the type tag "27", and Event parses that reply into
 * the switch, the direction label and the two maximum-current labels. User changes go out from
 * three places: the switch listener, the action sheet for direction, and the edit popup for the
 * two maxima. Event and the switch listener share the isFirst flag so that a switch state set from
 * a reply is not posted straight back out.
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
import www.ginlong.ac_coupled_android.util.ActionSheetDialog;
import www.ginlong.ac_coupled_android.util.CustomPopWindow;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.SwitchButton;
import www.ginlong.ac_coupled_android.util.ToastUtil;

public class BatteryDischargeActivity extends BaseActivity {

    @Bind(R.id.view_title)
    View view_title;

    @Bind(R.id.btn_back)
    Button btn_back;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.re_chongfang_fangxiang)
    RelativeLayout re_chongfang_fangxiang;

    @Bind(R.id.tv_kaiguan)
    TextView tv_kaiguan;

    @Bind(R.id.switch_shineng)
    SwitchButton switch_shineng;

    @Bind(R.id.tv_chong_max)
    TextView tv_chong_max;

    @Bind(R.id.tv_fang_max)
    TextView tv_fang_max;

    @Bind(R.id.re_chong_max)
    RelativeLayout re_chong_max;

    @Bind(R.id.re_fang_max)
    RelativeLayout re_fang_max;

    /**
     * Read request posted once from initData. Its reply is matched by the tag "27", not by this
     * string, so the tag must stay the same in both places.
     */
    private String struct1 = "0103A86A0005";

    ActionSheetDialog actionSheetDialog;
    /**
     * Set true only by Event, just before it turns the switch on from a reply, and cleared by the
     * listener's next callback. While it is true, that callback posts nothing.
     */
    private boolean isFirst = false;

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(viewParams);

        tv_title.setText(R.string.high_chongfang);

        // Registration is what lets Event receive replies; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Nothing here waits for the reply. The labels keep their layout values until Event
        // handles a "27" event.
        sendMsg(struct1, "27");
    }

    @OnClick({R.id.btn_back,R.id.re_chongfang_fangxiang,R.id.re_chong_max,R.id.re_fang_max})
    public void onViewClieck(View view) {
        // Each case matches one of the four ids the binder attaches to this method. Any other view
        // id does nothing.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.re_chongfang_fangxiang:
                init_chongfang_set_Dialog();
                break;
            case R.id.re_chong_max:
                // The type key picks the frame prefix in handleFinePop. "0-70A" is only shown as
                // the hint text; handleFinePop enforces the 70 limit separately.
                popEditShow(view,getResources().getString(R.string.battery_chong_dianliu_max),"chong","0-70A");
                break;
            case R.id.re_fang_max:
                popEditShow(view,getResources().getString(R.string.battery_fang_dianliu_max),"fang","0-70A");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        switch (event.getType()){
            case "27":
                String message = event.getMessage();
                // The reply is read as fixed four-character fields: 0-3 is the switch state, 4-7
                // the direction, 12-15 the charge maximum and 16-19 the discharge maximum.
                // Characters 8-11 are skipped. A message shorter than 8 characters makes substring
                // throw.
                String str_shineng = message.substring(0,4);
                String str_kaiguan = message.substring(4,8);
                // RadixUtil.sixtotenL1 turns the four characters at the given offset into the text
                // shown before the "A" suffix.
                String str_chong_max = RadixUtil.sixtotenL1(message,12,4);
                String str_fang_max = RadixUtil.sixtotenL1(message,16,4);
                tv_chong_max.setText(str_chong_max + "A");
                tv_fang_max.setText(str_fang_max + "A");

                // Any value other than "0000" or "0001" leaves both the switch and isFirst
                // unchanged.
                if ("0000".equals(str_shineng)){
                    switch_shineng.setChecked(false);
                    isFirst = false;
                }else if ("0001".equals(str_shineng)){
                    // Only a change made here reaches the listener, so only then is there a
                    // callback to swallow.
                    isFirst = !switch_shineng.isChecked();
                    switch_shineng.setChecked(true);
                }
                if ("0000".equals(str_kaiguan)){
                    tv_kaiguan.setText(R.string.high_chong);
                }else if ("0001".equals(str_kaiguan)){
                    tv_kaiguan.setText(R.string.high_fang);
                }
                // The flag is cleared only after a "27" reply. Other reply types that reach this
                // subscriber leave MyApp.isOpen as sendMsg set it.
                MyApp.isOpen = false;
                break;
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        switch_shineng.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // A true isFirst means this call came from Event setting the switch from a reply,
                // so it is consumed once and nothing is posted. Every other change posts the new
                // state with the tag "cfshineng".
                if (isFirst){
                    isFirst = false;
                }else {
                    if (isChecked) {
                        sendMsg("0106A86A0001", "cfshineng");
                    } else {
                        sendMsg("0106A86A0000", "cfshineng");
                    }
                }
            }
        });
    }


    /**
     * Every outgoing request passes through here, which raises the shared MyApp.isOpen flag before
     * posting. The type string travels with the frame so that the reply can be matched.
     */
    private void sendMsg(String struct,String type){
        MyApp.isOpen = true;
        CodeSendEvent event = new CodeSendEvent(struct,type);
        EventBus.getDefault().post(event);
    }




    /**
     * Each click builds a new dialog and stores it in actionSheetDialog, replacing the earlier
     * one.
     */
    private void init_chongfang_set_Dialog() {
        actionSheetDialog = new ActionSheetDialog(this).builder();
        actionSheetDialog.setCancelable(true);
        actionSheetDialog.setCanceledOnTouchOutside(true);
        actionSheetDialog.addSheetItem(getResources().getString(R.string.high_chong), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        sendMsg("0106A86B0000","highfx");
                        // The label changes at once, before any reply arrives. Event rewrites it
                        // only when a "27" reply comes in.
                        tv_kaiguan.setText(R.string.high_chong);
                    }
                });
        actionSheetDialog.addSheetItem(getResources().getString(R.string.high_fang), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        sendMsg("0106A86B0001","highfx");
                        tv_kaiguan.setText(R.string.high_fang);
                    }
                });
        actionSheetDialog.show();
    }



    /**
     * The popup is created and shown first, then handed with its content view to handleFinePop,
     * which fills in the texts and wires the buttons. showAtLocation centres the popup and lifts
     * it 100 pixels.
     */
    private void popEditShow(View  view,String title, String type, String range) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.lay_dialog_info_edit, null);
        //处理popWindow 显示内容
        handleFinePop(contentView, new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .setAnimationStyle(R.style.anim_popup_centerbar)
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, -100), title, type, range);
    }


    /**
     * type must be "chong" or "fang". Any other value passes the shared check, then posts nothing
     * and leaves the window open.
     */
    private void handleFinePop(View contentView, final CustomPopWindow customPopWindow,String title, final String type, String range) {
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        TextView tv_tishi = (TextView) contentView.findViewById(R.id.tv_tishi);
        final EditText editText = (EditText) contentView.findViewById(R.id.edit_change_name);
        Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);

        tv_name.setText(title);
        tv_tishi.setText(range);
        editText.setHint(R.string.input_name);

        //确定按钮
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field, or a lone point or sign (no digit), shows a toast and leaves the
                // window open.
                if (StringUtil.isEmpty(editText.getText().toString()) || !editText.getText().toString().matches(".*\\d.*")) {
                    ToastUtil.showToast(getResources().getString(R.string.all_msg1));
                    return;
                }
                String code = "";
                switch (type) {
                    case "chong":
                        String str1 = editText.getText().toString();
                        // Input is limited to one decimal place: "12.5" passes, while "12.55" is
                        // rejected with a toast and the window stays open.
                        int index = str1.indexOf(".");

                        if (str1.contains(".")) {
                            if (str1.substring(index+1).length()>1){
                                ToastUtil.showToast(getResources().getString(R.string.set_bat_point));
                                return;
                            }
                        }

                        // 70 itself passes and becomes 700 below; anything above 70 is rejected.
                        if (Float.valueOf(str1) >70){
                            ToastUtil.showToast(getResources().getString(R.string.set_high_chong));
                            return;
                        }

                        // Scales to tenths and truncates, so "12.5" gives 125 and "70" gives 700.
                        // The integer is then passed through RadixUtil.tentosix, then
                        // addZeroForNum with width 4, and appended to the frame prefix.
                        int str_chong_max = (int) (Float.valueOf(str1) * 10);
                        String str1_6 = RadixUtil.tentosix(String.valueOf(str_chong_max));
                        String str1_b = RadixUtil.addZeroForNum(str1_6,4);
                        code = "0106A86D" + str1_b;
                        // Dismissing only after the post keeps the window open on every rejected
                        // entry above.
                        sendMsg(code,"highmax");
                        customPopWindow.dissmiss();

                        break;
                    // Same checks and scaling as the charge branch. Only the toast text and the
                    // frame prefix differ.
                    case "fang":
                        String str2 = editText.getText().toString();
                        int index2 = str2.indexOf(".");
                        if (str2.contains(".")){
                            if (str2.substring(index2+1).length()>1){
                                ToastUtil.showToast(getResources().getString(R.string.set_bat_point));
                                return;
                            }
                        }

                        if (Float.valueOf(str2) >70){
                            ToastUtil.showToast(getResources().getString(R.string.set_high_fang));
                            return;
                        }
                        int str_fang_max = (int) (Float.valueOf(str2) * 10);
                        String str2_6 = RadixUtil.tentosix(String.valueOf(str_fang_max));
                        String str2_b = RadixUtil.addZeroForNum(str2_6,4);
                        code = "0106A86E" + str2_b;
                        sendMsg(code,"highmax");
                        customPopWindow.dissmiss();

                        break;
                }
            }
        });

        //取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup without posting anything.
                customPopWindow.dissmiss();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard keeps unregister from running when this activity is not a registered
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int setLayout() {
        // The binder looks up its ids in this layout, so each of them must exist here.
        return R.layout.aty_battery_discharge;
    }
}
