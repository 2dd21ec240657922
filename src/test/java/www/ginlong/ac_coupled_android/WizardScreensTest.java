/*
 * Walks the first-start wizard and its screens opened from the settings tab, one Activity at a
 * time under Robolectric. start builds each screen from the Intent the previous one asked for, and
 * next checks that Intent's class first. The chain thus follows the order the app itself chooses.
 * Every write is checked in INVERTER's registers after the last screen. Screens started with type
 * "2" or "3" report back through SetUpdateEvent; the tests that check this register and collect
 * each info into updates. setUp reconnects and empties two saved properties, so no earlier test's
 * choices carry over.
 */
package www.ginlong.ac_coupled_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.ginlong.ac_coupled_android.StandIn.load;
import static www.ginlong.ac_coupled_android.StandIn.INVERTER;
import static www.ginlong.ac_coupled_android.StandIn.click;
import static www.ginlong.ac_coupled_android.StandIn.text;
import static www.ginlong.ac_coupled_android.StandIn.toast;
import static www.ginlong.ac_coupled_android.StandIn.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.ginlong.ac_coupled_android.activity.BatteryModelActivity;
import www.ginlong.ac_coupled_android.activity.CustomizeBatteryActivity;
import www.ginlong.ac_coupled_android.activity.CustomizeCountryActivity;
import www.ginlong.ac_coupled_android.activity.ElectricSelectActivity;
import www.ginlong.ac_coupled_android.activity.InstallerActivity;
import www.ginlong.ac_coupled_android.activity.MainActivity;
import www.ginlong.ac_coupled_android.activity.NationalStandardActivity;
import www.ginlong.ac_coupled_android.activity.OpenSetActivity;
import www.ginlong.ac_coupled_android.bean.SetUpdateEvent;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;

/**
 * The first-start wizard (grid standard, battery model, CT or meter, date and time) and its
 * screens opened from the settings tab, against the inverter stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WizardScreensTest {
    /** What the screens told the settings tab. */
    private final List<String> updates = new ArrayList<>();
    /**
     * Every controller started in this test, kept so that waitClosed can destroy the one whose
     * activity finished.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        StandIn.connect();
        // Emptied so each test starts with no saved country or custom battery.
        LocalConfigManager.getInstance().saveStringProperty("country", "");
        LocalConfigManager.getInstance().saveStringProperty("zdybat", "");
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        StandIn.resetEventBus();
    }

    @Subscribe
    public void onUpdate(SetUpdateEvent event) {
        updates.add(event.getInfo());
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the Intent itself, so any screen the app starts can be built with
        // the extras it was given.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Waits until the screen closes itself, and destroys it as the system then does. */
    private void waitClosed(Activity closing) {
        // Waits on isFinishing because a screen may finish after the reply to its write arrives.
        waitUntil(closing::isFinishing);
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == closing) {
                // Robolectric does not drive the lifecycle of a finished screen, so it is paused,
                // stopped and destroyed here.
                screen.pause().stop().destroy();
            }
        }
    }

    /** The screen that screen opens next, checked to be of the given class, and started. */
    private Activity next(Activity screen, Class<?> expected) throws ClassNotFoundException {
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Consumes the intent, so a later call on the same screen sees only a newer start.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    private static List<String> rows(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.listview);
        List<String> names = new ArrayList<>();
        // Only the list's current children are read, so rows not yet laid out would be missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void pickRow(Activity screen, int position) {
        // Picking a row needs the click on its view, then the screen's next button.
        click(((ListView) screen.findViewById(R.id.listview)).getChildAt(position));
        click(screen.findViewById(R.id.btn_next));
    }

    /** The picker of the dialog shown last, the first view of its content. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T picker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the dialog's content frame, its first child, and that child's first view.
        return (T) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /** Picks 2023-06-09 14:45 on the date and time screen and presses its OK. */
    private static void setDateAndTime(Activity screen) {
        click(screen.findViewById(R.id.re_data));
        ((DatePicker) picker()).updateDate(2023, 5, 9);
        // button1 is the dialog's positive button.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        click(screen.findViewById(R.id.re_time));
        TimePicker time = picker();
        time.setCurrentHour(14);
        time.setCurrentMinute(45);
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        click(screen.findViewById(R.id.btn_ok));
    }

    private static Intent wizard(String invername) {
        return new Intent(RuntimeEnvironment.getApplication(), NationalStandardActivity.class)
                .putExtra("invername", invername).putExtra("type", "0");
    }

    @Test
    public void firstStartWritesTheChosenSettingsInTurnAndOpensTheMainScreen() throws Exception {
        INVERTER.set(0xA800, 0);
        // 81E2 is set here, and the test later expects A841 to hold 0x0005.
        INVERTER.set(0x81E2, 0x0001);
        Activity standard = start(wizard("1020"));
        // The five standards are expected in this order. Row 1, VDE4105, is expected to be written
        // as 3 at A83C.
        assertEquals(Arrays.asList("G99", "VDE4105", "AS4777", "CEI0-21", "EN50549"), rows(standard));
        pickRow(standard, 1);
        Activity battery = next(standard, BatteryModelActivity.class);
        pickRow(battery, 1);
        Activity meter = next(battery, ElectricSelectActivity.class);
        click(meter.findViewById(R.id.radio_dianbiao));
        click(meter.findViewById(R.id.btn_next));
        Activity time = next(meter, OpenSetActivity.class);
        // Choosing the meter saves "ct" as "1" before the time screen. The custom test takes the
        // default and gets "0".
        assertEquals("1", LocalConfigManager.getInstance().getProperty("ct"));

        setDateAndTime(time);
        waitUntil(() -> shadowOf(time).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(time).getNextStartedActivity().getComponent().getClassName());
        // Each wizard screen has finished by the time MainActivity is asked for.
        assertTrue(standard.isFinishing() && battery.isFinishing() && meter.isFinishing() && time.isFinishing());
        assertEquals(3, INVERTER.get(0xA83C));
        assertEquals(3, INVERTER.get(0xA801));
        assertEquals(0x0005, INVERTER.get(0xA841));
        // The year 2023 is expected as 23 at A7F8, and the minute 45 at A7FC.
        assertEquals(23, INVERTER.get(0xA7F8));
        assertEquals(45, INVERTER.get(0xA7FC));
        // A800 goes from 0 to 1 over the wizard.
        assertEquals(1, INVERTER.get(0xA800));
    }


    /** Types the texts into the fields with the given ids, then presses the title bar's right button. */
    private static void save(Activity screen, Object... idsAndTexts) {
        // Arguments come in id and text pairs, so their count must be even.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        click(screen.findViewById(R.id.tv_title_right));
    }

    /** A single-phase inverter's custom grid protection parameters. */
    private static void loadCustomStandard() {
        INVERTER.set(0x8117, 0);
        // Eighteen registers from A852. A852 250 shows as "250", A853 10 as "1.0", and A85A 515 as
        // "51.5".
        load(0xA852, 250, 10, 260, 2, 200, 15, 180, 3, 515, 10, 520, 2, 480, 10, 475, 2, 60, 60);
    }

    @Test
    public void customStandardAndBatteryAreRangeCheckedAndWritten() throws Exception {
        loadCustomStandard();
        // Eight battery registers from A802. A802 95 shows in the overcharge field, and A809 560
        // stays as loaded.
        load(0xA802, 95, 10, 600, 700, 560, 440, 540, 560);
        INVERTER.set(0x81E2, 0x0004);
        Activity standard = start(wizard("2010"));
        click(standard.findViewById(R.id.re_zidingyi));
        Activity country = next(standard, CustomizeCountryActivity.class);
        EditText overVoltage = (EditText) country.findViewById(R.id.edit_guoya);
        waitUntil(() -> "250".equals(overVoltage.getText().toString()));
        assertEquals("1.0", ((EditText) country.findViewById(R.id.edit_guoyayanshi)).getText().toString());
        assertEquals("51.5", ((EditText) country.findViewById(R.id.edit_guopin)).getText().toString());

        // 400 is refused. The screen stays, so each following save corrects the fields left from
        // the one before.
        save(country, R.id.edit_guoya, "400");
        toast(R.string.zdy_guo1);
        save(country, R.id.edit_guoya, "", R.id.edit_guopin, "55");
        toast(R.string.zdy_guo9);
        save(country, R.id.edit_guopin, "51", R.id.edit_qianya_yanshi2, "1.5");
        toast(R.string.zdy_guo8);
        save(country, R.id.edit_qianya_yanshi2, "0.5");
        Activity battery = next(country, BatteryModelActivity.class);
        assertEquals("0A", battery.getIntent().getStringExtra("nation"));
        // "51" is written as 510 and "0.5" as 5, one decimal stored as tenths. A863 keeps its
        // loaded 60.
        assertEquals(254, INVERTER.get(0xA852));
        assertEquals(510, INVERTER.get(0xA85A));
        assertEquals(5, INVERTER.get(0xA859));
        assertEquals(60, INVERTER.get(0xA863));

        click(battery.findViewById(R.id.re_zidingyi));
        Activity custom = next(battery, CustomizeBatteryActivity.class);
        EditText overcharge = (EditText) custom.findViewById(R.id.edit_guochong_soc);
        waitUntil(() -> "95".equals(overcharge.getText().toString()));
        click(custom.findViewById(R.id.tv_title_right));
        // 101 is refused. Then 90 with a maximum of 45 is refused, and 60.5 is accepted.
        save(custom, R.id.edit_guochong_soc, "101");
        toast(R.string.zdy_error_soc1);
        save(custom, R.id.edit_guochong_soc, "90", R.id.edit_max_chongdian, "45");
        toast(R.string.zdy_error_max1);
        save(custom, R.id.edit_max_chongdian, "60.5");
        Activity meter = next(custom, ElectricSelectActivity.class);
        click(meter.findViewById(R.id.btn_next));
        Activity time = next(meter, OpenSetActivity.class);

        setDateAndTime(time);
        waitUntil(() -> shadowOf(time).peekNextStartedActivity() != null);
        assertEquals(0x0A, INVERTER.get(0xA83C));
        assertEquals(2, INVERTER.get(0xA801));
        assertEquals(90, INVERTER.get(0xA802));
        // 60.5 is stored as 605.
        assertEquals(605, INVERTER.get(0xA804));
        assertEquals(560, INVERTER.get(0xA809));
        // Without a meter chosen, A841 is expected to be 0.
        assertEquals(0, INVERTER.get(0xA841));
        assertEquals("0", LocalConfigManager.getInstance().getProperty("ct"));
    }

    @Test
    public void theCustomGridTitleRowStaysBelowTheStatusBar() throws Exception {
        // Type "0" opens the custom grid screen as the wizard does.
        Activity country = start(new Intent(RuntimeEnvironment.getApplication(), CustomizeCountryActivity.class).putExtra("type", "0"));
        int bar = LayoutUtil.getStatusBarHeight(country);
        // What a phone hands a screen that draws under its status bar.
        country.getWindow().getDecorView().dispatchApplyWindowInsets(
                new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, bar, 0, 0)).build());
        shadowOf(Looper.getMainLooper()).idle();
        int[] back = new int[2];
        country.findViewById(R.id.btn_back).getLocationInWindow(back);
        // bar must be above zero, or the check on the back button's position would pass trivially.
        assertTrue(bar > 0 && back[1] >= bar);
    }

    private Activity fromSettings(Class<?> screen, String extra, String value) throws Exception {
        // Type "2" is how these tests open the screens as the settings tab does.
        return start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value).putExtra("type", "2"));
    }

    @Test
    public void openedFromTheSettingsTabEachScreenWritesItsOneValue() throws Exception {
        // Registered only in the tests that check updates. tearDown drops the bus either way.
        EventBus.getDefault().register(this);
        loadCustomStandard();
        Activity standard = fromSettings(NationalStandardActivity.class, "invername", "2010");
        // The first controller started in this test, since screens is a field of this test's own
        // instance.
        ActivityController<? extends Activity> standards = screens.get(0);
        click(standard.findViewById(R.id.re_zidingyi));
        // Paused by hand, as the system does to a screen when another opens over it. resume below
        // brings it back.
        standards.pause();
        Activity country = next(standard, CustomizeCountryActivity.class);
        EditText overVoltage = (EditText) country.findViewById(R.id.edit_guoya);
        waitUntil(() -> "250".equals(overVoltage.getText().toString()));
        save(country, R.id.edit_guoya, "251");
        waitClosed(country);
        // With the custom standard loaded, 251 is written to A852 unchanged.
        assertEquals(251, INVERTER.get(0xA852));
        // Back on the standards, the custom one is chosen.
        standards.resume();
        click(standard.findViewById(R.id.btn_next));
        waitClosed(standard);
        assertEquals(0x0A, INVERTER.get(0xA83C));
        // The saved country stays empty after the custom standard is chosen.
        assertEquals("", LocalConfigManager.getInstance().getProperty("country"));

        standard = fromSettings(NationalStandardActivity.class, "invername", "2010");
        // From the settings tab, the next button reads as finished rather than next.
        assertEquals(text(R.string.check_wancheng), ((TextView) standard.findViewById(R.id.btn_next)).getText().toString());
        pickRow(standard, 2);
        waitClosed(standard);
        // Row 2 is expected to be written as 6 at A83C, followed by the success toast.
        assertEquals(6, INVERTER.get(0xA83C));
        toast(R.string.set_succ);

        Activity battery = fromSettings(BatteryModelActivity.class, "nation", "0A");
        pickRow(battery, 1);
        waitClosed(battery);
        assertEquals(3, INVERTER.get(0xA801));

        load(0xA802, 95, 10, 600, 700, 560, 440, 540, 560);
        Activity custom = fromSettings(BatteryModelActivity.class, "nation", "0A");
        ActivityController<? extends Activity> models = screens.get(screens.size() - 1);
        click(custom.findViewById(R.id.re_zidingyi));
        models.pause();
        // Taken directly instead of through next, because the intent is needed again to hand the
        // result back.
        Intent open = shadowOf(custom).getNextStartedActivity();
        Activity parameters = start(open);
        EditText overcharge = (EditText) parameters.findViewById(R.id.edit_guochong_soc);
        waitUntil(() -> "95".equals(overcharge.getText().toString()));
        click(parameters.findViewById(R.id.tv_title_right));
        save(parameters, R.id.edit_fang_menxian, "45");
        // The parameters screen returns its values as a result, not as a new screen.
        assertEquals(Activity.RESULT_OK, shadowOf(parameters).getResultCode());
        // The result is passed to the models screen by hand, since these screens are not linked by
        // Robolectric.
        shadowOf(custom).receiveResult(open, Activity.RESULT_OK, shadowOf(parameters).getResultIntent());
        models.resume();
        click(custom.findViewById(R.id.btn_next));
        waitClosed(custom);
        assertEquals(2, INVERTER.get(0xA801));
        // 45 is stored as 450, one decimal as tenths. A801 is 2 for the custom battery.
        assertEquals(450, INVERTER.get(0xA807));
        assertEquals(Arrays.asList("0", "0", "0", "0"), updates);
    }

    @Test
    public void theLastStepHandsOnToWhereTheSetUpStarted() throws Exception {
        EventBus.getDefault().register(this);
        LocalConfigManager.getInstance().saveStringProperty("usertype", "0");
        // The same extras are used for both starts; each copy then adds its own type.
        Intent last = new Intent(RuntimeEnvironment.getApplication(), OpenSetActivity.class).putExtra("nation", "01")
                .putExtra("battery", "01").putExtra("electric", "0000").putExtra("batteryinfo", "");
        // From the info tab's installer login: on to the installer's data.
        Activity time = start(new Intent(last).putExtra("type", "1"));
        setDateAndTime(time);
        waitUntil(() -> shadowOf(time).peekNextStartedActivity() != null);
        assertEquals(InstallerActivity.class.getName(), shadowOf(time).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", LocalConfigManager.getInstance().getProperty("usertype"));
        waitClosed(time);
        // From the settings tab's login: back to the tab, which then shows the settings.
        Activity settings = start(new Intent(last).putExtra("type", "3"));
        setDateAndTime(settings);
        waitClosed(settings);
        assertEquals(Arrays.asList("1"), updates);
    }
}
