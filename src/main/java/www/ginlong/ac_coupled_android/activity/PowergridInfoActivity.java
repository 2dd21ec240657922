/*
 * Shows grid information read from a connected device in three request–reply rounds. initData
 * picks the single- or three-phase layout from the "single" intent extra and posts the first
 * command through EventBus. Each reply reaches Event on the main thread, which cuts the reply
 * string into fields, fills the text views and posts the next command, in the order 42, 33, then
 * 34. MyApp.isOpen is set while a request is outstanding and cleared after the last reply, and the
 * activity stays registered with EventBus until onDestroy.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.bean.CodeSendEvent;
import www.ginlong.ac_coupled_android.bean.InveReceiverEvent;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;

/**
 * @Desc 电网信息
 */
public class PowergridInfoActivity extends BaseActivity {


    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    //三相
    @Bind(R.id.tv_iv_r)
    TextView tv_iv_r;
    @Bind(R.id.tv_iv_s)
    TextView tv_iv_s;
    @Bind(R.id.tv_iv_t)
    TextView tv_iv_t;
    @Bind(R.id.tv_ia_r)
    TextView tv_ia_r;
    @Bind(R.id.tv_ia_s)
    TextView tv_ia_s;
    @Bind(R.id.tv_ia_t)
    TextView tv_ia_t;
    @Bind(R.id.tv_pv)
    TextView tv_pv;
    @Bind(R.id.tv_iv_buy)
    TextView tv_iv_buy;
    @Bind(R.id.tv_iv_pay)
    TextView tv_iv_pay;
    @Bind(R.id.tv_ia_buy)
    TextView tv_ia_buy;
    @Bind(R.id.tv_ia_pay)
    TextView tv_ia_pay;
    @Bind(R.id.tv_po_buy)
    TextView tv_po_buy;
    @Bind(R.id.tv_po_pay)
    TextView tv_po_pay;
    //根据state状态 对应单相机与三相机
    @Bind(R.id.ln_three)
    LinearLayout ln_three;
    @Bind(R.id.ln_single)
    LinearLayout ln_single;
    @Bind(R.id.tv_iv_r1)
    TextView tv_iv_r1;
    @Bind(R.id.tv_ia_r1)
    TextView tv_ia_r1;

    /**
     * Command strings are posted unchanged, each paired with the type tag named in its trailing
     * comment; Event switches on that tag when the reply comes back.
     */
    private String struct1 = "010481910008";//42 实时交易电网电量
    private String struct2 = "010481310006";//33 电网信息
    private String struct3 = "010481460001";//34 电网频率
    /**
     * Holds the raw "single" extra; only the value "0" selects single-phase.
     */
    private String state = "";
    /**
     * Read by the "33" branch to decide which set of views gets the voltages and currents.
     */
    private boolean isSingle = false;//默认三相
    @Override
    protected void initView() {

        LayoutUtil.fullScreen(this);

        //标题栏高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(params);

        // Without this registration Event never receives replies; onDestroy undoes it.
        EventBus.getDefault().register(this);
        tv_title.setText(R.string.install_grid_title);
    }

    @Override
    protected void initData() {
        //判断显示几组分布式发电系统的状态
        state = getIntent().getStringExtra("single");
        // If the extra is empty the block is skipped, both containers keep the visibility set in
        // the layout, and isSingle stays false.
        if(!StringUtil.isEmpty(state)){
            // Any non-empty value other than "0", such as "1", selects the three-phase layout.
            if("0".equals(state)){
                ln_single.setVisibility(View.VISIBLE);
                ln_three.setVisibility(View.GONE);
                isSingle = true;
            }else{
                ln_three.setVisibility(View.VISIBLE);
                ln_single.setVisibility(View.GONE);
                isSingle = false;
            }
        }

        //交易
        sendMsg(struct1, "42");

    }

    //接收通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event){
        // Types other than 42, 33 and 34 match no case and are ignored.
        switch (event.getType()){
            case "42":
                //交易信息
                String message1 = event.getMessage();
                // The reply is cut by character offset and length: characters 0–7 give the first
                // buy value, 8–11 and 12–15 the next two, then 16–23, 24–27 and 28–31 the three
                // pay values.
                tv_po_buy.setText(RadixUtil.sixtoten(message1,0,8)+"kWh");
                tv_iv_buy.setText(RadixUtil.sixtotenL1(message1, 8,4)+"kWh");
                tv_ia_buy.setText(RadixUtil.sixtotenL1(message1, 12,4)+"kWh");

                tv_po_pay.setText(RadixUtil.sixtoten(message1,16,8)+"kWh");
                tv_iv_pay.setText(RadixUtil.sixtotenL1(message1,24,4)+"kWh");
                tv_ia_pay.setText(RadixUtil.sixtotenL1(message1,28,4)+"kWh");
                //电网信息
                sendMsg(struct2, "33");
                break;
            //电网信息
            case "33":
                String message2 = event.getMessage();
                // In single-phase mode only the first voltage (characters 0–3) and the first
                // current (characters 12–15) are used; the rest of the reply is skipped.
                if(isSingle){//单相
                    tv_iv_r1.setText(RadixUtil.sixtotenL1(message2,0,4)+"V");
                    tv_ia_r1.setText(RadixUtil.sixtotenL1(message2,12,4)+"A");
                }else{//三相
                    // Three voltages occupy characters 0–11 and three currents 12–23, four
                    // characters each.
                    tv_iv_r.setText(RadixUtil.sixtotenL1(message2,0,4)+"V");
                    tv_iv_s.setText(RadixUtil.sixtotenL1(message2,4,4)+"V");
                    tv_iv_t.setText(RadixUtil.sixtotenL1(message2,8,4)+"V");

                    tv_ia_r.setText(RadixUtil.sixtotenL1(message2,12,4)+"A");
                    tv_ia_s.setText(RadixUtil.sixtotenL1(message2,16,4)+"A");
                    tv_ia_t.setText(RadixUtil.sixtotenL1(message2,20,4)+"A");
                }

                //获取电网频率
                sendMsg(struct3,"34" );
                break;
            //电网频率
            case "34":
                String message3 = event.getMessage();
                tv_pv.setText(RadixUtil.sixtotenL2(message3,0,4)+"Hz");
                // Last step of the chain: after the frequency is shown the outstanding-request
                // flag is cleared.
                MyApp.isOpen = false;
                break;
        }
    }

    @OnClick({R.id.btn_back})
    public void onViewClieck(View v){
        // Only btn_back is routed here, and it closes the screen.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * The flag is set before posting, so anything reading MyApp.isOpen sees it while the command
     * is in flight; the CodeSendEvent carries the command and the tag that Event later matches.
     */
    private void sendMsg(String struct,String type){
        //正在请求中
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(struct, type));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check lets onDestroy run safely even when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.aty_powergrid_info;
    }
}
