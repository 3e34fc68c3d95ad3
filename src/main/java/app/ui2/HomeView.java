package app.ui2;

/**
 * Drives the GIF picker: search, trending, paging and its empty or loading states.
 */
public interface HomeView {

    void clearResults();

    void showTrending();

    void searchGifs(final String query);

    void setSearchHint(final String messageText);

    void showNoResults();

    void showLoadingGifs();

    void loadMore();

    void showGifDetails(final String description, final String thumbnailUrl);

    void retry();

    void showEmptyGifs();

    void dismissGifs();

    void refreshGifs();
}
