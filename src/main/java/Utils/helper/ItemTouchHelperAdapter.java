package Utils.helper;

/** An adapter whose rows SimpleItemTouchHelperCallback can move. */
public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /** Called when the row is released and again when it has settled. */
    void finishMoved();
}
