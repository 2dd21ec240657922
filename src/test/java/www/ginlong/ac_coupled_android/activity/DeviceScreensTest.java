/*
 * Opens the battery calibration, battery protection, grid information, inverter update and alarm
 * activities under Robolectric and checks what they show and what they write. Register values are
 * placed in INVERTER with set before a screen opens and read back with get after an edit. Before
 * each test the instance subscribes itself to the default EventBus, so every CodeSendEvent message
 * lands in sent, and then StandIn.connect() runs. After each test StandIn.resetEventBus() runs.
 * Rows are driven through click and enter, results are awaited with waitText or waitUntil, and an
 * empty sent list marks a refused entry or a screen that sends nothing.
 */
package www.ginlong.ac_coupled_android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.ginlong.ac_coupled_android.StandIn.INVERTER;
import static www.ginlong.ac_coupled_android.StandIn.click;
import static www.ginlong.ac_coupled_android.StandIn.enter;
import static www.ginlong.ac_coupled_android.StandIn.loadSn;
import static www.ginlong.ac_coupled_android.StandIn.text;
import static www.ginlong.ac_coupled_android.StandIn.toast;
import static www.ginlong.ac_coupled_android.StandIn.waitText;
import static www.ginlong.ac_coupled_android.StandIn.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.StandIn;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;

/**
 * The battery calibration and protection, grid information, inverter update and alarm screens,
 * each opened with the intent its opener builds, against the inverter stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    /**
     * Messages of each CodeSendEvent received while subscribed, in arrival order; tests clear it
     * before a step whose sends they count.
     */
    private final List<String> sent = new ArrayList<>();

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        StandIn.connect();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Declared to throw ReflectiveOperationException because StandIn.resetEventBus() does.
        StandIn.resetEventBus();
    }

    /**
     * MAIN mode delivers on the main thread: at once when posted from it, otherwise queued to the
     * main looper, so such posts arrive only as Robolectric runs that looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSend(CodeSendEvent event) {
        sent.add(event.getMessage());
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so its
     * views are bound and showing when it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * An explicit intent for the given class from the Robolectric application context; callers add
     * extras such as "single" or "alarminfo".
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void batteryCalibrationShowsTheCountersAndWritesAnEditedOne() {
        // The assertions below show 1234 at 0xA831 as "1234kWh", 125 at 0xA836 as "12.5kWh", so
        // that value is in tenths, and 7 at 0xA83B as "7kWh".
        INVERTER.set(0xA830, 0);
        INVERTER.set(0xA831, 1234);
        INVERTER.set(0xA836, 125);
        INVERTER.set(0xA83B, 7);
        BatteryCalibrationActivity screen = open(BatteryCalibrationActivity.class, intent(BatteryCalibrationActivity.class));
        waitText(screen.tv_zong, "1234kWh");
        assertEquals("12.5kWh", screen.tv_day.getText().toString());
        assertEquals("7kWh", screen.tv_yes_year.getText().toString());

        click(screen.re_zong);
        enter("70000");
        waitText(screen.tv_zong, "70000kWh");
        // 70000 = 1 × 65536 + 4464, more than one 16-bit register holds, and 0xA830 is expected to
        // read 1 after it where it was 0 before.
        assertEquals(1, INVERTER.get(0xA830));

        click(screen.re_day);
        enter("3.5");
        waitText(screen.tv_day, "3.5kWh");
        // Written in tenths: 3.5 × 10 = 35.
        assertEquals(35, INVERTER.get(0xA836));

        // Drops whatever the accepted edits above added, so only sends from the two refused
        // entries below would show.
        sent.clear();
        click(screen.re_zong);
        // 12.5 on the total row is refused with R.string.all_msg1, as is an empty entry on re_yes
        // below, and neither may send anything.
        enter("12.5");
        toast(R.string.all_msg1);
        click(screen.re_yes);
        enter("");
        toast(R.string.all_msg1);
        assertTrue(sent.isEmpty());
    }
    /**
     * The four battery limits are shown and edited in tenths of a volt, each row writing only its
     * own register.
     */
    @Test
    public void batteryProtectionShowsTheLimitsAndWritesEachWithinItsRange() {
        // Tenths of a volt: 440 → "44.0V", 540 → "54.0V", 570 → "57.0V", 580 → "58.0V".
        INVERTER.set(0xA86F, 440);
        INVERTER.set(0xA870, 540);
        INVERTER.set(0xA871, 570);
        INVERTER.set(0xA872, 580);
        BatteryProtectActivity screen = open(BatteryProtectActivity.class, intent(BatteryProtectActivity.class));
        waitText(screen.tv_guoya, "58.0V");
        assertEquals("44.0V", screen.tv_qianya.getText().toString());
        assertEquals("54.0V", screen.tv_fuchong.getText().toString());
        assertEquals("57.0V", screen.tv_junchong.getText().toString());

        // Parallel arrays: index i pairs a row, the text view it fills, the register it writes and
        // the value typed, so re_guoya goes with tv_guoya, 0xA872 and "62".
        View[] rows = {screen.re_guoya, screen.re_qianya, screen.re_bat_fuchong, screen.re_bat_juechong};
        TextView[] values = {screen.tv_guoya, screen.tv_qianya, screen.tv_fuchong, screen.tv_junchong};
        int[] registers = {0xA872, 0xA86F, 0xA870, 0xA871};
        String[] typed = {"62", "40.5", "50", "54.1"};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            enter(typed[i]);
            int register = registers[i];
            // Tenths, rounded to absorb float error: "54.1" times 10 may land just under 541 as a
            // float and Math.round gives 541; "62" gives 620.
            int expected = Math.round(Float.parseFloat(typed[i]) * 10);
            // register and expected are effectively final locals so the lambda can capture them as
            // the condition handed to waitUntil.
            waitUntil(() -> INVERTER.get(register) == expected);
            // A whole number is shown with one decimal, "62" → "62.0V" and "50" → "50.0V"; "40.5"
            // and "54.1" show as typed.
            waitText(values[i], typed[i].contains(".") ? typed[i] + "V" : typed[i] + ".0V");
        }

        // 48.1 on re_qianya is refused with R.string.set_bat_qianya, then a lone "." with
        // R.string.all_msg1; 0xA86F keeps the 405 the loop wrote for "40.5".
        click(screen.re_qianya);
        enter("48.1");
        toast(R.string.set_bat_qianya);
        enter(".");
        toast(R.string.all_msg1);
        assertEquals(405, INVERTER.get(0xA86F));
    }
    @Test
    public void gridInformationShowsSingleOrThreePhaseAsTheOpenerSays() {
        // What the single-phase screen is expected to show: 2301 → "230.1V", 52 → "5.2A", 5001 →
        // "50.01Hz", 1500 → "1500kWh", 123 → "12.3kWh".
        INVERTER.set(0x8191, 0);
        INVERTER.set(0x8192, 1500);
        INVERTER.set(0x8193, 123);
        INVERTER.set(0x8131, 2301);
        INVERTER.set(0x8133, 2299);
        INVERTER.set(0x8134, 52);
        INVERTER.set(0x8146, 5001);
        // Built through a controller rather than open, so this activity can be taken through
        // pause, stop and destroy before the second one opens.
        ActivityController<PowergridInfoActivity> first = Robolectric.buildActivity(PowergridInfoActivity.class,
                intent(PowergridInfoActivity.class).putExtra("single", "0")).setup();
        PowergridInfoActivity single = first.get();
        waitText(single.tv_pv, "50.01Hz");
        assertEquals("230.1V", single.tv_iv_r1.getText().toString());
        assertEquals("5.2A", single.tv_ia_r1.getText().toString());
        assertEquals("1500kWh", single.tv_po_buy.getText().toString());
        assertEquals("12.3kWh", single.tv_iv_buy.getText().toString());
        // Extra "single" = "0" shows ln_single and hides ln_three; "1" below does the reverse.
        assertEquals(View.GONE, single.ln_three.getVisibility());
        assertEquals(View.VISIBLE, single.ln_single.getVisibility());
        // Gone as the user leaves it, so that it no longer takes the replies.
        first.pause().stop().destroy();

        // Same register values; the three-phase layout shows 2299 as "229.9V" on tv_iv_t.
        PowergridInfoActivity three = open(PowergridInfoActivity.class,
                intent(PowergridInfoActivity.class).putExtra("single", "1"));
        waitText(three.tv_pv, "50.01Hz");
        assertEquals("229.9V", three.tv_iv_t.getText().toString());
        assertEquals("5.2A", three.tv_ia_r.getText().toString());
        assertEquals(View.VISIBLE, three.ln_three.getVisibility());
        assertEquals(View.GONE, three.ln_single.getVisibility());
    }

    @Test
    public void inverterUpdateHandsTheTypedAddressBack() {
        InverUpdataActivity screen = open(InverUpdataActivity.class, intent(InverUpdataActivity.class));
        click(screen.ln_gujian);
        assertEquals(View.VISIBLE, screen.ln_gujian_list.getVisibility());
        click(screen.re_achieve_gujian);
        // The sheet is the latest Dialog; its lin_items children are the choices, the first
        // labelled R.string.url_down.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ViewGroup items = sheet.findViewById(R.id.lin_items);
        TextView urlItem = (TextView) items.getChildAt(0);
        assertEquals(text(R.string.url_down), urlItem.getText().toString());
        click(urlItem);
        // Runs queued main-looper work; the sheet's dismissal is checked only after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());

        // The address dialog is a DialogFragment added under a tag equal to the url_down text; its
        // view holds the edit field and the OK button.
        DialogFragment urlDialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(text(R.string.url_down));
        View view = urlDialog.getView();
        ((EditText) view.findViewById(R.id.edit_change_name)).setText("http://127.0.0.1/fw.bin");
        click(view.findViewById(R.id.btn_ok));
        // Confirming shows the typed address back as the latest toast.
        assertEquals("http://127.0.0.1/fw.bin", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmsListTheNonZeroWordsAndOpenTheirDetail() {
        // Only 0x815D is 0, and only ln_num2 is expected hidden.
        INVERTER.set(0x815C, 0x0004);
        INVERTER.set(0x815D, 0);
        INVERTER.set(0x815E, 0x0001);
        INVERTER.set(0x815F, 0x0008);
        INVERTER.set(0x8160, 0x0002);
        // Extra "alarminfo" = "1" makes the screen read the words; opened without it, as at the
        // end, it shows ln_no_msg and sends nothing.
        AlarmActivity screen = open(AlarmActivity.class, intent(AlarmActivity.class).putExtra("alarminfo", "1"));
        // 0x0004 at 0x815C is shown as alarm1_ques2, 0x0001 at 0x815E as alarm3_ques0 and 0x0002
        // at 0x8160 as alarm5_ques1.
        waitText(screen.tv_alarm_dianwang, text(R.string.alarm1_ques2));
        assertEquals(text(R.string.alarm3_ques0), screen.tv_alarm_battery.getText().toString());
        assertEquals(text(R.string.alarm5_ques1), screen.tv_alarm_advice.getText().toString());
        assertEquals(View.VISIBLE, screen.ln_num1.getVisibility());
        assertEquals(View.GONE, screen.ln_num2.getVisibility());
        assertEquals(View.VISIBLE, screen.ln_num3.getVisibility());
        assertEquals(View.VISIBLE, screen.ln_num4.getVisibility());
        // With both device alarm words set, the advice row's text and code are alarm5's.
        click(screen.ln_alarm_advice);
        // The "code" extra is the word as four hex digits, 0x0002 → "0002". getNextStartedActivity
        // removes the intent it returns, so the next call gets the one started from
        // ln_alarm_dianwang.
        assertEquals("0002", shadowOf(screen).getNextStartedActivity().getStringExtra("code"));

        click(screen.ln_alarm_dianwang);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("0004", detail.getStringExtra("code"));
        String sn = "SN0123456789";
        // The serial number is loaded before the detail screen opens, and that screen is expected
        // to show it in tv_sn.
        loadSn(sn);
        // Opened with the very intent the alarm list started, so it gets the same "code" extra.
        AlarmDetailActivity detailScreen = open(AlarmDetailActivity.class, detail);
        waitText(detailScreen.tv_sn, sn);
        assertEquals("0004", detailScreen.tv_code.getText().toString());
        assertEquals(text(R.string.alarm1_ques2), detailScreen.tv_content.getText().toString());

        // Cleared so the last check sees only what the screen opened without extras sends.
        sent.clear();
        AlarmActivity none = open(AlarmActivity.class, intent(AlarmActivity.class));
        assertEquals(View.VISIBLE, none.ln_no_msg.getVisibility());
        assertEquals(View.GONE, none.ln_msg.getVisibility());
        assertTrue(sent.isEmpty());
    }
}
