/*
 * Shows a mixed list of Post and i7.b_2 items, plus one footer row past the end while loading or
 * retry is set. The footer reads Loading… or Retry, and in retry state a tap calls
 * OnLoadMoreListener. Post rows send their position to the optional click, source-click and
 * long-click listeners. The show and hide methods each flip one flag and then call a.b().
 */
package com.garnorix.dailyzena;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorix.dailyzena.models.Post;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_POST = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_FOOTER = 2;

    public List<?> items;
    public boolean loading;
    public boolean retry;
    public OnPostClickListener onPostClickListener;
    public OnSourceClickListener onSourceClickListener;
    public OnPostLongClickListener onPostLongClickListener;
    public OnLoadMoreListener onLoadMoreListener;

    public PostAdapter(List<?> items) {
        this.items = items;
    }

    public interface OnPostClickListener {
        void onPostClick(int position);
    }

    public interface OnSourceClickListener {
        void onSourceClick(int position);
    }

    public interface OnPostLongClickListener {
        void onPostLongClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void showLoading() {
        loading = true;
        a.b();
    }

    public void hideLoading() {
        loading = false;
        a.b();
    }

    public void showRetry() {
        retry = true;
        a.b();
    }

    public void hideRetry() {
        retry = false;
        a.b();
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with loading set gives 11 rows, with the footer at position 10. With
        // both flags false, position 10 is never asked for.
        return items.size() + (loading || retry ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return TYPE_FOOTER;
        }
        // Any other position is typed by its item's class: i7.b_2 items are TYPE_AD, and
        // everything else is treated as a Post.
        return items.get(position) instanceof i7.b_2 ? TYPE_AD : TYPE_POST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad and footer rows share simple_list_item_1, whose root TextView onBindViewHolder casts
        // to.
        int layout = viewType == TYPE_POST ? R.layout.item_post : android.R.layout.simple_list_item_1;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            ((TextView) view).setText(loading ? "Loading…" : "Retry");
            // Only retry state attaches the load-more click. With both flags set, the label still
            // reads Loading… while a tap calls onLoadMore.
            if (retry) {
                view.setOnClickListener(v -> onLoadMoreListener.onLoadMore());
            }
        } else if (type == TYPE_AD) {
            ((TextView) view).setText(((i7.b_2) items.get(position)).getHeadline());
        } else {
            Post post = (Post) items.get(position);
            TextView source = view.findViewById(R.id.source);
            ((TextView) view.findViewById(R.id.title)).setText(Html.fromHtml(post.getTitle().getRendered(), Html.FROM_HTML_MODE_COMPACT));
            source.setText(post.getEmbedded().getAuthor().get(0).getSourceName());
            if (onPostClickListener != null) {
                // Positions passed to listeners index items directly, ad rows included, so callers
                // must look them up in that same list.
                view.setOnClickListener(v -> onPostClickListener.onPostClick(position));
            }
            if (onSourceClickListener != null) {
                source.setOnClickListener(v -> onSourceClickListener.onSourceClick(position));
            }
            if (onPostLongClickListener != null) {
                view.setOnLongClickListener(v -> {
                    onPostLongClickListener.onPostLongClick(position);
                    // Returning true consumes the long press, so no normal click fires after it.
                    return true;
                });
            }
        }
    }
}
