/*
 * A custom view that draws a red quadratic curve and moves a bitmap along it. The bitmap grows
 * from a few pixels to about a fifth of the view width while the whole view fades in and out. The
 * constructor picks the image from styled attributes and decodes it. Each measure pass rebuilds
 * the path and restarts the animator, whose updates set val and the alpha and call invalidate.
 * onDraw samples the path at val and draws the scaled image there.
 */
package com.meltavex.tata.activity.example.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.meltavex.tata.R;

public class Music3 extends View {

    public Paint paint;
    public Path path;
    public PathMeasure pathMeasure;
    public float[] pos;
    public float[] tan;
    public float length;
    public float val;
    public ValueAnimator valueAnimator;
    public Bitmap bitmap;
    /**
     * Used when the layout gives no image attribute or the view is built from code.
     */
    public int resourceId = R.mipmap.music1;
    public Bitmap scaledBitmap;

    public Music3(Context context) {
        this(context,null);
    }

    public Music3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the R.styleable.Music array is read as the image resource; init runs after
        // this so that the decode uses the resolved id.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Music);
        if (typedArray != null) {
            resourceId = typedArray.getResourceId(0, R.mipmap.music1);
            typedArray.recycle();
        }
        init();
    }

    private void init() {
        //初始化一个bitmap， 读取资源图片
        bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        //初始化画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置画笔颜色
        paint.setColor(Color.RED);
        //设置空心
        paint.setStyle(Paint.Style.STROKE);
        //设置画笔的宽度
        paint.setStrokeWidth(3);

    }

    /**
     * Called from every onMeasure, so the path, the length and the animator are rebuilt each time;
     * the old animator is cancelled first so only one keeps updating the view.
     */
    private void initPath() {
        pos = new float[2];
        tan = new float[2];
        //初始化Path
        path = new Path();

        /**
         * 初始化一条路径，让bitmap沿着路径运动
         */
        path.moveTo(getMeasuredWidth(),getMeasuredHeight()-getMeasuredWidth()/6);
        path.quadTo(0,getMeasuredHeight(),getMeasuredWidth()/4,0);

        // 初始化pathMeasure， forceClosed指定此刻度量路径是否是封闭的 true封闭路径 ； false开放路径
        pathMeasure = new PathMeasure(path, false);
        // 获取路径的长度
        length = pathMeasure.getLength();

        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // The animator runs from 0 to 2 over 3000 ms and repeats forever.
        valueAnimator = ValueAnimator.ofFloat(0, 2);
        //设置时间长短
        valueAnimator.setDuration(3000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        //运动速度
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // val runs from 0 to 1 along the path, while alpha rises from 0 to 1 in the first
                // half and falls back as 2 - value. For example, value 1.5 gives val 0.75 and
                // alpha 0.5.
                val = value / 2;

                if(value > 1){
                    setAlpha(Math.abs(value-2));
                }else {
                    setAlpha(value);
                }
                invalidate();
            }
        });
        valueAnimator.start();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check keeps a running animator from restarting; after a detach has
        // cancelled it, re-attaching starts it again.
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled so that update callbacks stop invalidating the view once it is off screen.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 负责View的量化工作
     * measureWidth() & measureHeight()
     *	user define view please Override onMeasure method and measure the view
     *  1d. must call setMeasuredDimension() with measured widthSize and heightSize
     *  @see {@link #measureWidth(int)} and {@link #measureHeight(int)}
     * @param widthMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 根据传入的measureSpec计算出宽度，具体实现看下面
        int measuredWidth = measureWidth(widthMeasureSpec);
        // 高度同理
        int measuredHeight = measureHeight(heightMeasureSpec);
        // 需要必须调用这个方法将宽高保存
        setMeasuredDimension(measuredWidth,measuredHeight);
        // 拿到View宽高后，初始化Path
        initPath();
    }


    /**
     * 计算View的宽度
     * @param measureSpec
     * @return
     */
    private int measureWidth(int measureSpec) {
        //得到模式
        int specModel = MeasureSpec.getMode(measureSpec);
        //得到尺寸大小
        int specSize = MeasureSpec.getSize(measureSpec);

        //处理match-parent， wrap-content的问题，毕竟实际开发中不可能真的给出具体值
        if (specModel == MeasureSpec.EXACTLY){
            // An exact size (a fixed value or match_parent) is used as given.
            return specSize;
        }else if (specModel == MeasureSpec.AT_MOST){
            // wrap_content

            return getSuggestedMinimumWidth();
            //建议最小值 为背景，如果没有设置背景，那么返回0，否则返回 android:minWidht和背景中的大值
        }else {
            // An UNSPECIFIED spec falls back to whatever size it carries; the AT_MOST branch above
            // returns the suggested minimum, which is 0 with no background or minimum size.
            return specSize;
        }

    }

    /**
     * 计算View的高度
     * @param measureSpec
     * @return
     */
    private int measureHeight(int measureSpec) {
        //得到模式
        int specModel = MeasureSpec.getMode(measureSpec);
        //得到尺寸大小
        int specSize = MeasureSpec.getSize(measureSpec);

        //处理match-parent， wrap-content的问题，毕竟实际开发中不可能真的给出具体值
        if (specModel == MeasureSpec.EXACTLY){
            return specSize;
        }else if (specModel == MeasureSpec.AT_MOST){
            // wrap_content
            return getSuggestedMinimumHeight();
            //建议最小值 为背景，如果没有设置背景，那么返回0，否则返回 android:minHeight和背景中的大值
        }else {
            return specSize;
        }


    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //在对应运动位置获得该位置坐标和切线斜率
        pathMeasure.getPosTan(length * val, pos,tan);

        // A new bitmap is created on every frame, with a side of width/5 * val + 4. For a 600 px
        // view that is 4 px at the start and 124 px at the end.
        scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (int)(getWidth() / 5 * val)  + 4,
                (int)(getWidth() / 5 * val)  + 4,
                true);



        canvas.drawPath(path, paint);
        // The bitmap's top-left corner is placed on the path point, so the image sits below and to
        // the right of the curve.
        canvas.drawBitmap(scaledBitmap, pos[0], pos[1], paint);

    }

}
