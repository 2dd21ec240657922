package www.ginlong.ac_coupled_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static www.ginlong.ac_coupled_android.StandIn.load;
import static www.ginlong.ac_coupled_android.StandIn.INVERTER;
import static www.ginlong.ac_coupled_android.StandIn.click;
import static www.ginlong.ac_coupled_android.StandIn.text;
import static www.ginlong.ac_coupled_android.StandIn.waitText;
import static www.ginlong.ac_coupled_android.StandIn.waitUntil;

import android.content.Intent;
import android.view.View;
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

import www.ginlong.ac_coupled_android.activity.EnergyControlActivity;
import www.ginlong.ac_coupled_android.activity.InstallerActivity;
import www.ginlong.ac_coupled_android.activity.PowergridInfoActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InstallReceiverEvent;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.TransDialog;

/**
 * The installer's real-time data against the inverter stand-in: the readings of its chain, single-
 * or three-phase, with or without a meter, and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallerDataTest {
    /**
     * Set by open; shown and opened read this screen, so they must not be called before open.
     */
    private InstallerActivity screen;
    /**
     * Counts InstallReceiverEvent replies; shortReplies waits on it to know when each reply has
     * arrived.
     */
    private int replies;

    @Before
    public void setUp() {
        StandIn.connect();
        load(0x812F, 3805);
        // The pair 0xFFFF, 0xF830 in the 81E3 block below is asserted in the first test as -2.0kW,
        // a negative reading across two registers.
        load(0x8137, 0xFFFF, 0xFF9C, 0, 300, 0, 1000);
        load(0x8144, 2, 0xFF9C);
        INVERTER.set(0x8151, 990);
        INVERTER.set(0x8202, 5002);
        load(0x81E3, 2301, 1250, 2302, 1260, 2303, 1270, 0, 2000, 0xFFFF, 0xF830, 0, 1000);
        load(0x81F1, 0, 100, 0, 200, 0, 300);
        load(0x81F9, 0, 2100, 0, 2200, 0, 2300);
    }

    /**
     * Runs on the main thread, so replies is only written there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(InstallReceiverEvent event) {
        replies++;
    }

    /** Many one-register reads, as a while on the other screens gives: Netty then reads less at once. */
    private void shortReplies() {
        // Registers before the first post; a reply that arrived before registration would never be
        // counted and waitUntil would wait for ever.
        EventBus.getDefault().register(this);
        for (int i = 1; i <= 80; i++) {
            MyApp.isOpen = true;
            // Each post is a one-register read of 8151 under type "13", the same register the
            // power factor test expects as 0.990.
            EventBus.getDefault().post(new CodeSendEvent("010481510001", "13"));
            int sent = i;
            // Waiting for reply i before sending i+1 keeps exactly one request in flight, so each
            // read arrives on its own.
            waitUntil(() -> replies == sent);
        }
        // Unregisters so replies to the screen's own requests later in the test do not change the
        // count.
        EventBus.getDefault().unregister(this);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Clears the bus of this test's subscribers and those of the screen it built.
        StandIn.resetEventBus();
    }


    private void open(String ct) {
        // The asserts show the screen rewrites ct from 81E2: 0x0005 leaves "1", 0x0001 leaves "0",
        // while "1" passed in with 0x0002 stays "1".
        LocalConfigManager.getInstance().saveProperty("ct", ct);
        screen = Robolectric.buildActivity(InstallerActivity.class).setup().get();
    }

    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Intent opened(int row) {
        click(screen.findViewById(row));
        // Returns the screen the click started, or null if it started none.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void withAMeterShowsTheThreePhaseReadingsAndOpensGridInformationAndEnergyControl() {
        INVERTER.set(0x81E2, 0x0005);
        INVERTER.set(0x8117, 1);
        shortReplies();
        open("");
        // The 30 registers of the last reading still come as one frame.
        waitText((TextView) screen.findViewById(R.id.tv_shizai_t), "2300VA");
        assertEquals("1", LocalConfigManager.getInstance().getProperty("ct"));
        assertEquals("380.5V", shown(R.id.tv_zhiliu_muxian));
        assertEquals("100W", shown(R.id.tv_yougong_power));
        assertEquals("300Var", shown(R.id.tv_wugong_power));
        assertEquals("G99", shown(R.id.tv_country));
        assertEquals("-10.0℃", shown(R.id.tv_weidu));
        assertEquals("0.990", shown(R.id.tv_yinshu));
        assertEquals("1000VA", shown(R.id.tv_zongshizai));
        assertEquals("50.02Hz", shown(R.id.tv_pinlv));
        assertEquals(text(R.string.installer_local1), shown(R.id.tv_local));
        assertEquals("230.2V", shown(R.id.tv_iv_s));
        assertEquals("12.70A", shown(R.id.tv_ia_t));
        assertEquals("2.0kW", shown(R.id.tv_pow_r));
        assertEquals("-2.0kW", shown(R.id.tv_pow_s));
        assertEquals("200Var", shown(R.id.tv_wugong_s));
        assertEquals(View.GONE, screen.findViewById(R.id.ln_one).getVisibility());
        // The waiting dialog closes once the last reply is in.
        assertFalse(TransDialog.dialog.isShowing());

        Intent grid = opened(R.id.re_dianwang_info);
        assertEquals(PowergridInfoActivity.class.getName(), grid.getComponent().getClassName());
        // With 8117 at 1 the grid screen gets "single" as "1"; the next test, with 8117 at 0, gets
        // "0".
        assertEquals("1", grid.getStringExtra("single"));
        Intent control = opened(R.id.re_control);
        assertEquals(EnergyControlActivity.class.getName(), control.getComponent().getClassName());
        assertEquals("0", control.getStringExtra("chucontrol"));
    }

    @Test
    public void withAMeterOnASinglePhaseInverterShowsPhaseROnly() {
        INVERTER.set(0x81E2, 0x0002);
        INVERTER.set(0x8117, 0);
        open("1");
        waitText((TextView) screen.findViewById(R.id.tv_shizai_r1), "2100VA");
        assertEquals("230.1V", shown(R.id.tv_iv_r1));
        assertEquals("12.50A", shown(R.id.tv_ia_r1));
        assertEquals(text(R.string.installer_local2), shown(R.id.tv_local));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ln_one).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ln_three).getVisibility());
        assertEquals("0", opened(R.id.re_dianwang_info).getStringExtra("single"));
    }

    @Test
    public void withACtStopsAfterThePowerFactorAndHidesTheMeter() {
        INVERTER.set(0x81E2, 0x0001);
        open("");
        // With a CT, the power factor is the last value read, so the test waits for it and for the
        // dialog to close.
        waitText((TextView) screen.findViewById(R.id.tv_yinshu), "0.990");
        waitUntil(() -> !TransDialog.dialog.isShowing());
        assertEquals("0", LocalConfigManager.getInstance().getProperty("ct"));
        assertEquals("G99", shown(R.id.tv_country));
        assertEquals(View.GONE, screen.findViewById(R.id.ln_meter).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ln_meter_info).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.re_ct_power).getVisibility());
        // The frequency (8202) is never read in this case, so its view stays empty.
        assertEquals("", shown(R.id.tv_pinlv));
    }
}
