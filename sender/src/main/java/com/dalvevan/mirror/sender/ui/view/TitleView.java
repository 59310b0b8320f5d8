/*
 * Builds a title bar by inflating layout_title_view into this FrameLayout, binding its left icon,
 * right icon and title text, and styling them from XML attributes. All styling happens once, in
 * the constructor. Later changes go through the three getters, which return the same views bound
 * here. Missing attributes fall back to resource id 0 for the icons, the sp_20 text size, start
 * gravity, black text and visible icons.
 */
package com.dalvevan.mirror.sender.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dalvevan.mirror.sender.R;

import java.util.LinkedHashMap;

import app.res.attrs.AttrIds;

import kotlin.jvm.internal.Intrinsics;

public final class TitleView extends FrameLayout {
    public final ImageView leftImg;
    public final ImageView rightImg;
    public final TextView titleText;

    public TitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        new LinkedHashMap();
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children now attached here.
        View rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_title_view, this, true);
        View findViewById = rootLayout.findViewById(R.id.iv_left);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootLayout.findViewById(R.id.iv_left)");
        this.leftImg = (ImageView) findViewById;
        View findViewById2 = rootLayout.findViewById(R.id.iv_right);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "rootLayout.findViewById(R.id.iv_right)");
        this.rightImg = (ImageView) findViewById2;
        View findViewById3 = rootLayout.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "rootLayout.findViewById(R.id.tv_title)");
        this.titleText = (TextView) findViewById3;
        // The indexes below are positions in AttrIds.attrsSetThree.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, AttrIds.attrsSetThree);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026s, R.styleable.TitleView)");
        ImageView imageView = this.leftImg;
        if (imageView != null) {
            // Indexes 0 and 4 hold the left and right icon resources; both default to 0.
            imageView.setImageResource(typedArray.getResourceId(0, 0));
            ImageView imageView2 = this.rightImg;
            if (imageView2 != null) {
                imageView2.setImageResource(typedArray.getResourceId(4, 0));
                TextView textView = this.titleText;
                if (textView != null) {
                    // The unit is pixels: getDimension has already scaled the value, and a scaled
                    // unit would apply density twice. The default is the sp_20 dimension.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(10, getResources().getDimension(R.dimen.sp_20)));
                    TextView textView2 = this.titleText;
                    if (textView2 != null) {
                        // getString returns null when the attribute is absent, which leaves the
                        // title with no text.
                        textView2.setText(typedArray.getString(11));
                        TextView textView3 = this.titleText;
                        if (textView3 != null) {
                            // Index 9 maps 1 to CENTER and 2 to END; 0 (the default) and any other
                            // value give START.
                            int i = typedArray.getInt(9, 0);
                            textView3.setGravity(i != 1 ? i != 2 ? Gravity.START : Gravity.END : Gravity.CENTER);
                            TextView textView4 = this.titleText;
                            if (textView4 != null) {
                                Resources resources = getResources();
                                // Index 8 is read as a resource id rather than a color. A value
                                // that is not a resource therefore falls back to R.color.black,
                                // which is then resolved without a theme.
                                int resourceId = typedArray.getResourceId(8, R.color.black);
                                textView4.setTextColor(ColorStateList.valueOf(ResourcesCompat.getColor(resources, resourceId, null)));
                                ImageView imageView3 = this.leftImg;
                                if (imageView3 != null) {
                                    // Indexes 2 and 6 default to 1, so only an explicit 0 hides an
                                    // icon, and GONE also drops it from layout.
                                    imageView3.setVisibility(typedArray.getInt(2, 1) == 0 ? View.GONE : View.VISIBLE);
                                    ImageView imageView4 = this.rightImg;
                                    if (imageView4 != null) {
                                        imageView4.setVisibility(typedArray.getInt(6, 1) == 0 ? View.GONE : View.VISIBLE);
                                        // Recycling comes last because every read above uses the
                                        // array; it is skipped if any branch throws first.
                                        typedArray.recycle();
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("rightImg");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("leftImg");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("titleText");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("titleText");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("titleText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("titleText");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("rightImg");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leftImg");
        throw null;
    }

    /**
     * Each getter returns the view bound in the constructor and throws the Kotlin
     * uninitialized-property exception if that field is null.
     */
    public final ImageView getLeftImg() {
        ImageView imageView = this.leftImg;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("leftImg");
        throw null;
    }

    public final ImageView getRightImg() {
        ImageView imageView = this.rightImg;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rightImg");
        throw null;
    }

    public final TextView getTitleTextView() {
        TextView textView = this.titleText;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("titleText");
        throw null;
    }
}
