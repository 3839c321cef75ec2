package unnamed;

public interface PagerView {

    void setPage(int page);

    /**
     * The page range is given as from and end, both int.
     */
    void setPageRange(int from, int end);

    void setSubtitle(String dups);

    void nextPage();

    void previousPage();

    void resetPages();

    /**
     * Called once the feed is back on top after popAllFragments.
     */
    default void onReady() {
    }


}
