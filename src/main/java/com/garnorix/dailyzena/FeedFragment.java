/*
 * Runs the paged news feed. onCreateView restores blocked-source ids stored as JSON in the "data"
 * preferences, attaches an endless scroll listener and calls loadPosts for the first page at
 * offset 0. loadPosts builds a PostAdapter over the shared items list and wires the tap, source,
 * long-press and load-more handlers. loadPage appends later pages at pageOffset, and refresh
 * replaces the list from offset 0. Together these two keep pageOffset, totalPosts and the loading
 * flag consistent. Every request sends the blocked ids joined by commas, and items holds Post
 * objects and native ads side by side, so positions index both kinds.
 */
package com.garnorix.dailyzena;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c8.ar;
import c8.vu;
import c8.zq;

import com.garnorix.dailyzena.models.Post;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d7.i1_2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.ApiClient;
import utils.BlockSourceClickListener;
import utils.BrowseSourceClickListener;
import utils.EndlessScrollListener;
import utils.NetworkUtils;
import utils.SavePostClickListener;
import utils.SavedPostsHelper;
import utils.SharePostClickListener;

import v6.i_2;

public class FeedFragment extends Fragment {

    public static final int ZERO = 0;
    public PostAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    /**
     * Shared by the adapter and every callback, in display order; tap handlers cast the entry at a
     * position back to Post.
     */
    public List<Object> items;
    public LinearLayoutManager layoutManager;
    /**
     * Raw x-wp-totalpages header text from the first page; the scroll listener parses it on each
     * call to decide whether another page exists.
     */
    public String totalPages;
    /**
     * True from the start of loadPage until a page is appended, which keeps the scroll listener
     * from starting a second page meanwhile. A failed page leaves it true, so scrolling starts
     * nothing until the load-more handler calls loadPage again.
     */
    public boolean loading = false;
    public LinearLayout shimmerContainer;
    public LinearLayout errorContainer;
    public Button retryButton;
    public SharedPreferences preferences;
    /**
     * Ids of sources the user blocked, restored from the "blocked_sources" preference as a JSON
     * array of integers.
     */
    public ArrayList<Integer> blockedSources = new ArrayList<>();
    /**
     * The x-wp-total count from the last full load; loadPage compares it with newTotalPosts, the
     * count reported by the latest page, to detect posts published since.
     */
    public int totalPosts = 0;
    public int newTotalPosts = 0;
    public EndlessScrollListener scrollListener;
    /**
     * Offset of the next page to request; each scroll-triggered page adds 10, and new posts
     * detected by loadPage add their count.
     */
    public int pageOffset = 0;
    public HomeActivity activity;
    public SavedPostsHelper savedPosts;
    public Gson gson;
    /**
     * Each loaded native ad is kept here as well as being inserted into items.
     */
    public List<i7.b_2> nativeAds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (HomeActivity) g();

        View view = inflater.inflate(R.layout.fragment_news_feed, container, false);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        shimmerContainer = view.findViewById(R.id.shimmer_container);
        errorContainer = view.findViewById(R.id.errorMessageContainer);
        ConstraintLayout constraintLayout = view.findViewById(R.id.constraintLayout);
        retryButton = view.findViewById(R.id.retryBtn);

        layoutManager = new LinearLayoutManager(k());

        preferences = Y().getSharedPreferences("data", Context.MODE_PRIVATE);
        savedPosts = new SavedPostsHelper(k());
        gson = new Gson();

        // When the key is absent nothing is added and the blocked list stays empty.
        if (preferences.getString("blocked_sources", null) != null) {
            blockedSources.addAll(gson.fromJson(preferences.getString("blocked_sources", null), new TypeToken<ArrayList<Integer>>() {
            }.getType()));
        }

        nativeAds = new ArrayList<>();

        items = new ArrayList<Object>();

        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // page is the listener's own counter; a request starts only when no page is
                // loading and page + 1 does not exceed the total page count. Example: with
                // totalPages "3", calls with page 1 and 2 proceed and page 3 is ignored.
                if (!loading && (Integer.parseInt(totalPages) >= (page + 1))) {
                    // Example: the first extra page requests offset 10 and the next 20, unless
                    // loadPage has shifted pageOffset for new posts.
                    pageOffset += 10;
                    loadPage(pageOffset);
                }
            }
        };

        recyclerView.h(scrollListener);

        loadPosts();

        // Setup refresh listener which triggers new data loading
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        retryButton.setOnClickListener(view1 -> loadPosts());

        return view;

    }

    public void loadPosts() {

        if (NetworkUtils.isNetworkAvailable(Y())) {

            // The swipe layout holding the list stays hidden until the first page arrives, so the
            // shimmer is the only content meanwhile.
            swipeRefresh.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
            shimmerContainer.setVisibility(View.VISIBLE);


            // The first page always uses offset 0; blocked ids are joined with commas, so [3, 7]
            // is sent as "3,7".
            Call<List<Post>> call = ApiClient.service.getPosts(0, TextUtils.join(",", blockedSources));

            call.enqueue(new Callback<List<Post>>() {
                @Override
                public void onFailure(Call<List<Post>> call, Throwable t) {

                    // The shimmer is hidden on failure and shown again by the Retry action just
                    // before loadPosts re-runs.
                    shimmerContainer.setVisibility(View.GONE);

                    Snackbar snackbar = Snackbar.m(Z(), "Failed to Load Content", Snackbar.LENGTH_INDEFINITE);
                    snackbar.o("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shimmerContainer.setVisibility(View.VISIBLE);
                            loadPosts();
                        }
                    });
                    snackbar.h(activity.anchorView);
                    snackbar.p();
                }

                @Override
                public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {

                    if (!response.isSuccessful()) {

                        shimmerContainer.setVisibility(View.GONE);

                        Snackbar snackbar = Snackbar.m(Z(), "Unable to Load Content", Snackbar.LENGTH_INDEFINITE);
                        snackbar.o("Retry", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shimmerContainer.setVisibility(View.VISIBLE);
                                loadPosts();
                            }
                        });
                        snackbar.h(activity.anchorView);
                        snackbar.p();

                    } else {

                        items.addAll(response.body());
                        // The total page count is kept as text for the scroll listener; the total
                        // post count becomes the baseline that loadPage compares against.
                        Headers headers = response.headers();
                        totalPages = headers.get("x-wp-totalpages");
                        totalPosts = Integer.parseInt(headers.get("x-wp-total"));

                        // The adapter is built over the same items list that loadPage and refresh
                        // later change in place.
                        adapter = new PostAdapter(items);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(layoutManager);

                        shimmerContainer.setVisibility(View.GONE);
                        swipeRefresh.setVisibility(View.VISIBLE);

                        // Ad loading is skipped whenever isAdEligible returns false.
                        if (isAdEligible()) {
                            loadNativeAds();
                        }

                        // Implement an interface to receive clicks
                        adapter.onPostClickListener = new PostAdapter.OnPostClickListener() {
                            @Override
                            public void onPostClick(int position) {
                                // Each tap casts the entry to Post and forwards its id, rendered
                                // content and title, link, source URL, thumbnail, source name and
                                // logo, date and author id.
                                Intent intent = new Intent(k(), NewsReaderActivity.class);
                                intent.putExtra("id", ((Post) items.get(position)).getId());
                                intent.putExtra("content", ((Post) items.get(position)).getContent().getRendered());
                                intent.putExtra("title", ((Post) items.get(position)).getTitle().getRendered());
                                intent.putExtra("link", ((Post) items.get(position)).getLink());
                                intent.putExtra("sourceUrl", ((Post) items.get(position)).getSourceUrl());
                                // Posts without featured media send a null thumbnail; the String
                                // cast selects the String overload of putExtra, since a bare null
                                // would be ambiguous.
                                if (((Post) items.get(position)).getEmbedded().getWp() != null) {
                                    intent.putExtra("thumbnail", ((Post) items.get(position)).getEmbedded().getWp().get(0).getUrl());
                                } else {
                                    intent.putExtra("thumbnail", (String) null);
                                }
                                intent.putExtra("source", ((Post) items.get(position)).getEmbedded().getAuthor().get(0).getSourceName());
                                intent.putExtra("sourceLogo", ((Post) items.get(position)).getEmbedded().getAuthor().get(0).getLocalAvatar().getImageUrl());
                                intent.putExtra("dateTime", ((Post) items.get(position)).getDate());
                                intent.putExtra("author", ((Post) items.get(position)).getAuthor());
                                i0(intent);
                            }
                        };

                        adapter.onSourceClickListener = new PostAdapter.OnSourceClickListener() {
                            @Override
                            public void onSourceClick(int position) {
                                // Opens the source's page with the same three extras the browse
                                // grid sends: author id, source name and logo URL.
                                Intent intent = new Intent(k(), NewsOutletActivity.class);
                                intent.putExtra("author", ((Post) items.get(position)).getAuthor());
                                intent.putExtra("sourceName", ((Post) items.get(position)).getEmbedded().getAuthor().get(0).getSourceName());
                                intent.putExtra("sourceLogo", ((Post) items.get(position)).getEmbedded().getAuthor().get(0).getLocalAvatar().getImageUrl());
                                i0(intent);
                            }
                        };

                        adapter.onPostLongClickListener = new PostAdapter.OnPostLongClickListener() {
                            @Override
                            public void onPostLongClick(int position) {
                                // A new bottom sheet is built for each long press; each of the
                                // four action listeners receives this fragment, the pressed
                                // position and the sheet.
                                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(k());
                                bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_layout);

                                LinearLayout browseLayout = bottomSheetDialog.findViewById(R.id.browse);
                                LinearLayout blockLayout = bottomSheetDialog.findViewById(R.id.block);
                                LinearLayout shareLayout = bottomSheetDialog.findViewById(R.id.share);
                                LinearLayout saveLayout = bottomSheetDialog.findViewById(R.id.save);
                                TextView browseTxt = bottomSheetDialog.findViewById(R.id.browseTxt);
                                TextView shareTxt = bottomSheetDialog.findViewById(R.id.shareTxt);
                                TextView saveTxt = bottomSheetDialog.findViewById(R.id.saveTxt);
                                TextView blockTxt = bottomSheetDialog.findViewById(R.id.blockTxt);

                                browseTxt.setText("Browse " + ((Post) items.get(position)).getEmbedded().getAuthor().get(0).getSourceName());
                                blockTxt.setText("Block " + ((Post) items.get(position)).getEmbedded().getAuthor().get(0).getSourceName());

                                // The save row reads "Unsave" only when SavedPostsHelper already
                                // holds this post id; otherwise the layout's own text stays.
                                if (savedPosts.isSaved(((Post) items.get(position)).getId())) {
                                    saveTxt.setText("Unsave");
                                }

                                saveLayout.setOnClickListener(new SavePostClickListener(FeedFragment.this, position, bottomSheetDialog));
                                browseLayout.setOnClickListener(new BrowseSourceClickListener(FeedFragment.this, position, bottomSheetDialog));
                                shareLayout.setOnClickListener(new SharePostClickListener(FeedFragment.this, position, bottomSheetDialog));
                                blockLayout.setOnClickListener(new BlockSourceClickListener(FeedFragment.this, position, bottomSheetDialog));

                                bottomSheetDialog.show();
                            }
                        };

                        adapter.onLoadMoreListener = new PostAdapter.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {

                                // A failed page leaves pageOffset and loading as they were, so
                                // this requests the same page again.
                                adapter.hideRetry();
                                loadPage(pageOffset);
                            }
                        };

                    }
                }
            });

        } else {
            // Offline only the error container shows; the swipe layout keeps whatever visibility
            // it had.
            errorContainer.setVisibility(View.VISIBLE);
            shimmerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new loader for one native ad and inserts the ad into items when it
     * arrives; the empty listener leaves load errors unhandled.
     */
    public void loadNativeAds() {

        v6.k_2.a(Y());

        v6.c_2.a_2 builder = new v6.c_2.a_2(X(), B(R.string.native_ad_id));

        builder.b(new i7.b_2.c_2() {
            @Override
            public void a(i7.b_2 nativeAd) {

                nativeAds.add(nativeAd);

                // Place the ad five items before the end of the list
                int adPosition = items.size();

                // Example: with 23 items the ad goes at index 18; with 5 or fewer items it goes at
                // the end, at index items.size().
                if (adPosition > 5) {
                    adPosition -= 5;
                }

                items.add(adPosition, nativeAd);
                adapter.d(adPosition);
            }
        });

        v6.b_2 adListener = new v6.b_2() {
            @Override
            public void c(i_2 loadAdError) {
            }
        };

        builder.c(adListener);

        try {
            // A RemoteException here is only logged; the loader is still built and the request
            // still sent.
            builder.b.Y2(new vu(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            i1_2.k("Failed to specify native ad options", e);
        }

        v6.c_2 adLoader = builder.a();

        zq request = new zq();
        request.d.add("YOUR_TEST_DEVICE_ID");
        ar adRequest = new ar(request);
        try {
            // A RemoteException here is logged, and no ad is inserted.
            adLoader.c.Z4(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            i1_2.h("Failed to load ad.", e);
        }
    }

    /**
     * Returns true only when M is non-null, E is true, S is false, Y is non-null with a window
     * token and VISIBLE visibility, and g() is non-null.
     */
    public boolean isAdEligible() {

        return M != null && E && !S &&
                Y != null && Y.getWindowToken() != null && Y.getVisibility() == View.VISIBLE
                && g() != null;
    }

    public void loadPage(int offset) {
        // loading is set before the request so the scroll listener stays idle, and the adapter
        // shows its loading state until a response or failure.
        loading = true;
        adapter.showLoading();
        Call<List<Post>> call = ApiClient.service.getPosts(offset, TextUtils.join(",", blockedSources));

        call.enqueue(new Callback<List<Post>>() {
            @Override
            public void onFailure(Call<List<Post>> call, Throwable t) {

                // After a failure loading stays true and pageOffset is unchanged; the adapter's
                // retry state is the only way onward.
                adapter.hideLoading();
                adapter.showRetry();
            }

            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {

                if (!response.isSuccessful()) {

                    adapter.hideLoading();
                    adapter.showRetry();

                } else {

                    Headers headers = response.headers();
                    newTotalPosts = Integer.parseInt(headers.get("x-wp-total"));

                    adapter.hideLoading();

                    // Posts were published meanwhile; shift the offset so no post is shown twice
                    if (newTotalPosts > totalPosts) {
                        // Example: the first load saw 100 posts and pageOffset is 10; this
                        // response reports 103, so every older post moved down by three.
                        // pageOffset becomes 13, totalPosts becomes 103, this body is discarded
                        // and the page is requested again.
                        pageOffset = pageOffset + (newTotalPosts - totalPosts);
                        totalPosts = newTotalPosts;
                        loadPage(pageOffset);
                    } else {
                        // When the count is equal or smaller the page is appended as is; a lower
                        // count does not move the offset.
                        items.addAll(response.body());
                        adapter.a.b();

                        if (isAdEligible()) {
                            loadNativeAds();
                        }

                        // loading clears only here, after a page is appended, so a shifted
                        // re-request keeps it true throughout.
                        loading = false;
                    }
                }
            }
        });
    }

    /**
     * Reloads the first page behind the pull-to-refresh spinner and, on success, replaces items
     * and resets the paging state.
     */
    public void refresh() {
        // Blocked ids are re-read from preferences only when the in-memory list is non-empty; an
        // empty list is sent as it is.
        if (!blockedSources.isEmpty()) {
            blockedSources.clear();
            blockedSources.addAll(gson.fromJson(preferences.getString("blocked_sources", null), new TypeToken<ArrayList<Integer>>() {
            }.getType()));
        }

        swipeRefresh.setRefreshing(true);

        Call<List<Post>> call = ApiClient.service.getPosts(0, TextUtils.join(",", blockedSources));

        call.enqueue(new Callback<List<Post>>() {
            @Override
            public void onFailure(Call<List<Post>> call, Throwable t) {
                // Failures only show a toast; items and the paging state are left untouched, so
                // the current list stays visible.
                Toast.makeText(g(), "Failed to refresh, please try again", Toast.LENGTH_SHORT).show();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {

                swipeRefresh.setRefreshing(false);

                if (!response.isSuccessful()) {
                    Toast.makeText(g(), "Unable to refresh, please try again", Toast.LENGTH_SHORT).show();
                } else {

                    Headers headers = response.headers();

                    // Remember to CLEAR OUT old items before appending in the new ones
                    items.clear();
                    // ...the data has come back, add new items to your adapter...
                    items.addAll(response.body());
                    adapter.a.b();

                    // The listener's counters are reset, pageOffset returns to 0 and both totals
                    // take the new x-wp-total. The next scroll page therefore starts again at
                    // offset 10, and the next new-post check compares against this count.
                    scrollListener.currentPage = 0;
                    scrollListener.previousTotalItemCount = 0;
                    scrollListener.isLoading = true;
                    totalPosts = Integer.parseInt(headers.get("x-wp-total"));
                    newTotalPosts = Integer.parseInt(headers.get("x-wp-total"));
                    pageOffset = 0;
                }
            }
        });
    }

}
