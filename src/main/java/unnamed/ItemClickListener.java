package unnamed;

/**
 * Told the id of the view that was clicked.
 */
public interface ItemClickListener {

    void onItemClick(int id);
}
