package www.ginlong.ac_coupled_android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The power-flow views laid out in a screen, their loops started and stopped through their
 * start and stop methods while frames pass.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowViewsTest {
    private static final List<String> NONE = Collections.emptyList();
    /** The first set of loops that startAnim runs, one for each marker. */
    private static final List<String> START_ANIM = Arrays.asList("xAnim11", "xAnim4", "yAnim", "yAnim2", "yAnim3");
    /** Every animator that a view has had, with the name of its field. */
    private final Map<ValueAnimator, String> seen = new IdentityHashMap<>();
    private ActivityController<Activity> screen;

    /** The loops run for ever; with the frames paused, time passes only where a test lets it. */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        screen = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        seen.keySet().forEach(ValueAnimator::cancel);
        screen.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
    }

    private <T extends View> T show(T view) {
        screen.get().setContentView(view);
        frames(16);
        return view;
    }

    private static void frames(int ms) {
        for (int time = 0; time < ms; time += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** The fields of the animators that run, among all that the view has had. */
    private List<String> running(View view) throws ReflectiveOperationException {
        for (Field field : view.getClass().getDeclaredFields()) {
            if (field.getType() == ValueAnimator.class) {
                field.setAccessible(true);
                seen.putIfAbsent((ValueAnimator) field.get(view), field.getName());
            }
        }
        return seen.entrySet().stream().filter(e -> e.getKey().isStarted()).map(Map.Entry::getValue)
                .sorted().collect(Collectors.toList());
    }

    @Test
    public void homeViewStartAnimMovesEachMarkerAndStopAnimStopsThemAll() throws Exception {
        MyNewView view = show(new MyNewView(screen.get()));
        view.startAnim();
        frames(300);
        Field marker2 = MyNewView.class.getDeclaredField("moveXpoint1");
        marker2.setAccessible(true);
        assertNotEquals(-10f, marker2.getFloat(view), 0);
        assertEquals(START_ANIM, running(view));

        view.stopAnim();
        frames(2000);
        assertEquals(NONE, running(view));
    }

    /** Starts a route, lets frames pass until the route's second leg runs, stops it. */
    private void stops(MyView view, Runnable start, String secondLeg, Runnable stop) throws Exception {
        start.run();
        for (int time = 0; !running(view).contains(secondLeg); time += 16) {
            assertTrue(secondLeg + " never ran", time < 3000);
            frames(16);
        }
        stop.run();
        frames(2000);
        assertEquals("stopped on " + secondLeg, NONE, running(view));
    }

    @Test
    public void blockViewStopsWhatItsStartMethodsStart() throws Exception {
        MyView view = show(new MyView(screen.get()));
        view.startAnim();
        frames(300);
        assertEquals(START_ANIM, running(view));
        view.stopAnim();
        frames(2000);
        assertEquals(NONE, running(view));
        view.startAnim1();
        frames(300);
        view.stopAnim();
        frames(2000);
        assertEquals(NONE, running(view));

        stops(view, view::startAnim11, "xAnim", view::startAnim12);
        stops(view, view::startAnim13, "yAnim0", view::startAnim12);
        stops(view, view::startAnim21, "yAnim11", view::startAnim22);
        stops(view, view::startAnim31, "yAnim4", view::startAnim32);
        stops(view, view::startAnim41, "yAnim33", view::startAnim42);
        stops(view, view::startAnim51, "xAnim2", view::startAnim52);
        stops(view, view::startAnim61, "yAnim1", view::startAnim62);
    }

    /**
     * Loops running through a new measure go on, and stop when stopped; loops still running when
     * the view leaves its window stop with it.
     */
    private void remeasuredAndRemoved(View view, Runnable start, Runnable stop) throws Exception {
        start.run();
        frames(300);
        List<String> flows = running(view);
        view.requestLayout();
        frames(16);
        assertEquals(flows, running(view));
        stop.run();
        frames(2000);
        assertEquals(NONE, running(view));

        start.run();
        frames(300);
        view.requestLayout();
        frames(16);
        ((ViewGroup) view.getParent()).removeView(view);
        frames(2000);
        assertEquals(NONE, running(view));
    }

    @Test
    public void loopsStopAfterANewMeasureAndWithTheirView() throws Exception {
        MyNewView home = show(new MyNewView(screen.get()));
        remeasuredAndRemoved(home, home::startAnim, home::stopAnim);
        MyView blocks = show(new MyView(screen.get()));
        remeasuredAndRemoved(blocks, blocks::startAnim, blocks::stopAnim);
    }
}
