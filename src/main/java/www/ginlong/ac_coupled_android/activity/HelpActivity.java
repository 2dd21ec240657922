/*
 * Help screen with two collapsible sections. Clicking re_title or re_title2 shows or hides the
 * content below that header, and isCheckOne and isCheckTwo record which sections are open. The
 * back button closes the screen, and initView sets up the full-screen title strip and the title
 * text.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.util.LayoutUtil;

public class HelpActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.ln_content1)
    LinearLayout ln_content1;
    @Bind(R.id.re_title)
    RelativeLayout re_title;
    @Bind(R.id.re_title2)
    RelativeLayout re_title2;
    @Bind(R.id.ln_content2)
    LinearLayout ln_content2;

    /**
     * Both flags start false, so the first click on a header makes its content VISIBLE and the
     * next click sets it GONE. The flags track clicks, not the layout's initial visibility.
     */
    private boolean isCheckOne = false;
    private boolean isCheckTwo = false;

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(layoutParams);
        tv_title.setText(R.string.my_help);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_back,R.id.re_title,R.id.re_title2})
    public void onViewClieck(View view) {
        // Each header toggles only its own section, so both sections can be open at the same time.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
               break;
            case R.id.re_title:
                if(isCheckOne){
                    ln_content1.setVisibility(View.GONE);
                    isCheckOne = false;
                }else {
                    ln_content1.setVisibility(View.VISIBLE);
                    isCheckOne = true;
                }
                break;
            case R.id.re_title2:
                if(isCheckTwo){
                    ln_content2.setVisibility(View.GONE);
                    isCheckTwo = false;
                }else {
                    ln_content2.setVisibility(View.VISIBLE);
                    isCheckTwo = true;
                }
                break;
        }
    }

    @Override
    protected int setLayout() {
        // These are the views that HelpActivity$$ViewBinder binds.
        return R.layout.aty_help;
    }
}
