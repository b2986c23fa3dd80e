// Stand-in: AndroidX's RecyclerView (h: addOnScrollListener), a GridView; its Adapter is a BaseAdapter (a.b(), d(): notify changes).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView {

    public List<OnScrollListener> scrollListeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (OnScrollListener listener : scrollListeners) {
                    // Always reports dx and dy as 0, unlike AndroidX, which passes the scrolled
                    // distance.
                    listener.onScrolled(RecyclerView.this, 0, 0);
                }
            }
        });
    }

    public void h(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layoutManager.view = this;
        setNumColumns(layoutManager.spanCount);
    }

    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {

        public final Adapter<VH> a = this;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Creates and binds a new holder on every call and ignores convertView, unlike
            // AndroidX, which recycles holders.
            VH holder = onCreateViewHolder(parent, getItemViewType(position));
            onBindViewHolder(holder, position);
            return holder.itemView;
        }

        public void b() {
            notifyDataSetChanged();
        }

        public final void d(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
