/*
 * Acts as the app's link to a device that talks Modbus-RTU-style frames over a Netty connection,
 * and keeps a list of open activities. Screens post a CodeSendEvent holding a hex request and a
 * type tag. onMessageEvent stores the device address, function code and tag in static fields,
 * appends a CRC16 and sends the frame. onMessageResponse checks each reply's length, CRC, address
 * and function code against those stored fields. It then either posts a result event keyed by the
 * tag, or, for some write acknowledgements, sends a follow-up read through sendMsg, which comes
 * back around through onMessageEvent.
 */
package www.ginlong.ac_coupled_android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InstallReceiverEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.bean.SetBatEvent;
import www.ginlong.ac_coupled_android.netty.NettyClient;
import www.ginlong.ac_coupled_android.netty.NettyListener;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.CRC16Util;
import www.ginlong.ac_coupled_android.util.DialogUtils;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.ToastUtil;
import www.ginlong.ac_coupled_android.util.Utils;

/**
 * 自定义的Application
 *
 */
public class MyApp extends Application implements NettyListener {
    /**
     * Set in onCreate, so getInstace returns null before the Application has been created.
     */
    private static MyApp mInstance;
    /**
     * Static application context, assigned in onCreate and used by the handler to load string
     * resources for toasts.
     */
    public static Context appContext;
    /**
     * Activities registered through addActivity and finished together by exitAllActivity; the list
     * is static and shared, with no synchronization.
     */
    public static List<Activity> mActivities = new LinkedList<Activity>();
    /**
     * Type tag of the most recent request; it decides which event a matching reply produces. Each
     * send overwrites it, so only the latest request is tracked and any reply is matched against
     * it.
     */
    private static String state;
    /**
     * First two hex characters of the last request, e.g. "01". Replies are compared with it
     * through Integer.valueOf, which parses it as a decimal number.
     */
    private static String caddress;
    /**
     * Hex characters 2 to 4 of the last request, e.g. "03" for a read or "10" for a multi-register
     * write.
     */
    private static String functionCode;
    /**
     * Gate for onMessageResponse: replies are dropped while this is false. sendMsg sets it to
     * true, and it is public so other classes can change it.
     */
    public static boolean isOpen;
    /**
     * Hex characters 4 to 8 of the last request (the register address), e.g. "A887".
     */
    private String modbus;
    /**
     * Hex characters 8 to 12 of the last request, e.g. "0008".
     */
    private String datalength;
    /**
     * The full frame last sent: the request hex followed by the hex of its CRC16.
     */
    private String crcCheck;
    /**
     * Set when a connection failure arrives while NettyClient.count is 1. It is cleared once the
     * disconnect dialog has been shown, or when a connection succeeds.
     */
    private boolean isThird = false;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // The config manager must be initialised before the static getters below read properties
        // from it.
        LocalConfigManager.getInstance().init(this);
        mInstance = this;
        // Registers this instance with the shared client, so replies reach onMessageResponse and
        // status changes reach onServiceStatusConnectChanged.
        WifiConnectService.nettyClient.setListener(this);
        // Subscribes to EventBus so onMessageEvent receives CodeSendEvents, including the ones
        // sendMsg posts from inside this class.
        EventBus.getDefault().register(this);
        Utils.changeAppLanguage(MyApp.this,Utils.getAppLocale(MyApp.this),true);
    }

    /**
     * Returns the instance stored in onCreate.
     */
    public static MyApp getInstace() {
        return mInstance;
    }

    public static String getLocalUserType() {
        // Reads the "usertype" property; this is valid only after onCreate has initialised
        // LocalConfigManager.
        return LocalConfigManager.getInstance().getProperty("usertype");
    }

    public static String getPagerState() {
        // Reads the "pager" property from local config.
        return LocalConfigManager.getInstance().getProperty("pager");
    }

    public static String getAppLanguage() {
        // Reads the "language" property from local config.
        return LocalConfigManager.getInstance().getProperty("language");
    }

    public void addActivity(Activity activity) {
        // Appends the activity; adding the same activity twice stores two entries.
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry only.
        mActivities.remove(activity);
    }


    public void exitAllActivity() {
        // Finishes each registered activity but does not clear the list; entries leave it only
        // through removeActivity.
        for (Activity activity : mActivities) {
            activity.finish();
        }
    }


    /**
     * Runs on the main thread. It records the request's fields for matching the reply, then sends
     * the request with its CRC. Example: message "0103A8870008" with type "29" gives caddress
     * "01", functionCode "03", modbus "A887", datalength "0008" and state "29".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodeSendEvent event){
        Log.i("wdh",event.getMessage()+","+event.getType());
        state = event.getType();
        // The substring calls need a message of at least 12 hex characters; a shorter one throws
        // StringIndexOutOfBoundsException before anything is sent.
        caddress = event.getMessage().substring(0,2);
        functionCode = event.getMessage().substring(2,4);
        modbus = event.getMessage().substring(4,8);
        datalength = event.getMessage().substring(8,12);
        // The CRC16 is computed over the decoded bytes of the whole request and turned back into
        // hex, so the frame sent is the request followed by its checksum.
        String crc = RadixUtil.bytes2String(CRC16Util.getCrc16(RadixUtil.hexStrToByteArray(event.getMessage())));
        crcCheck = event.getMessage()+crc;
        // The listener only logs whether the write succeeded; a failed write is not retried, and
        // the stored fields still describe the request.
        WifiConnectService.nettyClient.sendMsgToServer(crcCheck, new ChannelFutureListener() {//检测数据是否写出
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (future.isSuccess()) {
                    Log.d("frag", "Write auth successful");
                } else {
                    Log.d("frag", "Write auth error");
                }
            }
        });
    }


    /**
     * Copies the reply, checks its structure and CRC, confirms that it answers the stored request,
     * then acts on state. Function codes 3 and 4 carry data, while 16 and 6 are write
     * acknowledgements. Any other function code is ignored.
     */
    @Override
    public void onMessageResponse(Object msg) {
        ByteBuf result = (ByteBuf) msg;
        byte[] result1 = new byte[result.readableBytes()];
        result.readBytes(result1);
        String resultStr = new String(result1); // 接收到的结果
        // Released only after copying. Everything below reads the copy in result1, so the
        // original buffer must not be touched past this point.
        result.release();

        // Replies that arrive while isOpen is false are dropped entirely.
        if(isOpen) {
            // Wraps the copied array, so all reads below use absolute get calls on the copy and
            // leave the reader index unchanged.
            ByteBuf byteBuf =  Unpooled.wrappedBuffer(result1);
            // The address and function bytes must be present before anything else is read.
            if (byteBuf.readableBytes() < 2) {
                return;
            }
            // getByte is signed, so a function byte above 0x7F reads as negative. For example 0x83
            // becomes -125, matches no branch below, and the reply is ignored.
            int caddress1 = byteBuf.getByte(byteBuf.readerIndex());
            int functionCode = byteBuf.getByte( byteBuf.readerIndex()+1);
            int dateLengh = 0;
            byte[] crcByte = new byte[2];
            // A read reply is laid out as address, function, byte count, data, then two CRC bytes.
            if(functionCode==4||functionCode==3){
                if (byteBuf.readableBytes() < 3) {
                    return;
                }
                // Read as unsigned, so the byte count ranges from 0 to 255.
                dateLengh = byteBuf.getUnsignedByte( byteBuf.readerIndex()+2);
                // Header plus data plus CRC must all be present. For example, a byte count of 16
                // (eight registers) needs at least 21 bytes; a shorter reply is silently dropped.
                if (byteBuf.readableBytes() < dateLengh + 5) {
                    return;
                }
                byte[] address = new byte[2];
                byteBuf.getBytes(byteBuf.readerIndex()+3,address);
                crcByte = new byte[2];
                // The CRC sits right after the data, at offset byte count plus 3.
                byteBuf.getBytes(byteBuf.readerIndex()+dateLengh+3,crcByte);
                // The CRC covers the three header bytes and the data, but not the CRC itself.
                byte[] dateCheck = new byte[dateLengh+3];
                byteBuf.getBytes(byteBuf.readerIndex(),dateCheck);
                byte[] dateb = new byte[dateLengh];
                // Only the data bytes go to subscribers, as hex.
                byteBuf.getBytes(byteBuf.readerIndex()+3,dateb);
                // The received and computed CRCs are compared as hex strings, so byte order must
                // match the order CRC16Util returns.
                if(RadixUtil.bytes2String(crcByte).equals(RadixUtil.bytes2String(CRC16Util.getCrc16(dateCheck)))){
                    // The local int functionCode hides the static field, which is why
                    // this.functionCode is used. It is parsed as decimal, so "03" gives 3 and "04"
                    // gives 4; the address check works the same way on caddress.
                    if(caddress1==Integer.valueOf(caddress)&&functionCode==Integer.parseInt(this.functionCode)){
                        // Each known tag posts an event carrying the data; a state with no case
                        // here causes nothing to be posted for a valid reply.
                        switch (state){
                            case "0":
                                // Tags 0 to 10 go to InveReceiverEvent subscribers with the tag
                                // passed through unchanged.
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "0"));
                                break;
                            case "1":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "1"));
                                break;
                            case "2":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "2"));
                                break;
                            case "3":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "3"));
                                break;
                            case "4":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "4"));
                                break;
                            case "5":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "5"));
                                break;
                            case "6":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "6"));
                                break;
                            case "7":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "7"));
                                break;
                            case "8":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "8"));
                                break;
                            case "9":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "9"));
                                break;
                            case "10":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "10"));
                                break;
                            case "11":
                                // Tags 11 to 16 post InstallReceiverEvent instead, so they reach a
                                // different set of subscribers.
                                EventBus.getDefault().post(new InstallReceiverEvent(RadixUtil.bytes2String(dateb), "11"));
                                break;
                            case "12":
                                EventBus.getDefault().post(new InstallReceiverEvent(RadixUtil.bytes2String(dateb), "12"));
                                break;
                            case "13":
                                EventBus.getDefault().post(new InstallReceiverEvent(RadixUtil.bytes2String(dateb), "13"));
                                break;
                            case "14":
                                EventBus.getDefault().post(new InstallReceiverEvent(RadixUtil.bytes2String(dateb), "14"));
                                break;
                            case "15":
                                EventBus.getDefault().post(new InstallReceiverEvent(RadixUtil.bytes2String(dateb), "15"));
                                break;
                            case "16":
                                EventBus.getDefault().post(new InstallReceiverEvent(RadixUtil.bytes2String(dateb), "16"));
                                break;
                            case "17":
                                // Tags 17 onward return to InveReceiverEvent; several of these are
                                // the follow-up reads that sendMsg sends after writes.
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "17"));
                                break;
                            case "18":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "18"));
                                break;
                            case "19":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "19"));
                                break;
                            case "20":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "20"));
                                break;
                            case "21":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "21"));
                                break;
                            case "25":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "25"));
                                break;
                            case "26":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "26"));
                                break;
                            case "27":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "27"));
                                break;
                            case "28":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "28"));
                                break;
                            case "29":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "29"));
                                break;
                            case "30":
                                // Sends the bit string of the second data byte instead of hex; the
                                // reply must carry at least two data bytes, or dateb[1] throws.
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.byteToBit(dateb[1]), "30"));
                                break;
                            case "31":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "31"));
                                break;
                            case "33":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "33"));
                                break;
                            case "34":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "34"));
                                break;
                            case "35":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "35"));
                                break;
                            case "36":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "36"));
                                break;
                            case "37":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "37"));
                                break;
                            case "40":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "40"));
                                break;
                            case "41":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "41"));
                                break;
                            case "42":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "42"));
                                break;
                            case "Open1":
                                // The request tag "Open1" is reported to subscribers under the tag
                                // "login".
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "login"));
                                break;
                            case "43":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "43"));
                                break;
                            case "44":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "44"));
                                break;
                            case "50":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "50"));
                                break;
                            case "51":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "51"));
                                break;
                            case "52":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "52"));
                                break;
                            case "53":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "53"));
                                break;
                            case "54":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "54"));
                                break;
                            case "55":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "55"));
                                break;
                            case "meter":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "meter"));
                                break;
                            case "ce":
                                // This tag ignores the data and always reports the fixed value
                                // "000".
                                EventBus.getDefault().post(new InveReceiverEvent("000", "ce"));
                                break;
                            case "gb":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "gb"));
                                break;
                            case "guobiao":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "guobiao"));
                                break;
                            case "chucontrol":
                                // Same bit-string form as tag "30". It is the follow-up read that
                                // the "control" write sends below.
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.byteToBit(dateb[1]), "chucontrol"));
                                break;
                            case "three":
                                // Goes to install subscribers, as do tags 11 to 16 and "insCt".
                                EventBus.getDefault().post(new InstallReceiverEvent(RadixUtil.bytes2String(dateb), "three"));
                                break;
                            case "cussingle":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "cussingle"));
                                break;
                            case "readbat":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "readbat"));
                                break;
                            case "readct":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "readct"));
                                break;
                            case "loginct":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "loginct"));
                                break;
                            case "installct":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "installct"));
                                break;
                            case "infoct":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "infoct"));
                                break;
                            case "insCt":
                                EventBus.getDefault().post(new InstallReceiverEvent(RadixUtil.bytes2String(dateb), "insCt"));
                                break;
                            case "zdybatinfo":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "zdybatinfo"));
                                break;
                            case "zdygjinfo":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(dateb), "zdygjinfo"));
                                break;
                        }
                    }
                }else {
                    // A CRC mismatch only shows a toast; nothing is posted, so subscribers waiting
                    // for this tag get no event.
                    ToastUtil.show(getApplicationContext(),getResources().getString(R.string.crc_error));
                }
            }else if(functionCode==16){
                if (byteBuf.readableBytes() < 8) {
                    return;
                }
                byte[] address = new byte[4];
                // The four echoed bytes (start register and quantity) are what subscribers
                // receive, as hex.
                byteBuf.getBytes(byteBuf.readerIndex()+2, address);
                crcByte = new byte[2];
                byteBuf.getBytes(byteBuf.readerIndex() + 6, crcByte);
                byte[] dateCheck = new byte[6];
                // The CRC covers the first six bytes.
                byteBuf.getBytes(byteBuf.readerIndex(), dateCheck);
                if (RadixUtil.bytes2String(crcByte).equals(RadixUtil.bytes2String(CRC16Util.getCrc16(dateCheck)))) {
                    // Here the stored function code is parsed as hex, so "10" gives 16, matching
                    // this branch.
                    if((caddress1==Integer.valueOf(caddress)&&functionCode==Integer.parseInt(this.functionCode,16))) {
                        // Each tag either posts the echoed bytes or sends a follow-up read whose
                        // reply comes back through the read branch above.
                        switch (state) {
                            case "distimeset" :
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "distimeset"));
                                break;
                            case "chongstart":
                                // Only logged; no event is posted for this tag.
                                Log.i("wdh", "wdh:"+ RadixUtil.bytes2String(address));
                                break;
                            case "dinghour":
                                // Sends a follow-up read. It sets state to "29", so the read reply
                                // is posted under tag "29" by the read branch.
                                sendMsg("0103A8870008","29");
                                break;
                            case "chongset":
                                sendMsg("0103A885000A","29");
                                break;
                            case "setzdybat":
                                // Posts a SetBatEvent instead of an InveReceiverEvent, so only
                                // battery-setting subscribers receive it.
                                EventBus.getDefault().post(new SetBatEvent(RadixUtil.bytes2String(address), "setzdybat"));
                                break;
                            case "fangset":
                                sendMsg("0103A885000A","29");
                                break;
                            case "highuserpv":
                                sendMsg("0103A84C0002","25");
                                break;
                            case "batxiao":
                                sendMsg("0103A830000C","40");
                                break;
                            case "guozai":
                                // Both "guozai" and "panglu" are reported under the shared tag
                                // "seton".
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "seton"));
                                break;
                            case "panglu":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "seton"));
                                break;
                            case "time":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "time"));
                                break;
                            case "zdybat":
                                // The request tag "zdybat" is reported as "batbao", and
                                // "zdycountry" below as "countrybao".
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "batbao"));
                                break;
                            case "zdycountry":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "countrybao"));
                                break;
                            case "ymd":
                                // Sends a follow-up read that is answered under tag "28".
                                sendMsg("0103A7F80006","28");
                                break;
                            case "opensix":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "opensixbat"));
                                break;
                        }
                    }else {
                        // A valid frame that does not answer the stored request shows a prompt
                        // followed by the echoed register bytes.
                        ToastUtil.show(getApplicationContext(),getResources().getString(R.string.tishi1)+RadixUtil.bytes2String(address));
                    }
                }else {
                    ToastUtil.show(getApplicationContext(),getResources().getString(R.string.crc_error));
                }
            }else if(functionCode==6){
                if (byteBuf.readableBytes() < 8) {
                    return;
                }
                byte[] address = new byte[4];
                byteBuf.getBytes(byteBuf.readerIndex()+2, address);
                crcByte = new byte[2];
                byteBuf.getBytes(byteBuf.readerIndex() + 6, crcByte);
                byte[] dateCheck = new byte[6];
                byteBuf.getBytes(byteBuf.readerIndex(), dateCheck);
                if (RadixUtil.bytes2String(crcByte).equals(RadixUtil.bytes2String(CRC16Util.getCrc16(dateCheck)))) {
                    // Parsed as hex: a stored "06" gives 6.
                    if((caddress1==Integer.valueOf(caddress)&&functionCode==Integer.parseInt(this.functionCode,16))) {
                        switch (state) {
                            case "highuser":
                                // Sends the same follow-up read as "highuserpv" in the
                                // multi-register branch, answered under tag "25".
                                sendMsg("0103A84C0002","25");
                                break;
                            case "highfx":
                                // "highfx", "highmax" and "cfshineng" all re-read the same block,
                                // answered under tag "27".
                                sendMsg("0103A86A0005","27");
                                break;
                            case "highmax":
                                sendMsg("0103A86A0005","27");
                                break;
                            case "cfshineng":
                                sendMsg("0103A86A0005","27");
                                break;
                            case "batxiao":
                                // "batxiao" has the same follow-up read in both write branches,
                                // answered under tag "40".
                                sendMsg("0103A830000C","40");
                                break;
                            case "inver":
                                // "inver" and "address" both re-read the same block, answered
                                // under tag "17".
                                sendMsg("0103A7F80008","17");
                                break;
                            case "address":
                                sendMsg("0103A7F80008","17");
                                break;
                            case "openbat":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "openbat"));
                                break;
                            case "control":
                                // The follow-up reply is tagged "chucontrol", so subscribers get
                                // the bit string of its second data byte.
                                sendMsg("0103A8660001","chucontrol");
                                break;
                            case "zdygb":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "zdygb"));
                                break;
                            case "batproject":
                                sendMsg("0103A86F0004","37");
                                break;
                            case "batset":
                                // Posts a SetBatEvent tagged "zdygb", which is different from the
                                // InveReceiverEvent that the "zdygb" state posts.
                                EventBus.getDefault().post(new SetBatEvent(RadixUtil.bytes2String(address), "zdygb"));
                                break;
                            case "kaiju":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "kaiju"));
                                break;
                            case "yinshu":
                                // "yinshu" and "xiangonglu" both report under the shared tag
                                // "returnCode".
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "returnCode"));
                                break;
                            case "dingshi":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "dingshi"));
                                break;
                            case "nation":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "nation"));
                                break;
                            case "xiangonglu":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "returnCode"));
                                break;
                            case "electric":
                                EventBus.getDefault().post(new InveReceiverEvent(RadixUtil.bytes2String(address), "electric"));
                                break;

                        }
                    }else {
                        // Same mismatch prompt as in the multi-register branch.
                        ToastUtil.show(getApplicationContext(),getResources().getString(R.string.tishi1)+RadixUtil.bytes2String(address));
                    }
                }else {
                    // Same CRC-failure toast as the other branches; nothing is posted.
                    ToastUtil.show(getApplicationContext(),getResources().getString(R.string.crc_error));
                }
            }
        }

    }
    private boolean isOnce = false;
    @Override

    public void onServiceStatusConnectChanged(final int statusCode) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = statusCode;
                handler.sendMessage(msg);
            }
        }.start();
    }
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs MyApp.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // The status arrives boxed as an Integer in msg.obj and is unboxed here.
                    int status = (int) msg.obj;
                    if (status == NettyListener.STATUS_CONNECT_SUCCESS) {
                        // The success toast is shown only if the client still reports itself
                        // connected when the message is handled.
                        if (WifiConnectService.nettyClient.getConnectStatus()) {
                            ToastUtil.showToast(appContext.getResources().getString(R.string.connect_succ));
                            isThird = false;
                        }

                    } else {
                        // The failure toast is suppressed while BaseActivity.isClose is true.
                        if(!BaseActivity.isClose){
                            ToastUtil.showToast(appContext.getResources().getString(R.string.connect_unsucc));
                        }
                        // The dialog is raised only for the failure that arrives while
                        // NettyClient.count equals 1, and not on later failures.
                        if(NettyClient.count==1){
                            isThird = true;
                        }
                        if(isThird) {
                            // After the dialog is shown on the current activity, isThird is
                            // cleared, so the next failure shows it again only if count is 1
                            // again.
                            DialogUtils.diglogToast(BaseActivity.getCurrentActivity(), appContext.getResources().getString(R.string.connect_duan));
                            isThird = false;
                        }

                    }
                    break;
                }
                default: {
                    // Only message 1 is sent from this class, so a reconnect happens only when
                    // another message code reaches this handler.
                    WifiConnectService.nettyClient.reconnect();
                    break;
                }
            }
        }
    };

    /**
     * Re-opens reply handling and posts a new request. onMessageEvent receives it on the main
     * thread, overwrites state and the address fields, and sends the frame with its CRC. Example:
     * sendMsg("0103A8870008", "29") reads eight registers from A887 and tags the reply "29".
     */
    private void sendMsg(String message,String datacheck){
        isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(message,datacheck));

    }
}
