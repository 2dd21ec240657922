/*
 * Builds MainActivity from a saved user type, opens its settings tab, and checks what the tab
 * reads, writes and opens against INVERTER. Every request passes through onSend and every reply of
 * type "21" through onReply. This lets the test wait for the end of the tab's read chain and avoid
 * the polling timers of the other tabs. betweenPolls has to hold before any action that sends,
 * because replies are routed by the last request's type. andReread then waits for the read chain
 * that the action starts. tearDown closes the screen and drops the bus, so no timer or subscriber
 * reaches the next test.
 */
package www.ginlong.ac_coupled_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.ginlong.ac_coupled_android.StandIn.load;
import static www.ginlong.ac_coupled_android.StandIn.pull;
import static www.ginlong.ac_coupled_android.StandIn.INVERTER;
import static www.ginlong.ac_coupled_android.StandIn.click;
import static www.ginlong.ac_coupled_android.StandIn.enter;
import static www.ginlong.ac_coupled_android.StandIn.text;
import static www.ginlong.ac_coupled_android.StandIn.toast;
import static www.ginlong.ac_coupled_android.StandIn.waitText;
import static www.ginlong.ac_coupled_android.StandIn.waitUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import www.ginlong.ac_coupled_android.activity.BatteryCalibrationActivity;
import www.ginlong.ac_coupled_android.activity.BatteryModelActivity;
import www.ginlong.ac_coupled_android.activity.BatteryProtectActivity;
import www.ginlong.ac_coupled_android.activity.DisChargeTimeActivity;
import www.ginlong.ac_coupled_android.activity.EnergyControlActivity;
import www.ginlong.ac_coupled_android.activity.HighUserActivity;
import www.ginlong.ac_coupled_android.activity.InverUpdataActivity;
import www.ginlong.ac_coupled_android.activity.MainActivity;
import www.ginlong.ac_coupled_android.activity.NationalStandardActivity;
import www.ginlong.ac_coupled_android.activity.SetTimeActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.bean.SetUpdateEvent;
import www.ginlong.ac_coupled_android.fragment.SetFrag;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.SwitchButton;

/**
 * The settings tab of the main screen against the inverter stand-in: what it reads, what its
 * switches and popups write, its logins and the screens its rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    /** When each of the other tabs' polling timers last sent a request, by timer thread. */
    private final Map<String, Long> polls = new ConcurrentHashMap<>();
    /**
     * Types of every CodeSendEvent in order of posting. It is copy-on-write because the polling
     * timers post from their own threads.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Written by whichever thread posts and read by the test thread in betweenPolls, hence
     * volatile.
     */
    private volatile long lastSend;
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    /**
     * The settings fragment's root view, found after the tab is shown. It stays null if no SetFrag
     * is attached.
     */
    private View tab;
    /** How many times the tab's read chain has reached its last reply. */
    private int chains;

    @Before
    public void setUp() {
        // No power flows, so that the home page behind the tab shows still flows: running, they
        // ask for a frame at every frame, and the looper idles here never end.
        load(0x816A, 0, 0);
        // The registers are loaded before connecting and building the screen, so the first reads
        // already see them.
        load(0x817B, 0, 0, 0, 0, 0, 0);
        EventBus.getDefault().register(this);
        StandIn.connect();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Its tabs' timers would go on polling through the next tests.
        StandIn.close(screen);
        StandIn.resetEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(InveReceiverEvent event) {
        if ("21".equals(event.getType())) {
            // Counted on the main thread. andReread compares the count before and after an action,
            // so any chain that finishes bumps it, whatever started it.
            chains++;
        }
    }

    /**
     * The default POSTING mode runs this on the sender's thread. That is how poll threads are told
     * apart from the main thread.
     */
    @Subscribe
    public void onSend(CodeSendEvent event) {
        sent.add(event.getType());
        lastSend = System.currentTimeMillis();
        // java.util.Timer names its threads "Timer-" plus a number, so only the timers' polls are
        // recorded by thread.
        if (Thread.currentThread().getName().startsWith("Timer")) {
            polls.put(Thread.currentThread().getName(), System.currentTimeMillis());
        }
    }

    /**
     * MyApp routes a reply by the type of the request sent last, so a poll of the home or info tab
     * sent while this tab waits for a reply takes the reply: act only between polls.
     */
    private void betweenPolls() {
        waitUntil(() -> {
            long now = System.currentTimeMillis();
            // Needs 150 ms with no send at all. Each timer must also be either silent for over
            // 5200 ms or 300 to 4000 ms past its last poll. For example, a poll 3500 ms ago
            // passes, while one 100 ms or 4500 ms ago makes the wait go on.
            return now - lastSend > 150
                    && polls.values().stream().allMatch(t -> now - t > 5200 || now - t > 300 && now - t < 4000);
        });
    }

    /** Opens the main screen after a login of the given user type, then its settings tab, and reads it. */
    private void openSettings(String usertype) {
        openTab(usertype);
        // Its first read may have met a poll while the tab was being built: pull to read again.
        andReread(this::pullToRefresh);
    }

    private void openTab(String usertype) {
        // Saved before the screen is built, so MainActivity starts with this user type and page.
        LocalConfigManager.getInstance().saveStringProperty("usertype", usertype);
        LocalConfigManager.getInstance().saveStringProperty("pager", "0");
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        click(main.findViewById(R.id.app_main_set));
        settle();
        // Keeps the view of the last SetFrag among the fragments; settle has already let the pager
        // finish moving to it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SetFrag) {
                tab = f.getView();
            }
        }
    }

    /** Does what a user does, between the other tabs' polls, and waits for the read chain it starts. */
    private void andReread(Runnable action) {
        // Read before the action, since the chain it starts may finish within the action itself.
        int before = chains;
        betweenPolls();
        action.run();
        // Times out after waitUntil's five seconds if the action starts no read chain.
        waitUntil(() -> chains > before);
    }

    /** Taps a switch and waits until the inverter holds the value it writes. */
    private void toggle(int id, int register, int value) {
        betweenPolls();
        click(tab.findViewById(id));
        // Waits on the register itself, as the write's reply may arrive after the click returns.
        waitUntil(() -> INVERTER.get(register) == value);
    }

    private void pullToRefresh() {
        pull(tab.findViewById(R.id.swipeRefreshlayout_set));
    }

    /** Draws a second of frames, as the phone's display does, so that the pager's scroll ends. */
    private void settle() {
        View root = main.getWindow().getDecorView();
        // createBitmap needs a width and height above zero, so the window must be laid out by now.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty steps of 16 ms give about a second of frames, each drawn once.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    private TextView textView(int id) {
        return (TextView) tab.findViewById(id);
    }


    @Test
    public void showsTheSettingsReadFromTheInverter() {
        // Eight registers from A7F8; the test expects 24, 5, 6, 7, 8, 9 to show as "2024-05-06
        // 07:08:09". A7FF holds 0xBE, which the inverter switch shows as on.
        load(0xA7F8, 24, 5, 6, 7, 8, 9, 1, 0xBE);
        load(0xA866, 0, 1);
        INVERTER.set(0xA873, 0);
        INVERTER.set(0xA83C, 2);
        INVERTER.set(0x8188, 3);
        // A82C 8000 is expected to show as "80%". A82D 0xFCAE is 64686, which as a signed 16-bit
        // value is -850 and shows as "-0.85".
        load(0xA82C, 8000, 0xFCAE);
        openSettings("1");
        // The power factor is awaited first; once it shows, the other fields are checked without
        // waiting.
        waitText(textView(R.id.tv_glnum), "-0.85");
        assertEquals("2024-05-06 07:08:09", textView(R.id.tv_set_time).getText().toString());
        assertEquals("G99", textView(R.id.tv_gb).getText().toString());
        assertEquals(text(R.string.zdy_byd), textView(R.id.tv_batvalue).getText().toString());
        assertEquals("80%", textView(R.id.tv_xian_power).getText().toString());
        assertTrue(((SwitchButton) tab.findViewById(R.id.switch_inver)).isChecked());
        assertTrue(((SwitchButton) tab.findViewById(R.id.switch_panglu)).isChecked());
    }

    @Test
    public void switchesWriteEachUserToggleAndNotTheRepliesThatSetThem() {
        load(0xA7FE, 1, 0xBE);
        load(0xA866, 0, 0);
        INVERTER.set(0xA873, 0);
        openSettings("1");

        // Each inverter toggle is followed by a read chain, so it is wrapped in andReread. Off
        // writes 0xDE and on writes 0xBE back.
        andReread(() -> toggle(R.id.switch_inver, 0xA7FF, 0xDE));
        andReread(() -> toggle(R.id.switch_inver, 0xA7FF, 0xBE));
        toggle(R.id.switch_panglu, 0xA867, 1);
        waitUntil(() -> text(R.string.set_succ).equals(ShadowToast.getTextOfLatestToast()));
        // Overload mode is turned on at the inverter: a new read shows it and writes nothing.
        INVERTER.set(0xA873, 1);
        andReread(this::pullToRefresh);
        assertTrue(((SwitchButton) tab.findViewById(R.id.switch_guozai)).isChecked());
        // The read turned the overload switch on, yet no request of its type went out: setting a
        // switch from a reply must not write.
        assertFalse(sent.contains("guozai"));
        toggle(R.id.switch_guozai, 0xA873, 0);
        toggle(R.id.switch_panglu, 0xA867, 0);
    }

    @Test
    public void popupsWriteWhatIsInRangeAndRefuseTheRest() {
        load(0xA82C, 10000, 1000);
        openSettings("1");
        waitText(textView(R.id.tv_glnum), "1.000");

        // The empty entry is refused with a toast and leaves the popup open, so "5" goes into the
        // same popup. The write then starts a read chain.
        andReread(() -> {
            click(tab.findViewById(R.id.re_set_address));
            enter("");
            toast(R.string.all_msg1);
            enter("5");
        });
        assertEquals(5, INVERTER.get(0xA7FE));

        click(tab.findViewById(R.id.re_set_xian_gonglv));
        // 101 is refused. The popup stays, so the next entry reuses it.
        enter("101");
        toast(R.string.set_xian_gl);
        // Only the entry that writes waits for a gap in the polls.
        betweenPolls();
        enter("60");
        waitText(textView(R.id.tv_xian_power), "60%");
        // 60% is stored as 60 × 100 = 6000.
        assertEquals(6000, INVERTER.get(0xA82C));
        toast(R.string.set_succ);

        click(tab.findViewById(R.id.re_set_yinshu));
        enter("");
        toast(R.string.all_msg1);
        enter("0.7");
        toast(R.string.gongyin_min);
        enter("-1.5");
        toast(R.string.gongyin_min);
        // Refused with a different message from the out-of-range entries above.
        enter("-0.805");
        toast(R.string.set_bat_point2);
        enter("-");
        toast(R.string.gongyin_min);
        enter(".");
        toast(R.string.gongyin_min);
        betweenPolls();
        enter("-0.9");
        waitText(textView(R.id.tv_glnum), "-0.9");
        // -0.9 is stored as -900 in 16-bit two's complement: 65536 - 900 = 64636, which is 0xFC7C.
        assertEquals(0xFC7C, INVERTER.get(0xA82D));
    }

    private void logIn(int tabId, int userState) {
        click(tab.findViewById(tabId));
        try {
            ((EditText) tab.findViewById(R.id.edit_pass)).setText(StandIn.password(userState));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        betweenPolls();
        click(tab.findViewById(R.id.btn_login));
    }

    @Test
    public void loginChecksThePasswordAndSetsUpANewInverterFirst() throws Exception {
        // With 80FC at 0 the installer login is expected to start the set-up wizard. The next test
        // sets 1 and gets the settings instead.
        INVERTER.set(0x80FC, 0);
        INVERTER.set(0x80E8, 0x1020);
        // User type "0" shows the login panel and hides the list. openTab is used because there is
        // nothing to reread yet.
        openTab("0");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ln_all).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.swipeRefreshlayout_set).getVisibility());
        // The installer's password on the advanced login is refused.
        logIn(R.id.tv_gaoji, 1);
        toast(R.string.pass_error);

        logIn(R.id.tv_installer, 1);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent wizard = shadowOf(main).getNextStartedActivity();
        assertEquals(NationalStandardActivity.class.getName(), wizard.getComponent().getClassName());
        // 0x80E8 holds 0x1020, which is expected to arrive as the text "1020".
        assertEquals("1020", wizard.getStringExtra("invername"));
        assertEquals("3", wizard.getStringExtra("type"));
        // The set-up's last screen tells the tab when it is done.
        andReread(() -> {
            // An update with info "1" makes the tab take the installer user type and show its
            // list.
            EventBus.getDefault().post(new SetUpdateEvent("update", "1"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        });
        assertEquals("1", MyApp.getLocalUserType());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.swipeRefreshlayout_set).getVisibility());

        click(tab.findViewById(R.id.re_set_high_user));
        enter(StandIn.password(1));
        toast(R.string.pass_error);
        // A refused password starts no screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        click(tab.findViewById(R.id.re_set_high_user));
        enter(StandIn.password(2));
        assertEquals("2", MyApp.getLocalUserType());
        assertEquals(HighUserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void advancedLoginToASetUpInverterShowsItsSettings() throws Exception {
        INVERTER.set(0x80FC, 1);
        INVERTER.set(0x8188, 1);
        openTab("0");
        andReread(() -> logIn(R.id.tv_gaoji, 2));
        assertEquals("2", MyApp.getLocalUserType());
        assertEquals(View.GONE, tab.findViewById(R.id.ln_all).getVisibility());
        assertEquals(text(R.string.zdy_pylon_lv), textView(R.id.tv_batvalue).getText().toString());
    }

    @Test
    public void eachRowOpensItsScreen() {
        // With user type "2", every row opens a screen.
        INVERTER.set(0x80E8, 0x2010);
        openSettings("2");
        Object[][] rows = {{R.id.re_set_time, SetTimeActivity.class}, {R.id.re_set_dingshi, DisChargeTimeActivity.class},
                {R.id.re_set_xiaozhun, BatteryCalibrationActivity.class}, {R.id.re_set_bat, BatteryProtectActivity.class},
                {R.id.re_set_inverupdata, InverUpdataActivity.class}, {R.id.re_energy_control, EnergyControlActivity.class},
                {R.id.re_set_high_user, HighUserActivity.class}, {R.id.re_set_batyinshu, BatteryModelActivity.class},
                {R.id.re_set_country, NationalStandardActivity.class}};
        for (Object[] row : rows) {
            betweenPolls();
            click(tab.findViewById((Integer) row[0]));
            waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            // getNextStartedActivity consumes the intent, so the next row's peek sees only its own
            // start.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            if (row[1] == BatteryModelActivity.class) {
                // The battery model screen is expected to get the nation "0A".
                assertEquals("0A", next.getStringExtra("nation"));
            }
        }
    }
}
