// Stand-in for Groupie (com.xwray.groupie, served by no registry here): a group of list rows that
// GroupAdapter lays out one after the other.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface Group {
    int getItemCount();

    @NonNull
    Item getItem(int position);

    /** The observer is told when the group's rows change (e.g. an ExpandableGroup toggles). */
    void registerGroupDataObserver(@NonNull GroupDataObserver observer);
}
