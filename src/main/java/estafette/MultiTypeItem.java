package estafette;

/**
 * An item of a list with several kinds of rows: its row type.
 */
public interface yalung_2 {
    int yalung();
}
