package www.ginlong.ac_coupled_android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import www.ginlong.ac_coupled_android.R;

/**
 * An on/off switch: a rounded track with a round thumb, toggled by a tap while enabled.
 * <p>
 * A change of state, by a tap or by setChecked, reaches the listener once, after the call that
 * made it has returned (as at the end of the thumb's slide). So a screen that sets the state from
 * an inverter reply can raise a flag right after setChecked and have the listener tell that change
 * from a user's. Setting the state it already has tells nobody.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(final boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCheckedChanged(SwitchButton.this, checked);
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            setChecked(!checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * dp), widthMeasureSpec), resolveSize((int) (32 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(ContextCompat.getColor(getContext(), checked ? R.color.control_switch_on : R.color.control_switch_off));
        paint.setAlpha(isEnabled() ? 255 : 110);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.bg_bai));
        paint.setAlpha(255);
        canvas.drawCircle(checked ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
