/*
 * Draws concentric square outlines centred in the view and, while animated, lights one square at a
 * time in another colour, moving outward to the largest and back inward in a loop. Difficulty sets
 * how many squares buildPaths creates and the tick period. startAnimation reads that period when
 * it subscribes an RxJava interval that calls advance on the main thread, and onDraw paints the
 * lit index.
 */
package com.draromex.education.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.AppUtils;

public class FangView extends View {
    private static final String TAG = FangView.class.getSimpleName();

    private Paint strokePaint;  // 画笔
    private Paint highlightPaint;
    private long intervalMs;    // 间隔时间
    
    private List<Path> paths;   // 正方形路径
    private Path guidePath;     // 引导路径
    private int size;           // 正方形尺寸
    private int spacing;        // 正方形间距
    private int viewWidth;
    private int viewHeight;

    private Disposable timerDisposable;

    private int currentIndex;   // 第几个亮起
    private float difficulty;
    private boolean reversing;  // 是否在逆向

    public FangView(Context context) {
        this(context, null);
    }

    public FangView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FangView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FangView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints() {
        // 画笔
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#F2FED2"));
        int strokeWidth = AppUtils.dpToPx(getContext(), 10);
        strokePaint.setStrokeWidth(strokeWidth);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(Color.parseColor("#0099cc"));
        highlightPaint.setStrokeWidth(strokeWidth);

        paths = new ArrayList<>();
        guidePath = new Path();

        size = AppUtils.dpToPx(getContext(), 80);
        spacing = AppUtils.dpToPx(getContext(), 20);
    }

    /**
     * Moves the highlight one step and bounces at the ends: with five squares the index runs
     * 0,1,2,3,4,3,2,1,0,1 and so on, so each end square is lit for a single tick. invalidate only
     * schedules a redraw, so the frame drawn shows the index as updated below.
     */
    private void advance(Long tick) throws Exception {
        // 每隔一段时间推进正在亮灯的方块下标
        invalidate();
        if (!reversing) {
            if (currentIndex >= paths.size() - 1) {
                reversing = true;
                currentIndex = paths.size() - 2;
            } else {
                currentIndex++;
            }
        } else {
            if (currentIndex <= 0) {
                currentIndex = 1;
                reversing = false;
            } else {
                currentIndex--;
            }
        }
    }

    private void buildPaths() {
        // For example, difficulty 0 gives 500 ms and difficulty 9 gives 500 - 477 = 23 ms.
        intervalMs = (long) (500f - 53f * difficulty);
        // 正方形个数
        int maxCount = (int) ((Math.min(viewWidth / 2f, viewHeight / 2f) - (size / 2f)) / spacing);
        // The count grows linearly from 5 at difficulty 0 toward maxCount at 9. With maxCount 7,
        // difficulty 9 gives 5 + 2 / 9 * 9 = 7, while difficulty 4 gives 5.89, truncated to 5.
        int count = (int) (5 + (maxCount - 5) / 9f * difficulty);

        guidePath.reset();
        guidePath.moveTo(viewWidth / 2f - size / 2f + spacing, viewHeight / 2f);
        guidePath.lineTo(viewWidth / 2f + size / 2f - spacing, viewHeight / 2f);

        // 生成正方形
        paths.clear();
        // Square i is centred in the view with half-side size / 2 + i * spacing, so neighbours sit
        // one spacing apart and index 0 is the innermost.
        for (int i = 0; i < count; i++) {
            Path path = new Path();
            // 左上
            path.moveTo(viewWidth / 2f - size / 2f - i * spacing, viewHeight / 2f - size / 2f - i * spacing);
            // 右上
            path.lineTo(viewWidth / 2f + size / 2f + i * spacing, viewHeight / 2f - size / 2f - i * spacing);
            // 右下
            path.lineTo(viewWidth / 2f + size / 2f + i * spacing, viewHeight / 2f + size / 2f + i * spacing);
            // 左下
            path.lineTo(viewWidth / 2f - size / 2f - i * spacing, viewHeight / 2f + size / 2f + i * spacing);
            // 闭合
            path.close();
            paths.add(path);
        }
    }

    public void startAnimation() {
        // Disposing any running timer first keeps two intervals from advancing the index together.
        // The period used is whatever buildPaths last computed.
        stopAnimation();
        // 启动动画效果(定时器)
        // 由亮起的方块来模拟动画效果
        timerDisposable = Observable.interval(
                        0,
                        intervalMs,
                        TimeUnit.MILLISECONDS
                )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    advance(tick);
                });
    }

    public void stopAnimation() {
        // 停止定时器动画效果
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        timerDisposable = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制路径
        for (int i = 0; i < paths.size(); i++){
            Path path = paths.get(i);
            if (currentIndex == i) {
                canvas.drawPath(path, highlightPaint);
            } else {
                canvas.drawPath(path, strokePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken as the drawing area whatever the mode, and the paths are
        // rebuilt on each measure pass to match them.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 生成路径
        buildPaths();
    }

    /**
     * Rebuilds the squares for the new difficulty and stops the timer. The highlight stays still
     * until startAnimation is called again, which also picks up the new period.
     */
    public void setDifficulty(float progress) {
        difficulty = progress;
        stopAnimation();
        buildPaths();
        invalidate();
    }
}
