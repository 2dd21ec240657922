/*
 * Lets the user pick a grid standard for the chosen inverter model, then either sends a setting
 * command or moves on to battery model selection. initData loads two bundled JSON maps: one maps a
 * model to a comma-separated list of standard names, and the other maps a standard name to its
 * code. It then fills the list adapter. The adapter reports a tapped row through SendPoint, which
 * stores that row's code in nationData. A separate custom option, tracked by isCheck, takes
 * priority over the list choice. For type "2" the next button posts a CodeSendEvent over EventBus,
 * and the screen closes when an InveReceiverEvent tagged "zdygb" arrives; other types start
 * BatteryModelActivity.
 */
package www.ginlong.ac_coupled_android.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.adapter.NationalAdapter;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.bean.OpenDelEvent;
import www.ginlong.ac_coupled_android.bean.SetUpdateEvent;
import www.ginlong.ac_coupled_android.util.JsonUtil;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.MyListView;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.ToastUtil;

/**
 * 国家标准设置
 */
public class NationalStandardActivity extends BaseActivity implements NationalAdapter.NationalLister {

    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.listview)
    MyListView listView;
    @Bind(R.id.re_zidingyi)
    RelativeLayout re_zidingyi;//自定义国标选项
    @Bind(R.id.btn_next)
    Button btn_next;//下一步
    @Bind(R.id.radio_but)
    RadioButton radio_but;//自定义
    @Bind(R.id.view_title)//背景色
            View view_title;
    private NationalAdapter nationalAdapter;
    private String inverInfo;//厂商逆变器型号
    private String countryNation;//逆变器型号对应的国标列表
    private String infoToNum;//国标对应的编号
    private List<String> listText = new ArrayList<>();//为每一条赋值
    /**
     * The standard names for the current model, in list order. SendPoint indexes it with the
     * adapter's row position, so it must stay in step with listText.
     */
    private List<String> result;
    /**
     * Code of the last list standard picked through SendPoint. It stays null until a row with a
     * known code is tapped, and btn_next only uses it while the custom option is off.
     */
    private String nationData = null;
    /**
     * When true, btn_next is enabled and uses the fixed custom code instead of nationData.
     * SendPoint clears it, and the radio button toggles it.
     */
    private boolean isCheck = false;//是否点击自定义
    /**
     * Launch mode from the "type" intent extra. "2" sends the command directly, any other
     * non-empty value continues to BatteryModelActivity, and an empty value makes btn_next do
     * nothing.
     */
    private String type = "";

    @Override
    protected int setLayout() {
        return R.layout.aty_nationalstandard_check;
    }

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        // Sizes the title background view to the status bar height, so the content below it clears
        // the bar in the full-screen layout.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(linearParams);
        tv_title.setText(R.string.check_country);
        listView.setNestedScrollingEnabled(false);
        // Next stays disabled until a list row or the custom option is chosen.
        btn_next.setEnabled(false);
        // Pairs with the unregister in onDestroy; the @Subscribe methods only receive events while
        // this instance is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty stored "country" property selects the custom option on every resume, and the
        // adapter is rebuilt from the same listText.
        if (!StringUtil.isEmpty(LocalConfigManager.getInstance().getProperty("country"))) {
            isCheck = true;
            radio_but.setVisibility(View.VISIBLE);
            radio_but.setFocusable(true);
            radio_but.setBackground(getResources().getDrawable(R.drawable.icon_radio_check));
            nationalAdapter = new NationalAdapter(listText, this);
            nationalAdapter.setNationalLister(this);
            listView.setAdapter(nationalAdapter);
            nationalAdapter.notifyDataSetChanged();
            btn_next.setBackground(getResources().getDrawable(R.drawable.shape_orange));
            btn_next.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        countryNation = JsonUtil.getJson("NationalStandard.json", this);
        infoToNum = JsonUtil.getJson("StandardToNumber.json", this);
        inverInfo = getIntent().getStringExtra("invername");
        type = getIntent().getStringExtra("type");
        // With type "2" this screen ends the flow instead of leading to another screen, so the
        // button label changes.
        if ("2".equals(type)) {
            btn_next.setText(R.string.check_wancheng);
        }
        if (!StringUtil.isEmpty(inverInfo)) {
            // Strips leading zeros so the model can match the JSON keys: "00123" becomes "123",
            // and an all-zero value becomes empty.
            inverInfo = inverInfo.replaceAll("^(0+)", "");
        }
        try {
            JSONObject countryObject = new JSONObject(countryNation);
            // getString throws JSONException when the model has no entry; the exception is caught
            // and listText stays empty.
            String updateName = countryObject.getString(inverInfo);
            if (!StringUtil.isEmpty(updateName)) {
                // Each comma-separated name becomes one row, for example "A,B" gives rows A and B,
                // and result keeps the same order for SendPoint.
                result = Arrays.asList(updateName.split(","));
                for (int i = 0; i < result.size(); i++) {
                    listText.add(result.get(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is built after listText is filled; setting the listener lets row taps reach
        // SendPoint.
        nationalAdapter = new NationalAdapter(listText, this);
        nationalAdapter.setNationalLister(this);
        listView.setAdapter(nationalAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_back.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        re_zidingyi.setOnClickListener(new View.OnClickListener() {//自定义国标
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NationalStandardActivity.this, CustomizeCountryActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        // Turning custom off disables next even if a list row was picked before, because
        // nationData is not consulted here. Turning it on rebuilds the adapter and enables next.
        radio_but.setOnClickListener(new View.OnClickListener() {//点击自定义
            @Override
            public void onClick(View v) {
                if (isCheck) {
                    isCheck = false;
                    radio_but.setVisibility(View.VISIBLE);
                    radio_but.setFocusable(true);
                    radio_but.setBackground(getResources().getDrawable(R.drawable.icon_radio_none));
                    btn_next.setBackground(getResources().getDrawable(R.drawable.shape_orange_an));
                    btn_next.setEnabled(false);
                } else {
                    isCheck = true;
                    radio_but.setVisibility(View.VISIBLE);
                    radio_but.setFocusable(true);
                    radio_but.setBackground(getResources().getDrawable(R.drawable.icon_radio_check));
                    nationalAdapter = new NationalAdapter(listText, NationalStandardActivity.this);
                    nationalAdapter.setNationalLister(NationalStandardActivity.this);
                    listView.setAdapter(nationalAdapter);
                    nationalAdapter.notifyDataSetChanged();
                    btn_next.setBackground(getResources().getDrawable(R.drawable.shape_orange));
                    btn_next.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                // An empty type leaves the button without effect.
                if (!StringUtil.isEmpty(type)) {
                    if ("2".equals(type)) {
                        // With custom selected, the fixed command is sent instead of one built
                        // from nationData.
                        if (isCheck) {
                            sendMsg("0106A83C000A", "zdygb");

                        } else {
                            if (!StringUtil.isEmpty(nationData)) {
                                // The command is the fixed prefix followed by nationData passed
                                // through RadixUtil.addZeroForNum with length 4. The "zdygb" tag
                                // lets Event match the reply.
                                sendMsg("0106A83C" + RadixUtil.addZeroForNum(nationData, 4), "zdygb");
                            } else {
                                ToastUtil.showToast(getResources().getString(R.string.na_error_msg));
                            }
                        }
                    } else {
                        // The custom choice is passed on as nation "0A".
                        if (isCheck) {
                            Intent intent = new Intent(this, BatteryModelActivity.class);
                            intent.putExtra("nation", "0A");
                            intent.putExtra("type", type);
                            startActivity(intent);
                        } else {
                            // With no list code, nothing happens here, whereas the type "2" branch
                            // shows an error toast.
                            if (!StringUtil.isEmpty(nationData)) {
                                Intent intent = new Intent(this, BatteryModelActivity.class);
                                intent.putExtra("nation", nationData);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Any screen can close this one by posting an OpenDelEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenDelEvent event) {
        finish();
    }

    /**
     * 接收订阅发布中传来的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        // Only replies tagged "zdygb" are acted on. The handler posts a SetUpdateEvent, clears the
        // stored "country" so a later onResume does not reselect custom, and closes the screen.
        switch (event.getType()) {
            case "zdygb":
                ToastUtil.showToast(getResources().getString(R.string.set_succ));
                EventBus.getDefault().post(new SetUpdateEvent("update", "0"));
                LocalConfigManager.getInstance().saveStringProperty("country", "");
                finish();
                break;
        }
    }

    @Override
    public void SendPoint(Integer integer) {
        // integer is the tapped row position from the adapter. Picking a row turns custom off and
        // enables next before the code is looked up.
        if (integer != null) {
            String selfCountry = null;
            isCheck = false;
            radio_but.setFocusable(true);
            radio_but.setBackground(getResources().getDrawable(R.drawable.icon_radio_none));
            btn_next.setBackground(getResources().getDrawable(R.drawable.shape_orange));
            btn_next.setEnabled(true);
            // After the loop, selfCountry holds the name at the tapped position in result.
            for (int i = 0; i < result.size(); i++) {
                selfCountry = result.get(integer);
            }
            if (!StringUtil.isEmpty(selfCountry)) {
                try {
                    // The name is looked up in the name-to-code map. A missing name throws
                    // JSONException, which is caught here. A missing name or an empty code leaves
                    // nationData at its previous value.
                    JSONObject jsonObject = new JSONObject(infoToNum);
                    String countryNumber = jsonObject.getString(selfCountry);
                    if (StringUtil.isEmpty(countryNumber)) {
                        ToastUtil.showToast(getResources().getString(R.string.error_jiexi));
                    } else {
                        nationData = countryNumber;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(getResources().getString(R.string.error_jiexi));
            }
        }
    }

    /**
     * 发送指令
     */
    private void sendMsg(String msg, String type) {
        // Sets the shared MyApp.isOpen flag, then posts the command and its tag as a CodeSendEvent
        // for another subscriber to handle.
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(msg, type));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if this instance is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
