/*
 * Scroll listener that asks the subclass for the next page once the last visible row comes within
 * five items of the end. It uses the growth of the item count to tell that a requested load has
 * arrived.
 */
package utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public int currentPage = 0;
    public int previousTotalItemCount = 0;
    public boolean isLoading = true;
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // A shrinking count means the list was reset, so paging restarts; an empty list waits for
        // its first items.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            isLoading = totalItemCount == 0;
        }
        // A load counts as finished only when the count grows; a load that adds nothing leaves
        // later pages unrequested.
        if (isLoading && totalItemCount > previousTotalItemCount) {
            isLoading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!isLoading && layoutManager.findLastVisibleItemPosition() + 5 > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            isLoading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
