package com.smart.framework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * BaseQuickAdapter whose rows are ViewBindings made by onCreateViewBinding.
 */
public abstract class BaseBindingQuickAdapter<T, VB extends ViewBinding> extends BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder> {

    public abstract VB onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup);

    @NonNull
    @Override
    protected BaseBindingHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new BaseBindingHolder(onCreateViewBinding(LayoutInflater.from(context), parent));
    }

    public static class BaseBindingHolder extends RecyclerView.ViewHolder {
        private final ViewBinding viewBinding;

        public BaseBindingHolder(ViewBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        public ViewBinding getViewBinding() {
            return viewBinding;
        }
    }
}
