// Stand-in: AndroidX's LinearLayoutManager, one column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {

    public RecyclerView view;
    public int spanCount = 1;

    public LinearLayoutManager(Context context) {
    }

    public int findLastVisibleItemPosition() {
        return view.getLastVisiblePosition();
    }

    /**
     * Before setLayoutManager sets view, this throws NullPointerException, where AndroidX returns
     * 0.
     */
    public int getItemCount() {
        return view.getCount();
    }
}
