/*
 * Records what a view draws, to be used in tests. The constructor makes the view draw onto this
 * canvas. The overridden drawPath records each path's paint colour, and the overridden drawBitmap
 * records each bitmap and a copy of its destination rectangle, in drawing order.
 */
package com.draromex.education;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * What a view draws: the colour of each path and each picture with where it goes.
 */
public class Drawing extends Canvas {

    public final List<Integer> pathColors = new ArrayList<>();
    public final List<Bitmap> bitmaps = new ArrayList<>();
    public final List<RectF> places = new ArrayList<>();

    public Drawing(View view) {
        // The one-pixel bitmap only gives Canvas a target. The lists are complete once
        // construction ends. Other drawBitmap overloads are not overridden and so are not
        // recorded.
        super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        view.draw(this);
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        pathColors.add(paint.getColor());
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
        bitmaps.add(bitmap);
        places.add(new RectF(dst));
    }
}
