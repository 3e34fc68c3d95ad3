package app.ui2;

/**
 * Chat view with a filter that can be toggled, ranged and saved.
 */
public interface RoomView extends ChatView{
    void showFilter();
    void showReportRoomDialog();
    void applyFilter();
    void setFilterEnabled(Boolean enabled);
    void resetFilter();
    void openFilter();
    void showFavoriteError();
    void setFilterText(String text);
    void clearFilter();
    void setFilterRange(String start, String end);
    void toggleFilter();
    void saveFilter();
}
