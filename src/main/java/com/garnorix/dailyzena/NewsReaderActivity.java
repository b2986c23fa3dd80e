/*
 * Shows one post. open() copies a Post's fields into intent extras and starts this activity, and
 * onCreate reads title, source, date and content back, rendering title and content from HTML.
 * Unless the intent carries isRelated=true, onCreate also requests up to five posts by the same
 * author, excluding this post's id. It hands the reply to a RelatedPostsCallback that is given
 * this activity.
 */
package com.garnorix.dailyzena;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorix.dailyzena.models.Post;

import utils.ApiClient;

public class NewsReaderActivity extends Activity {

    public PostAdapter relatedAdapter;
    public RecyclerView relatedRecyclerView;
    public LinearLayout relatedContainer;

    public static void open(Context context, Post post) {
        Intent intent = new Intent(context, NewsReaderActivity.class);
        intent.putExtra("id", post.getId());
        intent.putExtra("content", post.getContent().getRendered());
        intent.putExtra("title", post.getTitle().getRendered());
        intent.putExtra("link", post.getLink());
        intent.putExtra("sourceUrl", post.getSourceUrl());
        // The thumbnail extra is null when getWp() is null; otherwise it is the URL of the first
        // entry.
        intent.putExtra("thumbnail", post.getEmbedded().getWp() != null ? post.getEmbedded().getWp().get(0).getUrl() : null);
        // Source name and logo come from the first embedded author, so every post passed here
        // needs at least one embedded author.
        intent.putExtra("source", post.getEmbedded().getAuthor().get(0).getSourceName());
        intent.putExtra("sourceLogo", post.getEmbedded().getAuthor().get(0).getLocalAvatar().getImageUrl());
        intent.putExtra("dateTime", post.getDate());
        intent.putExtra("author", post.getAuthor());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_reader);

        Intent intent = getIntent();
        relatedRecyclerView = findViewById(R.id.relatedRecyclerView);
        relatedContainer = findViewById(R.id.relatedContainer);

        ((TextView) findViewById(R.id.title)).setText(Html.fromHtml(intent.getStringExtra("title"), Html.FROM_HTML_MODE_COMPACT));
        ((TextView) findViewById(R.id.source)).setText(intent.getStringExtra("source"));
        ((TextView) findViewById(R.id.date)).setText(intent.getStringExtra("dateTime"));
        ((TextView) findViewById(R.id.content)).setText(Html.fromHtml(intent.getStringExtra("content"), Html.FROM_HTML_MODE_COMPACT));

        // open() never sets isRelated, so every reader it starts fetches related posts.
        if (!intent.getBooleanExtra("isRelated", false)) {
            ApiClient.service.getRelatedPosts(intent.getIntExtra("author", 0), intent.getIntExtra("id", 0))
                    .enqueue(new RelatedPostsCallback(this));
        }
    }
}
