/*
 * Lets the user pick a date and time, then on confirm runs a chain of EventBus exchanges. Each
 * step posts a hex command as a CodeSendEvent and waits for an InveReceiverEvent whose type names
 * that step. The next command is sent only when the reply message equals the expected echo. Intent
 * extras read in initData and the picker values are combined when OK is pressed, so OK stays
 * disabled until both the date and time text are filled. The final reply, for known type values,
 * closes the loading dialog, clears stored properties and navigates away. Registration with
 * EventBus in initView is undone in onDestroy.
 */
package www.ginlong.ac_coupled_android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import fule.com.mydatapicker.DatePickerDialog;
import fule.com.mydatapicker.DateUtil;
import fule.com.mydatapicker.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.bean.OpenDelEvent;
import www.ginlong.ac_coupled_android.bean.SetUpdateEvent;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.ToastUtil;
import www.ginlong.ac_coupled_android.util.TransDialog;

public class OpenSetActivity extends BaseActivity {

    private static final String TAG = "OpenSetActivity";
    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    @Bind(R.id.re_data)
    RelativeLayout re_data;
    @Bind(R.id.re_time)
    RelativeLayout re_time;
    //时间选择器
    private Dialog timeDialog;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_date)
    TextView tv_date;
    private Dialog dateDialog;
    private List<String> list = new ArrayList<>();
    private String batData = null;
    private String nationData = null;
    /**
     * Picked date and time as integers. year keeps only the last two digits, so 2024 is stored as
     * 24.
     */
    private int year;
    private int month;
    private int day;
    private int shi;
    private int min;
    private String nation;
    /**
     * Hex-text forms of the fields above, built when OK is clicked and reused by later steps of
     * the chain.
     */
    private String years;
    private String months;
    private String days;
    private String shis;
    private String mins;
    private String electric;
    /**
     * Command prefixes. The nation, the time fields and the final value are appended to them in
     * the handlers below.
     */
    private String struct = "0106A83C";
    private String struct2 = "0110A7F800060C";
    private String struct3 = "0106A800";


    private boolean isNext = false;
    private boolean isfirst = true;
    private String batInfo = "";
    private String type;


    @Override
    protected int setLayout() {
        return R.layout.aty_open_time;
    }

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(linearParams);
        tv_title.setText(R.string.open_setting);

        // Stays disabled until both pickers have filled their text views; the selection listeners
        // enable it.
        btn_ok.setEnabled(false);
        // Registered here so replies reach Event; the registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing extra, so batInfo's empty default is
        // overwritten by null when "batteryinfo" is absent.
        nationData = getIntent().getStringExtra("nation");
        batData = getIntent().getStringExtra("battery");
        type = getIntent().getStringExtra("type");
        electric = getIntent().getStringExtra("electric");
        batInfo = getIntent().getStringExtra("batteryinfo");
    }

    @Override
    public void initListener() {
        super.initListener();
        // Picker values are encoded here, just before the first send, so every later step uses the
        // values as they were at this click. For example, month 10 becomes "a" before it is passed
        // to addZeroForNum with length 4.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransDialog.showLoadingDialog1(OpenSetActivity.this);
                nation = RadixUtil.addZeroForNum(nationData, 4);
                years = RadixUtil.addZeroForNum(Integer.toHexString(year), 4);
                months = RadixUtil.addZeroForNum(Integer.toHexString(month), 4);
                days = RadixUtil.addZeroForNum(Integer.toHexString(day), 4);
                shis = RadixUtil.addZeroForNum(Integer.toHexString(shi), 4);
                mins = RadixUtil.addZeroForNum(Integer.toHexString(min), 4);
                // Starts the chain. The reply is expected as an InveReceiverEvent of type
                // "nation".
                sendMsg(struct + nation, "nation");
            }
        });
    }

    /**
     * Runs on the main thread so it can change views and start activities. Each case compares the
     * reply with the echo expected for that step. On a mismatch it only logs, so no further
     * command is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {

        switch (event.getType()) {
            //国家码
            case "nation":
                if (("A83C" + nation).equals(event.getMessage())) {
                    // When batData is "02", batInfo is sent with a different prefix. Any other
                    // batData value is appended directly to the single-value command.
                    if ("02".equals(batData)) {
                        sendMsg("0110A8010009120002" + batInfo, "opensix");
                    } else {
                        //电池参数
                        sendMsg("0106A80100" + batData, "openbat");
                    }
                } else {
                    Log.i(TAG, "Event: 接收信息异常");
                }
                break;
            //电池参数
            case "openbat":
                Log.d(TAG, "Event: " + event.getMessage());
                if (("A80100" + batData).equals(event.getMessage())) {
                    sendMsg("0106A841" + electric, "electric");
                } else {
                    Log.i(TAG, "Event: 接收信息异常");
                }
                break;
            case "opensixbat":
                if ("A8010009".equals(event.getMessage())) {
                    sendMsg("0106A841" + electric, "electric");
                } else {
                    Log.i(TAG, "Event: 接收信息异常");
                }
                break;
            //设置用电量
            case "electric":
                //日期
                if (("A841" + electric).equals(event.getMessage())) {
                    // Joins the hex fields year, month, day, shi and min in that order, then
                    // appends "0000".
                    sendMsg(struct2 + years + months + days + shis + mins + "0000", "time");
                } else {
                    Log.i(TAG, "Event: 接收信息异常");
                }
                break;
            case "time":
                if ("A7F80006".equals(event.getMessage())) {
                    sendMsg(struct3 + "0001", "kaiju");
                } else {
                    Log.i(TAG, "Event: 接收信息异常");
                }
                break;
            // Last step of the chain. A matching reply finishes the screen in a way that depends
            // on type.
            case "kaiju":
                if ("A8000001".equals(event.getMessage())) {
                    // "0" opens MainActivity and also clears "country". "2" and "3" post a
                    // SetUpdateEvent. "1" stores usertype "1" and opens InstallerActivity. Each of
                    // these posts OpenDelEvent("finish") and finishes this activity.
                    if ("0".equals(type)) {
                        TransDialog.CloseDialog(this);
                        LocalConfigManager.getInstance().saveStringProperty("zdysix", "");
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new OpenDelEvent("finish"));
                        LocalConfigManager.getInstance().saveStringProperty("country", "");
                        LocalConfigManager.getInstance().saveStringProperty("zdybat", "");
                        finish();
                    } else if ("2".equals(type) || "3".equals(type)) {
                        LocalConfigManager.getInstance().saveStringProperty("zdysix", "");
                        LocalConfigManager.getInstance().saveStringProperty("zdybat", "");
                        TransDialog.CloseDialog(this);
                        EventBus.getDefault().post(new OpenDelEvent("finish"));
                        EventBus.getDefault().post(new SetUpdateEvent("update", "1"));
                        finish();
                    } else if ("1".equals(type)) {
                        LocalConfigManager.getInstance().saveStringProperty("zdysix", "");
                        LocalConfigManager.getInstance().saveStringProperty("zdybat", "");
                        TransDialog.CloseDialog(this);
                        LocalConfigManager.getInstance().saveStringProperty("usertype", "1");
                        Intent intent = new Intent(this, InstallerActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new OpenDelEvent("finish"));
                        finish();
                    } else {
                        ToastUtil.showToast("type error");
                    }
                    // isOpen is reset whether or not the reply matched, undoing the flag that
                    // every sendMsg set.
                    MyApp.isOpen = false;
                } else {
                    MyApp.isOpen = false;
                }
                break;
        }
    }

    @OnClick({R.id.btn_back, R.id.re_data, R.id.re_time})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.re_data:
                // Today's date is formatted and then parsed back into a list of year, month and
                // day, which becomes the picker's default selection.
                showDateDialog(DateUtil.getDateForString(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())));
                break;
            case R.id.re_time:
                showTimePick();
                break;
        }
    }

    /**
     * Builds a new dialog on every call. The selected indices are the default values minus one,
     * and the upper limits come from today's year, month and day.
     */
    private void showDateDialog(List<Integer> defaultValue) {
        DatePickerDialog.Builder build1 = new DatePickerDialog.Builder(this);
        build1.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] result) {
                // Month and day are zero-padded for display, so picking 2024, 3, 7 shows
                // 2024-03-07 while year stores 24.
                tv_date.setText(String.format("%d-%s-%s",
                        result[0],
                        result[1] > 9 ? result[1] : ("0" + result[1]),
                        result[2] > 9 ? result[2] : ("0" + result[2])));
                year = Integer.parseInt(String.valueOf(result[0]).substring(2));
                month = result[1];
                day = result[2];
                // OK is enabled only when both text views hold text, whichever picker was used
                // last.
                if(!StringUtil.isEmpty(tv_time.getText().toString()) && !StringUtil.isEmpty(tv_date.getText().toString())){
                    btn_ok.setEnabled(true);
                    btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_orange));
                }
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(defaultValue.get(0) - 1)
                .setSelectMonth(defaultValue.get(1) - 1)
                .setSelectDay(defaultValue.get(2) - 1);

        build1.setMaxYear(DateUtil.getYear());
        build1.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        build1.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = build1.create();
        dateDialog.show();
    }

    private void showTimePick() {
        // The time dialog is built once and reused, so later calls show the same instance.
        if (timeDialog == null) {
            timeDialog = new TimePickerDialog.Builder(this)
                    .setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
                        @Override
                        public void onTimeSelected(int[] result) {
                            // The time is shown without padding, so 9 and 5 appear as 9:5. Only
                            // whether the text is empty matters for enabling OK.
                            tv_time.setText(String.format("%d:%d", result[0], result[1]));
                            shi = result[0];
                            min = result[1];
                            if(!StringUtil.isEmpty(tv_time.getText().toString()) && !StringUtil.isEmpty(tv_date.getText().toString())){
                                btn_ok.setEnabled(true);
                                btn_ok.setBackground(getResources().getDrawable(R.drawable.shape_orange));
                            }
                        }
                    })
                    .create();
        }
        timeDialog.show();
    }


    /**
     * 发送信息
     */
    private void sendMsg(String msg, String type) {
        // Set before every post. Only the kaiju handler clears it.
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(msg,type));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration first, so unregister is called only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
