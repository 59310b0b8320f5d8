/*
 * A text view that, when built, reads the CustomFontTextView styled attributes from the XML
 * attribute set. The one- and two-argument constructors chain to the three-argument one with a
 * null attribute set and a zero default style, so init runs once for every construction path.
 */
package com.dalsaria.receiver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.receiver.R;

public class CustomFontTextView extends AppCompatTextView {
    public CustomFontTextView(@NonNull Context context) {
        this(context, null);
    }

    public CustomFontTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFontTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The int at index 0 is read with 0 as its default when the attribute is absent, and the
        // TypedArray is recycled straight after; it must not be touched once recycled.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        ta.getInt(0,0);
        ta.recycle();
    }

}
