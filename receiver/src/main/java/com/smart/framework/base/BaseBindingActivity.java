package com.smart.framework.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.smart.framework.manage.LifecycleManage;

/**
 * Activity that inflates its ViewBinding VB, shows it and hands it to initView.
 */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends AppCompatActivity implements LifecycleManage.LifecycleListener {
    protected VB binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BindingInflater.inflate(getClass(), getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        initView(binding);
    }

    public void initView(VB binding) {
    }

    @Override
    public void onMoveToForeground() {
    }

    @Override
    public void onMoveToBackground() {
    }
}
