/*
 * A full-screen dialog that lists DebugLogEventManager's events newest first, each row showing a
 * formatted time and the multi-line event text. onCreateView styles the window the same way as
 * AppConfigDialog, inflates the shared dialog_log_event layout and loads the list once. It then
 * connects the close button and the back key, and gives the first row focus so the list can be
 * navigated with keys. Events logged while the dialog is open are not added to it.
 */
package com.smart.framework.debugview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.dalsaria.receiver.R;
import com.smart.framework.utils.DateFormatUtil;

import java.util.List;

/**
 * Show all logger event
 */
public class StatisticsDialog extends DialogFragment {
  /**
   * Stored as a field because the runnable posted at the end of onCreateView uses it after the
   * method has returned.
   */
  private RecyclerView recyclerView;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    //设置点击屏幕外便可消失
    getDialog().setCanceledOnTouchOutside(true);

    // The window is styled before inflation, as in AppConfigDialog, so the list fills the whole
    // screen with no frame or padding.
    Window win = getDialog().getWindow();
    win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    win.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.gravity = Gravity.CENTER;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    win.setAttributes(lp);
    View rootView = inflater.inflate(R.layout.dialog_log_event, container, false);
    recyclerView = rootView.findViewById(R.id.rcv_list);
    LogAdapter adapter = new LogAdapter();
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

    // getAll sorts in place before returning, so the adapter receives rows already ordered newest
    // first.
    List<LogEvent> data = DebugLogEventManager.getInstance().getAll();
    adapter.addAll(data);

    TextView tv_close = rootView.findViewById(R.id.tv_close);
    tv_close.setOnClickListener(v -> dismiss());

    // Only the key-up of back is acted on and consumed. Returning false for every other event,
    // including back's key-down, leaves normal key handling in place.
    getDialog().setOnKeyListener((dialog, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
        dismiss();
        return true;
      } else {
        return false;
      }
    });
    // Give the first row focus once the list has been laid out
    recyclerView.post(() -> {
      // With an empty log there is no child, so no row takes focus.
      if (recyclerView.getChildCount() > 0) {
        View firstChild = recyclerView.getChildAt(0);
        if (firstChild != null) {
          firstChild.requestFocus();
        }
      }
    });
    return rootView;
  }

  /**
   * Unlike ConfigAdapter this adapter is an inner class, so each instance holds a reference to its
   * dialog.
   */
  public class LogAdapter extends BaseQuickAdapter<LogEvent, LogAdapter.ItemViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @Nullable LogEvent item) {
      // The time is formatted by DateFormatUtil. The name already holds the tag plus one line per
      // bundle entry, as built by DebugLogEventManager.
      holder.tv_time.setText(DateFormatUtil.dateFormat(item.time));
      holder.tv_name.setText(item.name);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
      // Each row uses its own layout, which must provide tv_name and tv_time.
      View rootView = LayoutInflater.from(context).inflate(R.layout.item_debug_log_event, parent, false);
      return new ItemViewHolder(rootView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
      TextView tv_name;
      TextView tv_time;

      public ItemViewHolder(View rootView) {
        super(rootView);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_time = rootView.findViewById(R.id.tv_time);
      }
    }
  }
}
