package www.ginlong.ac_coupled_android.netty;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import www.ginlong.ac_coupled_android.bean.InstallReceiverEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;

/**
 * The TCP link to the inverter's WiFi module. Frames go out as the bytes of their hex text; each
 * read is handed to the listener as the ByteBuf it came in.
 */
public class NettyClient {
    private static final String TAG = "NettyClient";
    /** The WiFi module's own address; the "host" and "port" settings override it. */
    public static final String DEFAULT_HOST = "10.10.100.254";
    public static final int DEFAULT_PORT = 8899;
    private static final int CONNECT_TIMEOUT_MILLIS = 5000;

    /**
     * Failures since the last successful connect; MyApp tells the user of the first one.
     */
    public static int count = 0;

    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private NettyListener listener;
    private Channel channel;
    private volatile boolean isConnect = false;
    private volatile boolean isConnecting = false;

    public void setListener(NettyListener listener) {
        this.listener = listener;
    }

    public synchronized void connect() {
        if (isConnecting || isConnect) {
            return;
        }
        isConnecting = true;
        String host = LocalConfigManager.getInstance().getProperty("host");
        String port = LocalConfigManager.getInstance().getProperty("port");
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MILLIS)
                // MyApp takes each read for one whole frame: read up to the largest Modbus frame at
                // once, where Netty's default buffer shrinks to 64 bytes after small replies.
                .option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(256))
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ChannelInboundHandlerAdapter() {
                            @Override
                            public void channelRead(ChannelHandlerContext ctx, Object msg) {
                                listener.onMessageResponse(msg);
                            }

                            @Override
                            public void channelInactive(ChannelHandlerContext ctx) {
                                Log.d(TAG, "link lost");
                                lost(NettyListener.STATUS_CONNECT_CLOSED);
                            }

                            @Override
                            public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                                Log.e(TAG, "link error", cause);
                                ctx.close();
                            }
                        });
                    }
                });
        bootstrap.connect(StringUtil.isEmpty(host) ? DEFAULT_HOST : host,
                StringUtil.isEmpty(port) ? DEFAULT_PORT : Integer.parseInt(port))
                .addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture future) {
                        isConnecting = false;
                        if (future.isSuccess()) {
                            channel = future.channel();
                            isConnect = true;
                            count = 0;
                            listener.onServiceStatusConnectChanged(NettyListener.STATUS_CONNECT_SUCCESS);
                        } else {
                            Log.d(TAG, "connect failed", future.cause());
                            lost(NettyListener.STATUS_CONNECT_ERROR);
                        }
                    }
                });
    }

    /**
     * No reply will come over a link that failed or was lost, so the screens waiting for one are
     * told with a "flush" event.
     */
    private void lost(int status) {
        isConnect = false;
        count++;
        listener.onServiceStatusConnectChanged(status);
        EventBus.getDefault().post(new InveReceiverEvent("", "flush"));
        EventBus.getDefault().post(new InstallReceiverEvent("", "flush"));
    }

    public void reconnect() {
        connect();
    }

    /**
     * Sends a frame given as hex text. Returns false, without calling the listener, when there is
     * no link.
     */
    public boolean sendMsgToServer(String hexFrame, ChannelFutureListener futureListener) {
        if (!isConnect || channel == null || !channel.isActive()) {
            return false;
        }
        channel.writeAndFlush(Unpooled.wrappedBuffer(RadixUtil.hexStrToByteArray(hexFrame)))
                .addListener(futureListener);
        return true;
    }

    public boolean getConnectStatus() {
        return isConnect;
    }

    public boolean isConnecting() {
        return isConnecting;
    }
}
