/*
 * One static field holds a dialog that shows a bare spinner. Showing a new one first dismisses any
 * that is showing, so at most one is open through this class.
 */
package www.ginlong.ac_coupled_android.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog that screens show while they wait for the inverter.
 */
public class TransDialog {
    public static Dialog dialog;

    public static void showLoadingDialog1(Context context) {
        // Closing first keeps an earlier spinner from being left on screen once the field is
        // overwritten.
        CloseDialog(context);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(new ProgressBar(context));
        // A tap outside does not close it, but back still does, since setCancelable is left at its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void CloseDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
