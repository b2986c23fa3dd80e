/*
 * Turns a list of Author objects into one-line rows that show each author's name, and reports a
 * tapped row's position through OnAuthorClickListener.
 */
package com.garnorix.dailyzena;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorix.dailyzena.models.Author;

import java.util.List;

public class AuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Author> authors;
    public OnAuthorClickListener onAuthorClickListener;

    public AuthorAdapter(List<Author> authors) {
        this.authors = authors;
    }

    public interface OnAuthorClickListener {
        void onAuthorClick(int position);
    }

    @Override
    public int getItemCount() {
        return authors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 has a TextView as its root, which is why onBindViewHolder can cast
        // itemView directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(authors.get(position).getName());
        // onAuthorClickListener must be set before any row is tapped, because the click calls it
        // directly. The position is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> onAuthorClickListener.onAuthorClick(position));
    }
}
