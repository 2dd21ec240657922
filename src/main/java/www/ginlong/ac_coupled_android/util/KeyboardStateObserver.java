/*
 * Watches every global layout of the activity's content view and compares the visible window frame
 * with the root view's height, then calls the listener's show or hide method when the keyboard
 * state differs from the last one reported.
 */
package www.ginlong.ac_coupled_android.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard comes up or goes down, from the share of the window it covers.
 * The first layout reports the state it finds (normally hidden).
 */
public class KeyboardStateObserver {
    private final View content;
    /**
     * Null until the first report, so the first layout seen while a listener is set always counts
     * as a change, because equals(null) is false.
     */
    private Boolean keyboardShown;
    private OnKeyboardVisibilityListener listener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                content.getWindowVisibleDisplayFrame(rect);
                int total = content.getRootView().getHeight();
                // The keyboard counts as shown when more than a quarter of the root height lies
                // below the visible frame: with a 2000 px root and a frame bottom of 1200, 800 >
                // 500.
                boolean shown = total - rect.bottom > total / 4;
                if (listener != null && !Boolean.valueOf(shown).equals(keyboardShown)) {
                    keyboardShown = shown;
                    if (shown) {
                        listener.onKeyboardShow();
                    } else {
                        listener.onKeyboardHide();
                    }
                }
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
