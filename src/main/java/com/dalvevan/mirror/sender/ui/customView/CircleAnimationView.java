/*
 * Draws four colored dots in a row, centered horizontally and vertically in the view, and drives
 * them with an endlessly repeating animator. The constructor reads the radius, spacing, duration
 * and four colors from XML attributes. Each size change recomputes the resting x positions, moves
 * the dots onto them and replaces the animator, whose update listener is built from this view.
 * Detaching cancels the animator.
 */
package com.dalvevan.mirror.sender.ui.customView;

import mathutil.MathUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.res.attrs.AttrIds;

import log.Preconditions;

import geometry.Circle;

public final class CircleAnimationView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float circleRadius;
    public float spacing;
    /**
     * positions holds the four resting x values from the last size change, and dots holds the
     * circles in color-index order. onSizeChanged indexes both from 0 to 3, and the constructor
     * adds exactly four dots.
     */
    public final ArrayList<Float> positions;
    public final ArrayList<Circle> dots;
    public int duration;
    public ValueAnimator animator;

    public CircleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNullParameter(context, "context");
        new LinkedHashMap<>();

        this.circleRadius = 10f;
        this.spacing = 10f;
        this.positions = new ArrayList<>();
        this.dots = new ArrayList<>();
        this.duration = 4000;

        // The indexes below are positions in AttrIds.attrsSetOne. Dimensions come back in
        // pixels, and the 10f and 4000 fallbacks match the field defaults set above.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.attrsSetOne, 0, 0);
        Preconditions.checkNotNullExpressionValue(typedArray,
                "context.obtainStyledAttr\u2026ionView, defStyleAttr, 0)");
        this.circleRadius = typedArray.getDimension(5, 10f);
        this.spacing = typedArray.getDimension(6, 10f);
        this.duration = typedArray.getInt(0, 4000);

        int default1 = Color.parseColor("#FF4284F4");
        dots.add(new Circle(typedArray.getColor(1, default1)));

        int default2 = Color.parseColor("#FFEA4435");
        dots.add(new Circle(typedArray.getColor(2, default2)));

        int default3 = Color.parseColor("#FFFBBD06");
        dots.add(new Circle(typedArray.getColor(3, default3)));

        int default4 = Color.parseColor("#FF34A853");
        dots.add(new Circle(typedArray.getColor(4, default4)));

        typedArray.recycle();
    }

    public static float interpolate(float a, float b, float proportion) {
        return MathUtils.lerp(b, a, proportion, a);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.animator;
        // The animator is null until the first size change; otherwise it is cancelled here so its
        // infinite repeat stops when the view leaves the window.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Preconditions.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Every dot uses the same radius and this vertical center, so only x and color differ;
        // later dots paint over earlier ones where they overlap.
        float centerY = getHeight() / 2f;

        for (Circle dot : dots) {
            this.paint.setColor(dot.color);
            canvas.drawCircle(dot.x, centerY, this.circleRadius, this.paint);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The row spans four diameters plus three gaps and is centered, and startX is the first
        // dot's center. With radius 10, spacing 10 and width 200, the row is 110 wide, startX is
        // 55, and the centers are 55, 85, 115 and 145.
        float dotsWidth = 4 * (this.circleRadius * 2);
        float totalWidth = dotsWidth + (this.spacing * 3);
        float startX = ((getWidth() - totalWidth) / 2) + this.circleRadius;

        this.positions.clear();
        this.positions.add(Float.valueOf(startX));
        this.positions.add(Float.valueOf(((this.circleRadius * 2) + startX) + this.spacing));
        this.positions.add(Float.valueOf((((this.circleRadius * 2) + this.spacing) * 2) + startX));
        this.positions.add(Float.valueOf((((this.circleRadius * 2) + this.spacing) * 3) + startX));

        this.dots.get(0).x = this.positions.get(0).floatValue();
        this.dots.get(1).x = this.positions.get(1).floatValue();
        this.dots.get(2).x = this.positions.get(2).floatValue();
        this.dots.get(3).x = this.positions.get(3).floatValue();

        // The old animator is cancelled before a new one is built, so repeated size changes never
        // leave several infinite animators running.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Runs linearly from 0 to 1 over duration milliseconds and repeats until cancelled.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0f, 1f);
        ofFloat.setDuration((long) this.duration);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.setRepeatCount(ValueAnimator.INFINITE);
        ofFloat.addUpdateListener(new com.applovin.exoplayer2.ui.OooO00o_2(this, 1));
        ofFloat.start();
        this.animator = ofFloat;
    }

    public static final int DEFAULT_FLAGS = 0;
}
