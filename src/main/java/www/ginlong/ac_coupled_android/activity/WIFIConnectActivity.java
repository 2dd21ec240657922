/*
 * Shows nearby Wi-Fi networks in two lists, networks the device already holds a configuration for
 * and all others, and connects to one when the user taps it. initData checks the location
 * permissions and the Wi-Fi switch, initRecycler builds the unsaved list, and sortScaResult splits
 * each scan between both lists. A receiver registered from onResume to onPause reacts to Wi-Fi
 * on/off, connection and scan broadcasts. On those broadcasts wifiListSet rebuilds the saved list
 * and moves the current network to its top with a connected or connecting label. realWifiList,
 * connectWifiList and connectType are shared by the receiver, the click handlers and these
 * methods.
 */
package www.ginlong.ac_coupled_android.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.adapter.WifiConnectListAdapter;
import www.ginlong.ac_coupled_android.adapter.WifiListAdapter;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.CollectionUtils;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.WifiBean;
import www.ginlong.ac_coupled_android.util.WifiLinkDialog;
import www.ginlong.ac_coupled_android.util.WifiSupport;

public class WIFIConnectActivity extends BaseActivity {

    private static final String TAG = "WIFIConnectActivity";

    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_right_login)
    TextView tv_right_login;
    @Bind(R.id.recy_wifi_concent)
    RecyclerView recy_wifi_concent;

    /**
     * onRequestPermissionsResult acts only on this code; other codes reach only super.
     */
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    /**
     * Both are required: checkPermission fails if either is missing, and Android returns Wi-Fi
     * scan results to apps only with a location permission granted.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * A new instance is made in each onResume and unregistered in onPause, so broadcasts are
     * handled only while the screen is in the foreground.
     */
    private WifiBroadcastReceiver wifiReceiver;
    /**
     * Null until initRecycler runs; sortScaResult treats null as the list not being built yet.
     */
    private WifiListAdapter adapter;
    /**
     * Replaced by a new adapter on each wifiListSet call that finds saved networks and null before
     * that, which is why the disconnect branch checks it.
     */
    private WifiConnectListAdapter connectAdapter;
    private boolean mHasPermission;
    private RecyclerView recyWifiList;

    /**
     * Scanned networks with no saved configuration, labelled "未连接"; backs adapter.
     */
    List<WifiBean> realWifiList = new ArrayList<>();
    /**
     * Scanned networks with a saved configuration, labelled "已保存", except the current one at index
     * 0 labelled "已连接" or "正在连接"; backs connectAdapter.
     */
    List<WifiBean> connectWifiList = new ArrayList<>();
    /**
     * Last connection state the receiver saw: 1 after CONNECTED, 2 after CONNECTING, 0 before
     * either; wifiListChange reuses it.
     */
    private int connectType = 0;
    private boolean isFirst = true;

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);

        // The spacer above the title takes the status bar's height, so in full screen the title
        // starts below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        // Wi-Fi off shows only a toast whatever the permission state; the list is then built when
        // WiFi comes on, in sortScaResult. Without permission it is built in onRequestPermissionsResult.
        mHasPermission = checkPermission();
        // Permission is only requested while Wi-Fi is on; the answer arrives in
        // onRequestPermissionsResult.
        if (mHasPermission == false && WifiSupport.isOpenWifi(this)) {
            requestPermission();
        } else if (mHasPermission && WifiSupport.isOpenWifi(this)) {
            initRecycler();
        } else {
            Toast.makeText(WIFIConnectActivity.this, "WIFI处于关闭状态", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.aty_wifi_connect;
    }

    @Override
    protected void onResume() {
        super.onResume();
        wifiReceiver = new WifiBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(wifiReceiver, intentFilter);
    }

    @OnClick({R.id.btn_back})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must pair with the registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(wifiReceiver);
    }

    public class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A missing extra defaults to 0, the value of WIFI_STATE_DISABLING, so it only
                // logs.
                switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                    case WifiManager.WIFI_STATE_DISABLING:// WIFI网卡正在关闭
                        Log.d(TAG, "正在关闭");
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:// WIFI网卡已经关闭
                        Log.d(TAG, "已经关闭");
                        Toast.makeText(WIFIConnectActivity.this, "WIFI处于关闭状态", Toast.LENGTH_SHORT).show();
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:// WIFI网卡正在打开
                        Log.d(TAG, "正在打开");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:// WIFI网卡已经打开
                        Log.d(TAG, "已经打开");
                        // Fills both lists, or first builds the unsaved list if the screen opened
                        // with Wi-Fi off.
                        sortScaResult();
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        Log.d(TAG, "未知状态");
                        break;
                    default:
                        break;
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                Log.d(TAG, "--NetworkInfo--" + networkInfo.toString());
                // On disconnect both lists are reset; a list not built yet (WiFi off or
                // permission pending at open) has nothing to show.
                if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                    Log.d(TAG, "wifi没连接上");
                    for (int i = 0; i < realWifiList.size(); i++) {
                        realWifiList.get(i).setState("未连接");
                    }
                    for (int i = 0; i < connectWifiList.size(); i++) {
                        connectWifiList.get(i).setState("已保存");
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (connectAdapter != null) {
                        connectAdapter.notifyDataSetChanged();
                    }
                } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    Log.d(TAG, "wifi连接上了");
                    WifiInfo connectedWifiInfo = WifiSupport.getConnectedWifiInfo(WIFIConnectActivity.this);
                    // 开启Wifi连接服务
                    Intent serviceIntent = new Intent(WIFIConnectActivity.this, WifiConnectService.class);
                    // Started on every CONNECTED broadcast; Android passes a repeat start to the
                    // running service's onStartCommand rather than creating a second instance.
                    startService(serviceIntent);
                    connectType = 1;
                    // getSSID returns the name wrapped in double quotes, the form wifiListSet
                    // compares against.
                    wifiListSet(connectedWifiInfo.getSSID(), connectType);
                } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                    Log.d(TAG, "wifi正在连接");
                    WifiInfo connectedWifiInfo = WifiSupport.getConnectedWifiInfo(WIFIConnectActivity.this);
                    connectType = 2;
                    wifiListSet(connectedWifiInfo.getSSID(), connectType);
                }
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                Log.d(TAG, "网络列表变化了");
                // A new scan replaces both lists, then the current network is labelled again.
                wifiListChange();
            }
        }
    }

    /**
     * Refills both lists from the latest scan, then labels the current network using the last
     * connectType. Without connection info only the refill happens. sortScaResult clears
     * connectWifiList and notifies only adapter, so the wifiListSet step is what redraws the saved
     * list.
     */
    public void wifiListChange() {
        sortScaResult();
        WifiInfo connectedWifiInfo = WifiSupport.getConnectedWifiInfo(WIFIConnectActivity.this);
        if (null != connectedWifiInfo) {
            String ssid = connectedWifiInfo.getSSID();
            wifiListSet(ssid, connectType);
        }
    }

    /**
     * Rebuilds the saved-network list on every call and resets all states before labelling the
     * current network. It returns without change when no saved network is in range.
     */
    public void wifiListSet(String ssid, int connectType) {
        WifiBean connectBean = new WifiBean();
        WifiBean connectWifiBean = new WifiBean();
        if (CollectionUtils.isNullOrEmpty(connectWifiList)) {
            return;
        }
        // A new adapter is set on each call, so the click listener below always reads the current
        // connectWifiList.
        connectAdapter = new WifiConnectListAdapter(this, connectWifiList);
        recy_wifi_concent.setLayoutManager(new LinearLayoutManager(this));
        recy_wifi_concent.setAdapter(connectAdapter);
        // The count check keeps repeated calls from stacking one more divider each time.
        if (recy_wifi_concent.getItemDecorationCount() == 0) {
            recy_wifi_concent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        recy_wifi_concent.setItemAnimator(new DefaultItemAnimator());
        //已保存的wifi
        for (int i = 0; i < connectWifiList.size(); i++) {
            connectWifiList.get(i).setState("已保存");
        }
        connectAdapter.setOnItemClickListener(new WifiConnectListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object bean) {
                WifiBean connectWifiBean = connectWifiList.get(position);
                // Only saved or connected entries act, and an entry labelled "正在连接" is ignored;
                // the saved configuration is looked up by name and passed to
                // WifiSupport.addNetWork.
                if (connectWifiBean.getState().equals("已保存") || connectWifiBean.getState().equals("已连接")) {
                    String capabilities = connectWifiList.get(position).getCapabilities();
                    WifiConfiguration isExist = WifiSupport.isExsits(connectWifiBean.getWifiName(), WIFIConnectActivity.this);
                    WifiSupport.addNetWork(isExist, WIFIConnectActivity.this);
                    connectAdapter.notifyDataSetChanged();
                }
            }
        });
        //未连接的wifi
        for (int i = 0; i < realWifiList.size(); i++) {
            realWifiList.get(i).setState("未连接");
        }
        // 按照信号强度排序
        Collections.sort(realWifiList);
        int position;
        if (!CollectionUtils.isNullOrEmpty(connectWifiList)) {
            position = -1;
            for (int i = 0; i < connectWifiList.size(); i++) {
                connectWifiBean = connectWifiList.get(i);
                // The bean's name is wrapped in quotes to match getSSID's form: a bean named Home
                // matches an ssid of Home with its quotes. The position == -1 test keeps only the
                // first match.
                if (position == -1 && ("\"" + connectWifiBean.getWifiName() + "\"").equals(ssid)) {
                    // A new bean copies the match so the label is set on the copy, which takes the
                    // place of the scanned bean removed below.
                    connectBean.setLevel(connectWifiBean.getLevel());
                    connectBean.setWifiName(connectWifiBean.getWifiName());
                    connectBean.setCapabilities(connectWifiBean.getCapabilities());
                    // connectType 1 gives "已连接"; 2, or 0 before any connection broadcast, gives
                    // "正在连接".
                    if (connectType == 1) {
                        connectBean.setState("已连接");
                    } else {
                        connectBean.setState("正在连接");
                    }
                    position = i;
                }
            }
        } else {
            position = -1;
        }
        // Example: saved list [A, B, C] with ssid matching B gives position 1; B is removed and
        // its labelled copy inserted first, giving [B', A, C].
        if (position != -1) {
            // list删除连接的wifi
            connectWifiList.remove(position);
            // 插入连接的wifi于最前端
            connectWifiList.add(0, connectBean);
            connectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断是否获取到动态权限
     */
    private boolean checkPermission() {
        // Returns false at the first permission not granted, so true needs both.
        for (String permission : NEEDED_PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, PERMISSION_REQUEST_CODE);
    }

    private void initRecycler() {
        recyWifiList = (RecyclerView) findViewById(R.id.recy_list_wifi);
        // adapter is assigned before sortScaResult runs below, so that call takes its filling
        // branch instead of calling initRecycler again.
        adapter = new WifiListAdapter(this, realWifiList);
        recyWifiList.setLayoutManager(new LinearLayoutManager(this));
        recyWifiList.setAdapter(adapter);
        if (recyWifiList.getItemDecorationCount() == 0) {
            recyWifiList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        recyWifiList.setItemAnimator(new DefaultItemAnimator());
        // Checked again because this is also reached from onRequestPermissionsResult and from
        // sortScaResult.
        if (WifiSupport.isOpenWifi(this) && mHasPermission) {
            sortScaResult();
        } else {
            Toast.makeText(WIFIConnectActivity.this, "WIFI处于关闭状态或权限获取失败2", Toast.LENGTH_SHORT).show();
        }

        adapter.setOnItemClickListener(new WifiListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object bean) {
                WifiBean wifiBean = realWifiList.get(position);
                // Only "未连接" or "已连接" entries act. An open network reuses its saved configuration
                // or gets a new one with no password. A secured network with no saved
                // configuration opens the password dialog, and one with a saved configuration
                // reuses it.
                if (wifiBean.getState().equals("未连接") || wifiBean.getState().equals("已连接")) {
                    if (WifiSupport.getWifiCipher(realWifiList.get(position).getCapabilities()) == WifiSupport.WifiCipherType.WIFICIPHER_NOPASS) {
                        WifiConfiguration wifiConfiguration = WifiSupport.isExsits(wifiBean.getWifiName(), WIFIConnectActivity.this);
                        if (wifiConfiguration == null) {
                            wifiConfiguration = WifiSupport.createWifiConfig(wifiBean.getWifiName(), null, WifiSupport.WifiCipherType.WIFICIPHER_NOPASS);
                            WifiSupport.addNetWork(wifiConfiguration, WIFIConnectActivity.this);
                        } else {
                            WifiSupport.addNetWork(wifiConfiguration, WIFIConnectActivity.this);
                        }
                    } else {
                        WifiConfiguration wifiConfiguration = WifiSupport.isExsits(wifiBean.getWifiName(), WIFIConnectActivity.this);
                        if (wifiConfiguration == null) {
                            noConfigurationWifi(position);
                        } else {
                            WifiSupport.addNetWork(wifiConfiguration, WIFIConnectActivity.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * 弹出Wifi密码输入框
     */
    private void noConfigurationWifi(int position) {
        // The dialog receives the tapped network's name and capabilities for the connection
        // attempt.
        WifiLinkDialog loadingDialog = new WifiLinkDialog(WIFIConnectActivity.this, R.style.dialog_download,
                realWifiList.get(position).getWifiName(), realWifiList.get(position).getCapabilities());
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 给Wifi扫描结果列表按信号强度大小排序
     */
    public void sortScaResult() {
        // A screen opened with WiFi off has no list yet: it is built here if the permission is
        // held.
        if (adapter == null) {
            if (mHasPermission) {
                initRecycler();
            }
            return;
        }
        // Both lists are cleared and refilled from this scan, so labels that wifiListSet set
        // earlier are lost until it runs again.
        List<ScanResult> scanResults = WifiSupport.getWifiScanResult(this); // 获取扫描到的Wifi
        List<ScanResult> noSameNameWifiList = WifiSupport.noSameName(scanResults); // 去除同名Wifi
        realWifiList.clear();
        connectWifiList.clear();
        if (!CollectionUtils.isNullOrEmpty(noSameNameWifiList)) {
            for (int i = 0; i < noSameNameWifiList.size(); i++) {
                WifiBean wifiBean = new WifiBean();
                wifiBean.setWifiName(noSameNameWifiList.get(i).SSID);
                wifiBean.setState("未连接");
                wifiBean.setCapabilities(noSameNameWifiList.get(i).capabilities);
                wifiBean.setLevel("" + WifiSupport.getLevel(noSameNameWifiList.get(i).level));
                // 获取曾经配置过的Wifi信息
                WifiConfiguration isExist = WifiSupport.isExsits(wifiBean.getWifiName(), this);
                // A network with a saved configuration goes to the saved list, any other to the
                // unsaved list.
                if (null == isExist) {
                    realWifiList.add(wifiBean);
                } else {
                    connectWifiList.add(wifiBean);
                    Log.i("frag", "wifi:" + noSameNameWifiList.get(i));
                }
                Collections.sort(realWifiList);
                // Only adapter is notified; the saved list is redrawn by wifiListSet.
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean hasAllGranted = true;
            // Any single denial fails the whole request.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false;
                    break;
                }
            }
            if (hasAllGranted) {
                mHasPermission = true;
                // Wi-Fi can be turned off while the permission dialog is showing, so its state is
                // read again here.
                if (WifiSupport.isOpenWifi(this) && mHasPermission) {
                    initRecycler();
                } else {
                    Toast.makeText(WIFIConnectActivity.this, "WIFI处于关闭状态或权限获取失败1111", Toast.LENGTH_SHORT).show();
                }
            } else {
                mHasPermission = false;
                Toast.makeText(WIFIConnectActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
