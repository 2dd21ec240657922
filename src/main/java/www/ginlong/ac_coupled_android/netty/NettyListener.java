package www.ginlong.ac_coupled_android.netty;

/**
 * Receives what NettyClient reads and its connection status.
 */
public interface NettyListener {
    int STATUS_CONNECT_SUCCESS = 1;
    int STATUS_CONNECT_CLOSED = 0;
    int STATUS_CONNECT_ERROR = -1;

    /**
     * msg is the ByteBuf read from the inverter; the listener owns it and releases it.
     */
    void onMessageResponse(Object msg);

    void onServiceStatusConnectChanged(int statusCode);
}
