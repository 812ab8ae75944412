// Stand-in for Groupie: told by a Group that its rows changed.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface GroupDataObserver {
    /**
     * Only onChanged exists here; Groupie's observer also has range callbacks such as
     * onItemRangeInserted.
     */
    void onChanged(@NonNull Group group);
}
