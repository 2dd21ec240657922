/*
 * Draws four L-shaped lines in an Android View and moves five small blocks along them with
 * ValueAnimators that hand off to each other. Each block loop is a pair of animators. Their update
 * listeners write the block's position fields, call invalidate(), and start the partner animator
 * when the block reaches the end of its leg, so the loop repeats until it is cancelled. onDraw
 * reads the positions and the direction and phase flags to choose each block's shape, and to give
 * its paint back its colour at the loop's start point. The animators use the measured size, so
 * they are rebuilt in every onMeasure, and the public start and stop methods do nothing before the
 * first measure. The size and phase flags are static, so every instance shares them.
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

public class MyView extends View {

    /**
     * Each evaluator is handed to ValueAnimator.ofObject as the TypeEvaluator of one or more
     * animators. Some instances are shared: pathEvaluator by yAnim and yAnim0, scaleImageEvaluator
     * by xAnim and xAnim0, scaleImageEvaluator1 by xAnim11 and xAnim1, and pathEvaluator1 by
     * yAnim11, yAnim1 and yAnim4.
     */
    private PathEvaluator pathEvaluator;
    private PathEvaluator pathEvaluator2;
    private PathEvaluator pathEvaluator33;
    private PathEvaluator pathEvaluator3;
    private PathEvaluator pathEvaluator1;
    private PathEvaluator pathEvaluator4;
    /**
     * The animators form loop pairs. yAnim/xAnim is block 1 outward and xAnim0/yAnim0 is block 1
     * back. xAnim11/yAnim11 is block 2. yAnim2/xAnim2 and xAnim1/yAnim1 are block 3, one pair for
     * each direction. yAnim3/yAnim33 is block 4 and xAnim4/yAnim4 is block 5. All of them stay
     * null until onMeasure runs.
     */
    private ValueAnimator yAnim;
    private ValueAnimator xAnim;
    private ValueAnimator xAnim11;
    private ValueAnimator yAnim11;
    private ValueAnimator yAnim1;
    private ValueAnimator xAnim1;
    private ValueAnimator yAnim3;
    private ValueAnimator xAnim2;
    private ValueAnimator yAnim2;
    private ValueAnimator yAnim33;

    private ValueAnimator xAnim0;
    private ValueAnimator yAnim0;

    private ValueAnimator xAnim4;
    private ValueAnimator yAnim4;
    /**
     * These are the block positions. moveXpoint/moveYpoint is block 1 (path5), and the suffixes 1,
     * 2, 3 and 4 are blocks 2 to 5 (path6 to path9). init() puts block 1 on its starting corner.
     * The other blocks start at (-10,-10), in the top-left corner away from every line, until an
     * animator first writes them.
     */
    private float moveXpoint2 = -10, moveYpoint2 = -10, moveXpoint, moveYpoint, moveXpoint3 = -10, moveYpoint3 = -10, moveXpoint1 = -10, moveYpoint1 = -10, moveXpoint4 = -10, moveYpoint4 = -10;

    private ScaleImageEvaluator scaleImageEvaluator;
    private ScaleImageEvaluator scaleImageEvaluator1;
    private ScaleImageEvaluator scaleImageEvaluator2;
    private ScaleImageEvaluator scaleImageEvaluator4;

    /**
     * These are static, so the latest onMeasure of any instance sets the size that every instance
     * draws with and that newly built animators use.
     */
    private static  int re_width;
    private static  int re_height;
    Paint paint1, paint2, paint3, paint4, paint5, paint6, paint7, paint8, paint9;
    Path path1, path2, path3, path4, path5, path6, path7, path8, path9;
    private int line1_point_x1, line1_point_x2, line1_point_y1, line1_point_y2;
    private float startXPoint, startYPoint;
    /**
     * There is one phase flag for each looping block: isFirst for block 1, isSecond for block 2,
     * isThree for block 3 and isFive for block 5. A flag is true while its block is on the first
     * leg of the running loop and false on the second leg, and the listener that finishes a leg
     * flips it. Because the flags are static, a second MyView shares them.
     */
    private static boolean isFirst = true;
    private static boolean isFour = true;

    private static boolean isSecond = true;
    private static boolean isThree = true;
    private static boolean isFive = true;
    private int w_screen;

    /**
     * These are direction flags for blocks 1 to 3. true selects the loop that starts at the outer
     * corner, and false selects the loop that starts at the centre end of the horizontal leg.
     * onDraw uses them to pick each block's shape for the current leg and the point where its
     * colour is restored. The start methods set them just before starting a loop.
     */
    private boolean  iszheng1 = true;
    private boolean  iszheng2 = true;
    private boolean  iszheng3 = true;




    /**
     * The paints and positions are set up here. The animators are built later in onMeasure,
     * because their end points need the measured size.
     */
    public MyView(Context context) {
        super(context);

        initView();

        init();

    }

    /**
     * moveXpoint/moveYpoint are copied from the start point so that block 1 is drawn on its corner
     * from the first frame, before any animator runs.
     */
    private void init (){
        startXPoint=DensityUtil.dip2px(getContext(), 70);
        startYPoint=DensityUtil.dip2px(getContext(), 130);
        moveXpoint=startXPoint;
        moveYpoint=startYPoint;

        // This is fixed at construction, so a later change of display width is not seen here.
        w_screen=getResources().getDisplayMetrics().widthPixels;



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
        // paint1 to paint4 stroke the four lines. paint5 to paint9 stroke blocks 1 to 5, which are
        // also drawn in STROKE style, so a 4 by 6 rectangle with an 8 px stroke covers about 12 by
        // 14 px. The listeners recolour the block paints to color_kong at the end of a loop, and
        // onDraw sets them back.
        paint1 = new Paint();
        paint1.setColor(getResources().getColor(R.color.color_line));
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(8);
        path1 = new Path();


        paint2 = new Paint();
        paint2.setColor(getResources().getColor(R.color.color_green));
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(8);
        path2 = new Path();


        paint3 = new Paint();
        paint3.setColor(getResources().getColor(R.color.color_org));
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeWidth(8);
        path3 = new Path();


        paint4 = new Paint();
        paint4.setColor(getResources().getColor(R.color.color_green));
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setStrokeWidth(8);
        path4 = new Path();


        paint5 = new Paint();
        paint5.setColor(getResources().getColor(R.color.color_lan));
        paint5.setStyle(Paint.Style.STROKE);
        paint5.setStrokeWidth(8);

        paint6 = new Paint();
        paint6.setColor(getResources().getColor(R.color.color_yello));
        paint6.setStyle(Paint.Style.STROKE);
        paint6.setStrokeWidth(8);

        paint7 = new Paint();
        paint7.setColor(getResources().getColor(R.color.color_gre));
        paint7.setStyle(Paint.Style.STROKE);
        paint7.setStrokeWidth(8);

        paint8 = new Paint();
        paint8.setColor(getResources().getColor(R.color.color_gre));
        paint8.setStyle(Paint.Style.STROKE);
        paint8.setStrokeWidth(8);


        paint9 = new Paint();
        paint9.setColor(getResources().getColor(R.color.color_gre));
        paint9.setStyle(Paint.Style.STROKE);
        paint9.setStrokeWidth(8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        startXPoint=DensityUtil.dip2px(getContext(), 70);
        startYPoint=DensityUtil.dip2px(getContext(), 130);
        // 画线
        path1.moveTo(DensityUtil.dip2px(getContext(), 70), DensityUtil.dip2px(getContext(), 130));
        path1.lineTo(DensityUtil.dip2px(getContext(), 70), re_height / 2 - 20);
        path1.lineTo(re_width / 2 - DensityUtil.dip2px(getContext(), 48), re_height / 2 - 20);
        canvas.drawPath(path1, paint1);



        path2.moveTo(re_width - DensityUtil.dip2px(getContext(), 70), DensityUtil.dip2px(getContext(), 130));
        path2.lineTo(re_width - DensityUtil.dip2px(getContext(), 70), re_height / 2);
        path2.lineTo(w_screen / 2 + DensityUtil.dip2px(getContext(), 30), re_height / 2);
        canvas.drawPath(path2, paint2);


        path3.moveTo(DensityUtil.dip2px(getContext(), 70), re_height - DensityUtil.dip2px(getContext(), 130));
        path3.lineTo(DensityUtil.dip2px(getContext(), 70), re_height / 2 + 20);
        path3.lineTo(re_width / 2 - DensityUtil.dip2px(getContext(), 48), re_height / 2 + 20);
        canvas.drawPath(path3, paint3);


        path4.moveTo(re_width - DensityUtil.dip2px(getContext(), 70), re_height - DensityUtil.dip2px(getContext(), 130));
        path4.lineTo(re_width - DensityUtil.dip2px(getContext(), 70), re_height / 2) ;
        path4.lineTo(w_screen / 2 + DensityUtil.dip2px(getContext(), 30), re_height / 2);
        canvas.drawPath(path4, paint4);


        // 移动的小方块
        path5 = new Path();

        // Block 1's shape follows its leg: 4 wide by 6 tall on the vertical leg and 6 by 4 on the
        // horizontal one. iszheng1 tells which loop is running, and so whether isFirst being true
        // means the vertical leg (outward loop) or the horizontal one (return loop).
        if (iszheng1) {
            if (isFirst) {
                // paint5 gets color_lan back only on a draw where the block is exactly on the
                // outward loop's start corner. A position even a fraction away from that corner
                // keeps whatever colour the listeners last set.
                if(moveXpoint == DensityUtil.dip2px(getContext(), 70)&&moveYpoint == DensityUtil.dip2px(getContext(), 130)){
                    paint5.setColor(getResources().getColor(R.color.color_lan));
                }
                path5.moveTo((float) moveXpoint, moveYpoint);
                path5.lineTo((float) moveXpoint + 4, moveYpoint);
                path5.lineTo((float) moveXpoint + 4, moveYpoint + 6);
                path5.lineTo((float) moveXpoint, moveYpoint + 6);
                path5.close();


            } else {
                path5.moveTo((float) moveXpoint, (float) moveYpoint);
                path5.lineTo((float) moveXpoint + 6, (float) moveYpoint);
                path5.lineTo((float) moveXpoint + 6, (float) moveYpoint + 4);
                path5.lineTo((float) moveXpoint, (float) moveYpoint + 4);
                path5.close();

            }
        } else {
            // In the return loop the horizontal leg comes first, so isFirst being true draws the
            // block 6 by 4. The restore point is then the centre end where xAnim0 begins.
            if (isFirst) {

                if(moveXpoint == re_width/2 -DensityUtil.dip2px(getContext(), 48)&& moveYpoint == re_height /2-20){
                    paint5.setColor(getResources().getColor(R.color.color_lan));
                }

                path5.moveTo(moveXpoint,moveYpoint);
                path5.lineTo(moveXpoint+6,moveYpoint);
                path5.lineTo(moveXpoint+6,moveYpoint+4);
                path5.lineTo(moveXpoint,moveYpoint+4);

                path5.close();

            } else {


                path5.moveTo(moveXpoint,moveYpoint);
                path5.lineTo(moveXpoint+4,moveYpoint);
                path5.lineTo(moveXpoint+4,moveYpoint+6);
                path5.lineTo(moveXpoint,moveYpoint+6);

                path5.close();

            }

        }

        canvas.drawPath(path5, paint5);


        path6 = new Path();

        // Block 2 uses the same scheme with an 8 by 4 horizontal shape and a 4 by 6 vertical one.
        // iszheng2 starts true and is only ever set false, so the true branch is drawn only before
        // a start method runs, while block 2 still sits at (-10,-10).
        if (iszheng2) {
            if (isSecond) {

                if(moveXpoint1 == DensityUtil.dip2px(getContext(), 70)&&moveYpoint1 == re_height-DensityUtil.dip2px(getContext(), 130)){
                    paint6.setColor(getResources().getColor(R.color.color_yello));
                }

                path6.moveTo((float) moveXpoint1, moveYpoint1);
                path6.lineTo((float) moveXpoint1 + 4, moveYpoint1);
                path6.lineTo((float) moveXpoint1 + 4, moveYpoint1 + 6);
                path6.lineTo((float) moveXpoint1, moveYpoint1 + 6);
                path6.close();


            } else {
                path6.moveTo((float) moveXpoint1, (float) moveYpoint1);
                path6.lineTo((float) moveXpoint1 + 8, (float) moveYpoint1);
                path6.lineTo((float) moveXpoint1 + 8, (float) moveYpoint1 + 4);
                path6.lineTo((float) moveXpoint1, (float) moveYpoint1 + 4);
                path6.close();

            }
        } else {
            // With iszheng2 false, isSecond being true means the leftward leg from (re_width/2 -
            // dip2px(48), re_height/2 + 20). That point is where xAnim11 starts and where paint6
            // gets color_yello back.
            if (isSecond) {

                if(moveXpoint1 == re_width/2 -DensityUtil.dip2px(getContext(), 48)&& moveYpoint1 == re_height /2+20){
                    paint6.setColor(getResources().getColor(R.color.color_yello));
                }

                path6.moveTo((float) moveXpoint1,(float)moveYpoint1);
                path6.lineTo((float) moveXpoint1+8,(float)moveYpoint1);
                path6.lineTo((float) moveXpoint1+8,(float)moveYpoint1+4);
                path6.lineTo((float) moveXpoint1,(float)moveYpoint1+4);
                path6.close();

            } else {

                path6.moveTo((float) moveXpoint1,(float)moveYpoint1);
                path6.lineTo((float) moveXpoint1+4,(float)moveYpoint1);
                path6.lineTo((float) moveXpoint1+4,(float)moveYpoint1+6);
                path6.lineTo((float) moveXpoint1,(float)moveYpoint1+6);
                path6.close();
            }
            ;
        }

        canvas.drawPath(path6, paint6);


        path7 = new Path();
        // For block 3, the true branch goes with yAnim2/xAnim2 (down the right edge, then left),
        // drawn 4 by 8 while isThree is true and 8 by 4 afterwards. The false branch goes with
        // xAnim1/yAnim1 (right from the centre end, then up), so the two shapes swap.
        if (iszheng3) {
            if (isThree) {

                if(moveXpoint2 == re_width-DensityUtil.dip2px(getContext(), 70)&&moveYpoint2 == DensityUtil.dip2px(getContext(), 130)){
                    paint7.setColor(getResources().getColor(R.color.color_gre));
                }

                path7.moveTo((float) moveXpoint2, moveYpoint2);
                path7.lineTo((float) moveXpoint2 + 4, moveYpoint2);
                path7.lineTo((float) moveXpoint2 + 4, moveYpoint2 + 8);
                path7.lineTo((float) moveXpoint2, moveYpoint2 + 8);
                path7.close();


            } else {
                path7.moveTo((float) moveXpoint2, (float) moveYpoint2);
                path7.lineTo((float) moveXpoint2 + 8, (float) moveYpoint2);
                path7.lineTo((float) moveXpoint2 + 8, (float) moveYpoint2 + 4);
                path7.lineTo((float) moveXpoint2, (float) moveYpoint2 + 4);
                path7.close();

            }
        } else {
            if (isThree) {

                if(moveXpoint2 == w_screen / 2 +DensityUtil.dip2px(getContext(), 30)&& moveYpoint2 == re_height /2){
                    paint7.setColor(getResources().getColor(R.color.color_gre));
                }

                path7.moveTo((float) moveXpoint2,(float)moveYpoint2);
                path7.lineTo((float) moveXpoint2+8,(float)moveYpoint2);
                path7.lineTo((float) moveXpoint2+8,(float)moveYpoint2+4);
                path7.lineTo((float) moveXpoint2,(float)moveYpoint2+4);

                path7.close();


            } else {
                path7.moveTo((float) moveXpoint2,(float)moveYpoint2);
                path7.lineTo((float) moveXpoint2+4,(float)moveYpoint2);
                path7.lineTo((float) moveXpoint2+4,(float)moveYpoint2+8);
                path7.lineTo((float) moveXpoint2,(float)moveYpoint2+8);


                path7.close();

            }
            ;
        }
        canvas.drawPath(path7, paint7);

        path8 = new Path();


            // Block 4 has a single 4 by 8 shape, because both of its animators make the same
            // vertical trip down the right edge. paint8 gets color_gre back whenever the block is
            // drawn on the top-right corner.
            if (moveXpoint3 == re_width-DensityUtil.dip2px(getContext(), 70)&&moveYpoint3 == DensityUtil.dip2px(getContext(), 130)){
                paint8.setColor(getResources().getColor(R.color.color_gre));
            }

            path8.moveTo((float) moveXpoint3, moveYpoint3);
            path8.lineTo((float) moveXpoint3 + 4, moveYpoint3);
            path8.lineTo((float) moveXpoint3 + 4, moveYpoint3 + 8);
            path8.lineTo((float) moveXpoint3, moveYpoint3 + 8);
            path8.close();

        canvas.drawPath(path8, paint8);

        path9 = new Path();
        if (isFive) {

            if(moveXpoint4 == w_screen / 2 +DensityUtil.dip2px(getContext(), 30)&& moveYpoint4 == re_height /2){
                paint9.setColor(getResources().getColor(R.color.color_gre));
            }

            path9.moveTo((float) moveXpoint4,(float)moveYpoint4);
            path9.lineTo((float) moveXpoint4+8,(float)moveYpoint4);
            path9.lineTo((float) moveXpoint4+8,(float)moveYpoint4+4);
            path9.lineTo((float) moveXpoint4,(float)moveYpoint4+4);

            path9.close();
            canvas.drawPath(path9, paint9);

        } else {
            path9.moveTo((float) moveXpoint4,(float)moveYpoint4);
            path9.lineTo((float) moveXpoint4+4,(float)moveYpoint4);
            path9.lineTo((float) moveXpoint4+4,(float)moveYpoint4+8);
            path9.lineTo((float) moveXpoint4,(float)moveYpoint4+8);

            path9.close();
                canvas.drawPath(path9, paint9);

        }






    }


    /**
     * This starts block 1's outward loop, down and then right, and does nothing before onMeasure
     * has built yAnim. iszheng1 is set first so that onDraw draws the outward shapes. The return
     * loop is not cancelled here; startAnim12 does that.
     */
    public void startAnim11() {


        if(yAnim!=null){
            iszheng1 = true;
            yAnim.start();
        }

    }

    /**
     * All four animators of block 1 are cancelled, and iszheng1 ends up true whenever yAnim exists.
     * cancel() leaves the block where it was, without moving it to an end point.
     */
    public void startAnim12() {
        if(xAnim0!=null){
            iszheng1 = false;
            xAnim0.cancel();
            yAnim0.cancel();
        }
        if(yAnim!=null){
            iszheng1 = true;
            yAnim.cancel();
            xAnim.cancel();
        }
    }

    /**
     * This starts block 1's return loop from the centre end, left and then up. iszheng1 being
     * false makes onDraw draw the first leg horizontal.
     */
    public void startAnim13() {
        if(xAnim0!=null){
            iszheng1 = false;
            xAnim0.start();
        }
    }
    public void startAnim21() {
        if(xAnim11!=null){
            iszheng2 = false;
            xAnim11.start();
        }
    }

    /**
     * Both halves are cancelled because either one may be running at that moment. The block stays
     * where it stopped.
     */
    public void startAnim22() {
            if(xAnim11!=null){
                iszheng2 = false;
                xAnim11.cancel();
                yAnim11.cancel();
            }
    }

    public void startAnim31() {
        if(xAnim4!=null){
            xAnim4.start();
        }
    }

    /**
     * Either half of block 5's loop may be running, so both are cancelled.
     */
    public void startAnim32() {
        if(xAnim4!=null){
            xAnim4.cancel();
            yAnim4.cancel();
        }
    }

    /**
     * This starts block 4 with yAnim3. From then on yAnim3 and yAnim33 take turns making the same
     * trip.
     */
    public void startAnim41() {
        if(yAnim3!=null){
            yAnim3.start();
        }
    }

    /**
     * Either of block 4's alternating animators may be the live one, so both are cancelled.
     */
    public void startAnim42() {
            if(yAnim3!=null){

                yAnim3.cancel();
                yAnim33.cancel();
            }
    }


    /**
     * This starts block 3's outward loop at the top-right corner, going down the right edge first.
     */
    public void startAnim51() {
        if(yAnim2!=null){
            yAnim2.start();
        }
    }

    /**
     * This cancels both halves of block 3's outward loop.
     */
    public void startAnim52() {
        if(yAnim2!=null){

            yAnim2.cancel();
            xAnim2.cancel();
        }
    }

    /**
     * This starts block 3's return loop at the centre end, and iszheng3 being false makes onDraw
     * match its legs.
     */
    public void startAnim61() {
        if(xAnim1!=null){
            iszheng3 = false;
            xAnim1.start();
        }
    }

    /**
     * This cancels both halves of block 3's return loop.
     */
    public void startAnim62() {
        if(xAnim1!=null){

            xAnim1.cancel();
            yAnim1.cancel();
        }
    }

    /**
     * This starts every block: block 1 and block 3 on their outward loops, plus blocks 2, 4 and 5.
     * Checking only yAnim is enough, because onMeasure creates all the animators together.
     */
    public void startAnim() {
        if(yAnim!=null){
            iszheng1 = true;
            // Block 2 has only the loop from the centre to the bottom-left corner, which onDraw
            // draws with iszheng2 false.
            iszheng2 = false;
            yAnim.start();
            xAnim11.start();
            yAnim2.start();
            yAnim3.start();
            xAnim4.start();
        }


    }

    /**
     * end() pushes each animator's final value through its update listener, and those listeners
     * start the partner animator. The cancel() calls that follow then stop the animators that were
     * just restarted, and every other loop.
     */
    public void stopAnim() {
        if(yAnim!=null){
            xAnim.end();
            yAnim.end();
            xAnim.cancel();
            yAnim.cancel();
            MyNewView.cancel(animators());
        }


    }


    /**
     * This is like startAnim, but block 1 runs its return loop and block 5 is not started.
     */
    public void startAnim1() {
        if(yAnim!=null){
            iszheng1 = false;
            iszheng2 = false;
            xAnim0.start();
            xAnim11.start();
            yAnim2.start();
            yAnim3.start();
        }


    }


    /**
     * This builds block 1's outward loop from the current re_width and re_height. The end points
     * are fixed inside the animators, so a new size takes effect only through the rebuild in
     * onMeasure.
     */
    private void initAnim() {


        yAnim = ValueAnimator.ofObject(pathEvaluator,
                new PointF(DensityUtil.dip2px(getContext(), 70), DensityUtil.dip2px(getContext(), 130)), //起始点
                new PointF(DensityUtil.dip2px(getContext(), 70), re_height / 2 - 20)); // 终点
        yAnim.setDuration(1000);
        yAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                // y rises toward an integer target here, so the truncated value stays below that
                // target until y itself reaches it. For a target of 480, a y of 479.9 still reads
                // as 479.
                moveXpoint = (int) pointF.x; // 更新x的值
                moveYpoint = (int) pointF.y;// 更新y的值
                invalidate();
                // At the bend the listener hands over to xAnim and clears isFirst, so from then on
                // onDraw draws the block horizontal.
                if (moveYpoint == re_height / 2 - 20) {
                    xAnim.start();
                    isFirst = false;

                }
            }

        });
        yAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        xAnim = ValueAnimator.ofObject(scaleImageEvaluator, new PointF(DensityUtil.dip2px(getContext(), 70),re_height / 2 - 20),
                new PointF(re_width / 2 - DensityUtil.dip2px(getContext(), 48), re_height / 2 - 20));
        xAnim.setDuration(500);
        xAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();

                // x is kept as a float here, so the end test below matches only on a frame where x
                // equals that integer end point exactly.
                moveXpoint = pointF.x; // 更新x的值
                moveYpoint = pointF.y;
                invalidate();
                if (moveXpoint == re_width / 2 - DensityUtil.dip2px(getContext(), 48)) {
                    isFirst = true;
                    yAnim.start();
                    paint5.setColor(getResources().getColor(R.color.color_kong));

                }
            }

        });
        xAnim.setInterpolator(new AccelerateDecelerateInterpolator());


    }


    /**
     * This builds block 1's return loop, the outward path in reverse: left along the horizontal
     * leg and then up the vertical one.
     */
    private void initAnim11() {


        xAnim0 = ValueAnimator.ofObject(scaleImageEvaluator,
                new PointF(re_width / 2 - DensityUtil.dip2px(getContext(), 48), re_height / 2 - 20), //起始点
                new PointF(DensityUtil.dip2px(getContext(), 70), re_height / 2 - 20)); // 终点
        xAnim0.setDuration(500);
        xAnim0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                moveXpoint = pointF.x; // 更新x的值
                moveYpoint = pointF.y;// 更新y的值
                invalidate();
                // When the block reaches the bend, isFirst turns false so that onDraw draws it
                // upright for the climb.
                if (moveXpoint == (float) DensityUtil.dip2px(getContext(), 70)) {
                    isFirst = false;
                    yAnim0.start();

                }
            }

        });
        xAnim0.setInterpolator(new AccelerateDecelerateInterpolator());

        yAnim0 = ValueAnimator.ofObject(pathEvaluator,
                new PointF(DensityUtil.dip2px(getContext(), 70), re_height / 2 - 20), //起始点
                new PointF(DensityUtil.dip2px(getContext(), 70), DensityUtil.dip2px(getContext(), 130))); // 终点

        yAnim0.setDuration(1000);
        yAnim0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();


                // Here y decreases toward 130dp, and truncation rounds toward zero. So a value
                // like 130.6 already reads as 130, and the check below tests the untruncated y,
                // which reaches 130dp only on the final frame.
                moveXpoint = (int) pointF.x; // 更新x的值
                moveYpoint = (int) pointF.y;// 更新y的值

                invalidate();

                if (pointF.y == DensityUtil.dip2px(getContext(), 130)) {
                    isFirst = true;

                    paint5.setColor(getResources().getColor(R.color.color_kong));
                    xAnim0.start();



                }
            }

        });
        yAnim0.setInterpolator(new AccelerateDecelerateInterpolator());


    }

    private void initAnim22() {


        xAnim11 = ValueAnimator.ofObject(scaleImageEvaluator1,
                new PointF(re_width / 2 - DensityUtil.dip2px(getContext(), 48), re_height / 2 + 20), //起始点
                new PointF(DensityUtil.dip2px(getContext(), 70), re_height / 2 + 20)); // 终点

        xAnim11.setDuration(500);
        xAnim11.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                moveXpoint1 = pointF.x; // 更新x的值
                moveYpoint1 = pointF.y;// 更新y的值
                invalidate();
                // At the bend, isSecond turns false and yAnim11 takes the block down.
                if (moveXpoint1 == (float) DensityUtil.dip2px(getContext(), 70)) {
                    isSecond = false;
                    yAnim11.start();

                }
            }

        });
        xAnim11.setInterpolator(new AccelerateDecelerateInterpolator());


        // This goes down from the bend to the bottom-left corner at re_height - dip2px(130),
        // taking 1000 ms.
        yAnim11 = ValueAnimator.ofObject(pathEvaluator1,
                new PointF(DensityUtil.dip2px(getContext(), 70), re_height / 2 + 20), //起始点
                new PointF(DensityUtil.dip2px(getContext(), 70), re_height - DensityUtil.dip2px(getContext(), 130))); // 终点
        yAnim11.setDuration(1000);
        yAnim11.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();

                // y rises toward its target here, so the truncated end test below cannot fire
                // before the block has actually arrived.
                moveXpoint1 = (int) pointF.x; // 更新x的值
                moveYpoint1 = (int) pointF.y;// 更新y的值


                invalidate();
                if (moveYpoint1 == re_height - DensityUtil.dip2px(getContext(), 130)) {
                    xAnim11.start();
                    paint6.setColor(getResources().getColor(R.color.color_kong));
                    isSecond = true;

                }
            }

        });
        yAnim11.setInterpolator(new AccelerateDecelerateInterpolator());


    }

    /**
     * This builds block 4's loop, in which two identical 1600 ms animators each carry the block
     * from the top-right corner to the bottom-right corner. At the bottom, each one sets paint8 to
     * color_kong and starts the other.
     */
    private void initAnim5() {

        yAnim3 = ValueAnimator.ofObject(pathEvaluator3,
                new PointF(re_width - DensityUtil.dip2px(getContext(), 70), DensityUtil.dip2px(getContext(), 130)), //起始点
                new PointF(re_width - DensityUtil.dip2px(getContext(), 70), re_height - DensityUtil.dip2px(getContext(), 130))); // 终点
        yAnim3.setDuration(1600);
        yAnim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                moveXpoint3 = (int) pointF.x; // 更新x的值
                moveYpoint3 = (int) pointF.y;// 更新y的值


                invalidate();
                // y rises, so the truncated value meets the integer target only once y reaches the
                // bottom corner.
                if (moveYpoint3 == re_height - DensityUtil.dip2px(getContext(), 130)) {
                    paint8.setColor(getResources().getColor(R.color.color_kong));

                    yAnim33.start();
                }
            }

        });
        yAnim3.setInterpolator(new AccelerateDecelerateInterpolator());


        // This has the same start, end and duration as yAnim3, and its listener restarts yAnim3.
        yAnim33 = ValueAnimator.ofObject(pathEvaluator33,
                new PointF(re_width - DensityUtil.dip2px(getContext(), 70), DensityUtil.dip2px(getContext(), 130)), //起始点
                new PointF(re_width - DensityUtil.dip2px(getContext(), 70), re_height - DensityUtil.dip2px(getContext(), 130))); // 终点
        yAnim33.setDuration(1600);
        yAnim33.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();

                moveXpoint3 = (int) pointF.x; // 更新x的值
                moveYpoint3 = (int) pointF.y;// 更新y的值


                invalidate();
                // This end test mirrors yAnim3's, so the two animators keep handing the block back
                // and forth.
                if (moveYpoint3 == re_height - DensityUtil.dip2px(getContext(), 130)) {
                    paint8.setColor(getResources().getColor(R.color.color_kong));

                    yAnim3.start();
                }
            }

        });
        yAnim33.setInterpolator(new AccelerateDecelerateInterpolator());


    }

    private void initAnim3() {


        // This goes down the right edge from dip2px(130) to the exact centre height in 1000 ms.
        yAnim2 = ValueAnimator.ofObject(pathEvaluator2,
                new PointF(re_width - DensityUtil.dip2px(getContext(), 70), DensityUtil.dip2px(getContext(), 130)), //起始点
                new PointF(re_width - DensityUtil.dip2px(getContext(), 70), re_height / 2)); // 终点
        yAnim2.setDuration(1000);
        yAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();

                moveXpoint2 = (int) pointF.x; // 更新x的值
                moveYpoint2 = (int) pointF.y;// 更新y的值


                invalidate();
                if (moveYpoint2 == re_height / 2) {
                    xAnim2.start();
                    isThree = false;

                }
            }

        });
        yAnim2.setInterpolator(new AccelerateDecelerateInterpolator());


        xAnim2 = ValueAnimator.ofObject(scaleImageEvaluator2,
                new PointF(re_width - DensityUtil.dip2px(getContext(), 70), re_height / 2), //起始点
                new PointF(w_screen / 2 + DensityUtil.dip2px(getContext(), 30), re_height / 2)); // 终点
        xAnim2.setDuration(500);
        xAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();


                moveXpoint2 = pointF.x; // 更新x的值
                moveYpoint2 = pointF.y;// 更新y的值


                invalidate();
                if (moveXpoint2 == w_screen / 2 + DensityUtil.dip2px(getContext(), 30)) {
                    isThree = true;
                    paint7.setColor(getResources().getColor(R.color.color_kong));
                    yAnim2.start();


                }
            }

        });
        xAnim2.setInterpolator(new AccelerateDecelerateInterpolator());


    }


    private void initAnim33() {


        // This uses the same evaluator instance as xAnim11 and the same points as xAnim4, the
        // reverse of xAnim2.
        xAnim1 = ValueAnimator.ofObject(scaleImageEvaluator1,
                new PointF(w_screen / 2 + DensityUtil.dip2px(getContext(), 30), re_height / 2), //起始点
                new PointF((float) re_width - DensityUtil.dip2px(getContext(), 70), re_height / 2)); // 终点
        xAnim1.setDuration(500);
        xAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                moveXpoint2 = pointF.x; // 更新x的值
                moveYpoint2 = pointF.y;// 更新y的值

                invalidate();
                if (moveXpoint2 == (re_width - DensityUtil.dip2px(getContext(), 70))) {
                    isThree = false;
                    yAnim1.start();


                }
            }

        });
        xAnim1.setInterpolator(new AccelerateDecelerateInterpolator());

        // This climbs from the centre height to dip2px(130) in 1000 ms, sharing pathEvaluator1
        // with yAnim11 and yAnim4.
        yAnim1 = ValueAnimator.ofObject(pathEvaluator1,
                new PointF((float) re_width - DensityUtil.dip2px(getContext(), 70), re_height / 2), //起始点
                new PointF((float) re_width - DensityUtil.dip2px(getContext(), 70), (float) DensityUtil.dip2px(getContext(), 130))); // 终点
        yAnim1.setDuration(1000);
        yAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();

                moveXpoint2 = (int) pointF.x; // 更新x的值
                moveYpoint2 = (int) pointF.y;// 更新y的值
                invalidate();
                // y falls here, as it does in yAnim0, so the end test reads the untruncated
                // pointF.y rather than the truncated moveYpoint2.
                if (pointF.y == DensityUtil.dip2px(getContext(), 130)) {
                    isThree = true;
                    paint7.setColor(getResources().getColor(R.color.color_kong));
                    xAnim1.start();


                }
            }

        });
        yAnim1.setInterpolator(new AccelerateDecelerateInterpolator());


    }

    private void initAnim4() {


        // This runs from w_screen/2 + dip2px(30) to re_width - dip2px(70) at the centre height,
        // taking 500 ms.
        xAnim4 = ValueAnimator.ofObject(scaleImageEvaluator4,
                new PointF(w_screen / 2 + DensityUtil.dip2px(getContext(), 30), re_height / 2), //起始点
                new PointF((float) re_width - DensityUtil.dip2px(getContext(), 70), re_height / 2)); // 终点
        xAnim4.setDuration(500);
        xAnim4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                moveXpoint4 = pointF.x; // 更新x的值
                moveYpoint4 = pointF.y;// 更新y的值
                invalidate();
                // At the right edge, isFive turns false and yAnim4 takes the block down.
                if (moveXpoint4 == re_width - DensityUtil.dip2px(getContext(), 70)) {


                    isFive = false;
                    yAnim4.start();
                }
            }

        });
        xAnim4.setInterpolator(new AccelerateDecelerateInterpolator());

        // This goes down from the centre height to the bottom-right corner in 1000 ms.
        yAnim4 = ValueAnimator.ofObject(pathEvaluator1,
                new PointF(re_width - DensityUtil.dip2px(getContext(), 70), re_height / 2), //起始点
                new PointF(re_width - DensityUtil.dip2px(getContext(), 70), re_height - DensityUtil.dip2px(getContext(), 130))); // 终点
        yAnim4.setDuration(1000);
        yAnim4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();

                moveXpoint4 = (int) pointF.x; // 更新x的值
                moveYpoint4 = (int) pointF.y;// 更新y的值



                invalidate();
                // y rises, so the truncated end test fires only once the block reaches the bottom
                // corner. The loop then starts over at the centre end.
                if (moveYpoint4 == re_height - DensityUtil.dip2px(getContext(), 130)) {
                    xAnim4.start();
                    paint9.setColor(getResources().getColor(R.color.color_kong));


                    isFive = true;
                }
            }

        });
        yAnim4.setInterpolator(new AccelerateDecelerateInterpolator());


    }
    /**
     * This empties all nine paths without calling invalidate(). onDraw adds the four line paths
     * back once on its next run, and it creates path5 to path9 anew on every run.
     */
    public void updatePath() {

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


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec sizes are read directly. Under View's default measuring they equal the measured
        // size in EXACTLY and AT_MOST modes.
        re_height = MeasureSpec.getSize(heightMeasureSpec); // 布局的实际高度
        re_width = MeasureSpec.getSize(widthMeasureSpec); // 布局的实际宽度

        // 动画坐标依赖布局尺寸，因此在测量后创建
        ValueAnimator[] old = animators();
        // The builders below also read w_screen, which init() set during construction, so it is
        // ready by the time they run.
        initAnim();
        initAnim3();
        initAnim33();
        initAnim11();
        initAnim22();
        initAnim4();
        initAnim5();
        // A running animator gives way to its rebuilt one at the same point, so that no replaced
        // animator runs on where the start and stop methods cannot reach it.
        MyNewView.handOver(old, animators());
    }

    /**
     * The old and new arrays both come from this method, so each index names the same field in
     * both. An animator field left out of this list is not reached by stopAnim,
     * onDetachedFromWindow or the hand-over in onMeasure.
     */
    private ValueAnimator[] animators() {
        return new ValueAnimator[]{yAnim, xAnim, xAnim11, yAnim11, yAnim1, xAnim1, yAnim3, xAnim2, yAnim2, yAnim33, xAnim0, yAnim0, xAnim4, yAnim4};
    }

    /** The loops restart each other without end and hold this view, so they stop with it. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyNewView.cancel(animators());
    }







}
