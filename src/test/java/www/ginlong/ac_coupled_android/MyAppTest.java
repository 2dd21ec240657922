/*
 * Drives MyApp through the default EventBus against the StandIn inverter. Each test posts a
 * CodeSendEvent holding a hex request and a type. Main-thread subscribers collect the reply events
 * that come back. Tests poll that list with waitUntil, which idles the main looper so the
 * MAIN-mode subscribers get to run. The tests cover read and write replies, a reply with a bad CRC
 * handed straight to MyApp, and the connection service's success and failure toasts.
 */
package www.ginlong.ac_coupled_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static www.ginlong.ac_coupled_android.StandIn.INVERTER;
import static www.ginlong.ac_coupled_android.StandIn.waitUntil;

import android.app.Application;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.Unpooled;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InstallReceiverEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.netty.NettyClient;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.RadixUtil;

/**
 * MyApp as the screens use it: a CodeSendEvent goes to the inverter stand-in and its reply comes
 * back as an event of the request's type.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    /**
     * Only the MAIN-mode subscribers add to this list, so it is touched on the main thread only. A
     * test clears it by hand where it asks for the same type twice.
     */
    private final List<Object> events = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registering before any request is posted means no reply can be missed. Afterwards the
        // whole default bus is dropped rather than this subscriber being unregistered.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        StandIn.resetEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInve(InveReceiverEvent event) {
        events.add(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstall(InstallReceiverEvent event) {
        events.add(event);
    }

    private void send(String message, String type) {
        // The flag is static and outlives each test, so it is set again on every send.
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(message, type));
    }

    /**
     * Returns the first collected event of the type. The cast fails if that event is an
     * InstallReceiverEvent, so use this only for types answered with InveReceiverEvent.
     */
    private InveReceiverEvent awaitInve(String type) {
        waitUntil(() -> find(type) != null);
        return (InveReceiverEvent) find(type);
    }

    /**
     * Returns the earliest event of either class with the type, or null while nothing matching has
     * arrived.
     */
    private Object find(String type) {
        for (Object e : events) {
            if (e instanceof InveReceiverEvent && type.equals(((InveReceiverEvent) e).getType())
                    || e instanceof InstallReceiverEvent && type.equals(((InstallReceiverEvent) e).getType())) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void readRepliesComeBackAsTheRequestsType() {
        StandIn.connect();
        INVERTER.set(0x80FC, 0);
        // Request 010480FC0001 is unit 01, function 04, register 80FC, one register. The value 0
        // comes back as the four hex digits "0000".
        send("010480FC0001", "0");
        assertEquals("0000", awaitInve("0").getMessage());

        // Without the clear, find would return the old "0000" event at once and the next check
        // would fail.
        events.clear();
        INVERTER.set(0x80FC, 1);
        send("010480FC0001", "0");
        assertEquals("0001", awaitInve("0").getMessage());

        INVERTER.set(0x8100, 0x1234);
        // The same read at 8100, under type "11", answers with an InstallReceiverEvent, so 0x1234
        // comes back as "1234".
        send("010481000001", "11");
        waitUntil(() -> find("11") != null);
        assertEquals("1234", ((InstallReceiverEvent) find("11")).getMessage());
    }

    @Test
    public void writesAreStoredAndReported() {
        StandIn.connect();
        StandIn.load(0xA86A, 0, 0, 0, 0, 0);
        send("0106A86A0001", "cfshineng");
        // MyApp reads the five registers back under "27".
        assertEquals("00010000000000000000", awaitInve("27").getMessage());
        assertEquals(1, INVERTER.get(0xA86A));

        // Function 10 writes two registers from A885 (byte count 04, values 001E and 0028). The
        // reply echoes start and count as "A8850002", and A886 ends up holding 0x28.
        send("0110A885000204001E0028", "distimeset");
        assertEquals("A8850002", awaitInve("distimeset").getMessage());
        assertEquals(0x28, INVERTER.get(0xA886));
    }

    @Test
    public void aReplyWithAWrongCrcIsToastedAndNotPosted() {
        StandIn.connect();
        send("010480FC0001", "0");
        waitUntil(() -> find("0") != null);
        events.clear();
        ((MyApp) app).onMessageResponse(Unpooled.wrappedBuffer(RadixUtil.hexStrToByteArray("0104020001FFFF")));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.crc_error), ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
    }

    @Test
    public void startingTheServiceConnectsOrReportsTheFailure() {
        // The service's client is a shared static. It is replaced here and restored with MyApp as
        // its listener in the finally block, so later tests connect as before.
        NettyClient shared = WifiConnectService.nettyClient;
        try {
            WifiConnectService.nettyClient = new NettyClient();
            WifiConnectService.nettyClient.setListener((MyApp) app);
            StandIn.connect();
            waitUntil(() -> app.getString(R.string.connect_succ).equals(ShadowToast.getTextOfLatestToast()));

            WifiConnectService.nettyClient = new NettyClient();
            WifiConnectService.nettyClient.setListener((MyApp) app);
            // Port 1 is not the port INVERTER listens on, so this start is expected to end in the
            // "flush" event and the failure toast.
            LocalConfigManager.getInstance().saveProperty("port", "1");
            Robolectric.buildService(WifiConnectService.class).create().startCommand(0, 1);
            waitUntil(() -> find("flush") != null);
            waitUntil(() -> app.getString(R.string.connect_unsucc).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            WifiConnectService.nettyClient = shared;
            shared.setListener((MyApp) app);
        }
    }
}
