package www.ginlong.ac_coupled_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import inverter.InverterStandIn;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.MyNewView;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;

/**
 * Test helpers: one inverter stand-in for the whole run, on a free port of this machine, and the
 * app's link to it.
 */
public final class StandIn {
    public static final InverterStandIn INVERTER = start();

    private static InverterStandIn start() {
        try {
            return new InverterStandIn(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points the app at the stand-in. */
    public static void useStandIn() {
        LocalConfigManager.getInstance().saveProperty("host", "127.0.0.1");
        LocalConfigManager.getInstance().saveProperty("port", String.valueOf(INVERTER.getPort()));
    }

    /** Points the app at the stand-in and starts the connection service, as the screens do. */
    public static void connect() {
        useStandIn();
        Robolectric.buildService(WifiConnectService.class).create().startCommand(0, 1);
        waitUntil(() -> WifiConnectService.nettyClient.getConnectStatus());
    }

    /** Sets the stand-in's registers from first on to values. */
    public static void load(int first, int... values) {
        for (int i = 0; i < values.length; i++) {
            INVERTER.set(first + i, values[i]);
        }
    }

    /** Writes the serial number, two characters a register, into 80EC-80FB, zeros after it. */
    public static void loadSn(String sn) {
        for (int i = 0; i < 16; i++) {
            int high = 2 * i < sn.length() ? sn.charAt(2 * i) : 0;
            INVERTER.set(0x80EC + i, high << 8 | (2 * i + 1 < sn.length() ? sn.charAt(2 * i + 1) : 0));
        }
    }

    /** Checks that the toast shown last is the given message. */
    public static void toast(int message) {
        assertEquals(text(message), ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper until condition holds, failing after 5 seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Clicks as a user does: the binders' debouncer needs the main looper to have run first. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the field of the popup shown last and presses its OK. */
    public static void enter(String text) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edit_change_name)).setText(text);
        click(popup.findViewById(R.id.btn_ok));
    }

    public static void waitText(TextView view, String text) {
        waitUntil(() -> text.equals(view.getText().toString()));
    }

    public static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /**
     * The password that LoginActivity compares with for a user type (1 installer, 2 advanced), read
     * from its source so that tests type what the code expects.
     */
    public static String password(int userState) throws IOException {
        String source = new String(Files.readAllBytes(
                Paths.get("src/main/java/www/ginlong/ac_coupled_android/activity/LoginActivity.java")), "UTF-8");
        Matcher m = Pattern.compile("userState == " + userState + " && \"([^\"]+)\"").matcher(source);
        m.find();
        return m.group(1);
    }

    /**
     * What a list does when the user pulls it down and lets go. The spinner's settling, which then
     * calls the page back, runs in drawing, which this host does not do; the call is made here.
     */
    public static void pull(View list) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Leaves a screen as the user does. The home page's flow animations would run on into the next
     * tests, on the same main thread, so they are stopped first.
     */
    public static void close(ActivityController<?> screen) {
        try {
            stopFlows(screen.get().getWindow().getDecorView());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        screen.pause().stop().destroy();
    }

    private static void stopFlows(View view) throws ReflectiveOperationException {
        if (view instanceof MyNewView) {
            for (Field field : MyNewView.class.getDeclaredFields()) {
                if (field.getType() == ValueAnimator.class) {
                    field.setAccessible(true);
                    ((ValueAnimator) field.get(view)).cancel();
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopFlows(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Gives the next test a new default EventBus, so no subscriber of this test stays on it. */
    public static void resetEventBus() throws ReflectiveOperationException {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
