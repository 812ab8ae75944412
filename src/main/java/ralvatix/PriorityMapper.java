/*
 * Maps datatransport Priority values to integer codes and back through two tables built once in
 * the static block. Only DEFAULT, VERY_LOW and HIGHEST are mapped.
 */
package ralvatix;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Set;

public final class PriorityMapper {
    /**
     * This is declared with its initializer before the static block, so it already exists when
     * that block fills it.
     */
    private static SparseArray<Priority> byValue = new SparseArray();
    private static HashMap<Priority, Integer> byPriority;

    @NonNull
    public static Priority fromValue(int n) {
        Priority priority = byValue.get(n);
        // Only 0, 1 and 2 resolve; any other value, such as 5, throws.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + n);
        }
        return priority;
    }

    public static int toValue(@NonNull Priority priority) {
        Integer n = byPriority.get(priority);
        // For example, HIGHEST gives 2, while a Priority not put in the static block throws.
        if (n == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return n;
    }

    static {
        byPriority = new HashMap();
        byPriority.put(Priority.DEFAULT, 0);
        byPriority.put(Priority.VERY_LOW, 1);
        byPriority.put(Priority.HIGHEST, 2);
        Set<Priority> set = byPriority.keySet();
        // The reverse table is built from the forward one, so each code maps back to the Priority
        // that produced it.
        for (Priority priority : set) {
            byValue.append(byPriority.get(priority), priority);
        }
    }
}
