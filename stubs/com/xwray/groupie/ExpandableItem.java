// Stand-in for Groupie: the header Item of an ExpandableGroup, handed its group to toggle it.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface ExpandableItem {
    void setExpandableGroup(@NonNull ExpandableGroup onToggleListener);
}
