package oversleep;

/**
 * Told which drawer row was tapped.
 */
public interface DrawerItemListener {
    /** itemId is the row's id from yalung_2.yalung(), not its position. */
    void onItemClick(int itemId);
}
