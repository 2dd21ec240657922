package www.ginlong.ac_coupled_android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.ginlong.ac_coupled_android.StandIn.INVERTER;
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
    private final List<String> sent = new ArrayList<>();

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        StandIn.connect();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        StandIn.resetEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSend(CodeSendEvent event) {
        sent.add(event.getMessage());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    private static void waitForText(TextView view, String expected) {
        waitUntil(() -> expected.equals(view.getText().toString()));
    }

    /** Clicks as a user does: the binder's debouncer needs the main looper to have run. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Types into the latest popup's field and presses its OK. */
    private static void enterInPopup(String value) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edit_change_name)).setText(value);
        click(popup.findViewById(R.id.btn_ok));
    }

    @Test
    public void batteryCalibrationShowsTheCountersAndWritesAnEditedOne() {
        INVERTER.set(0xA831, 1234);
        INVERTER.set(0xA836, 125);
        INVERTER.set(0xA83B, 7);
        BatteryCalibrationActivity screen = open(BatteryCalibrationActivity.class, intent(BatteryCalibrationActivity.class));
        waitForText(screen.tv_zong, "1234kWh");
        assertEquals("12.5kWh", screen.tv_day.getText().toString());
        assertEquals("7kWh", screen.tv_yes_year.getText().toString());

        click(screen.re_zong);
        enterInPopup("70000");
        waitForText(screen.tv_zong, "70000kWh");
        assertEquals(1, INVERTER.get(0xA830));

        click(screen.re_day);
        enterInPopup("3.5");
        waitForText(screen.tv_day, "3.5kWh");
        assertEquals(35, INVERTER.get(0xA836));

        sent.clear();
        click(screen.re_yes);
        enterInPopup("");
        assertEquals(text(R.string.all_msg1), ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
    }
    @Test
    public void batteryProtectionShowsTheLimitsAndWritesEachWithinItsRange() {
        INVERTER.set(0xA86F, 440);
        INVERTER.set(0xA870, 540);
        INVERTER.set(0xA871, 570);
        INVERTER.set(0xA872, 580);
        BatteryProtectActivity screen = open(BatteryProtectActivity.class, intent(BatteryProtectActivity.class));
        waitForText(screen.tv_guoya, "58.0V");
        assertEquals("44.0V", screen.tv_qianya.getText().toString());
        assertEquals("54.0V", screen.tv_fuchong.getText().toString());
        assertEquals("57.0V", screen.tv_junchong.getText().toString());

        View[] rows = {screen.re_guoya, screen.re_qianya, screen.re_bat_fuchong, screen.re_bat_juechong};
        TextView[] values = {screen.tv_guoya, screen.tv_qianya, screen.tv_fuchong, screen.tv_junchong};
        int[] registers = {0xA872, 0xA86F, 0xA870, 0xA871};
        String[] typed = {"62", "40.5", "50", "54.1"};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            enterInPopup(typed[i]);
            int register = registers[i];
            int expected = Math.round(Float.parseFloat(typed[i]) * 10);
            waitUntil(() -> INVERTER.get(register) == expected);
            waitForText(values[i], typed[i].contains(".") ? typed[i] + "V" : typed[i] + ".0V");
        }

        click(screen.re_qianya);
        enterInPopup("48.1");
        assertEquals(text(R.string.set_bat_qianya), ShadowToast.getTextOfLatestToast());
        assertEquals(405, INVERTER.get(0xA86F));
    }
}
