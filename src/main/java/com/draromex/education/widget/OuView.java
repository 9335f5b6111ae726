/*
 * Runs a matching game: twelve pictures fill slots laid out around the border of a square, and two
 * cards in the centre each repeat one of them. The player taps a card, then the slot holding its
 * picture, and both disappear. startGame loads the pictures in random order and picks the two card
 * targets, and layoutRects places slots and cards from the measured size and difficulty.
 * onTouchEvent tracks the selected card and matches, and onDraw paints whatever is not yet
 * matched. Once both cards are matched the listener is told; setDifficulty and detaching end the
 * round until startGame runs again.
 */
package com.draromex.education.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.annotation.Nullable;

import com.jiasheng.zhaobutong.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import util.AppUtils;

public class OuView extends View {

    private static final String TAG = OuView.class.getSimpleName();
    /**
     * There are twelve picture resources, as many as there are slots, so startGame's loop uses
     * each exactly once.
     */
    private static final Integer[] imageResIds = {
            R.mipmap.maogou_1,
            R.mipmap.maogou_2,
            R.mipmap.maogou_3,
            R.mipmap.maogou_4,
            R.mipmap.maogou_5,
            R.mipmap.maogou_6,
            R.mipmap.maogou_7,
            R.mipmap.maogou_8,
            R.mipmap.maogou_9,
            R.mipmap.maogou_10,
            R.mipmap.maogou_11,
            R.mipmap.maogou_12,
    };

    private Paint borderPaint;

    private int cellSize;
    private int padding;

    /**
     * Twelve slot rectangles in reading order: 0 to 3 form the top row, 4 and 5 sit left and right
     * in the second row, 6 and 7 in the third, and 8 to 11 form the bottom row. Slot i shows
     * bitmaps.get(i).
     */
    private List<RectF> slotRects;
    /**
     * The two centre cards, left then right; card i shows bitmaps.get(targetIndexes.get(i)).
     */
    private List<RectF> cardRects;
    private List<Integer> targetIndexes;
    /**
     * The card currently picked by the player, or null; it is drawn with a red frame.
     */
    private RectF selectedRect;
    /**
     * Matched cards. Lookups here and in cardRects use RectF.equals, which compares coordinates.
     */
    private List<RectF> matchedRects;
    private List<Integer> matchedIndexes;
    private List<Bitmap> bitmaps;

    private boolean started;
    private MatchCompleteListener callback;

    private int viewWidth;
    private int viewHeight;
    private int difficulty;

    public OuView(Context context) {
        this(context, null);
    }

    public OuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public OuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.RED);
        borderPaint.setStrokeWidth(AppUtils.dpToPx(getContext(), 2));

        cellSize = AppUtils.dpToPx(getContext(), 40);
        padding = AppUtils.dpToPx(getContext(), 1);
        
        slotRects = new ArrayList<>();
        cardRects = new ArrayList<>();
        targetIndexes = new ArrayList<>();
        matchedRects = new ArrayList<>();
        matchedIndexes = new ArrayList<>();
        bitmaps = new ArrayList<>();
    }

    private void layoutRects() {
        int margin = AppUtils.dpToPx(getContext(), 5);
        // The side of the square ring is interpolated between the tightest fit, four cells with
        // three margins, and the largest that leaves a cell's width of room. For example, with
        // cell 40, margin 5 and a 400 by 600 view, the range is 175 to 360 in steps of (360 - 175)
        // / 9 ≈ 20.6, so difficulty 0 gives 175 and 9 gives 360.
        float squareSize = Math.min(viewWidth - cellSize, viewHeight - cellSize);
        float minSquareSize = cellSize * 4 + margin * 3;
        float squareStep = (squareSize - minSquareSize) / 9f;
        squareSize = minSquareSize + (squareStep * difficulty);
        // This is the distance between the left edges of neighbouring slots in a row. At 175 it is
        // (175 - 40) / 3 = 45, leaving a gap equal to the margin.
        float space = (squareSize - cellSize) / 3f;

        slotRects.clear();
        // row 1
        slotRects.add(new RectF((viewWidth - squareSize) / 2f, (viewHeight - squareSize ) / 2f, (viewWidth - squareSize) / 2f + cellSize, (viewHeight - squareSize) / 2f + cellSize));
        slotRects.add(new RectF((viewWidth - squareSize) / 2f + space, (viewHeight - squareSize ) / 2f, (viewWidth - squareSize) / 2f + space + cellSize, (viewHeight - squareSize) / 2f + cellSize));
        slotRects.add(new RectF((viewWidth - squareSize) / 2f + 2 * space, (viewHeight - squareSize ) / 2f, (viewWidth - squareSize) / 2f + 2 * space + cellSize, (viewHeight - squareSize) / 2f + cellSize));
        slotRects.add(new RectF(viewWidth / 2f + squareSize / 2f - cellSize, (viewHeight - squareSize ) / 2f, viewWidth / 2f + squareSize / 2f, (viewHeight - squareSize) / 2f + cellSize));

        // row 2
        slotRects.add(new RectF((viewWidth - squareSize) / 2f, (viewHeight - squareSize ) / 2f + space, (viewWidth - squareSize) / 2f + cellSize, (viewHeight - squareSize) / 2f + space + cellSize));
        slotRects.add(new RectF(viewWidth / 2f + squareSize / 2f - cellSize, (viewHeight - squareSize ) / 2f + space, viewWidth / 2f + squareSize / 2f, (viewHeight - squareSize) / 2f + space + cellSize));

        // row 3
        slotRects.add(new RectF((viewWidth - squareSize) / 2f, (viewHeight - squareSize ) / 2f + 2 * space, (viewWidth - squareSize) / 2f + cellSize, (viewHeight - squareSize) / 2f + 2 * space + cellSize));
        slotRects.add(new RectF(viewWidth / 2f + squareSize / 2f - cellSize, (viewHeight - squareSize ) / 2f + 2 * space, viewWidth / 2f + squareSize / 2f, (viewHeight - squareSize) / 2f + 2 * space + cellSize));

        // row 4
        slotRects.add(new RectF((viewWidth - squareSize) / 2f, viewHeight / 2f + squareSize / 2f - cellSize, (viewWidth - squareSize) / 2f + cellSize, viewHeight / 2f + squareSize / 2f));
        slotRects.add(new RectF((viewWidth - squareSize) / 2f + space, viewHeight / 2f + squareSize / 2f - cellSize, (viewWidth - squareSize) / 2f + space + cellSize, viewHeight / 2f + squareSize / 2f));
        slotRects.add(new RectF((viewWidth - squareSize) / 2f + 2 * space, viewHeight / 2f + squareSize / 2f - cellSize, (viewWidth - squareSize) / 2f + 2 * space + cellSize, viewHeight / 2f + squareSize / 2f));
        slotRects.add(new RectF(viewWidth / 2f + squareSize / 2f - cellSize, viewHeight / 2f + squareSize / 2f - cellSize, viewWidth / 2f + squareSize / 2f, viewHeight / 2f + squareSize / 2f));

        // The two cards sit side by side, centred vertically, each a margin away from the vertical
        // centre line. At the smallest ring the 90-wide pair fits inside the 95 left between the
        // left and right slot columns.
        cardRects.clear();
        cardRects.add(new RectF(viewWidth / 2f - margin - cellSize, (viewHeight - cellSize) / 2f, viewWidth / 2f - margin, (viewHeight + cellSize) / 2f));
        cardRects.add(new RectF(viewWidth / 2f + margin, (viewHeight - cellSize) / 2f, viewWidth / 2f + margin + cellSize, (viewHeight + cellSize) / 2f));
    }

    /**
     * Draws a random picture index not already used as a target, retrying by recursion. This
     * relies on bitmaps having more entries than targetIndexes, which startGame ensures by loading
     * twelve before picking two.
     */
    private int getTargetIndex() {
        Random random = new Random();
        int targetIndex = random.nextInt(bitmaps.size());
        if (targetIndexes.contains(targetIndex)) {
            return getTargetIndex();
        }
        return targetIndex;
    }

    public void startGame() {
        // 每次随机12个图，这12个图中随机选出两个图，将图片填充到卡牌里
        bitmaps.clear();
        List<Integer> tempResIds = new ArrayList<>();
        // Draws random resources until twelve distinct ones are collected. With exactly twelve in
        // the table this yields a random ordering of all of them, and the loop can only finish if
        // the table holds at least twelve.
        while (tempResIds.size() < 12) {
            Random random = new Random();
            int randomIndex = random.nextInt(imageResIds.length);
            if (!tempResIds.contains(imageResIds[randomIndex])) {
                tempResIds.add(imageResIds[randomIndex]);
            }
        }

        for (int i = 0; i < tempResIds.size(); i++) {
            int resId = tempResIds.get(i);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            bitmaps.add(bitmap);
        }

        // The two targets are distinct picture indexes, so the two cards never show the same
        // picture.
        targetIndexes.clear();
        targetIndexes.add(getTargetIndex());
        targetIndexes.add(getTargetIndex());

        // Clearing the matches makes every slot and card drawable again.
        matchedRects.clear();
        matchedIndexes.clear();

        started = true;
        invalidate();
    }

    public void stopGame() {
        started = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // 回收bitmap
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmaps.clear();
        // Without its pictures the round can't be drawn; startGame loads them for the next one.
        started = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!started) {
            return;
        }

        // 填充图片
        for (int i = 0; i < slotRects.size(); i++) {
            RectF rectF = slotRects.get(i);
            if (matchedIndexes.contains(i)) {
                continue;
            }
            RectF outRect = new RectF(rectF);
            outRect.inset(padding, padding);
            canvas.drawBitmap(bitmaps.get(i), null, outRect, borderPaint);
        }

        for (int i = 0; i < cardRects.size(); i++) {
            RectF rectF = cardRects.get(i);
            if (matchedRects.contains(rectF)) {
                continue;
            }
            // Each card draws the picture at its target index, the same bitmap that its matching
            // slot shows.
            int index = targetIndexes.get(i);
            RectF outRect = new RectF(rectF);
            outRect.inset(padding, padding);
            canvas.drawBitmap(bitmaps.get(index), null, outRect, borderPaint);
        }

        if (selectedRect != null) {
            canvas.drawRect(selectedRect, borderPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 布局
        layoutRects();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!started) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // 如果手上有已选中的，就开始检查是否匹配需要点击的按钮
            if (selectedRect != null) {
                // A second tap is judged against the selected card's target. It counts only if it
                // lands inside the slot with that index; any other tap, including one on a card,
                // just clears the selection.
                int index = cardRects.indexOf(selectedRect);
                int targetIndex = targetIndexes.get(index);
                for (int i = 0; i < slotRects.size(); i++) {
                    RectF rectF = slotRects.get(i);
                    if (!rectF.contains(x, y) || i != targetIndex) {
                        continue;
                    }
                    // 将两者都标记为已完成的
                    matchedRects.add(selectedRect);
                    matchedIndexes.add(i);
                    break;
                }

                // 清空已选中
                selectedRect = null;
                playSoundEffect(SoundEffectConstants.CLICK);
                invalidate();

                // With two cards, the round ends once both are matched, and the listener fires on
                // the tap that matches the second.
                if (matchedRects.size() >= cardRects.size()) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                return true;
            }
            // 如果手上没有，则检查是否点击了两个卡牌
            for (int i = 0; i < cardRects.size(); i++) {
                RectF rectF = cardRects.get(i);
                if (!rectF.contains(x, y) || matchedRects.contains(rectF)) {
                    continue;
                }
                // 选中
                selectedRect = rectF;
                playSoundEffect(SoundEffectConstants.CLICK);
                invalidate();
                return true;
            }
        }
        // Returning false for a down event also means the rest of that gesture is not delivered to
        // this view.
        return false;
    }

    public void setCallback(MatchCompleteListener callback) {
        this.callback = callback;
    }

    /**
     * Changing difficulty lays out the rectangles again and ends the round, so nothing is drawn or
     * touchable until startGame runs again.
     */
    public void setDifficulty(int progress) {
        difficulty = progress;
        started = false;
        layoutRects();
        invalidate();
    }

    public interface MatchCompleteListener {
        void onComplete();
    }
}
