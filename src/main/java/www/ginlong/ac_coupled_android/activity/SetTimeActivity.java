/*
 * Shows and sets the clock of a connected device. On start it shows the phone's time and posts a
 * read request, then fills the date and time fields from the reply. The user can then send a new
 * date, a new time, or the phone's full current time. Requests go out as CodeSendEvent posts
 * through EventBus and replies come back as InveReceiverEvent, so the activity registers in
 * initView and unregisters in onDestroy. MyApp.isOpen is set before each send and is cleared in
 * this class only when a reply of type "28" arrives.
 */
package www.ginlong.ac_coupled_android.activity;

import android.app.Dialog;
import android.view.View;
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
import www.ginlong.ac_coupled_android.util.AlertDialog;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.TimeUtil;

public class SetTimeActivity extends BaseActivity {

    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.btn_calibration)
    Button btn_calibration;
    @Bind(R.id.re_time)
    RelativeLayout re_time;
    @Bind(R.id.re_date)
    RelativeLayout re_date;
    @Bind(R.id.tv_sys_time)
    TextView tv_sys_time;

    private List<String> list = new ArrayList<>();
    private Dialog dateDialog;
    private Dialog timeDialog;

    /**
     * sdf fills tv_sys_time. sdf2 and sdf3 give the date and time parts written to tv_date and
     * tv_time after a calibration.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");

    /**
     * Each command prefix below is sent with the field values built in this class appended to it;
     * struct1 is the only one sent on its own.
     */
    private String struct1 = "0103A7F80006";//读取该数据
    private String sendTime = "0110A7F800060C";//设置年月日时分秒
    private String struct2 ="0110A7F8000306";//设置年月日
    private String struct3 = "0110A7FB000306";//设置时分秒

    @Override
    protected int setLayout() {
        return R.layout.aty_set_time;
    }

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(linearParams);
        tv_title.setText(R.string.set_title_time);
        // Registration lets the main-thread Event handler receive replies; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        long sysMillis = System.currentTimeMillis();
        tv_sys_time.setText(sdf.format(sysMillis));
        // Event handles replies whose type is "28", the same tag used on this request.
        sendMsg(struct1, "28");

    }

    @OnClick({R.id.re_time, R.id.re_date, R.id.btn_back, R.id.btn_calibration})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.re_date:
                // The date dialog opens on the phone's current date, split into parts by DateUtil.
                String date = sdf2.format(System.currentTimeMillis());
                List<Integer> ints = DateUtil.getDateForString(date);
                showDateDialog(ints);
                break;
            case R.id.re_time:
                showTimePick();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_calibration:
                new AlertDialog(this).builder()
                        .setTiltle(getResources().getString(R.string.set_jiaozhun_time))
                        .setMsg(getResources().getString(R.string.set_local_fugai))
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The year is cut to its last two digits, so 2024 gives "24". Each
                                // of the six fields then goes through tentosix and addZeroForNum
                                // with width 4. They are joined as year, month, day, hour, minute,
                                // second, the same order that Event reads back.
                                long sysMillis = System.currentTimeMillis();
                                tv_sys_time.setText(sdf.format(sysMillis));
                                String year = String.valueOf(TimeUtil.getYear()).substring(2, 4);// 当前年月
                                year = RadixUtil.addZeroForNum(RadixUtil.tentosix(year), 4);
                                String month = RadixUtil.addZeroForNum(RadixUtil.tentosix(TimeUtil.getMonth() + ""), 4);
                                String day = RadixUtil.addZeroForNum(RadixUtil.tentosix(TimeUtil.getDay() + ""), 4);
                                String hour = RadixUtil.addZeroForNum(RadixUtil.tentosix(TimeUtil.getHour() + ""), 4);
                                String minute = RadixUtil.addZeroForNum(RadixUtil.tentosix(TimeUtil.getMinute() + ""), 4);
                                String second = RadixUtil.addZeroForNum(RadixUtil.tentosix(TimeUtil.getSecond() + ""), 4);
                                String dateTime = year + month + day + hour + minute + second;
                                sendMsg(sendTime + dateTime, "ymd");
                                // The date and time fields show the phone's time at the moment of
                                // the press, not a reply from the device.
                                tv_date.setText(sdf2.format(sysMillis));
                                tv_time.setText(sdf3.format(sysMillis));
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.set_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dateDialog != null) {
                                    dateDialog.dismiss();
                                }
                            }
                        }).show();
                break;
            default:
        }
    }

    /**
     * 接收到长的数据
     *  @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        // Only events of type "28" are handled here; any other type leaves the screen unchanged.
        switch (event.getType()) {// 逆变器
            case "28":
                String date = event.getMessage();// 年月日时分秒
                // The message is read as six four-character fields at offsets 0, 4, 8, 12, 16 and
                // 20. The year field gets a "20" prefix, so a value of 24 shows as 2024.
                String year = "20" + RadixUtil.sixtoten(date, 0, 4);
                String month = "" + RadixUtil.sixtoten(date, 4, 4);
                String day = "" + RadixUtil.sixtoten(date, 8, 4);
                Integer hour = RadixUtil.sixtoten(date, 12, 4);
                Integer minute = RadixUtil.sixtoten(date, 16, 4);
                Integer second = RadixUtil.sixtoten(date, 20, 4);
                // Minute and second are padded to two digits, so 5 becomes "05". Month, day and
                // hour are shown as converted, so March shows as 3.
                String minuteStr = minute <= 9 ? "0" + minute : String.valueOf(minute);
                String secondStr = second <= 9 ? "0" + second : String.valueOf(second);
                String dateStr = year + "-" + month + "-" + day;
                String timeStr = hour + ":" + minuteStr + ":" + secondStr;
                tv_date.setText(dateStr);
                tv_time.setText(timeStr);
                // Clears the flag that sendMsg set, now that the reply has arrived.
                MyApp.isOpen = false;
                break;
        }
    }

    private void showDateDialog(List<Integer> ints) {
        // The builder is given today's year, month and day, each less one, as the starting
        // selection, and is capped at today's year, month and day.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(SetTimeActivity.this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // Month and day get a leading zero below 10, so the selection [2024, 3, 5] shows
                // as 2024-03-05.
                tv_date.setText(String.format("%d-%s-%s", dates[0], dates[1] > 9 ? dates[1] : "0" + dates[1], dates[2] > 9 ? dates[2] : "0" + dates[2]));
                // Only the last two digits of the year are sent, and the date command carries
                // three fields: year, month and day.
                String year = String.format("%d", dates[0]).substring(2, 4);// 当前年月
                year = RadixUtil.addZeroForNum(RadixUtil.tentosix(year), 4);
                String month = RadixUtil.addZeroForNum(RadixUtil.tentosix(String.format("%s", dates[1])), 4);
                String day = RadixUtil.addZeroForNum(RadixUtil.tentosix(dates[2] + ""), 4);
                String dateTime = year + month + day;
                sendMsg(struct2 + dateTime, "ymd");
            }

            @Override
            public void onCancel() {
                dateDialog.dismiss();
            }
        })
                .setSelectYear(ints.get(0) - 1)
                .setSelectMonth(ints.get(1) - 1)
                .setSelectDay(ints.get(2) - 1);

        builder.setMaxYear(DateUtil.getYear());      //最大年份不能比今年还大
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));     //最大月份不能比当前月份大
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));       //最大日期不能比当前日期大
        dateDialog = builder.create();
        dateDialog.show();
    }

    private void showTimePick() {
        // The time dialog is built once and reused, so later opens keep the same listener; the
        // date dialog is rebuilt on every open.
        if (timeDialog == null) {
            timeDialog = new TimePickerDialog.Builder(SetTimeActivity.this).setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(int[] times) {
                    tv_time.setText(String.format("%d:%d", times[0], times[1]));
                    String hour = String.format("%d", times[0]);
                    String minute = String.format("%d", times[1]);
                    // Hour and minute each go through tentosix and addZeroForNum with width 4, and
                    // the seconds field is always sent as "0000".
                    String time = RadixUtil.addZeroForNum(RadixUtil.tentosix(hour), 4) + RadixUtil.addZeroForNum(RadixUtil.
                            tentosix(minute), 4) + "0000";
                    sendMsg(struct3 + time, "ymd");
                }
            })
                    .create();
        }
        timeDialog.show();
    }


    /**
     * 发送消息
     *  @param data
     * @param type
     */
    private void sendMsg(String data, String type) {
        // The flag is raised before posting; Event's "28" branch is the only place in this class
        // that clears it.
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(data, type));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check skips unregister when registration did not take place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
