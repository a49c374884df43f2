package unnamed;

/**
 * Told when a linked bag tag's minus is tapped, with whether the minus was shown (edit mode).
 */
public interface DeleteItemListener {
    void onDeleteItemClicked(BagTagItem item, boolean delete);
}
