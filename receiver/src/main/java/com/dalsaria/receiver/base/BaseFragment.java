/*
 * Base fragment for view-binding screens, built on the lazy binding fragment; its onResume
 * override only calls super.
 */
package com.dalsaria.receiver.base;

import androidx.viewbinding.ViewBinding;

import com.smart.framework.base.LazyBindingFragment;

public class BaseFragment<VB extends ViewBinding> extends LazyBindingFragment<VB> {
    @Override
    public void onResume() {
        super.onResume();
    }
}
