/*
 * PopupWindowBuilder collects the content view, size, animation and touch settings into a private
 * CustomPopWindow, and create calls build to make the PopupWindow from them. Both show methods dim
 * the host activity's window first when dimming is enabled. The dismiss listener set in build
 * undims it, so every dismissal, whether from code or from a touch, restores full brightness.
 */
package www.ginlong.ac_coupled_android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through a builder; it can dim the screen behind it while it shows.
 */
public class CustomPopWindow {
    /**
     * Window alpha while the popup shows; the dismiss listener sets it back to 1.
     */
    private static final float DARK_ALPHA = 0.5f;
    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int width;
    private int height;
    /**
     * -1 means no style was set, which leaves PopupWindow's default animation.
     */
    private int animationStyle = -1;
    private boolean backgroundDark;
    private boolean touchOutsideDismiss;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    private CustomPopWindow build() {
        // The final true makes the popup focusable; width and height stay 0 unless size was
        // called.
        popupWindow = new PopupWindow(contentView, width, height, true);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setOutsideTouchable(touchOutsideDismiss);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        return this;
    }

    private void setBackgroundAlpha(float alpha) {
        // Does nothing unless dimming was enabled and the context is an Activity, so a popup built
        // from an application context never dims anything.
        if (backgroundDark && context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /**
     * Dims first, then shows the popup at the given gravity and offset inside the parent's window.
     */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        setBackgroundAlpha(DARK_ALPHA);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        setBackgroundAlpha(DARK_ALPHA);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow window;

        public PopupWindowBuilder(Context context) {
            window = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            window.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            window.width = width;
            window.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            window.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            window.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            window.touchOutsideDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder enableAnywhereTouchableDissmiss(boolean dismiss) {
            // Sets the same flag as enableOutsideTouchableDissmiss, so the two calls do the same
            // thing and the later one wins.
            window.touchOutsideDismiss = dismiss;
            return this;
        }

        /**
         * The builder always holds the same instance, and each create builds a fresh PopupWindow
         * into it.
         */
        public CustomPopWindow create() {
            return window.build();
        }
    }
}
