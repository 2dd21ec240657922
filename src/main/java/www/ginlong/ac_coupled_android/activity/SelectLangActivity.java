/*
 * Lets the user pick Chinese or English for the app. initData marks the current choice, taken from
 * the saved "language" property or, when none is saved, from the device locale. Tapping a row
 * moves the check mark and updates state, and the confirm button compares state with localLang. A
 * new choice updates the resource locale, saves it and restarts MainActivity in a fresh task,
 * while picking the same language just closes the screen.
 */
package www.ginlong.ac_coupled_android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.Locale;

import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.StringUtil;

/**
 * 语言界面
 */
public class SelectLangActivity extends BaseActivity {


    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.re_cn)
    RelativeLayout re_cn;
    @Bind(R.id.re_eng)
    RelativeLayout re_eng;
    @Bind(R.id.img_cn)
    ImageView img_cn;
    @Bind(R.id.img_eng)
    ImageView img_eng;
    @Bind(R.id.tv_right_ok)
    TextView tv_right_ok;

    /**
     * The language in effect when the screen opened; confirm compares the selection against it.
     */
    private String localLang;
    /**
     * The selected language, "zh" or "en"; it stays null if the starting language is neither and
     * no row has been tapped.
     */
    private String state;
    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);

        //标题栏高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(params);
        tv_title.setText(R.string.my_language_check);
    }

    @Override
    protected void initData() {
        //获取当前系统语言
        String systemLang = Locale.getDefault().getLanguage();
        // A saved setting wins over the device locale; for example, a device set to German with
        // nothing saved gives localLang "de" and shows no check mark.
        if(StringUtil.isEmpty(LocalConfigManager.getInstance().getProperty("language"))){

            localLang = systemLang;
            // Only the exact codes "en" and "zh" are matched, so any other language leaves both
            // check marks as the layout sets them.
            if("en".equals(systemLang)){
                img_eng.setVisibility(View.VISIBLE);
                state = "en";
            }else if("zh".equals(systemLang)){
                img_cn.setVisibility(View.VISIBLE);
                state = "zh";
            }
        }else{
            //当前手机本地保存语言
            String lang = LocalConfigManager.getInstance().getProperty("language");
            localLang = lang;
            if("en".equals(lang)){
                img_eng.setVisibility(View.VISIBLE);
                state = "en";
            }else if("zh".equals(lang)){
                img_cn.setVisibility(View.VISIBLE);
                state = "zh";
            }
        }
    }


    @OnClick({R.id.btn_back,R.id.re_cn,R.id.re_eng,R.id.tv_right_ok})
    public void onViewClieck(View v){
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.re_cn://中文
                // Showing one mark and hiding the other keeps only one language checked after any
                // tap.
                img_eng.setVisibility(View.GONE);
                img_cn.setVisibility(View.VISIBLE);
                state = "zh";
                break;
            case R.id.re_eng://英文
                img_eng.setVisibility(View.VISIBLE);
                img_cn.setVisibility(View.GONE);
                state = "en";
                break;
            case R.id.tv_right_ok:
                // With state still null neither branch runs, so confirm does nothing until a row
                // is tapped.
                if("zh".equals(state)){//中文
                    if(localLang.equals(state)){
                        //选择与当前一致关闭界面
                        finish();
                    }else{
                        // setLocale asks for finish and a restart, but those calls only schedule
                        // the change, so the save on the next line still runs.
                        setLocale(Locale.CHINA);
                        //保存在本地
                        LocalConfigManager.getInstance().saveProperty("language","zh");
                    }


                }else if("en".equals(state)){//英文
                    if(localLang.equals(state)){
                        //选择与当前一致关闭界面
                        finish();
                    }else{
                        setLocale(Locale.ENGLISH);
                        //保存在本地
                        LocalConfigManager.getInstance().saveProperty("language","en");
                    }

                }
                break;
        }
    }


    /**
     * 设置语言
     * @param locale
     */
    public void setLocale(Locale locale) {
        Resources resources = getResources();
        // 获得屏幕参数：主要是分辨率，像素等。
        DisplayMetrics dm = resources.getDisplayMetrics();
        // 获得设置对象
        Configuration config = resources.getConfiguration();
        // 设置语言
        config.locale = locale;
        // Updating the shared Resources configuration changes the strings for activities created
        // afterwards; the screens already open are replaced by the restart below rather than
        // redrawn.
        resources.updateConfiguration(config, dm);

        refreshSelf();
    }

    public void refreshSelf(){
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK discards every activity in the current task and starts
        // MainActivity as the only one, so every screen is rebuilt under the new locale.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.aty_select_language;
    }
}
