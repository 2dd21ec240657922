/*
 * Static helpers over the system WifiManager, taken from the application context. noSameName cuts
 * scan results to one per name. To join, getWifiCipher turns a capabilities string into a cipher
 * type, createWifiConfig builds a configuration, and addNetWork adds it if it has no id and then
 * enables it. isExsits finds an already saved configuration by name.
 */
package www.ginlong.ac_coupled_android.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's WiFi: its state, the networks in range, the saved ones, and joining one.
 */
public class WifiSupport {

    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS
    }

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isOpenWifi(Context context) {
        return getWifiManager(context).isWifiEnabled();
    }

    public static WifiInfo getConnectedWifiInfo(Context context) {
        return getWifiManager(context).getConnectionInfo();
    }

    public static List<ScanResult> getWifiScanResult(Context context) {
        return getWifiManager(context).getScanResults();
    }

    /**
     * Keeps one result per network name, the strongest, in scan order; nameless ones are left out.
     */
    public static List<ScanResult> noSameName(List<ScanResult> scanResults) {
        // LinkedHashMap keeps the order in which each name first appeared, even when a stronger
        // later result replaces its entry.
        Map<String, ScanResult> byName = new LinkedHashMap<>();
        if (scanResults != null) {
            for (ScanResult result : scanResults) {
                ScanResult kept = byName.get(result.SSID);
                // Example: results A at -70 and then A at -50 keep the -50 one in A's first place;
                // a blank SSID is skipped.
                if (!TextUtils.isEmpty(result.SSID) && (kept == null || result.level > kept.level)) {
                    byName.put(result.SSID, result);
                }
            }
        }
        return new ArrayList<>(byName.values());
    }

    /**
     * The saved configuration of the network of that name, or null.
     */
    public static WifiConfiguration isExsits(String ssid, Context context) {
        List<WifiConfiguration> configs = getWifiManager(context).getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Saved SSIDs carry double quotes, so the plain name is wrapped before it is
                // compared.
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * Saves the configuration if it is new, then joins its network.
     */
    public static boolean addNetWork(WifiConfiguration config, Context context) {
        WifiManager wifiManager = getWifiManager(context);
        // A configuration with id -1 is not yet saved, so it is added first. addNetwork answers -1
        // on failure, which makes the call return false without enabling anything. Passing true to
        // enableNetwork asks the system to disable the other networks.
        int netId = config.networkId == -1 ? wifiManager.addNetwork(config) : config.networkId;
        return netId != -1 && wifiManager.enableNetwork(netId, true);
    }

    public static WifiCipherType getWifiCipher(String capabilities) {
        // WEP is tested first, so a string naming both WEP and WPA counts as WEP; a string with
        // none of the three markers counts as open.
        if (capabilities.contains("WEP")) {
            return WifiCipherType.WIFICIPHER_WEP;
        } else if (capabilities.contains("WPA") || capabilities.contains("RSN")) {
            return WifiCipherType.WIFICIPHER_WPA;
        }
        return WifiCipherType.WIFICIPHER_NOPASS;
    }

    public static WifiConfiguration createWifiConfig(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_WPA) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            if (type == WifiCipherType.WIFICIPHER_WEP) {
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            }
        }
        return config;
    }

    /**
     * The signal level, 0 (-100 dBm or weaker) to 4 (-55 dBm or stronger), of a signal strength.
     */
    public static int getLevel(int rssi) {
        // Integer division truncates toward zero: -80 dBm gives 20*4/45 = 1, -56 gives 3, -55
        // gives 4, and anything at -100 or below gives 0 or less, which is clamped to 0.
        return Math.max(0, Math.min(4, (rssi + 100) * 4 / 45));
    }
}
