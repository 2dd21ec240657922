/*
 * Drives the WiFi connection screen under Robolectric through the shadow WifiManager. Saved
 * configurations, scan results, connection info and network broadcasts are set up first; the
 * screen's two RecyclerView lists are then read back as "name state" lines, and taps are checked
 * against the network the manager enabled last. The first test also starts WifiConnectService from
 * the intent queued by the connected broadcast. It waits for a fresh NettyClient to connect,
 * swapping the service's static client in and back out around it. The help, rated power and test
 * screens are checked for their titles, their toggled sections and their rename popup, and
 * StandIn.resetEventBus() runs after each test.
 */
package www.ginlong.ac_coupled_android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.StandIn;
import www.ginlong.ac_coupled_android.netty.NettyClient;
import www.ginlong.ac_coupled_android.service.WifiConnectService;

/**
 * The WiFi connection, help, rated power and test screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {
    /**
     * The Robolectric application; its shadow grants permissions and records started services and
     * popups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws ReflectiveOperationException {
        StandIn.resetEventBus();
    }

    /**
     * Built field by field; rssi goes into level in dBm, so -45 is a stronger signal than -85.
     */
    private static ScanResult scan(String ssid, String capabilities, int rssi) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = rssi;
        return result;
    }

    /**
     * Idles the main looper first so queued broadcasts and adapter updates have reached the list.
     * It reads only laid-out children, each as the tv_wifi_name text, a space and the
     * tv_wifi_state text.
     */
    private static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_wifi_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_wifi_state)).getText());
        }
        return rows;
    }

    @Test
    public void wifiListsNetworksConnectsAndStartsTheLinkToTheInverter() {
        // Both location permissions are granted before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(WifiManager.class);
        ShadowWifiManager shadowWifi = shadowOf(wifi);
        // Added in this order, so Office and Home take positions 0 and 1 of
        // getConfiguredNetworks() and networks joined later take 2 and 3.
        for (String saved : new String[]{"Office", "Home"}) {
            WifiConfiguration config = new WifiConfiguration();
            // Configured SSIDs carry double quotes, while scan results and connection info below
            // use the bare name.
            config.SSID = "\"" + saved + "\"";
            wifi.addNetwork(config);
        }
        // Shop is scanned twice, at -85 and -70, so five results name four distinct networks, two
        // of them saved.
        shadowWifi.setScanResults(Arrays.asList(scan("Shop", "[WPA2-PSK-CCMP][ESS]", -85),
                scan("Home", "[WPA2-PSK-CCMP][ESS]", -60), scan("Open", "[ESS]", -45),
                scan("Office", "[WPA2-PSK-CCMP][ESS]", -50), scan("Shop", "[WPA2-PSK-CCMP][ESS]", -70)));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowWifi.setConnectionInfo(info);
        StandIn.useStandIn();

        // Opens with the scan results and connection info above already in place.
        WIFIConnectActivity activity = Robolectric.buildActivity(WIFIConnectActivity.class).setup().get();
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // This CONNECTED WiFi broadcast is also what queues the WifiConnectService start checked
        // further down.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));

        RecyclerView inRange = (RecyclerView) activity.findViewById(R.id.recy_list_wifi);
        // Saved networks in range go to recy_wifi_concent with the connected Home first. The rest
        // go to recy_list_wifi, with Shop listed once despite two scans and Open ahead of it.
        assertEquals(Arrays.asList("Home 已连接", "Office 已保存"), rows(activity.recy_wifi_concent));
        assertEquals(Arrays.asList("Open 未连接", "Shop 未连接"), rows(inRange));

        // An open network is joined at once; a secured one asks for its password first.
        inRange.getChildAt(0).performClick();
        // getLastEnabledNetwork() pairs the id and flag of the last enableNetwork call; the id
        // must be that of the new configuration at position 2, the quoted "Open".
        assertEquals(shadowWifi.getLastEnabledNetwork().first.intValue(), wifi.getConfiguredNetworks().get(2).networkId);
        assertEquals("\"Open\"", wifi.getConfiguredNetworks().get(2).SSID);
        inRange.getChildAt(1).performClick();
        // The password dialog is the latest Dialog, titled with the bare SSID.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Shop", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edit_change_name)).setText("secret12");
        dialog.findViewById(R.id.btn_ok).performClick();
        // Shop becomes position 3 with its key stored in quotes and is the network enabled last;
        // OK also closes the dialog.
        WifiConfiguration shop = wifi.getConfiguredNetworks().get(3);
        assertEquals("\"secret12\"", shop.preSharedKey);
        assertEquals(shadowWifi.getLastEnabledNetwork().first.intValue(), shop.networkId);
        assertFalse(dialog.isShowing());

        // The connected broadcast started the connection service, which reaches the inverter.
        NettyClient shared = WifiConnectService.nettyClient;
        // WifiConnectService.nettyClient is static, so the shared client is held aside and
        // restored in finally, with the app set back as its listener, for whatever runs next.
        try {
            WifiConnectService.nettyClient = new NettyClient();
            WifiConnectService.nettyClient.setListener((MyApp) app);
            // Taken from the queue of services the application started; the connected broadcast
            // put it there.
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(WifiConnectService.class.getName(), service.getComponent().getClassName());
            // startCommand(0, 1) passes flags 0 and start id 1, running the service's start path
            // with the recorded intent.
            Robolectric.buildService(WifiConnectService.class, service).create().startCommand(0, 1);
            StandIn.waitUntil(() -> WifiConnectService.nettyClient.getConnectStatus());
        } finally {
            WifiConnectService.nettyClient = shared;
            shared.setListener((MyApp) app);
        }
    }

    @Test
    public void wifiOpenedWithWifiOffListsTheSavedNetworksOnceItIsOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(WifiManager.class);
        // WiFi is off and no scan results are set while the screen opens.
        wifi.setWifiEnabled(false);
        for (String saved : new String[]{"Office", "Home"}) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + saved + "\"";
            wifi.addNetwork(config);
        }
        // The phone's last network state, handed to the screen's receiver as it registers.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED)));
        WIFIConnectActivity activity = Robolectric.buildActivity(WIFIConnectActivity.class).setup().get();

        // WiFi comes on with every network in range saved, then joins one of them.
        wifi.setWifiEnabled(true);
        // Both networks in range are saved ones, so none is left for recy_list_wifi.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Home", "[WPA2-PSK-CCMP][ESS]", -60),
                scan("Office", "[WPA2-PSK-CCMP][ESS]", -50)));
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(wifi).setConnectionInfo(info);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));

        // The saved list is filled once WiFi is on and Home joined; the in-range list ends empty
        // because every scanned network is saved.
        assertEquals(Arrays.asList("Home 已连接", "Office 已保存"), rows(activity.recy_wifi_concent));
        assertEquals(Arrays.asList(), rows((RecyclerView) activity.findViewById(R.id.recy_list_wifi)));
    }

    @Test
    public void helpTitlesOpenAndCloseTheirSections() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(app.getString(R.string.my_help), activity.tv_title.getText().toString());
        View[] titles = {activity.re_title, activity.re_title2};
        View[] sections = {activity.ln_content1, activity.ln_content2};
        // Each section starts hidden and each tap on its title flips it; idling lets click work
        // posted to the main looper run before each check.
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, sections[i].getVisibility());
            titles[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, sections[i].getVisibility());
            titles[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, sections[i].getVisibility());
        }
    }

    @Test
    public void ratedPowerOpensWithItsTitleBar() {
        // isShown() also needs every ancestor visible and the view attached to a window.
        RatedPowerActivity activity = Robolectric.buildActivity(RatedPowerActivity.class).setup().get();
        assertEquals(app.getString(R.string.rated_power), activity.tv_title.getText().toString());
        assertTrue(activity.btn_back.isShown());
    }

    @Test
    public void testButtonsOpenTheRenamePopup() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        int[] buttons = {R.id.btn_test, R.id.btn_test2};
        // Expected popup titles, paired by index with the buttons.
        String[] titles = {"逆变器", "渣渣"};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getLatestPopupWindow returns the popup shown most recently, so each pass reads the
            // one its own button opened.
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            View content = popup.getContentView();
            assertEquals(titles[i], ((TextView) content.findViewById(R.id.tv_name)).getText().toString());
            ((EditText) content.findViewById(R.id.edit_change_name)).setText("");
            // An empty name is refused with a toast and the popup stays up; only Cancel closes it.
            content.findViewById(R.id.btn_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
            assertTrue(popup.isShowing());
            content.findViewById(R.id.btn_cancel).performClick();
            assertFalse(popup.isShowing());
        }
    }
}
