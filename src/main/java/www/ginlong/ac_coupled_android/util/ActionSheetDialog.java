package www.ginlong.ac_coupled_android.util;

import android.content.Context;

/**
 * The action sheet under the name the charge/discharge screen uses: an ActionDownDialog.
 */
public class ActionSheetDialog extends ActionDownDialog {

    public ActionSheetDialog(Context context) {
        super(context);
    }

    @Override
    public ActionSheetDialog builder() {
        super.builder();
        return this;
    }
}
