package www.ginlong.ac_coupled_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.ginlong.ac_coupled_android.StandIn.INVERTER;
import static www.ginlong.ac_coupled_android.StandIn.click;
import static www.ginlong.ac_coupled_android.StandIn.text;
import static www.ginlong.ac_coupled_android.StandIn.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import launcher.AppLauncher;
import www.ginlong.ac_coupled_android.activity.LoginActivity;
import www.ginlong.ac_coupled_android.activity.MainActivity;
import www.ginlong.ac_coupled_android.activity.NationalStandardActivity;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;

/**
 * The login, main, home, device-info, "my" and language screens against the inverter stand-in,
 * started and driven as a phone and its user do.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> shown;

    @After
    public void tearDown() throws ReflectiveOperationException {
        StandIn.resetEventBus();
    }

    /** Shows a screen, closing the one shown before as the phone does once it has finished. */
    private <T extends Activity> T show(Class<T> screen, Intent intent) {
        if (shown != null) {
            shown.pause().stop().destroy();
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shown = controller;
        return controller.get();
    }

    /** Starts the app from its launcher entry on the inverter's WiFi, as a phone does. */
    private LoginActivity startApp() throws Exception {
        AppLauncher.pointAt(INVERTER);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity login = (LoginActivity) show(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        AppLauncher.joinInverterWifi(app);
        AppLauncher.run(app, Duration.ofMillis(600));
        for (int i = 0; i < 50 && !WifiConnectService.nettyClient.getConnectStatus(); i++) {
            AppLauncher.run(app, Duration.ofMillis(100));
        }
        return login;
    }

    /** Presses log in with the given user tab (0 none) and password, and lets its 500 ms pass. */
    private static void logIn(LoginActivity login, int tab, String password) throws Exception {
        if (tab > 0) {
            click(login.findViewById(R.id.ln_other_user));
            click(login.findViewById(tab == 1 ? R.id.tv_installer : R.id.tv_gaoji));
            ((EditText) login.findViewById(R.id.edit_pass)).setText(password);
        }
        click(login.findViewById(R.id.btn_login));
        AppLauncher.run(RuntimeEnvironment.getApplication(), Duration.ofMillis(600));
    }

    /** The screen that the app started next, waited for. */
    private Intent started() {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startShowsTheWifiAndConnects() throws Exception {
        LoginActivity login = startApp();
        assertEquals(AppLauncher.SSID, ((TextView) login.findViewById(R.id.tv_wifi_name)).getText().toString());
        assertTrue(WifiConnectService.nettyClient.getConnectStatus());
    }

    @Test
    public void loginLeadsWhereTheInverterSays() throws Exception {
        LoginActivity login = startApp();
        logIn(login, 0, "");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(text(R.string.wifi_info), ShadowToast.getTextOfLatestToast());
        assertEquals("0", LocalConfigManager.getInstance().getProperty("usertype"));
        assertTrue(login.isFinishing());

        LoginActivity wrong = startApp();
        logIn(wrong, 1, "wrong");
        assertEquals(text(R.string.pass_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // An inverter that was never set up (80FC reads 0) sends the installer to the wizard.
        INVERTER.set(0x80FC, 0);
        INVERTER.set(0x80E8, 0x0305);
        LoginActivity installer = startApp();
        logIn(installer, 1, StandIn.password(1));
        Intent wizard = started();
        assertEquals(NationalStandardActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals("0305", wizard.getStringExtra("invername"));
        assertEquals("0", wizard.getStringExtra("type"));
        assertEquals("1", LocalConfigManager.getInstance().getProperty("usertype"));

        // A set-up inverter lets the advanced user in, with the CT flag (bit 2 of 81E2) saved.
        INVERTER.set(0x80FC, 1);
        INVERTER.set(0x81E2, 0x0004);
        LoginActivity advanced = startApp();
        logIn(advanced, 2, StandIn.password(2));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("1", LocalConfigManager.getInstance().getProperty("ct"));
        assertEquals("2", LocalConfigManager.getInstance().getProperty("usertype"));
        assertEquals(text(R.string.wifi_info), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languagePopupReopensLoginInTheOtherLanguage() throws Exception {
        LocalConfigManager.getInstance().saveProperty("language", "en");
        LoginActivity login = startApp();
        for (String[] step : new String[][]{{"zh", "中文"}, {"en", "English"}}) {
            click(login.findViewById(R.id.ln_language));
            View menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu1);
            click(menu);
            assertEquals(step[0], LocalConfigManager.getInstance().getProperty("language"));
            assertTrue(login.isFinishing());
            Intent again = shadowOf(login).getNextStartedActivity();
            login = show(LoginActivity.class, again);
            assertEquals(step[1], ((TextView) login.findViewById(R.id.tv_lang)).getText().toString());
        }
    }
}
