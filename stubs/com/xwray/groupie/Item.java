// Stand-in for Groupie: one list row, a Group of one, with its layout and how to bind it.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public abstract class Item<VH extends GroupieViewHolder> implements Group {

    /** The row's layout, also its view type. */
    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(@NonNull VH viewHolder, int position);

    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Any position returns this item; Groupie's Item throws IndexOutOfBoundsException for any
     * position but 0.
     */
    @NonNull
    @Override
    public Item getItem(int position) {
        return this;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver observer) {
    }
}
