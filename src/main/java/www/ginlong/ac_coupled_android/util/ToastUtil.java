/*
 * On the main thread the toast is made at once; from any other thread it is posted to a Handler on
 * the main looper, so it appears later. The showToast forms use MyApp.appContext.
 */
package www.ginlong.ac_coupled_android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import www.ginlong.ac_coupled_android.MyApp;

/**
 * Short toasts, shown on the main thread whichever thread asks.
 */
public class ToastUtil {
    public static void show(final Context context, final String text) {
        // Toast.makeText needs a looper, which worker threads normally lack.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(String text) {
        show(MyApp.appContext, text);
    }

    public static void showToast(int resId) {
        showToast(MyApp.appContext.getString(resId));
    }
}
