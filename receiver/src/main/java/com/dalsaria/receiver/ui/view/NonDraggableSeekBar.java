/*
 * A seek bar whose touch handler always returns true without calling the superclass, so touches
 * are swallowed and the thumb never moves under the user's finger. Progress changes only through
 * code.
 */
package com.dalsaria.receiver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class NonDraggableSeekBar extends AppCompatSeekBar {
    public NonDraggableSeekBar(Context context) {
        super(context);
    }

    public NonDraggableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonDraggableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every event here keeps the gesture from reaching the base SeekBar, which would
        // otherwise move the thumb.
        return true;
    }
}
