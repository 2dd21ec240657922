/*
 * A test screen with two buttons, each of which opens a centered popup for entering a name, titled
 * with a different label. The popup's OK button shows an error toast when the field is empty and
 * otherwise shows a toast chosen by the title. Its cancel button dismisses the popup. sendMsg
 * writes a fixed command through the shared netty client of WifiConnectService and logs whether
 * the write succeeded.
 */
package www.ginlong.ac_coupled_android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.service.WifiConnectService;
import www.ginlong.ac_coupled_android.util.CustomPopWindow;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.ToastUtil;

public class TestActivity extends AppCompatActivity {

    private static final String TAG = "TestActivity";
    private Button btn_test;
    private Button btn_test2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_test);
        btn_test = (Button) findViewById(R.id.btn_test);
        btn_test2 = (Button) findViewById(R.id.btn_test2);
        // The two buttons differ only in the title passed to popchangeName, which picks the toast
        // shown on OK.
        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popchangeName(v, "逆变器");
            }
        });
        btn_test2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popchangeName(v, "渣渣");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    String data = "010480E9002009E6";

    private void sendMsg() {
        // nettyClient is a static field of WifiConnectService. The listener runs once the write
        // completes and logs success or failure under TAG.
        WifiConnectService.nettyClient.sendMsgToServer(data, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture channelFuture)
                    throws Exception {
                if (channelFuture.isSuccess()) {
                    Log.d(TAG, "Write auth successful");
                } else {
                    Log.d(TAG, "Write auth error");
                }
            }
        });
    }

    /**
     * 弹出修改名称窗口
     *
     * @param v
     * @param title
     */
    private void popchangeName(View v, String title) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.lay_dialog_edit, null);
        // The popup wraps its content and darkens the background. It is shown centered in the
        // window of the clicked view, 100 pixels above the center.
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .size(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setAnimationStyle(R.style.anim_popup_centerbar)// 设置动画样式
                .create().showAtLocation(v, Gravity.CENTER, 0, -100);
        // The same inflated view is passed on, so handleFinePop wires up the controls of the popup
        // just shown.
        handleFinePop(inflate, customPopWindow,title);
    }

    private void handleFinePop(View inflate, CustomPopWindow customPopWindow, String title) {
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        EditText editText = (EditText) inflate.findViewById(R.id.edit_change_name);
        Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        tv_name.setText(title);
        // The field starts filled with the input_name text, so OK passes the empty check unless
        // the user clears it.
        editText.setText(R.string.input_name);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On empty input only a toast is shown and the popup stays open. Neither branch of
                // OK dismisses the popup; only cancel does.
                if (StringUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.showToast("输入框不能为空");
                } else {
                    // Any title other than the two labels falls to default and shows the first
                    // label's toast.
                    switch (title){
                        case "逆变器":
                            ToastUtil.showToast("逆变器");
                            break;
                        case "渣渣":
                            ToastUtil.showToast("渣渣");
                            break;
                        default:
                            ToastUtil.showToast("逆变器");
                            break;
                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopWindow.dissmiss();
            }
        });
    }


}
