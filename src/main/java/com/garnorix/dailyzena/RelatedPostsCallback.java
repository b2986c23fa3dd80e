/*
 * Handles the related-posts response for a NewsReaderActivity by filling the activity's related
 * list and revealing its container. A failure, an error status or an empty body leaves the list
 * and the container untouched. Posts are copied into a new list, flagged isRelated and shown
 * through a new PostAdapter; tapping one opens another NewsReaderActivity with that post's data.
 */
package com.garnorix.dailyzena;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnorix.dailyzena.models.Post;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RelatedPostsCallback implements Callback<List<Post>> {

    public final NewsReaderActivity activity;

    public RelatedPostsCallback(NewsReaderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(Call<List<Post>> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {

        // The body is read only once isSuccessful is true; an empty list also returns early, so
        // the container keeps its visibility.
        if (!response.isSuccessful() || response.body().isEmpty()) {
            return;
        }

        List<Post> relatedPosts = new ArrayList<>(response.body());

        for (int i = 0; i < relatedPosts.size(); i++) {
            // Every post is flagged before the adapter is created.
            relatedPosts.get(i).isRelated = true;
        }

        activity.relatedAdapter = new PostAdapter(relatedPosts);
        activity.relatedRecyclerView.setAdapter(activity.relatedAdapter);
        activity.relatedRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // One Intent serves every tap; each tap overwrites all the same extras before starting the
        // activity, so they always match the latest tap.
        Intent intent = new Intent(activity, NewsReaderActivity.class);

        activity.relatedAdapter.onPostClickListener = new PostAdapter.OnPostClickListener() {
            @Override
            public void onPostClick(int position) {

                intent.putExtra("id", relatedPosts.get(position).getId());
                intent.putExtra("title", relatedPosts.get(position).getTitle().getRendered());
                // Related posts send their rendered excerpt under "content", where the main feed
                // sends the full content; "isRelated" is also set to true.
                intent.putExtra("content", relatedPosts.get(position).getExcerpt().getRendered());
                intent.putExtra("link", relatedPosts.get(position).getLink());
                intent.putExtra("sourceUrl", relatedPosts.get(position).getSourceUrl());
                if (relatedPosts.get(position).getEmbedded().getWp() != null) {
                    intent.putExtra("thumbnail", relatedPosts.get(position).getEmbedded().getWp().get(0).getUrl());
                } else {
                    intent.putExtra("thumbnail", (String) null);
                }
                intent.putExtra("source", relatedPosts.get(position).getEmbedded().getAuthor().get(0).getSourceName());
                intent.putExtra("sourceLogo", relatedPosts.get(position).getEmbedded().getAuthor().get(0).getLocalAvatar().getImageUrl());
                intent.putExtra("dateTime", relatedPosts.get(position).getDate());
                intent.putExtra("author", relatedPosts.get(position).getAuthor());
                intent.putExtra("isRelated", true);
                activity.startActivity(intent);
            }
        };

        activity.relatedContainer.setVisibility(View.VISIBLE);
    }
}
