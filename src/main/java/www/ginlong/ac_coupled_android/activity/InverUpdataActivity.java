/*
 * Screen with two tabs in one layout, one for inverter upgrade and one for firmware. Tapping a tab
 * header shows its panel, hides the other, and swaps the header text and underline colors. Tapping
 * the firmware-fetch row opens an action sheet titled with the current Wi-Fi SSID that offers two
 * download methods; the first opens an EditNameDialog. Text delivered to onEditInputComplete is
 * shown as a toast.
 */
package www.ginlong.ac_coupled_android.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.util.ActionDownDialog;
import www.ginlong.ac_coupled_android.util.EditNameDialog;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.ToastUtil;

/**
 * 逆变器升级和固件升级Activity
 */

public class InverUpdataActivity extends BaseActivity implements EditNameDialog.EditInputLister {

    /**
     * These fields are filled by the companion ViewBinder, which assigns them directly, so they
     * must stay non-private and keep their ids in step with it.
     */
    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;//返回按钮
    @Bind(R.id.tv_title)
    TextView tv_title;//标题
    @Bind(R.id.ln_shengji)
    LinearLayout ln_shengji;//升级按钮栏
    @Bind(R.id.ln_gujian)
    LinearLayout ln_gujian;//固件按钮栏
    @Bind(R.id.ln_updata)
    LinearLayout ln_updata;//升级
    @Bind(R.id.ln_gujian_list)
    LinearLayout ln_gujian_list;//固件列表
    @Bind(R.id.tv_shengji)
    TextView tv_shengji;
    @Bind(R.id.tv_line1)
    TextView tv_line1;
    @Bind(R.id.tv_gujian)
    TextView tv_gujian;
    @Bind(R.id.tv_line2)
    TextView tv_line2;
    @Bind(R.id.re_achieve_gujian)
    RelativeLayout re_achieve_gujian;//获取固件
    /**
     * Rebuilt on each tap of re_achieve_gujian, so it only ever holds the latest sheet.
     */
    ActionDownDialog actionDownDialog;//固件下载方式对话框


    @Override
    protected int setLayout() {
        return R.layout.aty_inver_updata;
    }

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        // view_title acts as a spacer as tall as the status bar. LinearLayout params are used, so
        // its parent in the layout has to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(linearParams);
        tv_title.setText(R.string.set_inver_updata);
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler for four views, chosen by id; the ids listed here must match those the
     * ViewBinder wires to this method.
     */
    @OnClick({R.id.btn_back, R.id.ln_shengji, R.id.ln_gujian, R.id.re_achieve_gujian})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // The selected tab gets bg_back_33 text and a bg_org_83 underline, and the other gets
            // bg_back_99 text and a bg_bai underline. The ln_gujian case mirrors this, so a style
            // change must be made in both cases.
            case R.id.ln_shengji:
                ln_updata.setVisibility(View.VISIBLE);
                ln_gujian_list.setVisibility(View.GONE);
                tv_shengji.setTextColor(getResources().getColor(R.color.bg_back_33));
                tv_line1.setBackgroundColor(getResources().getColor(R.color.bg_org_83));
                tv_gujian.setTextColor(getResources().getColor(R.color.bg_back_99));
                tv_line2.setBackgroundColor(getResources().getColor(R.color.bg_bai));
                break;
            case R.id.ln_gujian:
                ln_updata.setVisibility(View.GONE);
                ln_gujian_list.setVisibility(View.VISIBLE);
                tv_shengji.setTextColor(getResources().getColor(R.color.bg_back_99));
                tv_line1.setBackgroundColor(getResources().getColor(R.color.bg_bai));
                tv_gujian.setTextColor(getResources().getColor(R.color.bg_back_33));
                tv_line2.setBackgroundColor(getResources().getColor(R.color.bg_org_83));
                break;
            case R.id.re_achieve_gujian:
                init_down_set_Dialog(view);
                break;
        }

    }

    /**
     * 显示选择固件下载方式的对话框
     */
    private void init_down_set_Dialog(View view) {
        actionDownDialog = new ActionDownDialog(this).builder();
        actionDownDialog.setCancelable(true);
        // getSSID returns an empty string when there is no quoted SSID, and the title then reads
        // just "WIFI:".
        actionDownDialog.setTitle("WIFI:" + getSSID());
        actionDownDialog.setCanceledOnTouchOutside(true);
        actionDownDialog.addSheetItem(getResources().getString(R.string.url_down), ActionDownDialog.SheetItemColor.Blue,
                new ActionDownDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // A new dialog instance is created per tap, and the sheet item's label
                        // doubles as the fragment tag.
                        EditNameDialog dialog = new EditNameDialog();
                        dialog.show(getSupportFragmentManager(), getResources().getString(R.string.url_down));
                    }
                });
        actionDownDialog.addSheetItem(getResources().getString(R.string.scan_down), ActionDownDialog.SheetItemColor.Blue,
                new ActionDownDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                    }
                });
        actionDownDialog.show();
    }

    /**
     * 获取wifi名称，名称不带引号时返回空串
     */
    public String getSSID() {
        // Android reports a named network's SSID wrapped in double quotes. Only that form is
        // unwrapped, e.g. "\"Lab\"" (length 5) gives substring(1, 4) = Lab. Any other form, or one
        // of two characters or fewer such as "\"\"", leaves the result empty.
        String ssid = "";
        // Taken from the application context, so the manager does not hold on to this activity.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                String name = info.getSSID();
                if (name.length() > 2 && name.charAt(0) == '"' && name.charAt(name.length() - 1) == '"') {
                    ssid = name.substring(1, name.length() - 1);
                }
            }
        }
        return ssid;
    }

    /**
     * EditNameDialog.EditInputLister callback; the entered text is shown unchanged as a toast.
     */
    @Override
    public void onEditInputComplete(String contents) {
        ToastUtil.showToast(contents);
    }
}
