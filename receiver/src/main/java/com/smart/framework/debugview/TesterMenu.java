/*
 * Builds a vertical column of text rows and adds it over an activity as a separate, non-focusable
 * panel window. Both attach overloads return early for a destroyed activity. Otherwise they build
 * the four fixed rows through getLayout, the second overload appends the caller's extra rows, and
 * addView then shows the panel. Each click reports a string to the optional CallBack: a Type name
 * for a fixed row, or the row's label for an extra row. Every successful attach adds a new panel,
 * and no reference to it is kept outside the Close row's listener.
 */
package com.smart.framework.debugview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dalsaria.receiver.R;

/**
 * Floating debug menu attached to an activity window.
 */
public class TesterMenu {
    /**
     * The parent is passed only so the inflated row gets matching layout params; attachToRoot is
     * false, so the caller must add the row itself.
     */
    private static View addItemView(FragmentActivity activity, ViewGroup parent, String name) {
        View itemRoot = LayoutInflater.from(activity).inflate(R.layout.debug_menu_item, parent, false);
        TextView textView = itemRoot.findViewById(R.id.tv_name);
        textView.setText(name);
        return itemRoot;
    }

    /**
     * Adds the view as a panel over the activity window.
     */
    private static void addView(FragmentActivity activity, View layout) {
        // The WindowManager comes from the application context, but the panel is still bound to
        // the activity through the decor view's window token set below.
        WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // FLAG_NOT_FOCUSABLE stops the panel from taking key focus, so keys keep going to the
        // activity window beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(1000,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
        // getWindowToken returns null until the decor view is attached to a window, so calling
        // attach too early adds nothing.
        lp.token = activity.getWindow().getDecorView().getWindowToken();
        // Pins the panel to the left edge, centred vertically, with zero offsets.
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x = 0;
        lp.y = 0;
        if (lp.token != null) {
            windowManager.addView(layout, lp);
        }
    }

    /**
     * App Debug Menu
     */
    public static void attach(FragmentActivity activity, CallBack callBack) {
        // A destroyed activity can no longer host a window, so nothing is built or added.
        if (activity.isDestroyed()) {
            return;
        }

        View layout = getLayout(activity, callBack);

        addView(activity, layout);
    }

    private static LinearLayout getLayout(FragmentActivity activity, CallBack callBack) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Each listener is set before its row is added. The addView calls at the end fix the
        // order: App Info, Events, Clear Events, Close.
        View appInfoItem = addItemView(activity, layout, "App Info");
        appInfoItem.setOnClickListener(v -> onAppInfoClick(callBack, v));

        View eventItem = addItemView(activity, layout, "Events");
        eventItem.setOnClickListener(v -> {
            // The dialog is shown through the activity's fragment manager with an empty tag, and
            // then the callback is notified.
            new StatisticsDialog().show(activity.getSupportFragmentManager(), "");
            if (callBack != null) {
                callBack.onClick(Type.EVENTS.name());
            }
        });

        View cleanEventItem = addItemView(activity, layout, "Clear Events");
        cleanEventItem.setOnClickListener(v -> {
            // This empties the shared event store, so a StatisticsDialog opened afterwards starts
            // with no rows; a toast confirms it.
            DebugLogEventManager.getInstance().clear();
            Toast.makeText(activity, "清除完毕", Toast.LENGTH_LONG).show();

            if (callBack != null) {
                callBack.onClick(Type.CLEAR_EVENTS.name());
            }
        });

        View closeItem = addItemView(activity, layout, "Close");
        // The callback runs before the panel is removed. Removal goes through the same
        // application-context WindowManager that added the panel.
        closeItem.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onClick(Type.CLOSE.name());
            }
            //close floating
            ((WindowManager) activity
                    .getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE)).removeView(layout);
        });

        layout.addView(appInfoItem);
        layout.addView(eventItem);
        layout.addView(cleanEventItem);
        layout.addView(closeItem);
        return layout;
    }

    /**
     * Only notifies the callback with "APP_INFO"; this class opens no view for that row.
     */
    public static void onAppInfoClick(CallBack callBack, View v) {
        if (callBack != null) {
            callBack.onClick(Type.APP_INFO.name());
        }
    }

    /**
     * Add other item view
     */
    public static void attach(FragmentActivity activity, CallBack callBack, String... items) {
        if (activity.isDestroyed()) {
            return;
        }

        LinearLayout layout = getLayout(activity, callBack);
        // Extra rows come after Close, in array order. With no items, the menu holds just the four
        // fixed rows.
        for (int i = 0; i < items.length; i++) {
            View addItemView = addItemView(activity, layout, items[i]);
            // The loop counter changes on every pass, so it is copied into an effectively final
            // local that the click lambda can capture.
            final int index = i;
            addItemView.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onClick(items[index]);
                }
            });
            layout.addView(addItemView);
        }

        addView(activity, layout);
    }

    /**
     * Menu click event callBack
     */
    public interface CallBack {
        /**
         * A custom label equal to a Type name, such as "CLOSE", reaches this method as the same
         * string as the matching built-in row.
         */
        void onClick(String eventName);
    }

    /**
     * Only name() of these constants is sent to CallBack.onClick.
     */
    public enum Type {
        APP_INFO,
        EVENTS,
        CLEAR_EVENTS,
        CLOSE
    }
}
