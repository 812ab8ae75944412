/*
 * Gives the drawer its row ids as a fixed list, 1 to 6, in row order.
 */
package oversleep;

import java.util.Arrays;
import java.util.List;

/**
 * The drawer menu.
 */
public class DrawerMenu {

    /**
     * The ids of the drawer rows, in order: 1 apps using the VPN, 2 feedback, 3 rate us, 4 share,
     * 5 FAQ, 6 about (as DrawerAdapter shows them and HomeNavigation.handleMenuItem opens them).
     */
    public static List<Integer> getItemIds() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove rows. Each call
        // builds a new list.
        return Arrays.asList(1, 2, 3, 4, 5, 6);
    }
}
