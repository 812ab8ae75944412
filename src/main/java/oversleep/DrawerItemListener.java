package oversleep;

/**
 * Told which drawer row was tapped.
 */
public interface DrawerItemListener {
    /** itemId is the row's id from DrawerMenu.getItemIds(), not its position. */
    void onItemClick(int itemId);
}
