/*
 * Draws four fixed L-shaped lines, two on each side of the view, and moves five small stroked
 * rectangles along them in looping animations. onMeasure builds every marker's animators from the
 * measured size. Their update listeners write shared coordinate and flag fields and call
 * invalidate, and on reaching a leg's end point they start the next leg, so each loop restarts
 * itself until a public start or stop method clears its isBegin flag or cancels it. On every frame
 * onDraw reads those fields to set each marker's position, orientation and colour. The start
 * methods need onMeasure to have run first; before then most of them find a null animator and do
 * nothing.
 */
package www.ginlong.ac_coupled_android.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import www.ginlong.ac_coupled_android.R;

public class MyNewView extends View {
    /**
     * Marker positions, written by the animator listeners and read by onDraw: pair 1 places path6,
     * pair 2 path7, pair 3 path8, pair 4 path9, and pair 5 places path5 on its return loop. At -10
     * a rectangle sits at the view's top-left edge until its animator first runs.
     */
    private float moveXpoint1 = -10;
    private float moveYpoint1 = -10;
    private float moveXpoint2 = -10;
    private float moveYpoint2 = -10;
    private float moveXpoint3 = -10;
    private float moveYpoint3 = -10;
    private float moveXpoint4 = -10;
    private float moveYpoint4 = -10;
    private float moveXpoint5 = -10;
    private float moveYpoint5 = -10;
    /**
     * Position of path5 on its outward loop (yAnim then xAnim), used while iszheng1 is true.
     */
    private float moveXpoint;
    private float moveYpoint;
    /**
     * init copies the initial -10 into moveXpoint and moveYpoint; onDraw later sets these to the
     * top-left corner, 55dp by 128dp, in pixels.
     */
    private float startXPoint = -10;
    private float startYPoint = -10;
    /**
     * iszheng1 picks which pair onDraw uses for path5: moveXpoint on the outward loop when true,
     * moveXpoint5 on the return loop when false. iszheng3 picks path7's forward (yAnim2, xAnim2)
     * or reverse (xAnim1, yAnim1) branch, and both loops write moveXpoint2. iszheng2 only changes
     * path6's colour test and shape, and every assignment to it in this class sets it false.
     */
    private boolean iszheng1 = true;
    private boolean iszheng2 = true;
    private boolean iszheng3 = true;
    /**
     * Loop flags, each read by the last leg of one loop before it restarts the first leg: isBegin1
     * by xAnim for yAnim, 2 by yAnim0 for xAnim0, 3 by yAnim11 for xAnim11, 4 by yAnim4 for
     * xAnim4, 5 by yAnim1 for xAnim1, 6 by yAnim33 for yAnim3, 7 by xAnim2 for yAnim2. Clearing
     * one lets the current lap finish and then the loop stops.
     */
    private boolean isBegin1 = true;
    private boolean isBegin2 = true;
    private boolean isBegin3 = true;
    private boolean isBegin4 = true;
    private boolean isBegin5 = true;
    private boolean isBegin6 = true;
    private boolean isBegin7 = true;
    /**
     * Leg flags, static and so shared by every instance. Each is true while its loop's first leg
     * runs, is cleared when that leg ends and starts the second, and is set again when the second
     * ends: isFirst for path5, isSecond for path6, isThree for path7, isFive for path9. onDraw
     * reads them to draw the marker upright or flat.
     */
    private static boolean isFirst = true;
    private static boolean isSecond = true;
    private static boolean isThree = true;
    private static boolean isFour = true;
    private static boolean isFive = true;
    /**
     * Display width in pixels, set in init. The centre ends of the right-hand lines use it instead
     * of the measured re_width, and the two widths agree only when the view spans the whole
     * display width.
     */
    private int w_screen;
    /**
     * Built from the measured size by the initAnim methods, so they stay null until the first
     * onMeasure or updatePoint; the null checks in the start and stop methods cover that window.
     */
    private ValueAnimator yAnim, yAnim1, yAnim2, yAnim3, yAnim4, yAnim33;
    private ValueAnimator yAnim0, yAnim11;
    private ValueAnimator xAnim, xAnim1, xAnim2, xAnim4;
    private ValueAnimator xAnim0, xAnim11;
    /**
     * Some animators share one evaluator instance: pathEvaluator serves yAnim and yAnim0,
     * pathEvaluator1 serves yAnim11, yAnim1 and yAnim4, scaleImageEvaluator serves xAnim and
     * xAnim0, and scaleImageEvaluator1 serves xAnim11 and xAnim1.
     */
    private PathEvaluator pathEvaluator, pathEvaluator1, pathEvaluator2, pathEvaluator3, pathEvaluator4, pathEvaluator33;
    private ScaleImageEvaluator scaleImageEvaluator, scaleImageEvaluator1, scaleImageEvaluator2, scaleImageEvaluator4;
    private int line1_point_x1,line1_point_x2,line1_point_y1,line1_point_y2;
    /**
     * Measured size, written by onMeasure. It is static, so every instance reads the size of
     * whichever instance was measured last.
     */
    private static  int re_height,re_width;
    /**
     * path1 to path4 are the fixed lines and path5 to path9 the moving markers, each drawn with
     * the paint of the same number.
     */
    Path path1,path2,path3,path4,path5,path6,path7,path8,path9,path55;
    Paint paint1,paint2,paint3,paint4,paint5,paint6,paint7,paint8,paint9,paint55;

    /**
     * initView builds the paints and paths first, then init sets marker 1's start and the
     * evaluators. The animators wait for onMeasure, which supplies the size they need.
     */
    public MyNewView(Context context) {
        super(context);
        initView();
        init();
    }

    private void init() {
        // startXPoint still holds -10 here, because only onDraw changes it, so marker 1 starts at
        // (-10, -10).
        moveXpoint=startXPoint;
        moveYpoint=startYPoint;
        w_screen = getResources().getDisplayMetrics().widthPixels;
        pathEvaluator = new PathEvaluator();
        scaleImageEvaluator = new ScaleImageEvaluator();
        pathEvaluator1 = new PathEvaluator();
        scaleImageEvaluator1 = new ScaleImageEvaluator();
        pathEvaluator2 = new PathEvaluator();
        scaleImageEvaluator2 = new ScaleImageEvaluator();
        pathEvaluator3 = new PathEvaluator();
        pathEvaluator33 = new PathEvaluator();
        pathEvaluator4 = new PathEvaluator();
        scaleImageEvaluator4 = new ScaleImageEvaluator();

    }

    private void initView() {
        paint1 = new Paint();
        paint1.setColor(getResources().getColor(R.color.color_line));
        paint1.setStyle(Paint.Style.STROKE);
        // Each paint strokes a 10 px outline centred on its path, so a 4 by 6 marker rectangle
        // shows as about 14 by 16 pixels.
        paint1.setStrokeWidth(10);
        path1 = new Path();

        paint2 = new Paint();
        paint2.setColor(getResources().getColor(R.color.color_green));
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(10);
        path2 = new Path();

        paint3 = new Paint();
        paint3.setColor(getResources().getColor(R.color.color_org));
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeWidth(10);
        path3 = new Path();

        paint4 = new Paint();
        paint4.setColor(getResources().getColor(R.color.color_green));
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setStrokeWidth(10);
        path4 = new Path();
        // onDraw makes its own path5 to path9; these serve an updatePath before the first draw.
        path5 = path6 = path7 = path8 = path9 = new Path();

        paint5 = new Paint();
        paint5.setColor(getResources().getColor(R.color.color_lan));
        paint5.setStyle(Paint.Style.STROKE);
        paint5.setStrokeWidth(10);

        paint55 = new Paint();
        paint55.setColor(getResources().getColor(R.color.color_lan));
        paint55.setStyle(Paint.Style.STROKE);
        paint55.setStrokeWidth(10);

        paint6 = new Paint();
        paint6.setColor(getResources().getColor(R.color.color_yello));
        paint6.setStyle(Paint.Style.STROKE);
        paint6.setStrokeWidth(10);

        paint7 = new Paint();
        paint7.setColor(getResources().getColor(R.color.color_gre));
        paint7.setStyle(Paint.Style.STROKE);
        paint7.setStrokeWidth(10);

        paint8 = new Paint();
        paint8.setColor(getResources().getColor(R.color.color_gre));
        paint8.setStyle(Paint.Style.STROKE);
        paint8.setStrokeWidth(10);

        paint9 = new Paint();
        paint9.setColor(getResources().getColor(R.color.color_gre));
        paint9.setStyle(Paint.Style.STROKE);
        paint9.setStrokeWidth(10);
    }


    /**
     * Runs on every frame the listeners invalidate. It appends the four guide lines to path1 to
     * path4, which are never reset here and keep their earlier segments until updatePath runs.
     * Then it builds each marker as a new closed rectangle at its current coordinates. The
     * rectangle is upright on a vertical leg and flat on a horizontal one, and its paint goes back
     * to its start colour when the marker sits exactly on its loop's start point.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        startXPoint= DensityUtil.dip2px(getContext(),55);
        startYPoint= DensityUtil.dip2px(getContext(),128);
        // Top-left line: down from (55dp, 128dp) to height/2 - 70, then right to width/2 - 39dp.
        // With a measured height of 1600 px the corner is at y = 730.
        path1.moveTo(DensityUtil.dip2px(getContext(),55), DensityUtil.dip2px(getContext(),128));
        path1.lineTo(DensityUtil.dip2px(getContext(),55), re_height/2-70);
        path1.lineTo(re_width/2- DensityUtil.dip2px(getContext(),39), re_height/2-70);
        canvas.drawPath(path1, paint1);

        // Top-right line: down from (width - 55dp, 128dp) to height/2, then left to w_screen/2 +
        // 17dp. With a height of 1600 it turns at y = 800.
        path2.moveTo(re_width- DensityUtil.dip2px(getContext(),55), DensityUtil.dip2px(getContext(),128));
        path2.lineTo(re_width- DensityUtil.dip2px(getContext(),55), re_height/2);
        path2.lineTo(w_screen/2+ DensityUtil.dip2px(getContext(),17), re_height/2);
        canvas.drawPath(path2, paint2);

        // Bottom-left line mirrors path1 about the middle and turns at height/2 + 70. With a
        // height of 1600 the two left-hand horizontals sit at 730 and 870, 140 px apart.
        path3.moveTo(DensityUtil.dip2px(getContext(),55), re_height-DensityUtil.dip2px(getContext(),128));
        path3.lineTo(DensityUtil.dip2px(getContext(),55), re_height/2+70);
        path3.lineTo(re_width/2- DensityUtil.dip2px(getContext(),39), re_height/2+70);
        canvas.drawPath(path3, paint3);

        // Bottom-right line rises to the same y = height/2 as path2 and shares its horizontal, so
        // the right side forms one vertical from corner to corner with a branch to the centre.
        path4.moveTo(re_width- DensityUtil.dip2px(getContext(),55), re_height-DensityUtil.dip2px(getContext(),128));
        path4.lineTo(re_width- DensityUtil.dip2px(getContext(),55), re_height/2);
        path4.lineTo(w_screen/2+ DensityUtil.dip2px(getContext(),17), re_height/2);
        canvas.drawPath(path4, paint4);
        // A new Path on each frame, so the rectangle holds only the current position.
        path5 = new Path();
        // Outward loop: upright 4 by 6 on yAnim's way down, flat 6 by 4 on xAnim's way right.
        if (iszheng1) {
            if (isFirst) {
                // Standing on the corner where yAnim begins restores color_lan, which xAnim's last
                // frame replaced with color_kong.
                if (moveXpoint == DensityUtil.dip2px(getContext(), 55) && moveYpoint == DensityUtil.dip2px(getContext(), 128)) {
                    paint5.setColor(getResources().getColor(R.color.color_lan));
                }
                path5.moveTo(moveXpoint, moveYpoint);
                path5.lineTo(moveXpoint + 4, moveYpoint);
                path5.lineTo(moveXpoint + 4, moveYpoint + 6);
                path5.lineTo(moveXpoint, moveYpoint + 6);
                path5.close();

            } else {
                path5.moveTo(moveXpoint, moveYpoint);
                path5.lineTo(moveXpoint + 6, moveYpoint);
                path5.lineTo(moveXpoint + 6, moveYpoint + 4);
                path5.lineTo(moveXpoint, moveYpoint + 4);
                path5.close();
            }
        }else {
            // Return loop: flat 6 by 4 on xAnim0's way left from the centre, upright 4 by 6 on
            // yAnim0's way up, with color_lan restored at xAnim0's start point.
            if(isFirst){
                if(moveXpoint5 == re_width/2- DensityUtil.dip2px(getContext(),39) && moveYpoint5==re_height/2-70 ){
                    paint5.setColor(getResources().getColor(R.color.color_lan));
                }
                path5.moveTo(moveXpoint5, moveYpoint5);
                path5.lineTo(moveXpoint5 + 6, moveYpoint5);
                path5.lineTo(moveXpoint5 + 6, moveYpoint5+4);
                path5.lineTo(moveXpoint5, moveYpoint5+4);
                path5.close();
            }else{
                path5.moveTo(moveXpoint5, moveYpoint5);
                path5.lineTo(moveXpoint5 + 4, moveYpoint5);
                path5.lineTo(moveXpoint5+ 4, moveYpoint5+6);
                path5.lineTo(moveXpoint5, moveYpoint5+6);
                path5.close();
            }
        }
        canvas.drawPath(path5, paint5);
         path6 = new Path();
        // While iszheng2 keeps its initial true, before any start method runs, the marker is
        // upright and color_yello is restored at the bottom-left corner.
        if(iszheng2){
            if(isSecond){
                if (moveXpoint1 == DensityUtil.dip2px(getContext(),55)  && moveYpoint1==re_height-DensityUtil.dip2px(getContext(),128)){
                    paint6.setColor(getResources().getColor(R.color.color_yello));
                }
                path6.moveTo(moveXpoint1, moveYpoint1);
                path6.lineTo(moveXpoint1 + 4, moveYpoint1);
                path6.lineTo(moveXpoint1+ 4, moveYpoint1+6);
                path6.lineTo(moveXpoint1, moveYpoint1+6);
                path6.close();
            }else{
                path6.moveTo(moveXpoint1, moveYpoint1);
                path6.lineTo(moveXpoint1 + 8, moveYpoint1);
                path6.lineTo(moveXpoint1+ 8, moveYpoint1+4);
                path6.lineTo(moveXpoint1, moveYpoint1+4);
                path6.close();
            }
        }else {
            // Return route: flat 8 by 4 on xAnim11's way left from the centre, upright 4 by 6 on
            // yAnim11's way down, with color_yello restored at xAnim11's start point.
            if(isSecond){
                if(moveXpoint1 == re_width/2- DensityUtil.dip2px(getContext(),39) &&moveYpoint1==re_height/2+70 ){
                    paint6.setColor(getResources().getColor(R.color.color_yello));
                }
                path6.moveTo(moveXpoint1, moveYpoint1);
                path6.lineTo(moveXpoint1 + 8, moveYpoint1);
                path6.lineTo(moveXpoint1+ 8, moveYpoint1+4);
                path6.lineTo(moveXpoint1, moveYpoint1+4);
                path6.close();
            }else{
                path6.moveTo(moveXpoint1, moveYpoint1);
                path6.lineTo(moveXpoint1 + 4, moveYpoint1);
                path6.lineTo(moveXpoint1+ 4, moveYpoint1+6);
                path6.lineTo(moveXpoint1, moveYpoint1+6);
                path6.close();
            }

        }
        canvas.drawPath(path6, paint6);
        path7 = new Path();

        // Forward route: upright 4 by 8 on yAnim2's way down from the top-right corner, flat 8 by
        // 4 on xAnim2's way to the centre, with color_gre restored at the corner.
        if(iszheng3){

            if(isThree){
                if(moveXpoint2==re_width- DensityUtil.dip2px(getContext(),55) && moveYpoint2==DensityUtil.dip2px(getContext(),128)){
                    paint7.setColor(getResources().getColor(R.color.color_gre));
                }
                path7.moveTo(moveXpoint2, moveYpoint2);
                path7.lineTo(moveXpoint2 + 4, moveYpoint2);
                path7.lineTo(moveXpoint2 + 4, moveYpoint2 + 8);
                path7.lineTo(moveXpoint2, moveYpoint2 + 8);
                path7.close();

            }else{
                path7.moveTo(moveXpoint2, moveYpoint2);
                path7.lineTo(moveXpoint2+ 8, moveYpoint2);
                path7.lineTo(moveXpoint2+ 8, moveYpoint2+4);
                path7.lineTo(moveXpoint2, moveYpoint2+4);
                path7.close();
            }
        }else {
            // Reverse route: flat 8 by 4 on xAnim1's way right from the centre, upright 4 by 8 on
            // yAnim1's way up, with color_gre restored at the centre end.
            if (isThree) {
                if(moveXpoint2==w_screen/2+ DensityUtil.dip2px(getContext(),17) && moveYpoint2==re_height/2 ){
                    paint7.setColor(getResources().getColor(R.color.color_gre));
                }
                path7.moveTo(moveXpoint2, moveYpoint2);
                path7.lineTo(moveXpoint2 + 8, moveYpoint2);
                path7.lineTo(moveXpoint2 + 8, moveYpoint2+4);
                path7.lineTo(moveXpoint2, moveYpoint2+4);
                path7.close();
            }else {
                path7.moveTo(moveXpoint2, moveYpoint2);
                path7.lineTo(moveXpoint2 + 4, moveYpoint2);
                path7.lineTo(moveXpoint2 + 4, moveYpoint2 + 8);
                path7.lineTo(moveXpoint2, moveYpoint2 + 8);
                path7.close();
            }
        }
        canvas.drawPath(path7, paint7);
        path8 = new Path();
        // path8 moves only vertically, so it is always upright 4 by 8. It regains color_gre at the
        // top-right corner, where yAnim3 and yAnim33 both begin.
        if(moveXpoint3==re_width- DensityUtil.dip2px(getContext(),55) && moveYpoint3==DensityUtil.dip2px(getContext(),128)){
            paint8.setColor(getResources().getColor(R.color.color_gre));
        }

        path8.moveTo(moveXpoint3, moveYpoint3);
        path8.lineTo(moveXpoint3 + 4, moveYpoint3);
        path8.lineTo(moveXpoint3 + 4, moveYpoint3 + 8);
        path8.lineTo(moveXpoint3, moveYpoint3 + 8);
        path8.close();
        canvas.drawPath(path8, paint8);
        path9 = new Path();
        // Flat 8 by 4 while xAnim4 runs right from the centre, upright 4 by 8 while yAnim4 runs
        // down. color_gre comes back at the centre end, where xAnim4 begins.
        if(isFive){
            if(moveXpoint4==w_screen/2+ DensityUtil.dip2px(getContext(),17) && moveYpoint4==re_height/2 ){
                paint9.setColor(getResources().getColor(R.color.color_gre));
            }
            path9.moveTo(moveXpoint4, moveYpoint4);
            path9.lineTo(moveXpoint4 + 8, moveYpoint4);
            path9.lineTo(moveXpoint4 + 8, moveYpoint4+4);
            path9.lineTo(moveXpoint4, moveYpoint4+4);
            path9.close();
            canvas.drawPath(path9, paint9);
        }else{

            path9.moveTo(moveXpoint4, moveYpoint4);
            path9.lineTo(moveXpoint4 + 4, moveYpoint4);
            path9.lineTo(moveXpoint4 + 4, moveYpoint4 + 8);
            path9.lineTo(moveXpoint4, moveYpoint4 + 8);
            path9.close();
            canvas.drawPath(path9, paint9);
        }
    }

    /**
     * Runs marker 1's outward loop without end: isBegin1 lets xAnim restart yAnim, and clearing
     * isBegin2 stops a running return loop after its current lap.
     */
    public void startAnim11(){
        if (yAnim!=null) {
            iszheng1 = true;
            isBegin1=true;
            isBegin2=false;
            yAnim.start();
        }
    }
    /**
     * Stops both of marker 1's loops at once. When both pairs exist, the second block runs last,
     * so iszheng1 ends true and path5 stays drawn where the outward loop stopped.
     */
    public void startAnim12(){
        if (xAnim0!=null) {
            iszheng1 = false;
            xAnim0.cancel();
            yAnim0.cancel();
            isBegin2=false;
        }
        if (yAnim!=null) {
            iszheng1 = true;
            yAnim.cancel();
            xAnim.cancel();
            isBegin1=false;
        }
    }
    /**
     * Runs marker 1's return loop without end and draws path5 from it; clearing isBegin1 ends the
     * outward loop after its current lap.
     */
    public void startAnim13(){
        if (xAnim0!=null) {
            iszheng1 = false;
            isBegin2=true;
            isBegin1=false;
            xAnim0.start();
        }
    }
    /**
     * Rebuilds marker 1's outward pair if yAnim has been started, and its return pair if xAnim0
     * has, from the current measured size; the new animators stay idle until they are started.
     */
    public void startAnim14(){
        if (yAnim.isStarted()) {
            initAnim();

        }
        if (xAnim0.isStarted()){
            initAnim11();
        }

    }
    /**
     * Runs marker 2's loop without end, drawn by the return-route branch of onDraw.
     */
    public void startAnim21(){
        if (xAnim11!=null) {
            iszheng2 = false;
            isBegin3=true;
            xAnim11.start();
        }
    }
    /**
     * Clearing isBegin3 stops yAnim11 from starting xAnim11 again, so the bottom-left loop ends
     * after the current lap at the latest; a running xAnim11 is cancelled at once.
     */
    public void startAnim22(){
        if (xAnim11!=null) {
            iszheng2 = false;
            isBegin3=false;
            xAnim11.cancel();
        }
    }

    /**
     * Runs marker 5's loop without end. Clearing isBegin5, isBegin6 and isBegin7 ends both of
     * marker 3's loops and marker 4's sweeps after their current laps.
     */
    public void startAnim31(){
        if (xAnim4!=null) {
            isBegin5=false;
            isBegin6=false;
            isBegin7=false;
            isBegin4=true;
            xAnim4.start();
        }

    }
    /**
     * Stops marker 5: a running xAnim4 is cancelled at once, while a running yAnim4 finishes its
     * leg, recolours path9 and does not restart xAnim4.
     */
    public void startAnim32(){
        if (xAnim4!=null) {
            isBegin4=false;
            xAnim4.cancel();
        }

    }
    /**
     * Runs marker 4's sweeps without end and ends marker 3's reverse loop after its current lap.
     */
    public void startAnim41(){
        if (yAnim3!=null) {
            isBegin5=false;
            isBegin6=true;
            yAnim3.start();
        }

    }
    /**
     * Stops marker 4: a running yAnim3 is cancelled, while a running yAnim33 finishes its sweep
     * without restarting yAnim3.
     */
    public void startAnim42(){
        if (yAnim3!=null) {
            isBegin6=false;
            yAnim3.cancel();
        }

    }
    /**
     * Runs marker 3's forward loop without end and has onDraw show it; clearing isBegin5 ends the
     * reverse loop after its current lap.
     */
    public void startAnim51(){
        if (yAnim2!=null) {
            iszheng3=true;
            isBegin7=true;
            isBegin5=false;
            yAnim2.start();
        }

    }
    /**
     * Stops marker 3's forward loop: yAnim2 is cancelled, while a running xAnim2 finishes its leg
     * without restarting yAnim2.
     */
    public void startAnim52(){
        if (yAnim2!=null) {
            isBegin7=false;
            yAnim2.cancel();
        }

    }
    /**
     * Runs marker 3's reverse loop without end and has onDraw show it; clearing isBegin6 ends
     * marker 4's sweeps after the current cycle.
     */
    public void startAnim61(){
        if (xAnim1!=null) {
            iszheng3=false;
            isBegin5=true;
            isBegin6=false;
            xAnim1.start();
        }

    }
    /**
     * Stops marker 3's reverse loop: xAnim1 is cancelled, while a running yAnim1 finishes its leg
     * without restarting xAnim1.
     */
    public void startAnim62() {
        if (xAnim1 != null) {
            isBegin5=false;
            xAnim1.cancel();
        }
    }
    /**
     * Starts marker 1's outward loop and the loops of markers 2 to 5, with marker 3 on its forward
     * route. It sets no isBegin flag, so a loop repeats only while its flag is still true. All
     * flags start true, and one cleared by an earlier call makes its loop stop after one lap.
     */
    public void startAnim(){
        if (yAnim!=null) {
            iszheng1 = true;
            // Marker 2 has only the loop from the centre to the bottom-left corner, which onDraw
            // draws with iszheng2 false.
            iszheng2 = false;
            yAnim.start();
            xAnim11.start();
            yAnim2.start();
            yAnim3.start();
            xAnim4.start();
        }
    }

    public void stopAnim(){
        if (yAnim!=null) {
            // end() moves each animator to its end value and runs its listener, which can start
            // the next leg. The cancel() calls that follow stop those legs again, and every other
            // marker's loop.
            xAnim.end();
            yAnim.end();
            xAnim.cancel();
            yAnim.cancel();
            cancel(animators());
        }
    }
    /**
     * Like startAnim, but with marker 1 on its return loop and without marker 5.
     */
    public void startAnim1(){
        if (yAnim!=null) {
            iszheng1 = false;
            iszheng2 = false;
            xAnim0.start();
            xAnim11.start();
            yAnim2.start();
            yAnim3.start();

        }
    }

    /**
     * Builds marker 1's outward loop. yAnim carries the marker down the left edge in 1000 ms, and
     * its last frame starts xAnim, which carries it right to the centre end in 500 ms. xAnim's
     * last frame recolours path5 and restarts yAnim while isBegin1 holds, so a lap takes 1500 ms.
     */
    private void initAnim() {

        PointF point1 = new PointF( DensityUtil.dip2px(getContext(),55),DensityUtil.dip2px(getContext(),128));
        PointF point0 = new PointF( DensityUtil.dip2px(getContext(),55), re_height/2-70);

        yAnim = ValueAnimator.ofObject(pathEvaluator,point1,point0);
        yAnim.setDuration(1000);
        yAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // Truncated to int so that the last frame equals the int end value re_height/2 -
                // 70. On the way down the truncated y stays below it until then: 729.8 reads 729
                // against 730.
                moveXpoint = (int)point.x;
                moveYpoint = (int)point.y;
                invalidate();
                if(moveYpoint == re_height/2-70){
                    // Starting xAnim here chains the legs, and isFirst then turns path5 flat for
                    // the horizontal leg.
                    xAnim.start();
                    isFirst=false;
                }
            }
        });
        yAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        PointF point2 = new PointF(DensityUtil.dip2px(getContext(),55), re_height/2-70);
        PointF point3 = new PointF( re_width/2- DensityUtil.dip2px(getContext(),39), re_height/2-70);
        xAnim = ValueAnimator.ofObject(scaleImageEvaluator,point2,point3);
        xAnim.setDuration(500);
        xAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint = point.x;
                moveYpoint = point.y;
                invalidate();
                if(moveXpoint ==re_width/2- DensityUtil.dip2px(getContext(),39) ){
                    isFirst=true;
                    if (isBegin1) {
                        yAnim.start();
                    }
                    paint5.setColor(getResources().getColor(R.color.color_kong));
                }
            }
        });
        xAnim.setInterpolator(new AccelerateDecelerateInterpolator());

    }

    /**
     * Builds marker 1's return loop: xAnim0 carries the marker left from the centre end in 500 ms
     * and at its end starts yAnim0. yAnim0 carries it up to the corner in 1000 ms and restarts
     * xAnim0 while isBegin2 holds.
     */
    private void initAnim11() {
        PointF point1 = new PointF(re_width/2- DensityUtil.dip2px(getContext(),39),re_height/2-70);//开始位置
        PointF point2 = new PointF( DensityUtil.dip2px(getContext(),55), re_height/2-70);
        xAnim0 = ValueAnimator.ofObject(scaleImageEvaluator,point1,point2);
        xAnim0.setDuration(500);
        xAnim0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint5 = point.x;
                moveYpoint5 = point.y;
                invalidate();
                if(moveXpoint5 ==DensityUtil.dip2px(getContext(),55) ){
                    isFirst=false;
                    yAnim0.start();
                }
            }
        });
        xAnim0.setInterpolator(new AccelerateDecelerateInterpolator());

        PointF point13 = new PointF( DensityUtil.dip2px(getContext(),55), re_height/2-70);
        PointF point12 = new PointF(DensityUtil.dip2px(getContext(),55), DensityUtil.dip2px(getContext(),128));
        yAnim0 = ValueAnimator.ofObject(pathEvaluator,point13,point12);
        yAnim0.setDuration(1000);
        yAnim0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint5 = (int)point.x;
                moveYpoint5 = (int)point.y;
                invalidate();
                // The untruncated y: going up, the truncated one reads 128dp a few frames early.
                if(point.y == DensityUtil.dip2px(getContext(),128)){

                    isFirst=true;
                    paint5.setColor(getResources().getColor(R.color.color_kong));
                    if (isBegin2) {
                        xAnim0.start();
                    }
                }
            }
        });
        yAnim0.setInterpolator(new AccelerateDecelerateInterpolator());

    }

    /**
     * Builds marker 2's loop on the bottom-left line: xAnim11 runs left from the centre end in 500
     * ms and at its end starts yAnim11. yAnim11 runs down to the corner in 1000 ms, recolours
     * path6 and restarts xAnim11 while isBegin3 holds.
     */
    private void initAnim22() {
        PointF point1 = new PointF(re_width/2- DensityUtil.dip2px(getContext(),39),re_height/2+70);//开始位置
        PointF point2 = new PointF( DensityUtil.dip2px(getContext(),55), re_height/2+70);
        xAnim11 = ValueAnimator.ofObject(scaleImageEvaluator1,point1,point2);
        xAnim11.setDuration(500);
        xAnim11.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint1 = point.x;
                moveYpoint1 = point.y;
                invalidate();
                if(moveXpoint1 ==DensityUtil.dip2px(getContext(),55)){
                    isSecond=false;
                    yAnim11.start();
                }
            }
        });
        xAnim11.setInterpolator(new AccelerateDecelerateInterpolator());

        PointF point1s = new PointF(DensityUtil.dip2px(getContext(),55),re_height/2+70);//开始位置
        PointF point2s = new PointF( DensityUtil.dip2px(getContext(),55), re_height-DensityUtil.dip2px(getContext(),128));
        yAnim11 = ValueAnimator.ofObject(pathEvaluator1,point1s,point2s);
        yAnim11.setDuration(1000);
        yAnim11.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint1 = (int)point.x;
                moveYpoint1 = (int)point.y;
                invalidate();
                // Going down, the truncated y reaches the corner's y only on the last frame.
                if(moveYpoint1 ==re_height-DensityUtil.dip2px(getContext(),128)){
                    if (isBegin3) {
                        xAnim11.start();
                    }
                    paint6.setColor(getResources().getColor(R.color.color_kong));
                    isSecond=true;

                }
            }
        });
        yAnim11.setInterpolator(new AccelerateDecelerateInterpolator());

    }

    /**
     * Builds marker 4's sweep down the whole right edge. yAnim3 and yAnim33 cover the same 1600 ms
     * route, so the marker jumps back to the top corner between them. yAnim3 starts yAnim33 at its
     * end, and only yAnim33 checks isBegin6, so a cycle is two sweeps, or 3200 ms.
     */
    private void initAnim5(){
        PointF point1s = new PointF( re_width-DensityUtil.dip2px(getContext(),55),DensityUtil.dip2px(getContext(),128));//开始位置
        PointF point2s = new PointF(re_width-DensityUtil.dip2px(getContext(),55),re_height-DensityUtil.dip2px(getContext(),128));
        yAnim3 = ValueAnimator.ofObject(pathEvaluator3,point1s,point2s);
        yAnim3.setDuration(1600);
        yAnim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint3 = (int)point.x;
                moveYpoint3 = (int)point.y;

                invalidate();
                if(moveYpoint3 ==re_height-DensityUtil.dip2px(getContext(),128)){
                    paint8.setColor(getResources().getColor(R.color.color_kong));
                    yAnim33.start();

                }
            }
        });
        yAnim3.setInterpolator(new AccelerateDecelerateInterpolator());

        PointF point2 = new PointF(re_width-DensityUtil.dip2px(getContext(),55), DensityUtil.dip2px(getContext(),128));
        PointF point3 = new PointF( re_width-DensityUtil.dip2px(getContext(),55), re_height-DensityUtil.dip2px(getContext(),128));
        yAnim33 = ValueAnimator.ofObject(pathEvaluator33,point2,point3);
        yAnim33.setDuration(1600);
        yAnim33.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint3 = (int)point.x;
                moveYpoint3 = (int)point.y;
                invalidate();
                if(moveYpoint3 ==re_height-DensityUtil.dip2px(getContext(),128)){
                    paint8.setColor(getResources().getColor(R.color.color_kong));
                    if (isBegin6) {
                        yAnim3.start();
                    }
                }
            }
        });
        yAnim33.setInterpolator(new AccelerateDecelerateInterpolator());
    }


    /**
     * Builds marker 3's forward loop: yAnim2 runs down from the top-right corner to mid-height in
     * 1000 ms and at its end starts xAnim2. xAnim2 runs left to the centre end in 500 ms,
     * recolours path7 and restarts yAnim2 while isBegin7 holds.
     */
    private void initAnim3() {
        PointF point1 = new PointF( re_width-DensityUtil.dip2px(getContext(),55),DensityUtil.dip2px(getContext(),128));//开始位置
        PointF point2 = new PointF(re_width-DensityUtil.dip2px(getContext(),55), re_height/2);
        yAnim2 = ValueAnimator.ofObject(pathEvaluator2,point1,point2);
        yAnim2.setDuration(1000);
        yAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint2 = (int)point.x;
                moveYpoint2 = (int)point.y;
                invalidate();
                // re_height/2 is an int, so the truncated y can match it; with a height of 1600
                // the leg ends at y = 800.
                if(moveYpoint2 == re_height/2){
                    xAnim2.start();
                    isThree=false;
                }
            }
        });
        yAnim2.setInterpolator(new AccelerateDecelerateInterpolator());

        PointF point3 = new PointF( re_width-DensityUtil.dip2px(getContext(),55), re_height/2);
        PointF point4 = new PointF( w_screen/2+ DensityUtil.dip2px(getContext(),17), re_height/2);
        xAnim2 = ValueAnimator.ofObject(scaleImageEvaluator2,point3,point4);
        xAnim2.setDuration(500);
        xAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint2 = point.x;
                moveYpoint2 = point.y;
                invalidate();
                if(moveXpoint2 ==w_screen/2+ DensityUtil.dip2px(getContext(),17) ){
                    isThree=true;
                    paint7.setColor(getResources().getColor(R.color.color_kong));
                    if (isBegin7) {
                        yAnim2.start();
                    }
                }
            }
        });
        xAnim2.setInterpolator(new AccelerateDecelerateInterpolator());

    }

    /**
     * Builds marker 3's reverse loop over the same points backwards: xAnim1 runs right from the
     * centre end in 500 ms and at its end starts yAnim1. yAnim1 runs up to the top corner in 1000
     * ms and restarts xAnim1 while isBegin5 holds.
     */
    private void initAnim33() {
        PointF point4s = new PointF( w_screen/2+ DensityUtil.dip2px(getContext(),17), re_height/2);
        PointF point3s = new PointF( re_width-DensityUtil.dip2px(getContext(),55), re_height/2);
        xAnim1 = ValueAnimator.ofObject(scaleImageEvaluator1,point4s,point3s);
        xAnim1.setDuration(500);
        xAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint2 = point.x;
                moveYpoint2 = point.y;
                invalidate();
                if(moveXpoint2 == re_width-DensityUtil.dip2px(getContext(),55)  ){
                    isThree=false;
                    yAnim1.start();
                }
            }
        });
        xAnim1.setInterpolator(new AccelerateDecelerateInterpolator());

        PointF point2s = new PointF(re_width-DensityUtil.dip2px(getContext(),55), re_height/2);
        PointF point1s = new PointF( re_width-DensityUtil.dip2px(getContext(),55), DensityUtil.dip2px(getContext(),128));
        yAnim1 = ValueAnimator.ofObject(pathEvaluator1,point2s,point1s);
        yAnim1.setDuration(1000);
        yAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint2 = (int)point.x;
                moveYpoint2 = (int)point.y;
                invalidate();
                // As in yAnim0, the untruncated y is tested because the marker moves up.
                if(point.y == DensityUtil.dip2px(getContext(),128)){

                    isThree=true;
                    paint7.setColor(getResources().getColor(R.color.color_kong));
                    if (isBegin5) {
                        xAnim1.start();
                    }
                }
            }
        });
        yAnim1.setInterpolator(new AccelerateDecelerateInterpolator());

    }
    /**
     * Builds marker 5's loop on the lower right: xAnim4 takes the same centre-to-edge route as
     * xAnim1 in 500 ms and at its end starts yAnim4. yAnim4 runs down to the bottom corner in 1000
     * ms, recolours path9 and restarts xAnim4 while isBegin4 holds.
     */
    private void initAnim4() {
        PointF point4s = new PointF( w_screen/2+ DensityUtil.dip2px(getContext(),17), re_height/2);
        PointF point3s = new PointF( re_width-DensityUtil.dip2px(getContext(),55), re_height/2);
        xAnim4 = ValueAnimator.ofObject(scaleImageEvaluator4,point4s,point3s);
        xAnim4.setDuration(500);
        xAnim4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint4 = point.x;
                moveYpoint4 = point.y;
                invalidate();
                if(moveXpoint4 == re_width-DensityUtil.dip2px(getContext(),55)  ){
                    isFive=false;
                    yAnim4.start();
                }
            }
        });
        xAnim4.setInterpolator(new AccelerateDecelerateInterpolator());

        PointF point2s = new PointF(re_width-DensityUtil.dip2px(getContext(),55), re_height/2);
        PointF point1s = new PointF( re_width-DensityUtil.dip2px(getContext(),55), re_height-DensityUtil.dip2px(getContext(),128));
        yAnim4 = ValueAnimator.ofObject(pathEvaluator1,point2s,point1s);
        yAnim4.setDuration(1000);
        yAnim4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                moveXpoint4 = (int)point.x;
                moveYpoint4 = (int)point.y;
                invalidate();
                if(moveYpoint4 == re_height-DensityUtil.dip2px(getContext(),128)){

                    if (isBegin4) {
                        xAnim4.start();
                    }
                    paint9.setColor(getResources().getColor(R.color.color_kong));

                    isFive=true;
                }
            }
        });
        yAnim4.setInterpolator(new AccelerateDecelerateInterpolator());

    }

    /**
     * Empties all nine paths. onDraw only appends to path1 to path4, so this call is what clears
     * their old segments; onDraw makes path5 to path9 anew on each draw.
     */
    public void updatePath(){
        path1.reset();
        path2.reset();
        path3.reset();
        path4.reset();
        path5.reset();
        path6.reset();
        path7.reset();
        path8.reset();
        path9.reset();
    }
    /**
     * Rebuilds every animator from the current size, in the same order as onMeasure but without
     * handOver, so the new animators start idle.
     */
    public void updatePoint(){
        initAnim();
        initAnim3();
        initAnim33();
        initAnim11();
        initAnim22();
        initAnim4();
        initAnim5();
    }

    /**
     * Animator end points depend on the measured size, so every measure pass recreates all of
     * them. An animator already running gives way to its rebuilt one at the same point, so that
     * no replaced animator runs on where the start and stop methods cannot reach it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // MeasureSpec.getSize returns the size the parent offers; in AT_MOST mode that is an upper
        // bound, not necessarily the size the view ends up with.
        re_height = MeasureSpec.getSize(heightMeasureSpec);
        re_width = MeasureSpec.getSize(widthMeasureSpec);
        // Taken before the rebuild, so old still holds the running instances once the fields are
        // replaced.
        ValueAnimator[] old = animators();
        initAnim();
        initAnim3();
        initAnim33();
        initAnim11();
        initAnim22();
        initAnim4();
        initAnim5();
        handOver(old, animators());
    }

    /**
     * handOver pairs the old and new arrays by index, so this order must stay the same between
     * calls. Entries are null before the first build.
     */
    private ValueAnimator[] animators() {
        return new ValueAnimator[]{yAnim, yAnim1, yAnim2, yAnim3, yAnim4, yAnim33, yAnim0, yAnim11, xAnim, xAnim1, xAnim2, xAnim4, xAnim0, xAnim11};
    }

    /** The loops restart each other without end and hold this view, so they stop with it. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel(animators());
    }

    /** Each old animator that runs gives way to the rebuilt one at the same index, at the same point. */
    static void handOver(ValueAnimator[] old, ValueAnimator[] now) {
        for (int i = 0; i < old.length; i++) {
            if (old[i] != null && old[i].isStarted()) {
                // Started and then moved to the old one's elapsed time, so at 400 ms into a 1000
                // ms leg the rebuilt animator carries on from 400 ms instead of starting over.
                now[i].start();
                now[i].setCurrentPlayTime(old[i].getCurrentPlayTime());
                // Cancelling the old animator ends its frames, so from then on only the rebuilt
                // one writes the marker's fields.
                old[i].cancel();
            }
        }
    }

    /** Cancels each of the animators that has been made. */
    static void cancel(ValueAnimator[] animators) {
        for (ValueAnimator animator : animators) {
            if (animator != null) {
                animator.cancel();
            }
        }
    }
}
