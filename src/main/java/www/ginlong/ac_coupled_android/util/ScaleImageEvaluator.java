package www.ginlong.ac_coupled_android.util;

/**
 * The flow views' evaluator for the horizontal legs: the same straight-line move as PathEvaluator.
 */
public class ScaleImageEvaluator extends PathEvaluator {
}
