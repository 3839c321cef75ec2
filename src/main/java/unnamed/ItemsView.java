/*
 * Callbacks for a list: refresh (deprecated), range updates and a text filter.
 */
package unnamed;

public interface ItemsView {

    @Deprecated
    void onRefresh();

    void updateRange(int end, int limit);

    void setFilter(String filter);

}
