/*
 * A full-screen debug dialog that shows every remote config key and value at the moment it opens.
 * onCreateView first styles the dialog window, then inflates the layout that StatisticsDialog also
 * uses. It reads FirebaseConfigManage.getInstance().getAll() once, wraps each entry in a
 * ConfigBean and passes the list to ConfigAdapter, which binds each key and value into a row.
 * Config changes made while the dialog is open do not appear until it is reopened.
 */
package com.smart.framework.debugview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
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
import com.smart.framework.manage.remoteconfig.FirebaseConfigManage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Debug dialog listing all remote config key/value pairs.
 */
public class AppConfigDialog extends DialogFragment {
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    //设置点击屏幕外便可消失
    getDialog().setCanceledOnTouchOutside(true);

    // The dialog already exists here because a DialogFragment builds it before onCreateView, so
    // its window can be restyled before any content is set.
    Window win = getDialog().getWindow();
    // A transparent background and zero decor padding let the inflated layout's own background
    // reach the window edges instead of sitting inside the default dialog frame.
    win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    win.getDecorView().setPadding(0, 0, 0, 0);
    // The attributes object is edited and then written back with setAttributes, because the window
    // only applies changes it is given that way.
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.gravity = Gravity.CENTER;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    win.setAttributes(lp);
    // The layout is shared with StatisticsDialog, so it must keep the rcv_list and tv_close ids
    // that both dialogs look up.
    View rootView = inflater.inflate(R.layout.dialog_log_event, container, false);
    RecyclerView rcl_list = rootView.findViewById(R.id.rcv_list);
    ConfigAdapter adapter = new ConfigAdapter();
    rcl_list.setAdapter(adapter);
    rcl_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

    List<ConfigBean> data = new ArrayList<>();
    // Rows follow the iteration order of the returned map's keySet; no sorting is applied.
    Map<String, String> allRemoteConfig = FirebaseConfigManage.getInstance().getAll();
    for (String key : allRemoteConfig.keySet()) {
      // Each key is looked up again in the same map, so a key mapped to null gives a bean whose
      // value is null.
      data.add(new ConfigBean(key, allRemoteConfig.get(key)));
    }
    adapter.addAll(data);

    TextView tv_close = rootView.findViewById(R.id.tv_close);
    // The close button is the explicit exit; tapping outside also dismisses.
    tv_close.setOnClickListener(v -> dismiss());
    return rootView;
  }

  //Key Value
  public static class ConfigBean {
    String key;
    String values;

    public ConfigBean(String key, String value) {
      this.key = key;
      this.values = value;
    }
  }

  public static class ConfigAdapter extends BaseQuickAdapter<ConfigBean, ConfigAdapter.ItemViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @Nullable ConfigBean item) {
      // Copies the entry's key and value into the row's two text views.
      holder.tv_key.setText(item.key);
      holder.tv_value.setText(item.values);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches each row itself.
      View rootView = LayoutInflater.from(context).inflate(R.layout.item_debug_config, parent, false);
      return new ItemViewHolder(rootView);
    }

    /**
     * Looks up the two text views once per holder so that rebinding a recycled row does not search
     * the view tree again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
      TextView tv_key;
      TextView tv_value;

      public ItemViewHolder(View rootView) {
        super(rootView);
        tv_key = rootView.findViewById(R.id.tv_key);
        tv_value = rootView.findViewById(R.id.tv_value);
      }
    }
  }
}
