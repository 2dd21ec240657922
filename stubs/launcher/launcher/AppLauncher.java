package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import inverter.InverterStandIn;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;

/**
 * HOST STAND-IN, not part of the app: starts the app the way a phone does, under Robolectric, which
 * is the app's host on this machine. It starts the inverter stand-in, then the app (MyApp, then the
 * manifest's launcher activity, or the activity named by -Dactivity), tells the app that the phone
 * has joined the inverter's WiFi (the broadcasts a phone sends), runs the services the app starts, and prints the texts the screen
 * shows and saves a screenshot.
 *
 * Run: mvn -q test -Dtest=AppLauncher [-Dactivity=TestActivity] [-Dregisters=FILE]
 *      [-Dscreenshot=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /** The name of the inverter's WiFi network that the phone joins. */
    public static final String SSID = "AP_INVERTER";

    @Test
    public void launch() throws Exception {
        InverterStandIn inverter = new InverterStandIn(0);
        String registers = System.getProperty("registers", "");
        if (!registers.isEmpty()) {
            inverter.load(Files.readAllLines(Paths.get(registers)));
        }
        Application app = RuntimeEnvironment.getApplication();
        pointAt(inverter);
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, app.getPackageName() + ".activity." + name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        joinInverterWifi(app);
        for (int i = 0; i < 30 && !WifiConnectService.nettyClient.getConnectStatus(); i++) {
            run(app, Duration.ofMillis(100));
        }
        run(app, Duration.ofSeconds(1));

        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Connected to the inverter: " + WifiConnectService.nettyClient.getConnectStatus());
        String file = System.getProperty("screenshot", "target/screen.png");
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
        inverter.close();
    }

    /** Points the app's inverter address setting at the stand-in on this machine. */
    public static void pointAt(InverterStandIn inverter) {
        LocalConfigManager.getInstance().saveProperty("host", "127.0.0.1");
        LocalConfigManager.getInstance().saveProperty("port", String.valueOf(inverter.getPort()));
    }

    /**
     * What the phone does when it joins the inverter's network: WiFi on, the network saved and
     * connected, and the WiFi broadcasts sent.
     */
    public static void joinInverterWifi(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + SSID + "\"";
        int netId = wifi.addNetwork(config);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(SSID);
        shadowOf(info).setNetworkId(netId);
        shadowOf(wifi).setConnectionInfo(info);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED)));
    }

    /**
     * Lets time pass on the main thread, as the phone's, and starts the services that the app asked
     * for meanwhile.
     */
    public static void run(Application app, Duration time) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                    .asSubclass(Service.class), service).create().startCommand(0, 1);
        }
        Thread.sleep(time.toMillis() / 10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
