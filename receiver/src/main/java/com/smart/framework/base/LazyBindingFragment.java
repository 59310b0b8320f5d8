package com.smart.framework.base;

import androidx.viewbinding.ViewBinding;

/**
 * Binding fragment whose initData runs once, on the first resume.
 */
public abstract class LazyBindingFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> {
    private boolean dataLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    public void initData() {
    }
}
