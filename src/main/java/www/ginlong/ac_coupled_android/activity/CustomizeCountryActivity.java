/*
 * Screen that reads, checks and writes a block of eighteen numeric parameters through command
 * strings posted on the EventBus. On start it posts a query whose "cussingle" reply sets isOne and
 * the hints of four fields. It then posts a second query whose "zdygjinfo" reply fills all
 * eighteen fields from consecutive four-character slices. Tapping tv_title_right validates each
 * field, uses the hint for any empty one, assembles one write command in the same slice order and
 * posts it. The "countrybao" reply saves the decimal values to local config and either closes the
 * screen or opens BatteryModelActivity, depending on the type extra.
 */
package www.ginlong.ac_coupled_android.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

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

/**
 * @describe：自定义国家参数
 */
public class CustomizeCountryActivity extends BaseActivity {
    /**
     * The views below are assigned by the generated ViewBinder. The two buttons receive clicks,
     * and the eighteen EditTexts each hold one parameter as decimal text.
     */
    @Bind(R.id.btn_back)
    Button btn_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.edit_guoya)
    EditText edit_guoya;
    @Bind(R.id.edit_guoyayanshi)
    EditText edit_guoyayanshi;
    @Bind(R.id.edit_qianya)
    EditText edit_qianya;
    @Bind(R.id.edit_qianya_yanshi)
    EditText edit_qianya_yanshi;
    @Bind(R.id.edit_guopin)
    EditText edit_guopin;
    @Bind(R.id.edit_guopin_yanshi)
    EditText edit_guopin_yanshi;
    @Bind(R.id.edit_qianpin)
    EditText edit_qianpin;
    @Bind(R.id.edit_qianpin_yanshi)
    EditText edit_qianpin_yanshi;
    @Bind(R.id.edit_guoya2)
    EditText edit_guoya2;
    @Bind(R.id.edit_guoyayanshi2)
    EditText edit_guoyayanshi2;
    @Bind(R.id.edit_qianya2)
    EditText edit_qianya2;
    @Bind(R.id.edit_qianya_yanshi2)
    EditText edit_qianya_yanshi2;
    @Bind(R.id.edit_guopin2)
    EditText edit_guopin2;
    @Bind(R.id.edit_guopin_yanshi2)
    EditText edit_guopin_yanshi2;
    @Bind(R.id.edit_qianpin2)
    EditText edit_qianpin2;
    @Bind(R.id.edit_qianpin_yanshi2)
    EditText edit_qianpin_yanshi2;
    @Bind(R.id.edit_shangdian)
    EditText edit_shangdian_time;
    @Bind(R.id.edit_guzhang)
    EditText edit_guzhang_time;
    /**
     * The write command assembled by the last save tap. It is rebuilt from the s_ fields on every
     * tap and is only passed to sendMsg.
     */
    private String struct;

    private String data;

    /**
     * Each s_ value is produced by RadixUtil.tentosix from the field's text, or from its hint when
     * the field is empty. The fields that accept one decimal are multiplied by 10 and cast to int
     * first. These values are only read when struct is built.
     */
    private String s_guoya;//国压，十六进制
    private String s_guoya_yanshi;//国压延时，十六进制
    private String s_qianya;//欠压，十六进制
    private String s_qianya_yanshi;//欠压延时，十六进制
    private String s_guopin;//国频，十六进制
    private String s_guopin_yanshi;//国频延时，十六进制
    private String s_qianpin;//欠频，十六进制
    private String s_qianpin_yanshi;//欠频延时，十六进制
    private String s_guoya2;//国压2，十六进制
    private String s_guoya_yanshi2;//国压延时2，十六进制
    private String s_qianya2;//欠压2，十六进制
    private String s_qianya_yanshi2;//欠压延时2，十六进制
    private String s_guopin2;//国频2，十六进制
    private String s_guopin_yanshi2;//国频延时2，十六进制
    private String s_qianpin2;//欠频2，十六进制
    private String s_qianpin_yanshi2;//欠频延时2，十六进制
    private String s_shangdian_time;//上电延时，十六进制
    private String s_guzhang_time;//故障继续延时，十六进制
    /**
     * Set by the cussingle reply: true when the first four characters of that reply parse to 0. It
     * selects the first hint set and the lower validation ranges for edit_guoya, edit_guoya2,
     * edit_qianya and edit_qianya2. It stays false until that reply arrives.
     */
    private boolean isOne = false;

    /**
     * The b_ values keep the exact decimal text that was converted for the command, either the
     * typed text or the hint. The countrybao reply joins them and stores them only after the write
     * has been confirmed.
     */
    private String b_guoya;//国压，10进制
    private String b_guoya_yanshi;//国压延时，10进制
    private String b_qianya;//欠压，10进制
    private String b_qianya_yanshi;//欠压延时，10进制
    private String b_guopin;//国频，10进制
    private String b_guopin_yanshi;//国频延时，10进制
    private String b_qianpin;//欠频，10进制
    private String b_qianpin_yanshi;//欠频延时，10进制
    private String b_guoya2;//国压2，10进制
    private String b_guoya_yanshi2;//国压延时2，10进制
    private String b_qianya2;//欠压2，10进制
    private String b_qianya_yanshi2;//欠压延时2，10进制
    private String b_guopin2;//国频2，10进制
    private String b_guopin_yanshi2;//国频延时2，10进制
    private String b_qianpin2;//欠频2，10进制
    private String b_qianpin_yanshi2;//欠频延时2，10进制
    private String b_shangdian_time;//上电延时，10进制
    private String b_guzhang_time;//故障继续延时，10进制

    /**
     * Read from the intent's "type" extra in initData. After a confirmed save it is either
     * compared with "2" or forwarded unchanged to BatteryModelActivity. When the extra is absent
     * it is null, which takes the non-"2" path.
     */
    private String type;//界面层级：=2：单独的国家页面，其他：保存后进入电池页面
    private List<String> list = new ArrayList<>();//数据集合

    @Override
    protected int setLayout() {
        return R.layout.aty_customize_country;
    }

    @Override
    protected void initView() {
        // The title text and initial focus are set before any data arrives; the field contents
        // come later from the zdygjinfo reply.
        LayoutUtil.fullScreen(this);
        tv_title.setText(R.string.open_zjy);
        edit_guoya.requestFocus();
        // 注册事件监听
        EventBus.getDefault().register(this);

        // Registration must come before the first sendMsg so this activity is already subscribed
        // when the cussingle reply is posted. The loading dialog opened here is closed only in the
        // zdygjinfo branch, the second step of the query chain, so a missing reply leaves it open.
        TransDialog.showLoadingDialog1(CustomizeCountryActivity.this);
        //AC常规参数查询
        sendMsg("010481170001","cussingle");
    }

    @Override
    protected void initData() {
        // Only the extra is read here. Every decision based on it is made later, when the
        // countrybao reply arrives.
        type = getIntent().getStringExtra("type");
    }

    /**
     * Attaches the same decimal-input watcher to the twelve fields whose values are sent
     * multiplied by 10. The integer fields (edit_guoya, edit_guoya2, edit_qianya, edit_qianya2 and
     * the two time fields) get no watcher and are parsed with Integer.parseInt when saving.
     */
    @Override
    public void initListener() {
        super.initListener();
        edit_guoyayanshi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            // Corrects the text as it is typed, in three steps. More than one digit after the
            // point is cut to one ("12.34" becomes "12.3"). A lone "." becomes "0." with the
            // cursor after it. A leading 0 followed by anything but a point collapses to "0" ("05"
            // becomes "0"). Each setText call re-enters this watcher with the corrected text, and
            // the later checks still run on the local s afterwards.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Digits after the point equal length minus 1 minus the point's index. For
                    // "9.25" that is 4 - 1 - 1 = 2, so the text is cut at index + 2 and becomes
                    // "9.2".
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        edit_guoyayanshi.setText(s);
                        // The cursor is moved to the end because setText would otherwise leave it
                        // at the start of the shortened text.
                        edit_guoyayanshi.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only a field that holds
                // nothing but the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_guoyayanshi.setText(s);
                    // Index 2 is the end of "0.", so typing continues after the point.
                    edit_guoyayanshi.setSelection(2);
                }
                // A leading zero is kept only when the point follows it, as in "0.5". Otherwise
                // the field is reset to "0", and the return skips any further work on the old
                // text.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_guoyayanshi.setText(s.subSequence(0, 1));
                        edit_guoyayanshi.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rules as the edit_guoyayanshi watcher. Limiting input to one decimal matters
        // because the save step multiplies this value by 10 and truncates it to an int.
        edit_qianya_yanshi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // For "1.05" the count is 4 - 1 - 1 = 2, so the text is cut to "1.0" and the
                    // cursor moves to its end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        edit_qianya_yanshi.setText(s);
                        edit_qianya_yanshi.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_qianya_yanshi.setText(s);
                    edit_qianya_yanshi.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_qianya_yanshi.setText(s.subSequence(0, 1));
                        edit_qianya_yanshi.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // edit_guopin gets the same one-decimal watcher. Its saved value is also scaled by 10, and
        // that scaled value decides which frequency band is checked.
        edit_guopin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        edit_guopin.setText(s);
                        edit_guopin.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_guopin.setText(s);
                    edit_guopin.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_guopin.setText(s.subSequence(0, 1));
                        edit_guopin.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same watcher rules for edit_guopin_yanshi, whose value is sent times 10 and must scale
        // into 1 to 90.
        edit_guopin_yanshi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        edit_guopin_yanshi.setText(s);
                        edit_guopin_yanshi.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_guopin_yanshi.setText(s);
                    edit_guopin_yanshi.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_guopin_yanshi.setText(s.subSequence(0, 1));
                        edit_guopin_yanshi.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same watcher rules for edit_qianpin. A typed "49.95" is cut to "49.9", which scales to
        // 499 when saving.
        edit_qianpin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        edit_qianpin.setText(s);
                        edit_qianpin.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_qianpin.setText(s);
                    edit_qianpin.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_qianpin.setText(s.subSequence(0, 1));
                        edit_qianpin.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same watcher rules for edit_qianpin_yanshi, another field sent times 10.
        edit_qianpin_yanshi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        edit_qianpin_yanshi.setText(s);
                        edit_qianpin_yanshi.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_qianpin_yanshi.setText(s);
                    edit_qianpin_yanshi.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_qianpin_yanshi.setText(s.subSequence(0, 1));
                        edit_qianpin_yanshi.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same watcher rules for edit_guoyayanshi2. After scaling, this field only accepts 1 to
        // 10.
        edit_guoyayanshi2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        edit_guoyayanshi2.setText(s);
                        edit_guoyayanshi2.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_guoyayanshi2.setText(s);
                    edit_guoyayanshi2.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_guoyayanshi2.setText(s.subSequence(0, 1));
                        edit_guoyayanshi2.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same watcher rules for edit_qianya_yanshi2, which also only accepts 1 to 10 after
        // scaling.
        edit_qianya_yanshi2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        edit_qianya_yanshi2.setText(s);
                        edit_qianya_yanshi2.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_qianya_yanshi2.setText(s);
                    edit_qianya_yanshi2.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_qianya_yanshi2.setText(s.subSequence(0, 1));
                        edit_qianya_yanshi2.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same watcher rules for edit_guopin2, which is checked against its own bands split at
        // 600.
        edit_guopin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        edit_guopin2.setText(s);
                        edit_guopin2.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_guopin2.setText(s);
                    edit_guopin2.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_guopin2.setText(s.subSequence(0, 1));
                        edit_guopin2.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same watcher rules for edit_guopin_yanshi2, which is sent times 10.
        edit_guopin_yanshi2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        edit_guopin_yanshi2.setText(s);
                        edit_guopin_yanshi2.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_guopin_yanshi2.setText(s);
                    edit_guopin_yanshi2.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_guopin_yanshi2.setText(s.subSequence(0, 1));
                        edit_guopin_yanshi2.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same watcher rules for edit_qianpin2, which is checked against bands split at 500.
        edit_qianpin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        edit_qianpin2.setText(s);
                        edit_qianpin2.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_qianpin2.setText(s);
                    edit_qianpin2.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_qianpin2.setText(s.subSequence(0, 1));
                        edit_qianpin2.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same watcher rules for edit_qianpin_yanshi2, the last of the twelve one-decimal fields.
        edit_qianpin_yanshi2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        edit_qianpin_yanshi2.setText(s);
                        edit_qianpin_yanshi2.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_qianpin_yanshi2.setText(s);
                    edit_qianpin_yanshi2.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_qianpin_yanshi2.setText(s.subSequence(0, 1));
                        edit_qianpin_yanshi2.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Back closes the screen without sending anything. The right title runs a save: the fields are
     * checked in a fixed order, and the first one out of range shows its toast and returns, so no
     * command is posted. Values accepted before that point are already written to their s_ and b_
     * fields and are recomputed on the next tap.
     */
    @OnClick({R.id.btn_back, R.id.tv_title_right})
    public void onViewClieck(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                // An empty field takes its hint as the value, and the hint is converted without
                // any range check.
                if (StringUtil.isEmpty(edit_guoya.getText().toString())) {//未填写
                    s_guoya = RadixUtil.tentosix(edit_guoya.getHint().toString());
                    b_guoya=edit_guoya.getHint().toString();
                } else {
                    // Ranges are inclusive. With isOne true, 236 to 335 is accepted; otherwise 410
                    // to 580. For example, 250 passes only when isOne is true.
                    if (isOne) {
                        if (Integer.parseInt(edit_guoya.getText().toString()) < 236
                                || Integer.parseInt(edit_guoya.getText().toString()) > 335) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo1));
                            return;
                        }
                    } else {
                        if (Integer.parseInt(edit_guoya.getText().toString()) < 410
                                || Integer.parseInt(edit_guoya.getText().toString()) > 580) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo31));
                            return;
                        }
                    }
                    // The typed decimal text is converted by RadixUtil.tentosix for the command
                    // and kept unchanged in b_guoya for the saved config.
                    s_guoya = RadixUtil.tentosix(edit_guoya.getText().toString());
                    b_guoya=edit_guoya.getText().toString();
                }
                if (StringUtil.isEmpty(edit_guoya2.getText().toString())) {//未填写
                    s_guoya2 = RadixUtil.tentosix(edit_guoya2.getHint().toString());
                    b_guoya2=edit_guoya2.getHint().toString();
                } else {
                    // edit_guoya2 has its own bounds: 248 to 341 with isOne, 430 to 590 without.
                    if (isOne) {
                        if (Integer.parseInt(edit_guoya2.getText().toString()) < 248
                                || Integer.parseInt(edit_guoya2.getText().toString()) > 341) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo3));
                            return;
                        }
                    } else {
                        if (Integer.parseInt(edit_guoya2.getText().toString()) < 430
                                || Integer.parseInt(edit_guoya2.getText().toString()) > 590) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo33));
                            return;
                        }
                    }
                    s_guoya2 = RadixUtil.tentosix(edit_guoya2.getText().toString());
                    b_guoya2=edit_guoya2.getText().toString();
                }

                if (StringUtil.isEmpty(edit_qianya.getText().toString())) {//未填写
                    s_qianya = RadixUtil.tentosix(edit_qianya.getHint().toString());
                    b_qianya=edit_qianya.getHint().toString();
                } else {
                    // edit_qianya bounds are 173 to 236 with isOne and 300 to 410 without. Both
                    // cases show the same zdy_guo5 message.
                    if (isOne) {
                        if (Integer.parseInt(edit_qianya.getText().toString()) < 173
                                || Integer.parseInt(edit_qianya.getText().toString()) > 236) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo5));
                            return;
                        }
                    } else {
                        if (Integer.parseInt(edit_qianya.getText().toString()) < 300
                                || Integer.parseInt(edit_qianya.getText().toString()) > 410) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo5));
                            return;
                        }
                    }
                    s_qianya = RadixUtil.tentosix(edit_qianya.getText().toString());
                    b_qianya=edit_qianya.getText().toString();
                }
                if (StringUtil.isEmpty(edit_qianya2.getText().toString())) {//未填写
                    s_qianya2 = RadixUtil.tentosix(edit_qianya2.getHint().toString());
                    b_qianya2=edit_qianya2.getHint().toString();
                } else {
                    // edit_qianya2 bounds are 132 to 219 with isOne and 230 to 380 without.
                    if (isOne) {
                        if (Integer.parseInt(edit_qianya2.getText().toString()) < 132
                                || Integer.parseInt(edit_qianya2.getText().toString()) > 219) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo7));
                            return;
                        }
                    } else {
                        if (Integer.parseInt(edit_qianya2.getText().toString()) < 230
                                || Integer.parseInt(edit_qianya2.getText().toString()) > 380) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo37));
                            return;
                        }
                    }
                    s_qianya2 = RadixUtil.tentosix(edit_qianya2.getText().toString());
                    b_qianya2=edit_qianya2.getText().toString();
                }

                if (StringUtil.isEmpty(edit_guopin.getText().toString())) {//未填写
                    // Hint values for one-decimal fields go through the same scaling as typed
                    // ones: the Float value times 10, cast to int, then passed to tentosix as a
                    // decimal string.
                    s_guopin = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_guopin.getHint().toString()) * 10)));
                    b_guopin=edit_guopin.getHint().toString();
                } else {
                    // Here the scaled value, not isOne, picks the band. Below 600 it must lie in
                    // 502 to 530; otherwise in 602 to 630. For example, "50.5" scales to 505 and
                    // passes, "60.1" scales to 601 and fails the upper band, and "55" scales to
                    // 550 and is rejected.
                    if ((int) (Float.valueOf(edit_guopin.getText().toString()) * 10) < 600) {
                        if ((int) (Float.valueOf(edit_guopin.getText().toString()) * 10) < 502
                                || (int) (Float.valueOf(edit_guopin.getText().toString()) * 10) > 530) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo9));
                            return;
                        }
                    } else {
                        if ((int) (Float.valueOf(edit_guopin.getText().toString()) * 10) < 602
                                || (int) (Float.valueOf(edit_guopin.getText().toString()) * 10) > 630) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo9));
                            return;
                        }
                    }
                    s_guopin = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_guopin.getText().toString()) * 10)));
                    b_guopin=edit_guopin.getText().toString();
                }
                if (StringUtil.isEmpty(edit_guopin2.getText().toString())) {//未填写
                    s_guopin2 = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_guopin2.getHint().toString()) * 10)));
                    b_guopin2=edit_guopin2.getHint().toString();
                } else {
                    // edit_guopin2 uses narrower bands: 510 to 530 below 600, and 610 to 630 from
                    // 600 up. "50.5" gives 505 and is rejected here, although it passes for
                    // edit_guopin.
                    if ((int) (Float.valueOf(edit_guopin2.getText().toString()) * 10) < 600) {
                        if ((int) (Float.valueOf(edit_guopin2.getText().toString()) * 10) < 510
                                || (int) (Float.valueOf(edit_guopin2.getText().toString()) * 10) > 530) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo11));
                            return;
                        }
                    } else {
                        if ((int) (Float.valueOf(edit_guopin2.getText().toString()) * 10) < 610
                                || (int) (Float.valueOf(edit_guopin2.getText().toString()) * 10) > 630) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo11));
                            return;
                        }
                    }
                    s_guopin2 = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_guopin2.getText().toString()) * 10)));
                    b_guopin2=edit_guopin2.getText().toString();
                }

                if (StringUtil.isEmpty(edit_qianpin.getText().toString())) {//未填写
                    s_qianpin = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_qianpin.getHint().toString()) * 10)));
                    b_qianpin=edit_qianpin.getHint().toString();
                } else {
                    // edit_qianpin splits at 500: below it 470 to 495, otherwise 570 to 595.
                    // "49.9" gives 499 and passes, while "50" gives 500, lands in the upper band
                    // and is rejected.
                    if ((int) (Float.valueOf(edit_qianpin.getText().toString()) * 10) < 500) {
                        if ((int) (Float.valueOf(edit_qianpin.getText().toString()) * 10) < 470
                                || (int) (Float.valueOf(edit_qianpin.getText().toString()) * 10) > 495) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo13));
                            return;
                        }
                    } else {
                        if ((int) (Float.valueOf(edit_qianpin.getText().toString()) * 10) < 570
                                || (int) (Float.valueOf(edit_qianpin.getText().toString()) * 10) > 595) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo13));
                            return;
                        }
                    }
                    s_qianpin = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_qianpin.getText().toString()) * 10)));
                    b_qianpin=edit_qianpin.getText().toString();
                }
                if (StringUtil.isEmpty(edit_qianpin2.getText().toString())) {//未填写
                    s_qianpin2 = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_qianpin2.getHint().toString()) * 10)));
                    b_qianpin2=edit_qianpin2.getHint().toString();
                } else {
                    // edit_qianpin2 uses bands of 470 to 490 and 570 to 590, split at 500 like
                    // edit_qianpin. "49.5" gives 495, which edit_qianpin accepts but this field
                    // rejects.
                    if ((int) (Float.valueOf(edit_qianpin2.getText().toString()) * 10) < 500) {
                        if ((int) (Float.valueOf(edit_qianpin2.getText().toString()) * 10) < 470
                                || (int) (Float.valueOf(edit_qianpin2.getText().toString()) * 10) > 490) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo15));
                            return;
                        }
                    } else {
                        if ((int) (Float.valueOf(edit_qianpin2.getText().toString()) * 10) < 570
                                || (int) (Float.valueOf(edit_qianpin2.getText().toString()) * 10) > 590) {
                            ToastUtil.showToast(getResources().getString(R.string.zdy_guo15));
                            return;
                        }
                    }
                    s_qianpin2 = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_qianpin2.getText().toString()) * 10)));
                    b_qianpin2=edit_qianpin2.getText().toString();
                }

                // The time fields are whole numbers converted without scaling. Their hint is used
                // as-is when the field is empty.
                if (StringUtil.isEmpty(edit_shangdian_time.getText().toString())) {//未填写
                    s_shangdian_time = RadixUtil.tentosix(edit_shangdian_time.getHint().toString());
                    b_shangdian_time=edit_shangdian_time.getHint().toString();
                } else {
                    // The accepted range is 10 to 600 inclusive, checked after Integer.parseInt on
                    // the typed text.
                    if (Integer.parseInt(edit_shangdian_time.getText().toString()) < 10
                            || Integer.parseInt(edit_shangdian_time.getText().toString()) > 600) {
                        ToastUtil.showToast(getResources().getString(R.string.zdy_guo17));
                        return;
                    }
                    s_shangdian_time = RadixUtil.tentosix(edit_shangdian_time.getText().toString());
                    b_shangdian_time=edit_shangdian_time.getText().toString();
                }

                // The fields sent times 10 are checked from here on, in the same order the command
                // lists them.
                if (StringUtil.isEmpty(edit_guoyayanshi.getText().toString())) {//未填写
                    s_guoya_yanshi = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_guoyayanshi.getHint().toString()) * 10)));
                    b_guoya_yanshi=edit_guoyayanshi.getHint().toString();
                } else {
                    // The scaled value must lie in 1 to 90, so 0.1 to 9.0 is accepted. "0" scales
                    // to 0 and is rejected.
                    if (((int) (Float.valueOf(edit_guoyayanshi.getText().toString()) * 10) < 1)
                            || ((int) (Float.valueOf(edit_guoyayanshi.getText().toString()) * 10) > 90)) {
                        ToastUtil.showToast(getResources().getString(R.string.zdy_guo2));
                        return;
                    }
                    s_guoya_yanshi = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_guoyayanshi.getText().toString()) * 10)));
                    b_guoya_yanshi=edit_guoyayanshi.getText().toString();
                }
                if (StringUtil.isEmpty(edit_guoyayanshi2.getText().toString())) {//未填写
                    s_guoya_yanshi2 = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_guoyayanshi2.getHint().toString()) * 10)));
                    b_guoya_yanshi2=edit_guoyayanshi2.getHint().toString();
                } else {
                    // edit_guoyayanshi2 allows only 1 to 10 after scaling, that is 0.1 to 1.0, so
                    // "1.5" giving 15 is rejected.
                    if (((int) (Float.valueOf(edit_guoyayanshi2.getText().toString()) * 10) < 1)
                            || ((int) (Float.valueOf(edit_guoyayanshi2.getText().toString()) * 10) > 10)) {
                        ToastUtil.showToast(getResources().getString(R.string.zdy_guo4));
                        return;
                    }
                    s_guoya_yanshi2 = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_guoyayanshi2.getText().toString()) * 10)));
                    b_guoya_yanshi2=edit_guoyayanshi2.getText().toString();
                }
                if (StringUtil.isEmpty(edit_qianya_yanshi.getText().toString())) {//未填写
                    s_qianya_yanshi = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_qianya_yanshi.getHint().toString()) * 10)));
                    b_qianya_yanshi=edit_qianya_yanshi.getHint().toString();
                } else {
                    // This check compares the scaled float directly, without the int cast used for
                    // edit_guoyayanshi. The bounds are still 1 and 90.
                    if ((Float.valueOf(edit_qianya_yanshi.getText().toString()) * 10 < 1)
                            || (Float.valueOf(edit_qianya_yanshi.getText().toString()) * 10 > 90)) {
                        ToastUtil.showToast(getResources().getString(R.string.zdy_guo6));
                        return;
                    }
                    s_qianya_yanshi = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_qianya_yanshi.getText().toString()) * 10)));
                    b_qianya_yanshi=edit_qianya_yanshi.getText().toString();
                }
                if (StringUtil.isEmpty(edit_qianya_yanshi2.getText().toString())) {//未填写
                    s_qianya_yanshi2 = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_qianya_yanshi2.getHint().toString()) * 10)));
                    b_qianya_yanshi2=edit_qianya_yanshi2.getHint().toString();
                } else {
                    // Like edit_guoyayanshi2, this field is limited to 1 to 10 after scaling.
                    if (((int) (Float.valueOf(edit_qianya_yanshi2.getText().toString()) * 10) < 1)
                            || ((int) (Float.valueOf(edit_qianya_yanshi2.getText().toString()) * 10) > 10)) {
                        ToastUtil.showToast(getResources().getString(R.string.zdy_guo8));
                        return;
                    }
                    s_qianya_yanshi2 = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_qianya_yanshi2.getText().toString()) * 10)));
                    b_qianya_yanshi2=edit_qianya_yanshi2.getText().toString();
                }
                if (StringUtil.isEmpty(edit_guopin_yanshi.getText().toString())) {//未填写
                    s_guopin_yanshi = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_guopin_yanshi.getHint().toString()) * 10)));
                    b_guopin_yanshi=edit_guopin_yanshi.getHint().toString();
                } else {
                    // Same 1 to 90 bound on the scaled float as the other delay fields in the
                    // first set.
                    if ((Float.valueOf(edit_guopin_yanshi.getText().toString()) * 10 < 1)
                            || (Float.valueOf(edit_guopin_yanshi.getText().toString()) * 10 > 90)) {
                        ToastUtil.showToast(getResources().getString(R.string.zdy_guo10));
                        return;
                    }
                    s_guopin_yanshi = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_guopin_yanshi.getText().toString()) * 10)));
                    b_guopin_yanshi=edit_guopin_yanshi.getText().toString();
                }
                if (StringUtil.isEmpty(edit_guopin_yanshi2.getText().toString())) {//未填写
                    s_guopin_yanshi2 = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_guopin_yanshi2.getHint().toString()) * 10)));
                    b_guopin_yanshi2=edit_guopin_yanshi2.getHint().toString();
                } else {
                    // The bound is 1 to 90 on the scaled value, unlike the two fields above that
                    // stop at 10.
                    if ((Float.valueOf(edit_guopin_yanshi2.getText().toString()) * 10 < 1)
                            || (Float.valueOf(edit_guopin_yanshi2.getText().toString()) * 10 > 90)) {
                        ToastUtil.showToast(getResources().getString(R.string.zdy_guo12));
                        return;
                    }
                    s_guopin_yanshi2 = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_guopin_yanshi2.getText().toString()) * 10)));
                    b_guopin_yanshi2=edit_guopin_yanshi2.getText().toString();
                }
                if (StringUtil.isEmpty(edit_qianpin_yanshi.getText().toString())) {//未填写
                    s_qianpin_yanshi = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_qianpin_yanshi.getHint().toString()) * 10)));
                    b_qianpin_yanshi=edit_qianpin_yanshi.getHint().toString();
                } else {
                    // Same 1 to 90 rule. Only the toast string differs from the fields before it.
                    if ((Float.valueOf(edit_qianpin_yanshi.getText().toString()) * 10 < 1)
                            || (Float.valueOf(edit_qianpin_yanshi.getText().toString()) * 10 > 90)) {
                        ToastUtil.showToast(getResources().getString(R.string.zdy_guo14));
                        return;
                    }
                    s_qianpin_yanshi = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_qianpin_yanshi.getText().toString()) * 10)));
                    b_qianpin_yanshi=edit_qianpin_yanshi.getText().toString();
                }
                if (StringUtil.isEmpty(edit_qianpin_yanshi2.getText().toString())) {//未填写
                    s_qianpin_yanshi2 = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_qianpin_yanshi2.getHint().toString()) * 10)));
                    b_qianpin_yanshi2=edit_qianpin_yanshi2.getHint().toString();
                } else {
                    // The last one-decimal field is checked. Once it passes, only
                    // edit_guzhang_time remains before the command is built.
                    if ((Float.valueOf(edit_qianpin_yanshi2.getText().toString()) * 10 < 1)
                            || (Float.valueOf(edit_qianpin_yanshi2.getText().toString()) * 10 > 90)) {
                        ToastUtil.showToast(getResources().getString(R.string.zdy_guo16));
                        return;
                    }
                    s_qianpin_yanshi2 = RadixUtil.tentosix(String.valueOf((int) (Float.valueOf(edit_qianpin_yanshi2.getText().toString()) * 10)));
                    b_qianpin_yanshi2=edit_qianpin_yanshi2.getText().toString();
                }
                if (StringUtil.isEmpty(edit_guzhang_time.getText().toString())) {//未填写
                    s_guzhang_time = RadixUtil.tentosix(edit_guzhang_time.getHint().toString());
                    b_guzhang_time=edit_guzhang_time.getHint().toString();
                } else {
                    // Same 10 to 600 whole-number rule as edit_shangdian_time, with its own
                    // message.
                    if (Integer.parseInt(edit_guzhang_time.getText().toString()) < 10
                            || Integer.parseInt(edit_guzhang_time.getText().toString()) > 600) {
                        ToastUtil.showToast(getResources().getString(R.string.zdy_guo18));
                        return;
                    }
                    s_guzhang_time = RadixUtil.tentosix(edit_guzhang_time.getText().toString());
                    b_guzhang_time=edit_guzhang_time.getText().toString();
                }
                // The write command is a fixed prefix followed by eighteen values, each passed
                // through addZeroForNum with width 4. They appear in exactly the order the
                // zdygjinfo reply is sliced (offsets 0, 4, … 68), so a value written here is read
                // back from the same slice. Any change to the order or count here must be matched
                // in that branch.
                struct = "0110A852001224" +
                        RadixUtil.addZeroForNum(s_guoya, 4) +
                        RadixUtil.addZeroForNum(s_guoya_yanshi, 4) +
                        RadixUtil.addZeroForNum(s_guoya2, 4) +
                        RadixUtil.addZeroForNum(s_guoya_yanshi2, 4) +
                        RadixUtil.addZeroForNum(s_qianya, 4) +
                        RadixUtil.addZeroForNum(s_qianya_yanshi, 4) +
                        RadixUtil.addZeroForNum(s_qianya2, 4) +
                        RadixUtil.addZeroForNum(s_qianya_yanshi2, 4) +
                        RadixUtil.addZeroForNum(s_guopin, 4) +
                        RadixUtil.addZeroForNum(s_guopin_yanshi, 4) +
                        RadixUtil.addZeroForNum(s_guopin2, 4) +
                        RadixUtil.addZeroForNum(s_guopin_yanshi2, 4) +
                        RadixUtil.addZeroForNum(s_qianpin, 4) +
                        RadixUtil.addZeroForNum(s_qianpin_yanshi, 4) +
                        RadixUtil.addZeroForNum(s_qianpin2, 4) +
                        RadixUtil.addZeroForNum(s_qianpin_yanshi2, 4) +
                        RadixUtil.addZeroForNum(s_shangdian_time, 4) +
                        RadixUtil.addZeroForNum(s_guzhang_time, 4);
                // The command is posted with the tag "zdycountry". This screen treats the
                // "countrybao" event handled in Event as the confirmation, and nothing is saved
                // locally until it arrives.
                sendMsg(struct, "zdycountry");
                break;
            default:
                break;
        }
    }




    /**
     * Receives every InveReceiverEvent on the main thread, so views can be updated directly. The
     * type string selects the step, and any type not listed here is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InveReceiverEvent event) {
        switch (event.getType()) {
            case "cussingle"://AC常规参数
                // The first four characters of the reply decide isOne. A value of 0 selects the
                // first hint set and the lower ranges in onViewClieck; anything else selects the
                // second. The follow-up query is posted only after the hints are set, so the
                // values shown next already have their ranges fixed.
                int state = RadixUtil.sixtoten(event.getMessage(), 0, 4);
                if (state == 0) {
                    isOne = true;
                    edit_guoya.setHint("254");
                    edit_guoya2.setHint("265");
                    edit_qianya.setHint("190");
                    edit_qianya2.setHint("173");
                } else {
                    isOne = false;
                    edit_guoya.setHint("440");
                    edit_guoya2.setHint("460");
                    edit_qianya.setHint("330");
                    edit_qianya2.setHint("300");
                }
                //AC国家相关参数查询
                sendMsg("0103A8520012", "zdygjinfo");
                break;
            // The second reply of the startup chain carries all eighteen values as consecutive
            // four-character slices.
            case "zdygjinfo":
                String ss = event.getMessage();
                // Each field reads the slice starting at 4 × its position, and the last slice ends
                // at character 72. Integer fields use sixtoten, and the others use sixtotenL1.
                // Those other fields are exactly the ones multiplied by 10 when saving.
                edit_guoya.setText(RadixUtil.sixtoten(ss, 0, 4) + "");
                edit_guoyayanshi.setText(RadixUtil.sixtotenL1(ss, 4, 4) + "");
                edit_guoya2.setText(RadixUtil.sixtoten(ss, 8, 4) + "");
                edit_guoyayanshi2.setText(RadixUtil.sixtotenL1(ss, 12, 4) + "");
                edit_qianya.setText(RadixUtil.sixtoten(ss, 16, 4) + "");
                edit_qianya_yanshi.setText(RadixUtil.sixtotenL1(ss, 20, 4) + "");
                edit_qianya2.setText(RadixUtil.sixtoten(ss, 24, 4) + "");
                edit_qianya_yanshi2.setText(RadixUtil.sixtotenL1(ss, 28, 4) + "");
                edit_guopin.setText(RadixUtil.sixtotenL1(ss, 32, 4) + "");
                edit_guopin_yanshi.setText(RadixUtil.sixtotenL1(ss, 36, 4) + "");
                edit_guopin2.setText(RadixUtil.sixtotenL1(ss, 40, 4) + "");
                edit_guopin_yanshi2.setText(RadixUtil.sixtotenL1(ss, 44, 4) + "");
                edit_qianpin.setText(RadixUtil.sixtotenL1(ss, 48, 4) + "");
                edit_qianpin_yanshi.setText(RadixUtil.sixtotenL1(ss, 52, 4) + "");
                edit_qianpin2.setText(RadixUtil.sixtotenL1(ss, 56, 4) + "");
                edit_qianpin_yanshi2.setText(RadixUtil.sixtotenL1(ss, 60, 4) + "");
                edit_shangdian_time.setText(RadixUtil.sixtoten(ss, 64, 4) + "");
                edit_guzhang_time.setText(RadixUtil.sixtoten(ss, 68, 4) + "");

                // This reply ends the startup chain: the flag set by sendMsg is cleared and the
                // loading dialog opened in initView is closed.
                MyApp.isOpen = false;
                TransDialog.CloseDialog(CustomizeCountryActivity.this);
                break;
            // Confirmation of the write posted from onViewClieck. The b_ fields read here still
            // hold the values from that tap.
            case "countrybao":
                String msg = event.getMessage();
                // Only this exact message counts as confirmation. Any other message shows the
                // parse-error toast, and the screen stays open with nothing saved.
                if ("A8520012".equals(msg)) {

                        // The stored order differs from the command order. It is b_guoya,
                        // b_guoya_yanshi, b_qianya, b_qianya_yanshi, b_guopin, b_guopin_yanshi,
                        // b_qianpin, b_qianpin_yanshi, then the same eight with suffix 2, then
                        // b_shangdian_time and b_guzhang_time: eighteen comma-separated decimal
                        // strings under the key "country".
                        String content = b_guoya +","+b_guoya_yanshi+","+b_qianya+","+b_qianya_yanshi+","+b_guopin+","+b_guopin_yanshi+","+b_qianpin+","+b_qianpin_yanshi+","+
                                          b_guoya2 +","+b_guoya_yanshi2+","+b_qianya2+","+b_qianya_yanshi2+","+b_guopin2+","+b_guopin_yanshi2+","+b_qianpin2+","+b_qianpin_yanshi2+","+
                                          b_shangdian_time +","+b_guzhang_time;
                        LocalConfigManager.getInstance().saveStringProperty("country", content);

                    // A type of "2" just closes this screen. Any other value, including null,
                    // opens BatteryModelActivity first.
                    if ("2".equals(type)) {
                        finish();
                    } else {
                        // The next screen receives nation "0A" and the same type extra, and this
                        // one finishes so back does not return here.
                        Intent intent = new Intent(CustomizeCountryActivity.this, BatteryModelActivity.class);
                        intent.putExtra("nation","0A");
                        intent.putExtra("type", type);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.error_jiexi));
                }
                break;
        }
    }


    /**
     * Sets MyApp.isOpen before posting the CodeSendEvent. The parameter named type shadows the
     * field, so it is only the event tag and the screen's type is untouched. In this class only
     * the zdygjinfo branch of Event clears the flag again.
     */
    private void sendMsg(String code, String type) {// 封装要发送的数据
        MyApp.isOpen = true;
        CodeSendEvent codeSendEvent = new CodeSendEvent(code, type);
        EventBus.getDefault().post(codeSendEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity. The isRegistered check
        // limits the call to the case where initView's registration took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
