package www.ginlong.ac_coupled_android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.StandIn;
import www.ginlong.ac_coupled_android.netty.NettyClient;
import www.ginlong.ac_coupled_android.service.WifiConnectService;

/**
 * The WiFi connection, help, rated power and test screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws ReflectiveOperationException {
        StandIn.resetEventBus();
    }

    @Test
    public void helpTitlesOpenAndCloseTheirSections() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(app.getString(R.string.my_help), activity.tv_title.getText().toString());
        View[] titles = {activity.re_title, activity.re_title2};
        View[] sections = {activity.ln_content1, activity.ln_content2};
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, sections[i].getVisibility());
            titles[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, sections[i].getVisibility());
            titles[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, sections[i].getVisibility());
        }
    }

    @Test
    public void ratedPowerOpensWithItsTitleBar() {
        RatedPowerActivity activity = Robolectric.buildActivity(RatedPowerActivity.class).setup().get();
        assertEquals(app.getString(R.string.rated_power), activity.tv_title.getText().toString());
        assertTrue(activity.btn_back.isShown());
    }

    @Test
    public void testButtonsOpenTheRenamePopup() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        int[] buttons = {R.id.btn_test, R.id.btn_test2};
        String[] titles = {"逆变器", "渣渣"};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(buttons[i]).performClick();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            View content = popup.getContentView();
            assertEquals(titles[i], ((TextView) content.findViewById(R.id.tv_name)).getText().toString());
            ((EditText) content.findViewById(R.id.edit_change_name)).setText("");
            content.findViewById(R.id.btn_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
            assertTrue(popup.isShowing());
            content.findViewById(R.id.btn_cancel).performClick();
            assertFalse(popup.isShowing());
        }
    }
}
