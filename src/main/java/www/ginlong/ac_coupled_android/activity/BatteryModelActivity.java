/*
 * Screen for choosing a battery model, either from a two-entry list built from string resources or
 * through a custom option shown as a radio button. List taps arrive through SendPoint and radio
 * taps through the listener set in initListener; both paths keep isCheck, batData and the enabled
 * state of the next button in step. When type is "2", the next button posts a device command on
 * the EventBus through sendMsg, and the screen closes only when a matching SetBatEvent reply
 * arrives. For any other type, it passes the nation, a battery code and the custom data on to
 * ElectricSelectActivity. Custom battery data comes back either as an activity result or through
 * the LocalConfigManager keys "zdybat" and "zdysix".
 */
package www.ginlong.ac_coupled_android.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.adapter.NationalAdapter;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.OpenDelEvent;
import www.ginlong.ac_coupled_android.bean.SetBatEvent;
import www.ginlong.ac_coupled_android.bean.SetUpdateEvent;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.ToastUtil;

/**
 * Implements NationalAdapter.NationalLister so the list adapter can report the tapped position
 * through SendPoint.
 */
public class BatteryModelActivity extends BaseActivity implements NationalAdapter.NationalLister {

    @Bind({R.id.view_title})
    View view_title;

    @Bind({R.id.btn_back})
    Button btn_back;

    @Bind({R.id.tv_title})
    TextView tv_title;

    @Bind({R.id.listview})
    ListView batListView;

    @Bind({R.id.btn_next})
    Button btn_next;

    @Bind({R.id.re_zidingyi})
    RelativeLayout re_zidingyi;

    @Bind({R.id.radio_button})
    RadioButton radio_button;

    private NationalAdapter adapter;

    /**
     * Labels shown in the list. SendPoint indexes into this list by position, so its order decides
     * which battery a position means.
     */
    private List<String> batList = new ArrayList();

    /**
     * Country value from the "nation" extra; it is only forwarded to the next screens.
     */
    private String nationData;

    /**
     * Label of the last list entry chosen. It stays null until SendPoint runs with a non-empty
     * entry, and checking the custom option does not clear it, which is why isCheck is always
     * tested before it.
     */
    private String batData = null;

    /**
     * True while the custom option is selected; on the next button it takes precedence over
     * batData.
     */
    private boolean isCheck = false;

    /**
     * Custom battery data returned under "zdydc" by CustomizeBatteryActivity; only the type "2"
     * flow sets it.
     */
    private String zdy_batinfo;

    /**
     * Mode from the "type" extra. "2" makes the next button send the setting directly instead of
     * opening ElectricSelectActivity.
     */
    private String type;

    protected int setLayout() {
        return R.layout.aty_batterymodel;
    }

    protected void initView() {
        LayoutUtil.fullScreen(this);
        // The spacer is as tall as the status bar, so in full-screen mode the title sits below it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        this.view_title.setLayoutParams(params);
        this.tv_title.setText(R.string.check_battery);
        // Next stays disabled until a list entry or the custom option is selected.
        this.btn_next.setEnabled(false);

        // This registration lets both onEvent methods receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    protected void initData() {
        this.nationData = getIntent().getStringExtra("nation");
        this.type = getIntent().getStringExtra("type");
        // With these two entries, position 0 maps to the first battery name and position 1 to the
        // second.
        this.batList.add(getResources().getString(R.string.zdy_pylon_lv));
        this.batList.add(getResources().getString(R.string.zdy_byd));

        this.adapter = new NationalAdapter(this.batList, this);
        this.adapter.setNationalLister(this);
        this.batListView.setAdapter(this.adapter);

        // In type "2" the flow ends on this screen, so the button gets the completion label.
        if ("2".equals(this.type)) {
            this.btn_next.setText(R.string.check_wancheng);
        }
    }

    protected void onResume() {
        super.onResume();
        // A stored custom battery selects the custom option
        if (!StringUtil.isEmpty(LocalConfigManager
                .getInstance().getProperty("zdybat"))) {
            this.isCheck = true;
            this.radio_button.setVisibility(View.VISIBLE);
            this.radio_button.setFocusable(true);
            this.radio_button.setBackground(
                    getResources().getDrawable(R.drawable.icon_radio_check));
            // A new adapter over the same batList replaces the current one. The listener has to be
            // set again because it belongs to each adapter instance.
            this.adapter = new NationalAdapter(this.batList, this);
            this.adapter.setNationalLister(this);
            this.batListView.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
            this.btn_next.setBackground(
                    getResources().getDrawable(R.drawable.shape_orange));
            this.btn_next.setEnabled(true);
        }
    }

    public void initListener() {
        super.initListener();
        // Tapping the radio button toggles the custom option on and off.
        this.radio_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (BatteryModelActivity.this.isCheck) {
                    // Unchecking disables next and shows the dimmed shape. batData is left as it
                    // was, so the user must tap a list entry again to re-enable next.
                    BatteryModelActivity.this.isCheck = false;
                    BatteryModelActivity.this.radio_button.setVisibility(View.VISIBLE);
                    BatteryModelActivity.this.radio_button.setFocusable(true);
                    BatteryModelActivity.this.radio_button.setBackground(BatteryModelActivity.this
                            .getResources().getDrawable(R.drawable.icon_radio_none));
                    BatteryModelActivity.this.btn_next.setBackground(BatteryModelActivity.this
                            .getResources().getDrawable(R.drawable.shape_orange_an));
                    BatteryModelActivity.this.btn_next.setEnabled(false);
                } else {
                    BatteryModelActivity.this.isCheck = true;
                    BatteryModelActivity.this.radio_button.setVisibility(View.VISIBLE);
                    BatteryModelActivity.this.radio_button.setFocusable(true);
                    BatteryModelActivity.this.radio_button.setBackground(BatteryModelActivity.this
                            .getResources().getDrawable(R.drawable.icon_radio_check));
                    // As in onResume, checking rebuilds the adapter before enabling next.
                    BatteryModelActivity.this.adapter = new NationalAdapter(BatteryModelActivity.this.batList, BatteryModelActivity.this);
                    BatteryModelActivity.this.adapter.setNationalLister(BatteryModelActivity.this);
                    BatteryModelActivity.this.batListView.setAdapter(BatteryModelActivity.this.adapter);
                    BatteryModelActivity.this.adapter.notifyDataSetChanged();
                    BatteryModelActivity.this.btn_next.setBackground(BatteryModelActivity.this
                            .getResources().getDrawable(R.drawable.shape_orange));
                    BatteryModelActivity.this.btn_next.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_next, R.id.re_zidingyi})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_next:
                // Type "2" sends the setting to the device, otherwise the setup flow continues
                if ("2".equals(this.type)) {
                    // Custom data from the activity result is preferred over the stored "zdysix"
                    // value. If both are empty, nothing is sent and the screen stays open.
                    if (this.isCheck) {
                        if (!StringUtil.isEmpty(this.zdy_batinfo)) {
                            sendMsg("0110A8010009120002" + this.zdy_batinfo, "setzdybat");
                        }
                        else if (!StringUtil.isEmpty(LocalConfigManager
                                .getInstance().getProperty("zdysix"))) {
                            sendMsg("0110A8010009120002" + LocalConfigManager
                                            .getInstance().getProperty("zdysix"),
                                    "setzdybat");
                        }
                    }
                    else if (getResources().getString(R.string.zdy_pylon_lv).equals(this.batData)) {
                        // The three fixed commands differ only in their last digit, chosen by the
                        // selected list label, and are all tagged "batset".
                        sendMsg("0106A8010001", "batset");
                    }
                    else if (getResources().getString(R.string.zdy_byd).equals(this.batData)) {
                        sendMsg("0106A8010003", "batset");
                    }
                    else if (getResources().getString(R.string.set_wubat).equals(this.batData)) {
                        sendMsg("0106A8010000", "batset");
                    }
                }
                else if (this.isCheck) {
                    Intent intent = new Intent(this, ElectricSelectActivity.class);
                    intent.putExtra("nation", this.nationData);
                    intent.putExtra("battery", "02");
                    intent.putExtra("type", this.type);
                    intent.putExtra("batteryinfo", LocalConfigManager
                            .getInstance().getProperty("zdysix"));
                    startActivity(intent);
                }
                else if (getResources().getString(R.string.zdy_pylon_lv).equals(this.batData)) {
                    Intent intent = new Intent(this, ElectricSelectActivity.class);
                    intent.putExtra("nation", this.nationData);
                    intent.putExtra("battery", "01");
                    intent.putExtra("type", this.type);
                    intent.putExtra("batteryinfo", "");
                    startActivity(intent);
                }
                else if (getResources().getString(R.string.zdy_byd).equals(this.batData)) {
                    Intent intent = new Intent(this, ElectricSelectActivity.class);
                    intent.putExtra("nation", this.nationData);
                    intent.putExtra("battery", "03");
                    intent.putExtra("type", this.type);
                    intent.putExtra("batteryinfo", "");
                    startActivity(intent);
                }
                else if (getResources().getString(R.string.set_wubat).equals(this.batData)) {
                    Intent intent = new Intent(this, ElectricSelectActivity.class);
                    intent.putExtra("nation", this.nationData);
                    intent.putExtra("battery", "00");
                    intent.putExtra("type", this.type);
                    intent.putExtra("batteryinfo", "");
                    startActivity(intent);
                }
                break;

            case R.id.re_zidingyi:
                // Only type "2" waits for a result, under request code 1, which onActivityResult
                // reads. The other flow instead reads custom data back from LocalConfigManager in
                // onResume and on the next button.
                if ("2".equals(this.type)) {
                    Intent intent = new Intent(this, CustomizeBatteryActivity.class);
                    intent.putExtra("nation", this.nationData);
                    intent.putExtra("type", this.type);
                    startActivityForResult(intent, 1);
                }
                else {
                    Intent intent = new Intent(this, CustomizeBatteryActivity.class);
                    intent.putExtra("nation", this.nationData);
                    intent.putExtra("type", this.type);
                    startActivity(intent);
                }
                break;
        }
    }

    // Called by the adapter when a list entry is chosen
    public void SendPoint(Integer position) {
        // A null position is ignored, and the current selection stays as it was.
        if (position != null) {
            // Choosing a list entry deselects the custom option, so isCheck and the radio icon are
            // reset here.
            this.isCheck = false;
            this.radio_button.setFocusable(true);
            this.radio_button.setBackground(
                    getResources().getDrawable(R.drawable.icon_radio_none));
            this.btn_next.setBackground(
                    getResources().getDrawable(R.drawable.shape_orange));
            this.btn_next.setEnabled(true);
            String select = null;

            // Every pass reads the same index, so select ends as batList.get(position); for
            // position 1 with two labels, it is the second label. With an empty list the loop
            // never runs, select stays null and batData keeps its old value.
            for (int i = 0; i < this.batList.size(); i++) {
                select = this.batList.get(position);
            }
            if (!StringUtil.isEmpty(select)) {
                this.batData = select;
            }
        }
    }

    /**
     * Delivered on the main thread, so the toast and finish() run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetBatEvent event) {
        // For "zdygb" replies, only the four listed messages are treated as success; any other
        // message is ignored and the screen stays open. The string switch throws a
        // NullPointerException if the message is null.
        if ("zdygb".equals(event.getType())) {
            switch (event.getMessage()) {
                case "A8010000":
                    ToastUtil.showToast(getResources().getString(R.string.set_succ));
                    // SetUpdateEvent("update", "0") is posted for other subscribers. Clearing
                    // "zdybat" stops onResume from preselecting the custom option next time.
                    EventBus.getDefault().post(new SetUpdateEvent("update", "0"));
                    LocalConfigManager.getInstance().saveStringProperty("zdybat", "");
                    finish();
                    break;
                case "A8010001":
                    ToastUtil.showToast(getResources().getString(R.string.set_succ));
                    EventBus.getDefault().post(new SetUpdateEvent("update", "0"));
                    LocalConfigManager.getInstance().saveStringProperty("zdybat", "");
                    finish();
                    break;
                case "A8010002":
                    ToastUtil.showToast(getResources().getString(R.string.set_succ));
                    EventBus.getDefault().post(new SetUpdateEvent("update", "0"));
                    LocalConfigManager.getInstance().saveStringProperty("zdybat", "");
                    finish();
                    break;
                case "A8010003":
                    ToastUtil.showToast(getResources().getString(R.string.set_succ));
                    EventBus.getDefault().post(new SetUpdateEvent("update", "0"));
                    LocalConfigManager.getInstance().saveStringProperty("zdybat", "");
                    finish();
                    break;
            }
        }
        else if ("setzdybat".equals(event.getType())) {
            // A "setzdybat" reply also clears "zdysix", removing the stored custom data that the
            // next button uses as a fallback.
            ToastUtil.showToast(getResources().getString(R.string.set_succ));
            EventBus.getDefault().post(new SetUpdateEvent("update", "0"));
            LocalConfigManager.getInstance().saveStringProperty("zdybat", "");
            LocalConfigManager.getInstance().saveStringProperty("zdysix", "");
            finish();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the launch made from re_zidingyi when type is "2".
        if ((resultCode == RESULT_OK) && (requestCode == 1))
        {
            // This assumes the result intent carries extras. A missing "zdydc" key gives null, and
            // the next button then falls back to "zdysix".
            this.zdy_batinfo = data.getExtras().getString("zdydc");
        }
    }

    /**
     * Sets MyApp.isOpen before posting the frame and its tag as a CodeSendEvent. The tag
     * "setzdybat" matches a type that onEvent reacts to.
     */
    private void sendMsg(String value, String event) {
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(value, event));
    }

    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering when the registration in initView never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any OpenDelEvent closes this screen, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenDelEvent event) {
        finish();
    }
}
