package www.ginlong.ac_coupled_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.ginlong.ac_coupled_android.StandIn.INVERTER;
import static www.ginlong.ac_coupled_android.StandIn.enter;
import static www.ginlong.ac_coupled_android.StandIn.load;
import static www.ginlong.ac_coupled_android.StandIn.loadSn;
import static www.ginlong.ac_coupled_android.StandIn.text;
import static www.ginlong.ac_coupled_android.StandIn.toast;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import launcher.AppLauncher;
import www.ginlong.ac_coupled_android.activity.AlarmActivity;
import www.ginlong.ac_coupled_android.activity.HelpActivity;
import www.ginlong.ac_coupled_android.activity.InstallerActivity;
import www.ginlong.ac_coupled_android.activity.InverPowerActivity;
import www.ginlong.ac_coupled_android.activity.LoginActivity;
import www.ginlong.ac_coupled_android.activity.MainActivity;
import www.ginlong.ac_coupled_android.activity.NationalStandardActivity;
import www.ginlong.ac_coupled_android.activity.SelectLangActivity;
import www.ginlong.ac_coupled_android.activity.WIFIConnectActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.fragment.HomeFrag;
import www.ginlong.ac_coupled_android.fragment.InfoFrag;
import www.ginlong.ac_coupled_android.fragment.MyFrag;
import www.ginlong.ac_coupled_android.fragment.SetFrag;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.MyNewView;

/**
 * The login, main, home, device-info, "my" and language screens against the inverter stand-in,
 * started and driven as a phone and its user do.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> sentByMain = new ArrayList<>();
    private long lastSend;
    private ActivityController<? extends Activity> shown;

    /**
     * The home page's flows run for ever; with the frames paused, time passes only where a test
     * lets it (see frames), as on a phone, instead of without end within one idle.
     */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
    }

    /**
     * Clicks as StandIn.click does, between frames: while a layout is pending, the looper holds
     * the posted messages (the click debouncer's among them) until the next frame.
     */
    private static void tap(View view) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        StandIn.click(view);
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    /** Lets frames pass, as on a phone, until condition holds (60 s at most). */
    private static void frames(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        close();
        ShadowChoreographer.setPaused(false);
        StandIn.resetEventBus();
    }

    /** Closes the screen shown last, after the frame that lays it out, so its pages stop polling. */
    private void close() {
        if (shown != null) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            StandIn.close(shown);
        }
    }

    /** Shows a screen, closing the one shown before as the phone does once it has finished. */
    private <T extends Activity> T show(Class<T> screen, Intent intent) {
        close();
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
        // The phone's dialog for the location permission, which joinInverterWifi grants.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        AppLauncher.joinInverterWifi(app);
        for (int i = 0; i < 50 && (i < 10 || !WifiConnectService.nettyClient.getConnectStatus()); i++) {
            AppLauncher.run(app, Duration.ofMillis(100));
        }
        return login;
    }

    /** Presses log in with the given user tab (0 none) and password, and lets its 500 ms pass. */
    private static void logIn(LoginActivity login, int tab, String password) throws Exception {
        if (tab > 0) {
            tap(login.findViewById(R.id.ln_other_user));
            tap(login.findViewById(tab == 1 ? R.id.tv_installer : R.id.tv_gaoji));
            ((EditText) login.findViewById(R.id.edit_pass)).setText(password);
        }
        tap(login.findViewById(R.id.btn_login));
        AppLauncher.run(RuntimeEnvironment.getApplication(), Duration.ofMillis(600));
    }

    /** The screen that the app started next, waited for. */
    private Intent started() throws InterruptedException {
        frames(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startShowsTheWifiAndConnects() throws Exception {
        LoginActivity login = startApp();
        // From Android 8.0 on, the WiFi name is given only with the location permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                asked == null ? null : Arrays.asList(asked.requestedPermissions));
        assertEquals(AppLauncher.SSID, ((TextView) login.findViewById(R.id.tv_wifi_name)).getText().toString());
        assertTrue(WifiConnectService.nettyClient.getConnectStatus());
    }

    /** A phone that gives no list of saved networks, as one may while its WiFi comes on. */
    @Implements(WifiManager.class)
    public static class ShadowNoSavedNetworks extends ShadowWifiManager {
        @Implementation
        @Override
        protected List<WifiConfiguration> getConfiguredNetworks() {
            return null;
        }
    }

    @Test
    @Config(shadows = ShadowNoSavedNetworks.class)
    public void startWithoutTheSavedNetworksAsksToPickTheWifi() throws Exception {
        LoginActivity login = startApp();
        assertEquals(text(R.string.login_click_set), ((TextView) login.findViewById(R.id.tv_wifi_name)).getText().toString());
    }

    @Test
    public void loginLeadsWhereTheInverterSays() throws Exception {
        LoginActivity login = startApp();
        logIn(login, 0, "");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        toast(R.string.wifi_info);
        assertEquals("0", LocalConfigManager.getInstance().getProperty("usertype"));
        assertTrue(login.isFinishing());

        LoginActivity wrong = startApp();
        logIn(wrong, 1, "wrong");
        toast(R.string.pass_error);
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
        toast(R.string.wifi_info);
    }

    @Test
    public void languagePopupReopensLoginInTheOtherLanguage() throws Exception {
        LocalConfigManager.getInstance().saveProperty("language", "en");
        LoginActivity login = startApp();
        for (String[] step : new String[][]{{"zh", "中文"}, {"en", "English"}}) {
            tap(login.findViewById(R.id.ln_language));
            View menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu1);
            tap(menu);
            assertEquals(step[0], LocalConfigManager.getInstance().getProperty("language"));
            assertTrue(login.isFinishing());
            Intent again = shadowOf(login).getNextStartedActivity();
            login = show(LoginActivity.class, again);
            assertEquals(step[1], ((TextView) login.findViewById(R.id.tv_lang)).getText().toString());
        }
    }

    /** The main screen as an ordinary user's login leaves it: connected, the device page's first tab saved. */
    private MainActivity mainScreen() {
        StandIn.connect();
        LocalConfigManager.getInstance().saveStringProperty("usertype", "0");
        LocalConfigManager.getInstance().saveStringProperty("pager", "0");
        return show(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /** The view of the main screen's page index, once the pager has made it. */
    private static View page(MainActivity main, int index) {
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
        return page == null ? null : page.getView();
    }

    private static String shown(View root, int id) {
        View view = root == null ? null : root.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Whether the home page's flow view runs each of the named animators. */
    private static boolean flows(View home, String... animators) {
        ViewGroup anima = home.findViewById(R.id.re_anima);
        try {
            for (String animator : animators) {
                Field field = MyNewView.class.getDeclaredField(animator);
                field.setAccessible(true);
                if (!((ValueAnimator) field.get(anima.getChildAt(anima.getChildCount() - 1))).isStarted()) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void homeShowsWhatTheInverterReports() throws Exception {
        load(0x815C, 0x0001, 0, 0x0004, 0, 0);
        loadSn("S123");
        load(0x816A, 0, 1500);
        // Inverter power (not shown), load 800 W, battery -500 W (charging), grid side 600 W.
        load(0x817B, 0, 800, 0xFFFF, 0xFE0C, 0, 600);
        MainActivity main = mainScreen();
        expect(() -> page(main, 0), R.id.tv_title, "SN:S123", R.id.tv_dianwang, "1.50kW", R.id.tv_plfz, "0.80kW",
                R.id.tv_battery, "0.50kW", R.id.tv_num, "2" + text(R.string.alarm_tiao));
        View home = page(main, 0);
        // The battery charges (its reverse loop), the load and both grid lines run.
        frames(() -> flows(home, "xAnim0", "xAnim11", "xAnim4", "xAnim1") && !flows(home, "yAnim"));

        assertEquals(View.VISIBLE, home.findViewById(R.id.re_alarm).getVisibility());
        tap(home.findViewById(R.id.re_alarm));
        Intent alarms = started();
        assertEquals(AlarmActivity.class.getName(), alarms.getComponent().getClassName());
        assertEquals("3", alarms.getStringExtra("alarminfo"));
    }

    /** The view of the device page's tab index, once its pager has made it. */
    private static View tab(MainActivity main, int index) {
        Fragment info = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        Fragment tab = info == null ? null : info.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpage + ":" + index);
        return tab == null ? null : tab.getView();
    }

    /** Clicks the device page's tab index. */
    private static void selectTab(MainActivity main, int index) {
        TabLayout tabs = page(main, 1).findViewById(R.id.tablayout);
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
    }

    /**
     * Lets frames pass until the view that root gives shows, in each view id of idsAndTexts, the
     * text that follows it. Replies may come under another request's type, so what a page shows
     * is only checked once it shows all at the same time.
     */
    private static void expect(Supplier<View> root, Object... idsAndTexts) throws InterruptedException {
        List<String> wrong = new ArrayList<>();
        try {
            frames(() -> {
                wrong.clear();
                for (int i = 0; i < idsAndTexts.length; i += 2) {
                    String shows = shown(root.get(), (Integer) idsAndTexts[i]);
                    if (!idsAndTexts[i + 1].equals(shows)) {
                        wrong.add(idsAndTexts[i + 1] + " shown as " + shows);
                    }
                }
                return wrong.isEmpty();
            });
        } catch (AssertionError e) {
            throw new AssertionError(wrong.toString());
        }
    }

    @Test
    public void infoTabsShowWhatTheInverterReports() throws Exception {
        INVERTER.set(0x80E8, 0x1010);
        loadSn("S12345");
        load(0x80FE, 25, 12, 18, 10, 5, 9);
        load(0x8137, 0, 2500);
        INVERTER.set(0xA7FE, 1);
        load(0x815C, 0x0001, 0, 0x0004, 0, 0);
        load(0x816F, 1, 0, 0, 0, 80, 98, 5000, 0xFFF6, 800, 600, 0, 0, 0, 0, 0xFFFF, 0xFE0C);
        load(0x8189, 0, 1234, 56, 78, 0, 999, 12, 34);
        load(0xA86F, 470, 0, 560, 580);
        INVERTER.set(0x81E2, 0x0004);
        INVERTER.set(0x8117, 1);
        load(0x81E3, 2310, 500, 2300, 400, 2320, 300, 0, 1500, 0xFFFF, 0xFC18, 0, 500, 0, 1000);
        load(0x8201, 98, 0, 0, 12345, 0, 678);
        load(0x817B, 0, 800);
        load(0x8199, 0, 4321, 55, 66);
        MainActivity main = mainScreen();
        tap(main.findViewById(R.id.app_main_info));
        expect(() -> tab(main, 0), R.id.tv_inver_pac, "2500", R.id.tv_ding_power, "3000W", R.id.tv_sn, "S12345",
                R.id.tv_inver_time, "2025-12-18 10:05:09", R.id.tv_address, "1",
                R.id.tv_alarm_num, "2" + text(R.string.alarm_tiao));
        expect(() -> tab(main, 1), R.id.tv_cf_util, text(R.string.info_fangpower), R.id.tv_battery, "80%",
                R.id.tv_soh, "98%", R.id.tv_iv, "50.00V/-0.10A", R.id.tv_liu, "80.0A/60.0A", R.id.tv_fang, "500W",
                R.id.tv_chong_lei, "1234kWh", R.id.tv_chong_day, "5.6kWh", R.id.tv_chong_yes, "7.8kWh",
                R.id.tv_fang_lei, "999kWh", R.id.tv_fang_day, "1.2kWh", R.id.tv_fang_yes, "3.4kWh",
                R.id.tv_qianya, "47.0V", R.id.tv_bat_jue, "56.0V", R.id.tv_guoya, "58.0V");
        // A full battery reads 100.
        INVERTER.set(0x8173, 100);
        expect(() -> tab(main, 1), R.id.tv_battery, "100%");

        // The four pages' polls share one period, so a collision that mixes up their replies can
        // come back every round: read once more when the others are quiet.
        selectTab(main, 2);
        frames(() -> tab(main, 2) != null);
        quiet();
        pull(tab(main, 2));
        expect(() -> tab(main, 2), R.id.tv_iv_r, "231.0V", R.id.tv_ia_r, "5.00A", R.id.tv_ia_s, "4.00A",
                R.id.tv_iv_t, "232.0V", R.id.tv_po_r, "1.500kW", R.id.tv_po_s, "-1.00kW", R.id.tv_po_t, "0.500kW",
                R.id.tv_zong_power_util, text(R.string.info_zong_power_pay), R.id.tv_inver_pac, "1.0kW",
                R.id.tv_yinshu, "0.98", R.id.tv_buy_power, "123.45kWh", R.id.tv_pay_power, "6.78kWh");
        assertEquals(View.VISIBLE, tab(main, 2).findViewById(R.id.ln_three).getVisibility());
        assertEquals("1", LocalConfigManager.getInstance().getProperty("ct"));
        // Without a CT (bit 2 of 81E2 clear) the page shows the CT readings instead; pulled to read again.
        INVERTER.set(0x81E2, 0x0003);
        load(0x8168, 2300, 500, 0xFFFF, 0xFC18);
        quiet();
        pull(tab(main, 2));
        expect(() -> tab(main, 2), R.id.tv_ct_iv, "230.0V", R.id.tv_ct_ia, "5.00A",
                R.id.tv_power_unit, text(R.string.info_power_unit1), R.id.tv_ct_power, "1.00kW");
        assertEquals(View.VISIBLE, tab(main, 2).findViewById(R.id.ln_content_no_list).getVisibility());
        assertEquals(View.GONE, tab(main, 2).findViewById(R.id.ln_content_buy).getVisibility());
        assertEquals("0", LocalConfigManager.getInstance().getProperty("ct"));

        selectTab(main, 3);
        expect(() -> tab(main, 3), R.id.tv_family_power, "800W", R.id.tv_family_zongpower, "4321kWh",
                R.id.tv_day_power, "5.5kWh", R.id.tv_yes_power, "6.6kWh");
    }

    /** Records each request and whether the main thread (a user's action or a reply) sent it. */
    @Subscribe
    public void onSend(CodeSendEvent event) {
        lastSend = System.currentTimeMillis();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sentByMain.add(event.getType());
        }
    }

    /** Lets frames pass until the pages' polls have gone quiet, so that an action's reply is its own. */
    private void quiet() throws InterruptedException {
        frames(() -> System.currentTimeMillis() - lastSend > 300);
    }

    /** Pulls the page down, its spinner showing as the pull leaves it. */
    private static void pull(View page) {
        ((SwipeRefreshLayout) page).setRefreshing(true);
        StandIn.pull(page);
    }

    @Test
    public void infoPullReadsAgainAndTheTabIsKept() throws Exception {
        INVERTER.set(0xA7FE, 7);
        MainActivity main = mainScreen();
        tap(main.findViewById(R.id.app_main_info));
        expect(() -> tab(main, 0), R.id.tv_address, "7");
        quiet();
        INVERTER.set(0xA7FE, 8);
        sentByMain.clear();
        pull(tab(main, 0));
        frames(() -> sentByMain.contains("1"));
        expect(() -> tab(main, 0), R.id.tv_address, "8");

        selectTab(main, 1);
        assertEquals("1", LocalConfigManager.getInstance().getProperty("pager"));
        MainActivity again = show(MainActivity.class, new Intent(app, MainActivity.class));
        frames(() -> tab(again, 1) != null);
        assertEquals(1, ((TabLayout) page(again, 1).findViewById(R.id.tablayout)).getSelectedTabPosition());
        assertEquals(1, ((ViewPager) page(again, 1).findViewById(R.id.viewpage)).getCurrentItem());
    }

    @Test
    public void inverterTabOpensTheEnergyTotalsAndTheInstallerData() throws Exception {
        INVERTER.set(0x80FC, 1);
        INVERTER.set(0x81E2, 0);
        MainActivity main = mainScreen();
        tap(main.findViewById(R.id.app_main_info));
        frames(() -> tab(main, 0) != null);
        View inverter = tab(main, 0);
        tap(inverter.findViewById(R.id.re_install));
        enter("wrong");
        toast(R.string.pass_error);

        // A set-up inverter: the CT flag is read (81E2) and the installer's data opens.
        LocalConfigManager.getInstance().saveProperty("ct", "");
        quiet();
        tap(inverter.findViewById(R.id.re_install));
        enter(StandIn.password(1));
        assertEquals(InstallerActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("0", LocalConfigManager.getInstance().getProperty("ct"));
        assertEquals("1", LocalConfigManager.getInstance().getProperty("usertype"));
        tap(inverter.findViewById(R.id.re_install));
        assertEquals(InstallerActivity.class.getName(), started().getComponent().getClassName());

        // One never set up (80FC reads 0) sends the installer to the wizard.
        LocalConfigManager.getInstance().saveStringProperty("usertype", "0");
        INVERTER.set(0x80FC, 0);
        INVERTER.set(0x80E8, 0x1010);
        quiet();
        tap(inverter.findViewById(R.id.re_install));
        enter(StandIn.password(1));
        Intent wizard = started();
        assertEquals(NationalStandardActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals("1010", wizard.getStringExtra("invername"));
        assertEquals("1", wizard.getStringExtra("type"));

        load(0x8105, 0, 5000, 0, 300, 0, 280, 123, 98, 0, 3000, 0, 4000);
        tap(inverter.findViewById(R.id.re_inver_power));
        Intent totals = started();
        assertEquals(InverPowerActivity.class.getName(), totals.getComponent().getClassName());
        InverPowerActivity energy = show(InverPowerActivity.class, totals);
        expect(() -> energy.getWindow().getDecorView(), R.id.tv_inver_zong, "5000kWh", R.id.tv_now_month, "300kWh",
                R.id.tv_last_month, "280kWh", R.id.tv_day, "12.3kWh", R.id.tv_yesterday, "9.8kWh",
                R.id.tv_year, "3000kWh", R.id.tv_last_year, "4000kWh");
    }

    @Test
    public void mainTabsShowTheirPages() throws Exception {
        MainActivity main = mainScreen();
        int[] tabs = {R.id.app_main_home, R.id.app_main_info, R.id.app_main_set, R.id.app_main_my};
        Class<?>[] pages = {HomeFrag.class, InfoFrag.class, SetFrag.class, MyFrag.class};
        ViewPager pager = main.findViewById(R.id.viewpager);
        for (int i : new int[]{1, 2, 3, 0}) {
            tap(main.findViewById(tabs[i]));
            frames(() -> page(main, i) != null && page(main, i).isAttachedToWindow());
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.getUserVisibleHint());
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, main.findViewById(tabs[j]).isSelected());
            }
        }
    }

    @Test
    public void myTabOpensWifiLanguageAndHelp() throws Exception {
        MainActivity main = mainScreen();
        tap(main.findViewById(R.id.app_main_my));
        frames(() -> page(main, 3) != null);
        int[] rows = {R.id.re_my_wifi, R.id.re_my_language, R.id.re_my_help};
        Class<?>[] screens = {WIFIConnectActivity.class, SelectLangActivity.class, HelpActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(page(main, 3).findViewById(rows[i]));
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void chosenLanguageReopensTheAppInItAndIsKept() throws Exception {
        LocalConfigManager.getInstance().saveProperty("language", "en");
        SelectLangActivity select = show(SelectLangActivity.class, new Intent(app, SelectLangActivity.class));
        assertEquals(View.VISIBLE, select.findViewById(R.id.img_eng).getVisibility());
        tap(select.findViewById(R.id.re_eng));
        tap(select.findViewById(R.id.tv_right_ok));
        assertTrue(select.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        select = show(SelectLangActivity.class, new Intent(app, SelectLangActivity.class));
        tap(select.findViewById(R.id.re_cn));
        tap(select.findViewById(R.id.tv_right_ok));
        assertEquals("zh", LocalConfigManager.getInstance().getProperty("language"));
        Intent restart = started();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        LocalConfigManager.getInstance().saveStringProperty("pager", "0"); // as login left it
        MainActivity main = show(MainActivity.class, restart);
        assertEquals("首页", ((TextView) ((ViewGroup) main.findViewById(R.id.app_main_home)).getChildAt(0)).getText().toString());

        // The next start of the app, on a phone set to English, comes up in the chosen language.
        RuntimeEnvironment.setQualifiers("en");
        LoginActivity login = startApp();
        assertEquals("中文", ((TextView) login.findViewById(R.id.tv_lang)).getText().toString());
    }
}
