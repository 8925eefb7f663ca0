package com.dralatix.core.view;

import android.databinding.ViewDataBinding;

/**
 * The views of a layout bound through its data binding, kept with the binding.
 */
public class BindingViewHolder<T extends ViewDataBinding> extends ViewHolder {

    private final T mBinding;

    /**
     * The binding is kept alongside the views.
     */
    public BindingViewHolder(T binding) {
        mBinding = binding;
    }
}
