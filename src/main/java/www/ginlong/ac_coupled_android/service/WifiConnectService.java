package www.ginlong.ac_coupled_android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import www.ginlong.ac_coupled_android.netty.NettyClient;

/**
 * Holds the app's one link to the inverter and connects it when started; a start while connected
 * or connecting opens no second link.
 */
public class WifiConnectService extends Service {
    public static NettyClient nettyClient = new NettyClient();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        nettyClient.connect();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
