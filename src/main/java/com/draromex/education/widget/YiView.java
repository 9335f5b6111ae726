/*
 * Animates a picture hopping around a dashed track of cells, for a game in which the player
 * watches for one target picture. buildLayout places the cells and the track from the measured
 * size and the layout type. start loads a random set of seven pictures if none are held and starts
 * an RxJava timer; each tick, on the main thread, moves to the next cell, draws a random picture
 * from the set and counts how often it is the target. pause and resume stop and restart the timer
 * without resetting the position, while stop, setType and setDifficulty end the run until start is
 * called again.
 */
package com.draromex.education.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jiasheng.zhaobutong.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import util.AppUtils;

public class YiView extends View {
  private static final String TAG = YiView.class.getSimpleName();

  /**
   * Twelve picture resources from which loadBitmaps draws seven distinct ones per round.
   */
  private final static Integer[] imageIds = {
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

  private Disposable timer;
  // 布局类型：1、2 为往返移动，3、4 为循环移动
  private int type = 1;
  /**
   * Milliseconds between ticks; startTimer reads it, so a value set by setDifficulty applies from
   * the next start or resume.
   */
  private long interval = 900;
  /**
   * Cell the picture occupies; -1 means no tick has come since start, and onDraw skips the picture
   * until it is 0 or more.
   */
  private int index = -1;
  private int cellSize;
  private int targetSize;
  private int viewWidth;
  private int viewHeight;
  /**
   * Position in bitmaps of the picture drawn this tick.
   */
  private int shownIndex;
  /**
   * Number of ticks that showed the target picture since the last loadBitmaps.
   */
  private int targetCount;
  private int targetIndex;
  private Paint paint;
  private Path path;
  private List<RectF> cells;
  private RectF targetRect;
  private List<Bitmap> bitmaps;
  /**
   * Direction for types 1 and 2: true while walking back toward cell 0.
   */
  private boolean reversed;
  private boolean running;
  /**
   * Set by pause; resume acts only when both running and this are true.
   */
  private boolean paused;

  public YiView(Context context) {
    this(context, null);
  }

  public YiView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public YiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public YiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.WHITE);
    paint.setStrokeWidth(AppUtils.dpToPx(getContext(), 1));
    int dashLength = AppUtils.dpToPx(getContext(), 5);
    paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0));
    cellSize = AppUtils.dpToPx(getContext(), 85);
    targetSize = AppUtils.dpToPx(getContext(), 70);
    path = new Path();
    cells = new ArrayList<>();
    targetRect = new RectF();
    bitmaps = new ArrayList<>();
  }

  /**
   * For types 1 and 2 the index bounces between the ends without repeating an end cell: with 8
   * cells it runs 0..7, then 6..0, then 1 and on. Other types wrap round, 0,1,2,3,0 with four
   * cells. Either way the first tick after start moves from -1 to 0.
   */
  private void onTick(Long tick) throws Exception {
    if (type == 1 || type == 2) {
      // 线性往返
      if (reversed) {
        if (index == 0) {
          reversed = false;
          index = 1;
        } else {
          index--;
        }
      } else {
        if (index == cells.size() - 1) {
          reversed = true;
          index = cells.size() - 2;
        } else {
          index++;
        }
      }
    } else {
      // 纯循环
      if (index >= cells.size() - 1) {
        index = 0;
      } else {
        index++;
      }
    }
    // A fresh picture is drawn at random each tick, so one may repeat and the target may appear
    // any number of times.
    shownIndex = new Random().nextInt(bitmaps.size());
    if (shownIndex == targetIndex) {
      targetCount += 1;
    }
    RectF rect = cells.get(index);
    // Centres a square of targetSize in the current cell: with 85dp = 255px and 70dp = 210px, a
    // cell spanning 0..255 puts the picture at 22.5..232.5.
    targetRect.set(
      rect.centerX() - targetSize / 2f,
      rect.centerY() - targetSize / 2f,
      rect.centerX() + targetSize / 2f,
      rect.centerY() + targetSize / 2f);
    invalidate();
  }

  /**
   * Rebuilds the cells and the path joining their centres in list order, which is also the order
   * onTick visits them; it uses viewWidth and viewHeight as set by onMeasure.
   */
  private void buildLayout() {
    cells.clear();
    path.reset();
    switch (type) {
      case 1:
      {
        // 左右各4个，等分
        float layoutHeight = viewHeight - cellSize;
        // Four rows spread so the top row starts at 0 and the bottom row ends at viewHeight: with
        // viewHeight 1000 and cellSize 255 the row tops are 0, 248.3, 496.7 and 745. Cells go left
        // then right per row, so the track zigzags across the view.
        float intervalHeight = layoutHeight / 3f;
        // 从上往下，左-右
        for (int i = 0; i < 4; i++) {
          RectF cellLeft = new RectF(0, i * intervalHeight, cellSize, i * intervalHeight + cellSize);
          cells.add(cellLeft);
          RectF cellRight = new RectF(viewWidth - cellSize, i * intervalHeight, viewWidth,
            i * intervalHeight + cellSize);
          cells.add(cellRight);
        }
        for (int i = 0; i < cells.size(); i++) {
          RectF rect = cells.get(i);
          if (i == 0) {
            path.moveTo(rect.centerX(), rect.centerY());
          } else {
            path.lineTo(rect.centerX(), rect.centerY());
          }
        }
        break;
      }
      case 2:
      {
        // 上下各6个，等分
        float layoutWidth = viewWidth - cellSize;
        // Six columns, the first at x 0 and the last ending at viewWidth; cells alternate top and
        // bottom, so the track zigzags up and down.
        float intervalWidth = layoutWidth / 5f;
        // 从左往右，上-下
        for (int i = 0; i < 6; i++) {
          RectF cellTop = new RectF(i * intervalWidth, 0, i * intervalWidth + cellSize, cellSize);
          cells.add(cellTop);
          RectF cellBottom = new RectF(i * intervalWidth, viewHeight - cellSize,
            i * intervalWidth + cellSize, viewHeight);
          cells.add(cellBottom);
        }
        for (int i = 0; i < cells.size(); i++) {
          RectF rect = cells.get(i);
          if (i == 0) {
            path.moveTo(rect.centerX(), rect.centerY());
          } else {
            path.lineTo(rect.centerX(), rect.centerY());
          }
        }
        break;
      }
      case 3: // 四角，斜向交叉
      {
        // Order top-left, bottom-right, top-right, bottom-left: the closed path is two crossing
        // diagonals joined by the right and left edges.
        cells.add(new RectF(0, 0, cellSize, cellSize));
        cells.add(new RectF(viewWidth - cellSize, viewHeight - cellSize, viewWidth, viewHeight));
        cells.add(new RectF(viewWidth - cellSize, 0, viewWidth, cellSize));
        cells.add(new RectF(0, viewHeight - cellSize, cellSize, viewHeight));
        for (int i = 0; i < cells.size(); i++) {
          RectF rect = cells.get(i);
          if (i == 0) {
            path.moveTo(rect.centerX(), rect.centerY());
          } else {
            path.lineTo(rect.centerX(), rect.centerY());
          }
        }
        path.close();
        break;
      }
      case 4: // 四角，左上-右上-左下-右下
      {
        // Order top-left, top-right, bottom-left, bottom-right: the closed path is the top edge, a
        // diagonal, the bottom edge and the diagonal back.
        cells.add(new RectF(0, 0, cellSize, cellSize));
        cells.add(new RectF(viewWidth - cellSize, 0, viewWidth, cellSize));
        cells.add(new RectF(0, viewHeight - cellSize, cellSize, viewHeight));
        cells.add(new RectF(viewWidth - cellSize, viewHeight - cellSize, viewWidth, viewHeight));
        for (int i = 0; i < cells.size(); i++) {
          RectF rect = cells.get(i);
          if (i == 0) {
            path.moveTo(rect.centerX(), rect.centerY());
          } else {
            path.lineTo(rect.centerX(), rect.centerY());
          }
        }
        path.close();
        break;
      }
    }
  }

  private void startTimer() {
    // The first tick comes one interval after the call; observing on the main thread lets onTick
    // change view state and call invalidate.
    timer = Observable.interval(interval, interval, TimeUnit.MILLISECONDS)
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(aLong -> onTick(aLong));
  }

  private void stopTimer() {
    // Does nothing to a timer that is absent or already disposed.
    if (timer != null && !timer.isDisposed()) {
      timer.dispose();
    }
    timer = null;
  }

  /**
   * Keeps index and reversed, so resume carries on from the same cell.
   */
  public void pause() {
    if (running && !paused) {
      stopTimer();
      paused = true;
    }
  }

  /**
   * Picks seven distinct resources by drawing random positions and skipping repeats, which ends
   * since twelve are available; then decodes them, chooses the target among the seven and resets
   * the count.
   */
  public void loadBitmaps() {
    bitmaps.clear();
    List<Integer> resIds = new ArrayList<>();
    while (true) {
      if (resIds.size() < 7) {
        int index = new Random().nextInt(imageIds.length);
        if (!resIds.contains(imageIds[index])) {
          resIds.add(imageIds[index]);
        }
      } else {
        break;
      }
    }
    for (int i = 0; i < resIds.size(); i++) {
      int resId = resIds.get(i);
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
      bitmaps.add(bitmap);
    }
    targetIndex = new Random().nextInt(bitmaps.size());
    targetCount = 0;
  }

  public void resume() {
    if (running && paused) {
      startTimer();
      paused = false;
    }
  }

  /**
   * Valid only after loadBitmaps has filled the list, through start or a direct call.
   */
  public Bitmap getTargetBitmap() {
    return bitmaps.get(targetIndex);
  }

  public int getTargetCount() {
    return targetCount;
  }

  public void start() {
    // Stopping first keeps a second start from leaving an earlier timer running next to the new
    // one.
    stopTimer();
    if (bitmaps.size() == 0) {
      loadBitmaps();
    }
    // Resetting to -1 and forward makes the first tick land on cell 0.
    index = -1;
    reversed = false;
    startTimer();
    running = true;
    paused = false;
  }

  public void stop() {
    stopTimer();
    running = false;
  }

  @Override
  protected void onDetachedFromWindow() {
    stop();
    // Recycles each decoded picture after the timer is stopped, skipping any already recycled.
    for (int i = 0; i < bitmaps.size(); i++) {
      Bitmap bitmap = bitmaps.get(i);
      if (!bitmap.isRecycled()) {
        bitmap.recycle();
      }
    }
    // Emptying the list makes the next start load a fresh set; nothing is drawn until it ticks.
    bitmaps.clear();
    index = -1;
    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawPath(path, paint);
    // The range check hides the picture until the first tick places it; the path is always drawn.
    if (index >= 0 && index <= cells.size() - 1) {
      Bitmap bitmap = bitmaps.get(shownIndex);
      canvas.drawBitmap(bitmap, null, targetRect, paint);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Takes the sizes from the measure specs and rebuilds the layout on every measure pass.
    viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    buildLayout();
  }

  public void setDifficulty(float difficulty) {
    stop();
    // Each step of difficulty takes 77 ms off 900: difficulty 5 gives 900 - 385 = 515 ms. Because
    // of the stop above, the new speed applies once start is called.
    interval = (long)(900f - 77f * difficulty);
  }

  public void setType(int type) {
    // Stops the run and rebuilds the cells for the new type; index is left as it was until start
    // resets it.
    stop();
    this.type = type;
    buildLayout();
    invalidate();
  }
}
