package Utils.helper;

/** An adapter whose rows SimpleItemTouchHelperCallback can move. */
public interface ItemTouchHelperAdapter {
    /** A row was dragged from one place to another. */
    void onItemMove(int fromPosition, int toPosition);

    /** A row was swiped away. */
    void onItemDismiss(int position);

    /** Called twice per drag: when the row is released and when it has settled. */
    void finishMoved();
}
