/*
 * Shows one picture of a find-the-differences pair and tracks which difference regions the player
 * has found. setData turns JSON region records into view-space rectangles, enlarging small ones to
 * a tappable size, and decodes the picture files of the middle layer chosen by isA to draw over
 * the image. onTouchEvent and markFound add hit regions to foundRects, which onDraw outlines in
 * green; touches report hits, misses and completion through Callback. setIsA must be called before
 * setData for the matching layer to be loaded.
 */
package com.draromex.education.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

public class ZhaoView extends AppCompatImageView {
  /**
   * Tap targets for every difference, in view coordinates, possibly enlarged.
   */
  private List<RectF> allRects;
  /**
   * Regions already found; entries are the same objects held in allRects.
   */
  private List<RectF> foundRects;
  /**
   * Unenlarged rectangles where layerBitmaps are drawn, index-aligned with that list.
   */
  private List<RectF> layerRects;
  private List<Bitmap> layerBitmaps;
  private Paint paint;
  private Callback callback;
  private boolean isA;

  public ZhaoView(@NonNull Context context) {
    this(context, null);
  }

  public ZhaoView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ZhaoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    allRects = new ArrayList<>();
    foundRects = new ArrayList<>();
    layerRects = new ArrayList<>();
    layerBitmaps = new ArrayList<>();
    setAdjustViewBounds(true);
    paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(AppUtils.dpToPx(getContext(), 2));
    paint.setColor(getResources().getColor(android.R.color.holo_green_dark));
  }

  /**
   * Grows the rectangle by dw in width and dh in height, split evenly between both sides, so its
   * centre stays put.
   */
  private void expand(RectF rect, float dw, float dh) {
    rect.left -= dw / 2f;
    rect.right += dw / 2f;
    rect.top -= dh / 2f;
    rect.bottom += dh / 2f;
  }

  /**
   * Marks the region containing the centre of the given rectangle without calling the callback;
   * does nothing if a found region already holds that centre or no region does.
   */
  public void markFound(RectF foundRect) {
    float x = foundRect.centerX();
    float y = foundRect.centerY();
    for (int i = 0; i < foundRects.size(); i++) {
      if (foundRects.get(i).contains(x, y)) {
        return;
      }
    }
    for (int i = 0; i < allRects.size(); i++) {
      RectF rect = allRects.get(i);
      if (rect.contains(x, y)) {
        foundRects.add(rect);
        invalidate();
        break;
      }
    }
  }

  public int getCount() {
    // Number of regions not yet found.
    return allRects.size() - foundRects.size();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Layers are drawn over the image painted by super.onDraw, then outlines over them.
    for (int i = 0; i < layerRects.size(); i++) {
      RectF rect = layerRects.get(i);
      Bitmap bitmap = layerBitmaps.get(i);
      canvas.drawBitmap(bitmap, null, rect, null);
    }
    for (int i = 0; i < foundRects.size(); i++) {
      RectF rect = foundRects.get(i);
      canvas.drawRect(rect, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only the down action is handled; returning false from it means the rest of that gesture is
    // not delivered here.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Once all are found, touches are ignored and no miss is reported.
      if (foundRects.size() == allRects.size()) {
        return false;
      }
      float x = event.getX();
      float y = event.getY();
      // A tap inside a found region neither counts again nor counts as a miss.
      for (int i = 0; i < foundRects.size(); i++) {
        RectF rect = foundRects.get(i);
        if (rect.contains(x, y)) {
          return false;
        }
      }
      // The first region in list order that contains the point is taken, so overlapping regions
      // are found one tap at a time.
      for (int i = 0; i < allRects.size(); i++) {
        RectF rect = allRects.get(i);
        if (rect.contains(x, y)) {
          foundRects.add(rect);
          invalidate();
          if (callback != null) {
            callback.onFound(rect);
            // Completion is reported right after the hit that finishes the set; without a callback
            // the region is still recorded.
            if (foundRects.size() == allRects.size()) {
              callback.onAllFound();
            }
          }
          return true;
        }
      }
      if (callback != null) {
        callback.onMiss();
      }
    }
    return false;
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  public void setData(JsonArray datas, int width) {
    allRects.clear();
    foundRects.clear();
    layerRects.clear();
    layerBitmaps.clear();
    // Source coordinates are scaled to the view's current width, so this needs the view laid out;
    // before layout getWidth is 0 and all positions scale to 0.
    float scale = (float)getWidth() / width;
    for (int i = 0; i < datas.size(); i++) {
      JsonObject object = datas.get(i).getAsJsonObject();
      String path = object.get("path").getAsString();
      String layer = object.get("layer").getAsString();
      int x = object.get("x").getAsInt();
      int y = object.get("y").getAsInt();
      int cx = object.get("width").getAsInt();
      int cy = object.get("height").getAsInt();
      // Regions on the "standart" layer are skipped: they are neither targets nor drawn.
      if (!layer.equals("standart")) {
        // 过小，最小为20dp
        int minSize = AppUtils.dpToPx(getContext(), 20);
        // Records give a centre and size with y pointing up, hence the negated y: x 100, y -50,
        // width 40, height 20 at scale 2 give left 160, top 80, right 240, bottom 120.
        RectF defaultRect = new RectF((x - cx / 2f) * scale, (-y - cy / 2f) * scale,
          (x + cx / 2f) * scale, (-y + cy / 2f) * scale);
        RectF expandRect = new RectF(defaultRect);
        // An axis shorter than minSize is grown by minSize, not to it: with minSize 60, a width of
        // 12 becomes 72.
        if (expandRect.width() < minSize) {
          expand(expandRect, minSize, 0);
        }
        if (expandRect.height() < minSize) {
          expand(expandRect, 0, minSize);
        }
        allRects.add(expandRect);
        // A图绘制LayerAMiddle层，B图绘制LayerBMiddle层
        if ((isA && layer.equals("LayerAMiddle")) || (!isA && layer.equals("LayerBMiddle"))) {
          // The path is read as a file on the device.
          Bitmap bitmap = BitmapFactory.decodeFile(path);
          // A picture that can't be read is not drawn; its region still counts.
          if (bitmap != null) {
            layerRects.add(defaultRect);
            layerBitmaps.add(bitmap);
          }
        }
      }
    }
    invalidate();
  }

  public void setIsA(boolean isA) {
    this.isA = isA;
  }

  public interface Callback {
    void onFound(RectF rect);

    void onMiss();

    void onAllFound();
  }
}
