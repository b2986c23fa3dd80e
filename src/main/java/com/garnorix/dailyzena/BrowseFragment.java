/*
 * Shows a two-column grid of news sources from the API, with a search card that opens
 * SearchActivity and a retry button for the offline state. onCreateView binds the views and calls
 * loadAuthors. loadAuthors checks connectivity first. Offline, it shows the error container.
 * Online, it shows the shimmer placeholder and starts an asynchronous authors request. On success
 * the callback builds an AuthorAdapter over the returned list, attaches it with the grid manager,
 * hides the shimmer and makes item taps open NewsOutletActivity for that source. On failure it
 * shows an indefinite Snackbar whose Retry action calls loadAuthors again.
 */
package com.garnorix.dailyzena;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorix.dailyzena.models.Author;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.ApiClient;
import utils.NetworkUtils;

public class BrowseFragment extends Fragment {

    public RecyclerView recyclerView;
    public AuthorAdapter adapter;
    /**
     * Holds the list from the last successful response; the tap handler indexes it by adapter
     * position, so it must stay the list the current adapter was built with.
     */
    public List<Author> authors;
    public GridLayoutManager layoutManager;

    public CardView cardView;
    public LinearLayout shimmerContainer;
    public LinearLayout errorContainer;

    public Button retryButton;

    /**
     * Assigned in onCreateView before loadAuthors runs; both error Snackbars anchor to its
     * anchorView field.
     */
    public HomeActivity activity;

    @Override
    public void H(Bundle savedInstanceState) {
        super.H(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_browse, container, false);

        // The cast throws ClassCastException if the returned value is not a HomeActivity.
        activity = (HomeActivity) g();

        recyclerView = view.findViewById(R.id.recyclerView);
        cardView = view.findViewById(R.id.cardView);
        shimmerContainer = view.findViewById(R.id.shimmer_container);
        errorContainer = view.findViewById(R.id.errorMessageContainer);
        retryButton = view.findViewById(R.id.retryBtn);

        // The two-column manager is created once and attached again after each successful
        // response.
        layoutManager = new GridLayoutManager(k(), 2);

        cardView.setOnClickListener(view1 -> {
            Intent intent = new Intent(k(), SearchActivity.class);
            i0(intent);
        });

        retryButton.setOnClickListener(view1 -> {
            loadAuthors();
        });

        // Loading starts as soon as the view is created, so the list is requested again each time
        // the view is rebuilt.
        loadAuthors();

        return view;
    }

    public void loadAuthors() {

        // When offline no request is made; only the error container and its retry button are
        // shown.
        if (NetworkUtils.isNetworkAvailable(Y())) {

            shimmerContainer.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
            // Hiding the error container matters when this runs from the retry button after an
            // offline attempt.
            errorContainer.setVisibility(View.GONE);

            Call<List<Author>> call = ApiClient.service.getAuthors();

            call.enqueue(new Callback<List<Author>>() {
                @Override
                public void onFailure(Call<List<Author>> call, Throwable t) {
                    // No response arrived at all; the shimmer stays visible and Retry re-runs the
                    // whole load.
                    Snackbar snackbar = Snackbar.m(recyclerView, "Failed to Load Sources", Snackbar.LENGTH_INDEFINITE);
                    snackbar.o("Retry", view -> loadAuthors());
                    snackbar.h(activity.anchorView);
                    snackbar.p();
                }

                @Override
                public void onResponse(Call<List<Author>> call, Response<List<Author>> response) {

                    // A response with an error status is handled like a failure, only with a
                    // different message.
                    if (!response.isSuccessful()) {
                        Snackbar snackbar = Snackbar.m(recyclerView, "Unable to Load Sources", Snackbar.LENGTH_INDEFINITE);
                        snackbar.o("Retry", view -> loadAuthors());
                        snackbar.h(activity.anchorView);
                        snackbar.p();
                    } else {

                        // Each success replaces authors and builds a new adapter, so a retry never
                        // appends to the previous list.
                        authors = response.body();
                        adapter = new AuthorAdapter(authors);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(layoutManager);
                        shimmerContainer.setVisibility(View.GONE);

                        // Implement an interface to receive clicks
                        adapter.onAuthorClickListener = new AuthorAdapter.OnAuthorClickListener() {
                            @Override
                            public void onAuthorClick(int position) {
                                Intent intent = new Intent(k(), NewsOutletActivity.class);
                                // NewsOutletActivity receives the chosen source's id under
                                // "author", its name and its avatar URL.
                                intent.putExtra("author", authors.get(position).getId());
                                intent.putExtra("sourceName", authors.get(position).getName());
                                intent.putExtra("sourceLogo", authors.get(position).getAvatars().getUrl());
                                i0(intent);
                            }
                        };
                    }
                }
            });

        } else {
            errorContainer.setVisibility(View.VISIBLE);
            shimmerContainer.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
        }
    }

}
