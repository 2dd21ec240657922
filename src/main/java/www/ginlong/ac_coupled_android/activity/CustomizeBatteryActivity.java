/*
 * Shows a form of eight battery parameters read from a device, lets the user unlock and edit them,
 * checks each one against a fixed range and passes the encoded result on. initView locks the
 * fields, subscribes to EventBus and posts a read command tagged "zdybatinfo"; Event fills the
 * fields from the reply and closes the loading dialog. The first tap on tv_title_right unlocks the
 * fields. The second tap validates them and builds an encoded string of 4-character groups plus a
 * comma-separated decimal string, then stores both through LocalConfigManager. Depending on the
 * "type" extra, it then either returns the encoded string to the caller or opens
 * ElectricSelectActivity.
 */
package www.ginlong.ac_coupled_android.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.RadixUtil;
import www.ginlong.ac_coupled_android.util.StringUtil;
import www.ginlong.ac_coupled_android.util.ToastUtil;
import www.ginlong.ac_coupled_android.util.TransDialog;

public class CustomizeBatteryActivity extends BaseActivity {
    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.edit_guochong_soc)
    EditText edit_guochong_soc;
    @Bind(R.id.edit_guoya)
    EditText edit_guoya;
    @Bind(R.id.edit_max_fangdian)
    EditText edit_max_fangdian;
    @Bind(R.id.edit_max_chongdian)
    EditText edit_max_chongdian;
    @Bind(R.id.edit_chong_menxian)
    EditText edit_chong_menxian;
    @Bind(R.id.edit_fang_menxian)
    EditText edit_fang_menxian;
    @Bind(R.id.edit_fuchong_menxian)
    EditText edit_fuchong_menxian;
    @Bind(R.id.edit_junchong_menxian)
    EditText edit_junchong_menxian;
    /**
     * Hold the last values accepted by the save path, as text, in the order the encoded string
     * uses. Each comes from its field's text or, when that is empty, from its hint. The "batbao"
     * branch of Event reads them again to rebuild the comma-separated string.
     */
    String gcSoc,gfSoc,maxf,maxc,cdmenxian,fdmenxian,fcmenxian,jcmenxian;
    /**
     * True while the form is read-only. The first tap on tv_title_right clears it, and from then
     * on every tap runs validation and save. Nothing sets it back to true, so a failed check
     * leaves the form editable for another try.
     */
    private boolean isFirst=true;

    /**
     * Copied from the "type" extra. The value "2" makes a finished save return to the caller; any
     * other value, null included, opens ElectricSelectActivity and forwards type to it.
     */
    private String type;
    private String struct1;
    /**
     * Taken from the "nation" extra and only forwarded to ElectricSelectActivity.
     */
    String nationData;

    @Override
    protected int setLayout() {
        return R.layout.aty_customize_battery;
    }

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        // Gives view_title the height of the status bar, so the title row sits below it once
        // fullScreen lets the layout draw behind it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(params);
        tv_title.setText(R.string.battery_bat);
        tv_title_right.setText(R.string.zdy_battery_write);
        // All eight fields start unfocusable, which keeps them read-only until the first tap on
        // tv_title_right turns focus back on.
        edit_guochong_soc.setFocusable(false);
        edit_guochong_soc.setFocusableInTouchMode(false);
        edit_guoya.setFocusable(false);
        edit_guoya.setFocusableInTouchMode(false);
        edit_max_fangdian.setFocusable(false);
        edit_max_fangdian.setFocusableInTouchMode(false);
        edit_max_chongdian.setFocusable(false);
        edit_max_chongdian.setFocusableInTouchMode(false);
        edit_chong_menxian.setFocusable(false);
        edit_chong_menxian.setFocusableInTouchMode(false);
        edit_fang_menxian.setFocusable(false);
        edit_fang_menxian.setFocusableInTouchMode(false);
        edit_fuchong_menxian.setFocusable(false);
        edit_fuchong_menxian.setFocusableInTouchMode(false);
        edit_junchong_menxian.setFocusable(false);
        edit_junchong_menxian.setFocusableInTouchMode(false);
        // Subscribing before sendMsg means this activity is already registered when the reply
        // event arrives; onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        nationData=getIntent().getStringExtra("nation");
        type = getIntent().getStringExtra("type");
        // The loading dialog stays up until Event handles the "zdybatinfo" reply and closes it.
        TransDialog.showLoadingDialog1(this);
        // The second argument is the tag that Event's switch matches the reply on.
        sendMsg("0103A8020008","zdybatinfo");
    }

    /**
     * Installs the same input rules on six of the fields. edit_guochong_soc and edit_guoya get no
     * watcher; the save path reads those two with Integer.parseInt, while it reads the others as
     * floats.
     */
    @Override
    protected void initData() {
        //最大放电电流
        edit_max_fangdian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Rewrites the text after each change so it stays a number with at most one digit
            // after the point. Each setText inside this method notifies the watcher again with the
            // corrected text, which then passes every check, so the rewrites do not repeat
            // endlessly.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    // Trims extra decimals. For "12.34" the length is 5 and the point is at 2, so
                    // 5-1-2 = 2 > 1 and the text becomes subSequence(0, 4) = "12.3", with the
                    // cursor at the end. The later checks then see the trimmed value.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 1) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 2);
                        edit_max_fangdian.setText(charSequence);
                        edit_max_fangdian.setSelection(charSequence.length());
                    }
                }
                // A lone point becomes "0." with the cursor placed after the point; substring(0)
                // is the whole trimmed text.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    edit_max_fangdian.setText(charSequence);
                    edit_max_fangdian.setSelection(2);
                }
                // A leading zero may only be followed by a point. For "05" the length is 2 and the
                // second character is "5", so the text is cut back to "0" and the method stops.
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        edit_max_fangdian.setText(charSequence.subSequence(0, 1));
                        edit_max_fangdian.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //最大充电电流
        edit_max_chongdian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Applies the same three rules as the edit_max_fangdian watcher, to
            // edit_max_chongdian.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 1) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 2);
                        edit_max_chongdian.setText(charSequence);
                        edit_max_chongdian.setSelection(charSequence.length());
                    }
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    edit_max_chongdian.setText(charSequence);
                    edit_max_chongdian.setSelection(2);
                }
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        edit_max_chongdian.setText(charSequence.subSequence(0, 1));
                        edit_max_chongdian.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //充电门限
        edit_chong_menxian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Applies the same three rules as the edit_max_fangdian watcher, to
            // edit_chong_menxian.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 1) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 2);
                        edit_chong_menxian.setText(charSequence);
                        edit_chong_menxian.setSelection(charSequence.length());
                    }
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    edit_chong_menxian.setText(charSequence);
                    edit_chong_menxian.setSelection(2);
                }
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        edit_chong_menxian.setText(charSequence.subSequence(0, 1));
                        edit_chong_menxian.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //放电门限
        edit_fang_menxian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Applies the same three rules as the edit_max_fangdian watcher, to edit_fang_menxian.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 1) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 2);
                        edit_fang_menxian.setText(charSequence);
                        edit_fang_menxian.setSelection(charSequence.length());
                    }
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    edit_fang_menxian.setText(charSequence);
                    edit_fang_menxian.setSelection(2);
                }
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        edit_fang_menxian.setText(charSequence.subSequence(0, 1));
                        edit_fang_menxian.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //浮充电压
        edit_fuchong_menxian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Applies the same three rules as the edit_max_fangdian watcher, to
            // edit_fuchong_menxian.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 1) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 2);
                        edit_fuchong_menxian.setText(charSequence);
                        edit_fuchong_menxian.setSelection(charSequence.length());
                    }
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    edit_fuchong_menxian.setText(charSequence);
                    edit_fuchong_menxian.setSelection(2);
                }
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        edit_fuchong_menxian.setText(charSequence.subSequence(0, 1));
                        edit_fuchong_menxian.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //均充电压
        edit_junchong_menxian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Applies the same three rules as the edit_max_fangdian watcher, to
            // edit_junchong_menxian.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 1) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 2);
                        edit_junchong_menxian.setText(charSequence);
                        edit_junchong_menxian.setSelection(charSequence.length());
                    }
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    edit_junchong_menxian.setText(charSequence);
                    edit_junchong_menxian.setSelection(2);
                }
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        edit_junchong_menxian.setText(charSequence.subSequence(0, 1));
                        edit_junchong_menxian.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Handles both title clicks by id: btn_back just closes the screen, and tv_title_right works
     * in two phases chosen by isFirst.
     */
    @OnClick({R.id.btn_back, R.id.tv_title_right})
    public void onViewClieck(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                if (isFirst){

                    // Restores focus on all eight fields and puts the cursor in edit_guochong_soc.
                    // tv_title_right is then relabelled, so the next tap saves instead of
                    // unlocking.
                    edit_guochong_soc.setFocusable(true);
                    edit_guochong_soc.setFocusableInTouchMode(true);
                    edit_guochong_soc.requestFocus();

                    edit_guoya.setFocusable(true);
                    edit_guoya.setFocusableInTouchMode(true);


                    edit_max_fangdian.setFocusable(true);
                    edit_max_fangdian.setFocusableInTouchMode(true);


                    edit_max_chongdian.setFocusable(true);
                    edit_max_chongdian.setFocusableInTouchMode(true);


                    edit_chong_menxian.setFocusable(true);
                    edit_chong_menxian.setFocusableInTouchMode(true);

                    edit_fang_menxian.setFocusable(true);
                    edit_fang_menxian.setFocusableInTouchMode(true);

                    edit_fuchong_menxian.setFocusable(true);
                    edit_fuchong_menxian.setFocusableInTouchMode(true);

                    edit_junchong_menxian.setFocusable(true);
                    edit_junchong_menxian.setFocusableInTouchMode(true);

                    tv_title_right.setText(R.string.check_wancheng);
                    isFirst=false;
                }else {
                    // Fields are checked one by one. An empty field takes its hint text as is,
                    // with no range check. A filled field must lie in its range, bounds included,
                    // or a toast is shown and the save stops before anything is stored or passed
                    // on. Values accepted before the failing field stay in their string fields.
                    if (StringUtil.isEmpty(edit_guochong_soc.getText().toString())){
                        gcSoc=edit_guochong_soc.getHint().toString();
                    }else {
                        // Read as a whole number, and the accepted range is 0 to 100 inclusive, so
                        // "100" passes and "101" fails. The next field, edit_guoya, uses the same
                        // range.
                        if (Integer.parseInt(edit_guochong_soc.getText().toString())<0 || Integer.parseInt(edit_guochong_soc.getText().toString())>100){
                            ToastUtil.showToast(getResources().getString(R.string.zdy_error_soc1));
                            return;
                        }else {
                            gcSoc=edit_guochong_soc.getText().toString().trim();
                        }
                    }
                    if (StringUtil.isEmpty(edit_guoya.getText().toString())){
                        gfSoc=edit_guoya.getHint().toString();
                    }else {
                        if (Integer.parseInt(edit_guoya.getText().toString())<0 || Integer.parseInt(edit_guoya.getText().toString())>100){
                            ToastUtil.showToast(getResources().getString(R.string.zdy_error_soc2));
                            return;
                        }else {
                            gfSoc=edit_guoya.getText().toString();
                        }
                    }

                    // From here on the fields are read with Float.valueOf. edit_max_chongdian,
                    // then edit_max_fangdian, must each lie between 50 and 100.
                    if (StringUtil.isEmpty(edit_max_chongdian.getText().toString())){
                        maxc=edit_max_chongdian.getHint().toString();
                    }else {
                        if (Float.valueOf(edit_max_chongdian.getText().toString())<50 || Float.valueOf(edit_max_chongdian.getText().toString())>100){
                            ToastUtil.showToast(getResources().getString(R.string.zdy_error_max1));
                            return;
                        }else {
                            maxc=edit_max_chongdian.getText().toString();
                        }
                    }
                    if (StringUtil.isEmpty(edit_max_fangdian.getText().toString())){
                        maxf=edit_max_fangdian.getHint().toString();
                    }else {
                        if (Float.valueOf(edit_max_fangdian.getText().toString())<50 || Float.valueOf(edit_max_fangdian.getText().toString())>100){
                            ToastUtil.showToast(getResources().getString(R.string.zdy_error_max2));
                            return;
                        }else {
                            maxf=edit_max_fangdian.getText().toString();
                        }
                    }

                    // The remaining inclusive ranges are edit_chong_menxian 54 to 62,
                    // edit_fang_menxian 40 to 46, edit_fuchong_menxian 50 to 60 and
                    // edit_junchong_menxian 54 to 60.
                    if (StringUtil.isEmpty(edit_chong_menxian.getText().toString())){
                        cdmenxian=edit_chong_menxian.getHint().toString();
                    }else {
                        if (Float.valueOf(edit_chong_menxian.getText().toString())<54 || Float.valueOf(edit_chong_menxian.getText().toString())>62){
                            ToastUtil.showToast(getResources().getString(R.string.zdy_error_menxian1));
                            return;
                        }else {
                            cdmenxian=edit_chong_menxian.getText().toString();
                        }
                    }
                    if (StringUtil.isEmpty(edit_fang_menxian.getText().toString())){
                        fdmenxian=edit_fang_menxian.getHint().toString();
                    }else {
                        if (Float.valueOf(edit_fang_menxian.getText().toString())<40 || Float.valueOf(edit_fang_menxian.getText().toString())>46){
                            ToastUtil.showToast(getResources().getString(R.string.zdy_error_menxian2));
                            return;
                        }else {
                            fdmenxian=edit_fang_menxian.getText().toString();
                        }
                    }
                    if (StringUtil.isEmpty(edit_fuchong_menxian.getText().toString())){
                        fcmenxian=edit_fuchong_menxian.getHint().toString();
                    }else {
                        if (Float.valueOf(edit_fuchong_menxian.getText().toString())<50 || Float.valueOf(edit_fuchong_menxian.getText().toString())>60){
                            ToastUtil.showToast(getResources().getString(R.string.zdy_error_menxian3));
                            return;
                        }else {
                            fcmenxian=edit_fuchong_menxian.getText().toString();
                        }
                    }
                    if (StringUtil.isEmpty(edit_junchong_menxian.getText().toString())){
                        jcmenxian=edit_junchong_menxian.getHint().toString();
                    }else {
                        if (Float.valueOf(edit_junchong_menxian.getText().toString())<54 || Float.valueOf(edit_junchong_menxian.getText().toString())>60){
                            ToastUtil.showToast(getResources().getString(R.string.zdy_error_menxian4));
                            return;
                        }else {
                            jcmenxian=edit_junchong_menxian.getText().toString();
                        }
                    }
                    //固定值
                    struct1 = "0110A802000810";
                    //过充soc
                    struct1 +=RadixUtil.addZeroForNum(RadixUtil.tentosix(gcSoc),4);
                    //过放soc
                    struct1 +=RadixUtil.addZeroForNum(RadixUtil.tentosix(gfSoc),4);
                    //最大充电电流
                    struct1 +=RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(Float.valueOf(maxc)*10))),4);
                    //最大放电电流
                    struct1 +=RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(Float.valueOf(maxf)*10))),4);
                    //充电门限电压
                    struct1 +=RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(Float.valueOf(cdmenxian)*10))),4);
                    //放电门限电压
                    struct1 +=RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(Float.valueOf(fdmenxian)*10))),4);
                    //浮充电压
                    struct1 +=RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(Float.valueOf(fcmenxian)*10))),4);
                    //均充电压
                    struct1 +=RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(Float.valueOf(jcmenxian)*10))),4);

                    //各参数的十六进制拼接
                    String six=RadixUtil.addZeroForNum(RadixUtil.tentosix(gcSoc),4)+RadixUtil.addZeroForNum(RadixUtil.tentosix(gfSoc),4)+
                            RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(Float.valueOf(maxc)*10))),4)+
                            RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(Float.valueOf(maxf)*10))),4)+
                            RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(Float.valueOf(cdmenxian)*10))),4)+
                            RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(Float.valueOf(fdmenxian)*10))),4)+
                            RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(Float.valueOf(fcmenxian)*10))),4)+
                            RadixUtil.addZeroForNum(RadixUtil.tentosix(String.valueOf((int)(Float.valueOf(jcmenxian)*10))),4)
                            ;

                    //各参数的十进制拼接，逗号分隔
                    String ten=gcSoc+","+gfSoc+","+maxc+","+maxf+","+cdmenxian+","+fdmenxian+","+fcmenxian+","+jcmenxian;

                    // Both strings are built in one field order: gcSoc, gfSoc, maxc, maxf, then
                    // the four remaining fields. For the encoded string, the two whole-number
                    // values go to tentosix as they are, while the other six are first multiplied
                    // by 10 and cast to int, so "55.5" becomes 555. Each result is then padded by
                    // addZeroForNum to width 4. "zdybat" stores the comma-joined decimal text and
                    // "zdysix" the encoded string.
                    LocalConfigManager.getInstance().saveStringProperty("zdybat",ten);
                    LocalConfigManager.getInstance().saveStringProperty("zdysix",six);
                    // With type "2" the encoded string goes back to the caller under "zdydc".
                    // Otherwise ElectricSelectActivity receives it as "batteryinfo" along with
                    // battery "02". The screen closes in both cases.
                    if ("2".equals(type)){
                        Intent get=new Intent();
                        get.putExtra("zdydc",six);
                        setResult(RESULT_OK,get);
                        finish();
                    }else {
                        Intent intent=new Intent(this, ElectricSelectActivity.class);
                        intent.putExtra("nation",nationData);
                        intent.putExtra("battery", "02");
                        intent.putExtra("batteryinfo", six);
                        intent.putExtra("type", type);
                        startActivity(intent);
                        finish();
                    }
                }


                break;
        }

    }

    /**
     * Runs on the main thread, so it can update the views directly. It acts only on the
     * "zdybatinfo" and "batbao" tags and ignores every other type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        switch (event.getType()) {
            case "zdybatinfo":
               String msg=event.getMessage();
               // Reads eight 4-character groups at offsets 0, 4, 8 and so on up to 28, in the same
               // order the save path writes them. The two whole-number fields use sixtoten, and
               // the six values scaled by 10 when saving use sixtotenL1.
               edit_guochong_soc.setText(""+RadixUtil.sixtoten(msg,0,4));
                edit_guoya.setText(""+RadixUtil.sixtoten(msg,4,4));
                edit_max_chongdian.setText(""+RadixUtil.sixtotenL1(msg,8,4));
                edit_max_fangdian.setText(""+RadixUtil.sixtotenL1(msg,12,4));
                edit_chong_menxian.setText(""+RadixUtil.sixtotenL1(msg,16,4));
                edit_fang_menxian.setText(""+RadixUtil.sixtotenL1(msg,20,4));
                edit_fuchong_menxian.setText(""+RadixUtil.sixtotenL1(msg,24,4));
                edit_junchong_menxian.setText(""+RadixUtil.sixtotenL1(msg,28,4));
                // Clears the flag that sendMsg set and closes the dialog that initView opened.
                MyApp.isOpen = false;
                TransDialog.CloseDialog(this);
                break;
            case "batbao":
                // The branch succeeds only when the message equals "A8020008". Any other message
                // shows the error_jiexi toast and the screen stays open.
                if ("A8020008".equals(event.getMessage())){
                    //各参数的十进制拼接，逗号分隔
                    String te=gcSoc+","+gfSoc+","+maxc+","+maxf+","+cdmenxian+","+fdmenxian+","+fcmenxian+","+jcmenxian;
                    LocalConfigManager.getInstance().saveStringProperty("zdybat",te);
                    if ("2".equals(type)){
                        finish();
                    }else {
                        Intent intent=new Intent(this, ElectricSelectActivity.class);
                        intent.putExtra("nation",nationData);
                        intent.putExtra("battery", "02");
                        intent.putExtra("type", type);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    ToastUtil.showToast(getResources().getString(R.string.error_jiexi));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sets MyApp.isOpen before posting, and Event clears it once the "zdybatinfo" reply is
     * handled. The type tag travels with the command inside CodeSendEvent.
     */
    private void sendMsg(String msg, String type) {
        MyApp.isOpen = true;
        EventBus.getDefault().post(new CodeSendEvent(msg, type));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
