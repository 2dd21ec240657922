/*
 * Each test seeds registers of StandIn's INVERTER and starts one screen through Robolectric, with
 * an optional "chucontrol" extra. It waits for the screen to show what it read, then clicks and
 * types as a user would, and checks both the text shown and the register values written back. For
 * the whole test the instance is subscribed to EventBus and records the type of every
 * CodeSendEvent in sentTypes, so a test can check which commands went out and in what order.
 */
package www.ginlong.ac_coupled_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.ginlong.ac_coupled_android.StandIn.INVERTER;
import static www.ginlong.ac_coupled_android.StandIn.click;
import static www.ginlong.ac_coupled_android.StandIn.enter;
import static www.ginlong.ac_coupled_android.StandIn.load;
import static www.ginlong.ac_coupled_android.StandIn.text;
import static www.ginlong.ac_coupled_android.StandIn.toast;
import static www.ginlong.ac_coupled_android.StandIn.waitText;
import static www.ginlong.ac_coupled_android.StandIn.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import www.ginlong.ac_coupled_android.activity.BatteryDischargeActivity;
import www.ginlong.ac_coupled_android.activity.DisChargeTimeActivity;
import www.ginlong.ac_coupled_android.activity.EnergyControlActivity;
import www.ginlong.ac_coupled_android.activity.HighUserActivity;
import www.ginlong.ac_coupled_android.activity.SetTimeActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.util.SwitchButton;

/**
 * The energy-control, timed charge/discharge, advanced, charge/discharge and date/time screens
 * against the inverter stand-in, driven as a user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlScreensTest {
    private final List<String> sentTypes = new ArrayList<>();

    @Before
    public void setUp() {
        // Registering before connect means no event sent while connecting or while a screen starts
        // is missed.
        EventBus.getDefault().register(this);
        StandIn.connect();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        StandIn.resetEventBus();
    }

    @Subscribe
    public void onSend(CodeSendEvent event) {
        sentTypes.add(event.getType());
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the screen is laid out when
     * this returns. A null chucontrol is still put as an extra, with a null value.
     */
    private static <T extends Activity> T start(Class<T> screen, String chucontrol) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("chucontrol", chucontrol);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A depth-first search, in child order, for the first view of the type, with the root itself
     * included; it returns null when there is none. It reaches pickers inside dialogs built by the
     * platform.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the TimePicker of the newest dialog and presses its positive button,
     * android.R.id.button1, as a user confirming a time; the dialog must already be showing.
     */
    private static void pickTime(int hour, int minute) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = find(dialog.getWindow().getDecorView(), TimePicker.class);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        click(dialog.findViewById(android.R.id.button1));
    }

    @Test
    public void chargeDischargeSettingsShowAndWriteA86A() {
        // The test reads these registers from 0xA86A as enable 1, direction 1, then 0, a charge
        // maximum of 500 and a discharge maximum of 300, shown in tenths of an amp as 50.0A and
        // 30.0A.
        load(0xA86A, 1, 1, 0, 500, 300);
        BatteryDischargeActivity screen = start(BatteryDischargeActivity.class, null);
        waitText((TextView) screen.findViewById(R.id.tv_fang_max), "30.0A");
        assertEquals("50.0A", ((TextView) screen.findViewById(R.id.tv_chong_max)).getText().toString());
        assertEquals(text(R.string.high_fang), ((TextView) screen.findViewById(R.id.tv_kaiguan)).getText().toString());
        SwitchButton enable = (SwitchButton) screen.findViewById(R.id.switch_shineng);
        assertTrue(enable.isChecked());

        click(screen.findViewById(R.id.re_chongfang_fangxiang));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The first row of the sheet is expected to write 0 to 0xA86B and show the other
        // direction.
        click(((ViewGroup) sheet.findViewById(R.id.lin_items)).getChildAt(0));
        waitUntil(() -> INVERTER.get(0xA86B) == 0);
        assertEquals(text(R.string.high_chong), ((TextView) screen.findViewById(R.id.tv_kaiguan)).getText().toString());

        click(screen.findViewById(R.id.re_chong_max));
        // Three entries are refused, each with its own toast and no write: "." is not a number,
        // 70.5 is refused, and 12.55 has two decimals. Then 25.5 is accepted and stored as 255.
        enter(".");
        toast(R.string.all_msg1);
        enter("70.5");
        toast(R.string.set_high_chong);
        enter("12.55");
        toast(R.string.set_bat_point);
        enter("25.5");
        waitText((TextView) screen.findViewById(R.id.tv_chong_max), "25.5A");
        assertEquals(255, INVERTER.get(0xA86D));
        // The replies set the enable switch, yet no "cfshineng" event went out, so the screen must
        // keep its own setChecked calls from sending.
        assertFalse(sentTypes.contains("cfshineng"));

        // The switch still answers the user after replies that left it on.
        click(enable);
        // The click turns the switch off, so 0xA86A must become 0.
        waitUntil(() -> INVERTER.get(0xA86A) == 0);
    }

    @Test
    public void energyControlShowsA866AndWritesAToggle() {
        // The screen is expected to read bit 0x04 as the off-grid switch on, with the battery
        // switch off.
        INVERTER.set(0xA866, 0x04);
        EnergyControlActivity screen = start(EnergyControlActivity.class, "1");
        SwitchButton offGrid = (SwitchButton) screen.findViewById(R.id.switch_liwang);
        SwitchButton battery = (SwitchButton) screen.findViewById(R.id.switch_bat);
        waitUntil(offGrid::isChecked);
        // Runs the listener calls that SwitchButton posted for the reply-driven setChecked, so the
        // check below covers them: none of them may send "control".
        ShadowLooper.idleMainLooper();
        assertFalse(battery.isChecked());
        assertFalse(sentTypes.contains("control"));

        click(battery);
        // Battery on adds bit 0x08: 0x04 | 0x08 = 0x0C.
        waitUntil(() -> INVERTER.get(0xA866) == 0x0C);
        waitUntil(() -> !MyApp.isOpen);
        // Two toggles before the read-back: the second write keeps the first one's bit.
        SwitchButton backup = (SwitchButton) screen.findViewById(R.id.switch_beiyong);
        click(battery);
        click(backup);
        // From 0x0C, battery off gives 0x04 and backup on then gives 0x14; a backup write built on
        // the stale 0x0C would have given 0x1C.
        waitUntil(() -> INVERTER.get(0xA866) == 0x14);
        waitUntil(() -> !MyApp.isOpen);
        assertFalse(battery.isChecked());
        assertTrue(backup.isChecked());

        // The next screen must get the same "chucontrol" value the test passed in.
        click(screen.findViewById(R.id.re_youhua));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DisChargeTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("chucontrol"));
    }

    @Test
    public void timedChargeDischargeShowsA885AndSavesTheChanges() {
        // Bit 0x02 of 0xA866 shows as the timed switch on, and it must be unchanged after saving.
        INVERTER.set(0xA866, 0x02);
        // Per the assertions: charge 100 (10.0), discharge 200 (20.0), charge start 1:30, then
        // 5:00, 18:15, and a discharge end of 22:45.
        load(0xA885, 100, 200, 1, 30, 5, 0, 18, 15, 22, 45);
        DisChargeTimeActivity screen = start(DisChargeTimeActivity.class, "1");
        waitText((TextView) screen.findViewById(R.id.tv_fang_end), "22:45");
        assertEquals("10.0", ((TextView) screen.findViewById(R.id.tv_chong_set)).getText().toString());
        assertEquals("20.0", ((TextView) screen.findViewById(R.id.tv_fang_set)).getText().toString());
        assertEquals("01:30", ((TextView) screen.findViewById(R.id.tv_chong_qi)).getText().toString());
        assertTrue(((SwitchButton) screen.findViewById(R.id.switch_cf)).isChecked());

        click(screen.findViewById(R.id.re_chong_qi));
        pickTime(6, 15);
        // The picked time is shown unpadded as 6:15, though the read value was shown as 01:30.
        waitText((TextView) screen.findViewById(R.id.tv_chong_qi), "6:15");
        click(screen.findViewById(R.id.re_fang_set));
        enter("35.5");
        waitText((TextView) screen.findViewById(R.id.tv_fang_set), "35.5");

        // Back with unsaved changes asks first, and confirming saves 35.5 as 355 and 6:15 as 6 and
        // 15.
        click(screen.findViewById(R.id.btn_back));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.dis_change_msg), ((TextView) ask.findViewById(R.id.txt_msg)).getText().toString());
        click(ask.findViewById(R.id.btn_pos));
        waitUntil(() -> text(R.string.set_succ).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(355, INVERTER.get(0xA886));
        assertEquals(6, INVERTER.get(0xA887));
        assertEquals(15, INVERTER.get(0xA888));
        assertEquals(0x02, INVERTER.get(0xA866));
        // "distimeset" must be posted before "dingshi".
        assertTrue(sentTypes.indexOf("distimeset") < sentTypes.indexOf("dingshi"));
    }

    @Test
    public void timedChargeDischargeWithoutTimesIsNotSaved() {
        INVERTER.set(0xA866, 0);
        // new int[10] sets all ten registers from 0xA885 to zero, so both values show 0.0.
        load(0xA885, new int[10]);
        DisChargeTimeActivity screen = start(DisChargeTimeActivity.class, "1");
        waitText((TextView) screen.findViewById(R.id.tv_chong_set), "0.0");
        // Saving through the title button with zero times is refused with a toast, and nothing is
        // sent.
        click(screen.findViewById(R.id.tv_title_right));
        toast(R.string.ding_ts_msg);
        assertFalse(sentTypes.contains("distimeset"));
    }

    @Test
    public void advancedSettingsShowAndWriteEachValue() {
        INVERTER.set(0x8170, 2300);
        load(0xA84C, 100, 200);
        load(0xA868, 2300, 5000);
        HighUserActivity screen = start(HighUserActivity.class, null);
        // The value 5000 shows with two decimals as 50.00Hz, and 2300 with one as 230.0V.
        waitText((TextView) screen.findViewById(R.id.tv_pinlv), "50.00Hz");
        assertEquals("230.0V", ((TextView) screen.findViewById(R.id.tv_llc)).getText().toString());
        assertEquals("230.0V", ((TextView) screen.findViewById(R.id.tv_iv)).getText().toString());
        assertEquals("100mA", ((TextView) screen.findViewById(R.id.tv_lou)).getText().toString());
        assertEquals("200kOhm", ((TextView) screen.findViewById(R.id.tv_jueyuan)).getText().toString());

        click(screen.findViewById(R.id.re_loudian_project));
        // Whole numbers are written unchanged: 300 to 0xA84C and later 500 to 0xA84D.
        enter("300");
        waitText((TextView) screen.findViewById(R.id.tv_lou), "300mA");
        click(screen.findViewById(R.id.re_jueyuan_project));
        enter("500");
        waitText((TextView) screen.findViewById(R.id.tv_jueyuan), "500kOhm");
        click(screen.findViewById(R.id.re_panglu));
        // "." and then 260 are refused, each with its own toast; 220.5 is accepted.
        enter(".");
        toast(R.string.all_msg1);
        enter("260");
        toast(R.string.high_iv);
        enter("220.5");
        waitText((TextView) screen.findViewById(R.id.tv_iv), "220.5V");
        click(screen.findViewById(R.id.re_gongdian_pinlv));
        // "-" and 60.555, which has three decimals, are refused; 60.5 is accepted and shown as
        // 60.50Hz.
        enter("-");
        toast(R.string.all_msg1);
        enter("60.555");
        toast(R.string.set_bat_point2);
        enter("60.5");
        waitText((TextView) screen.findViewById(R.id.tv_pinlv), "60.50Hz");
        assertEquals(300, INVERTER.get(0xA84C));
        assertEquals(500, INVERTER.get(0xA84D));

        click(screen.findViewById(R.id.re_bat_chongfang));
        assertEquals(BatteryDischargeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dateAndTimeShowA7F8AndSetItFromThePickers() {
        // Registers from 0xA7F8 hold year 24, month 3, day 7, hour 9, minute 5 and second 30. The
        // screen shows 2024-3-7 and pads only the minutes and seconds.
        load(0xA7F8, 24, 3, 7, 9, 5, 30);
        SetTimeActivity screen = start(SetTimeActivity.class, null);
        waitText((TextView) screen.findViewById(R.id.tv_time), "9:05:30");
        assertEquals("2024-3-7", ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());

        click(screen.findViewById(R.id.re_date));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 5 is June, shown as 2023-6-9, and the year is written
        // back as 23.
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(2023, 5, 9);
        click(dialog.findViewById(android.R.id.button1));
        waitText((TextView) screen.findViewById(R.id.tv_date), "2023-6-9");
        assertEquals(23, INVERTER.get(0xA7F8));

        click(screen.findViewById(R.id.re_time));
        pickTime(14, 45);
        waitText((TextView) screen.findViewById(R.id.tv_time), "14:45:00");
        // The hour lands in 0xA7FB, three registers after the year, and the seconds show as 00
        // after a pick.
        assertEquals(14, INVERTER.get(0xA7FB));
    }
}
