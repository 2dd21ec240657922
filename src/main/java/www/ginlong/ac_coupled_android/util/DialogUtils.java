package www.ginlong.ac_coupled_android.util;

import android.app.Activity;

/**
 * Message dialogs shown over the current screen.
 */
public class DialogUtils {

    /**
     * Shows message with an OK button; does nothing when no screen is there to show it.
     */
    public static void diglogToast(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new android.app.AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
