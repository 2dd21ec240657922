/*
 * Both touch hooks return false, so the pager neither takes a gesture away from its pages nor
 * consumes one itself.
 */
package www.ginlong.ac_coupled_android.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes: its pages change only through setCurrentItem (the tabs).
 */
public class NoScrollViewPagers extends ViewPager {

    public NoScrollViewPagers(Context context) {
        super(context);
    }

    public NoScrollViewPagers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Declining the down event means the rest of that gesture is not delivered here.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
