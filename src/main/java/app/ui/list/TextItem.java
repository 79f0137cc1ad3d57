package app.ui.list;

/**
 * An item that list and picker rows show by a text of its own.
 */
public interface TextItem {

    /** The text shown for this item. */
    String getText();
}
