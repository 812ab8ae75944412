/*
 * Implementers supply one int row type; the interface has no defaults or state.
 */
package estafette;

/**
 * An item of a list with several kinds of rows: its row type.
 */
public interface MultiTypeItem {
    int getItemType();
}
