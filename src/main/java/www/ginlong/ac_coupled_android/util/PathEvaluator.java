package www.ginlong.ac_coupled_android.util;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves a flow marker in a straight line from start to end; at fraction 1 it returns end exactly.
 * A new point each call, so one evaluator can serve several animators.
 */
public class PathEvaluator implements TypeEvaluator<PointF> {

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        return new PointF(startValue.x + fraction * (endValue.x - startValue.x),
                startValue.y + fraction * (endValue.y - startValue.y));
    }
}
