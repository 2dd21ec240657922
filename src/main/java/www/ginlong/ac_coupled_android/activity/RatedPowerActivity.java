/*
 * Shows a rated-power screen on a full-screen layout whose only setup is sizing its title spacer
 * to the status bar height; initData loads nothing.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.util.LayoutUtil;

/**
 *
 * @desc 额定功率
 */
public class RatedPowerActivity extends BaseActivity {


    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);

        //标题栏高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        // The spacer takes the status bar's height, so the content below it starts beneath the bar
        // when the layout draws full screen.
        view_title.setLayoutParams(params);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.aty_rated_power;
    }
}
