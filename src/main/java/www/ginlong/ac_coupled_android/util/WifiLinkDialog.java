/*
 * Built with a network name and its scan capabilities string, the dialog reuses the edit layout as
 * a masked password box. On OK it builds a configuration from the name, the typed password and the
 * cipher read from the capabilities, asks WifiSupport to save and join it, and closes.
 */
package www.ginlong.ac_coupled_android.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import www.ginlong.ac_coupled_android.R;

/**
 * Asks for the password of a secured network and joins it.
 */
public class WifiLinkDialog extends Dialog {
    private final String ssid;
    private final String capabilities;

    public WifiLinkDialog(Context context, int themeResId, String ssid, String capabilities) {
        super(context, themeResId);
        this.ssid = ssid;
        this.capabilities = capabilities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_dialog_edit);
        ((TextView) findViewById(R.id.tv_name)).setText(ssid);
        final EditText editPassword = (EditText) findViewById(R.id.edit_change_name);
        editPassword.setHint(R.string.wifi_password);
        editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new WifiConfiguration has networkId -1, so addNetWork adds this as a fresh
                // configuration rather than reusing a saved one.
                WifiSupport.addNetWork(WifiSupport.createWifiConfig(ssid, editPassword.getText().toString(),
                        WifiSupport.getWifiCipher(capabilities)), getContext());
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
