package com.melvitix.searchspinner.listeners;

import android.view.View;

/**
 * Called with the clicked row's view, its position in the shown list and its item.
 */
public interface AdapterOnclickListener<T> {
    void onClick(View view, int position, T item);
}
