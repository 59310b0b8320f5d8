package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageLoaderUtil {
    /**
     * Shows an already decoded picture; a null bitmap clears the view.
     */
    public static void display(Context context, ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
