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
}
