/*
 * Runs end-to-end app flows under Robolectric against a local test site. setUp starts a
 * WordPressSite, points ApiClient at its url and launches HomeActivity, and tearDown stops its
 * server. Replies arrive asynchronously on the main looper, so tests poll with await(). Helpers
 * find shown texts, list post ids, add a post, open a row's long-press menu and start the next
 * launched activity. Expected ids and texts come from the posts the site holds.
 */
package com.garnorix.dailyzena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorix.dailyzena.models.Post;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import utils.ApiClient;
import wordpress.WordPressSite;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    WordPressSite site;
    HomeActivity home;
    View screen;

    @Before
    public void setUp() throws Exception {
        site = new WordPressSite();
        // ApiClient.service is static, so it must point at this site before HomeActivity issues
        // its first request.
        ApiClient.create(site.url);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        screen = home.getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        site.server.stop(0);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 200 rounds 50 ms apart, about ten seconds, draining the main looper each
        // round so posted Retrofit callbacks run. The last assert fails the test on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static TextView find(View view, String text) {
        // Depth-first search for a shown TextView whose whole text equals text, stopping at the
        // first match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        TextView found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    static boolean shows(View view, String... texts) {
        return Arrays.stream(texts).allMatch(text -> find(view, text) != null);
    }

    FeedFragment feed() throws Exception {
        FeedFragment feed = (FeedFragment) home.fragment;
        // Returns once an adapter exists and at least one row is laid out.
        await(() -> feed.adapter != null && feed.recyclerView.getChildCount() > 0);
        return feed;
    }

    static List<Integer> ids(FeedFragment feed) {
        return feed.items.stream().filter(Post.class::isInstance).map(post -> ((Post) post).getId()).collect(Collectors.toList());
    }

    void publish() {
        // Deep-copies the first stored post as id 13, so it matches that post in every other field
        // except date, and is expected to come first in the feed.
        JsonObject post = site.posts.get(0).getAsJsonObject().deepCopy();
        post.addProperty("id", 13);
        post.addProperty("date", "2026-12-13");
        site.posts.add(post);
    }

    Dialog menu(FeedFragment feed) {
        feed.recyclerView.getChildAt(0).performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Rebuilds the activity that from last started, using its class name and intent, so its
        // onCreate sees the same extras.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void feedShowsTheNewestPageThenTheNextShiftedByNewPosts() throws Exception {
        FeedFragment feed = feed();
        assertEquals(List.of(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), ids(feed));
        assertTrue(shows(screen, "Record grape harvest", "Valley Voice", "Feed", "Browse"));
        publish();
        // Showing row 9 is expected to load the next page. With post 13 added, that page starts at
        // offset 11 (ten loaded plus one new), so it yields 2 and 1 without repeating post 3.
        feed.recyclerView.setSelection(9);
        await(() -> ids(feed).size() == 12);
        assertEquals(List.of(2, 1), ids(feed).subList(10, 12));
        assertEquals(11, feed.pageOffset);
    }

    @Test
    public void offlineShowsTheErrorAndRetryLoads() throws Exception {
        ConnectivityManager network = home.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, NetworkUtils.isNetworkAvailable returns false, and the feed is
        // expected to show errorContainer.
        shadowOf(network).setActiveNetworkInfo(null);
        home.findViewById(R.id.feedTab).performClick();
        FeedFragment feed = (FeedFragment) home.fragment;
        assertEquals(View.VISIBLE, feed.errorContainer.getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        feed.retryButton.performClick();
        assertEquals(10, ids(feed()).size());
    }

    @Test
    public void failuresShowASnackbarWithRetry() throws Exception {
        // Requests under the missing path fail, so the first load shows the error snackbar. With
        // the server then stopped, the retry fails as well, with a different message.
        ApiClient.create(site.url + "missing/");
        home.findViewById(R.id.feedTab).performClick();
        await(() -> find(screen, "Unable to Load Content") != null);
        site.server.stop(0);
        ApiClient.create(site.url);
        find(screen, "Retry").performClick();
        await(() -> find(screen, "Failed to Load Content") != null);
    }

    @Test
    public void failedPageShowsARetryRow() throws Exception {
        FeedFragment feed = feed();
        ApiClient.create(site.url + "missing/");
        // The next page, requested through the broken URL, fails and sets adapter.retry. After the
        // URL is restored, the Retry footer is tapped to load posts 2 and 1.
        feed.recyclerView.setSelection(9);
        await(() -> feed.adapter.retry);
        ApiClient.create(site.url);
        feed.recyclerView.setSelection(11);
        await(() -> find(feed.recyclerView, "Retry") != null);
        find(feed.recyclerView, "Retry").performClick();
        await(() -> ids(feed).size() == 12);
    }

    @Test
    public void pullToRefreshLoadsTheNewestPage() throws Exception {
        FeedFragment feed = feed();
        publish();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Performs a drag that goes down at y=20, then moves and lifts at y=300; action 0 is
            // ACTION_DOWN.
            feed.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, action == 0 ? 20 : 300, 0));
        }
        await(() -> ids(feed).get(0) == 13);
        // The refresh must put post 13 first and leave refreshing false.
        assertFalse(feed.swipeRefresh.refreshing);
    }

    @Test
    public void postMenuSavesSharesBrowsesAndBlocks() throws Exception {
        FeedFragment feed = feed();
        Dialog sheet = menu(feed);
        assertTrue(shows(sheet.getWindow().getDecorView(), "Browse Valley Voice", "Block Valley Voice", "Save"));
        sheet.findViewById(R.id.save).performClick();
        // Save closes the sheet, and the next menu offers Unsave, so the saved state survives
        // between menus.
        assertFalse(sheet.isShowing());
        assertTrue(shows(menu(feed).getWindow().getDecorView(), "Unsave"));
        menu(feed).findViewById(R.id.share).performClick();
        // Share is expected to start a chooser whose wrapped intent's text is the title and link
        // joined by a newline.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Record grape harvest\nhttp://news.test/12", send.getStringExtra(Intent.EXTRA_TEXT));
        menu(feed).findViewById(R.id.browse).performClick();
        assertEquals(4, shadowOf(home).getNextStartedActivity().getIntExtra("author", 0));
        menu(feed).findViewById(R.id.block).performClick();
        assertFalse(ids(feed).contains(12));
        // Blocking author 4 drops post 12 and stores the blocked ids as the JSON array [4]. The
        // reloaded feed then holds the ten newest remaining posts, 11 down to 2.
        assertEquals("[4]", feed.preferences.getString("blocked_sources", null));
        home.findViewById(R.id.feedTab).performClick();
        assertEquals(List.of(11, 10, 9, 8, 7, 6, 5, 4, 3, 2), ids(feed()));
    }

    @Test
    public void nativeAdStandsFiveRowsBeforeTheEnd() throws Exception {
        home.findViewById(R.id.feedTab).performClick();
        FeedFragment feed = feed();
        await(() -> feed.items.size() == 11);
        // The reload gives ten posts plus one ad at position 5, leaving five rows after it.
        // Position 6 is therefore post 7, since listener positions count the ad.
        assertEquals(PostAdapter.TYPE_AD, feed.adapter.getItemViewType(5));
        feed.adapter.onPostClickListener.onPostClick(6);
        assertEquals(7, shadowOf(home).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void readerShowsThePostThenItsRelatedPosts() throws Exception {
        // Position 1 is post 11, and its rendered HTML content is expected to end in a newline.
        feed().adapter.onPostClickListener.onPostClick(1);
        NewsReaderActivity reader = (NewsReaderActivity) next(home);
        assertTrue(shows(reader.getWindow().getDecorView(), "Inflation eases", "Daily Ledger", "2026-12-11T08:00:00", "Prices rose 2.1 percent.\n"));
        await(() -> reader.relatedContainer.getVisibility() == View.VISIBLE);
        assertEquals(3, reader.relatedAdapter.getItemCount());
        reader.relatedAdapter.onPostClickListener.onPostClick(0);
        NewsReaderActivity related = (NewsReaderActivity) next(reader);
        assertEquals(8, related.getIntent().getIntExtra("id", 0));
        // The related reader opened from the list is expected not to request related posts, so
        // after a wait and a drained looper its relatedAdapter is still null.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(related.relatedAdapter);
    }

    @Test
    public void sourceNameOpensTheSourcesPosts() throws Exception {
        // Row 1's source name opens that author's screen, which is expected to list four posts
        // with post 11 first.
        feed().recyclerView.getChildAt(1).findViewById(R.id.source).performClick();
        Activity outlet = next(home);
        RecyclerView list = outlet.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() > 0);
        assertEquals(4, list.getCount());
        list.getChildAt(0).performClick();
        assertEquals(11, shadowOf(outlet).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void browseShowsTheSourcesAndSearchFindsPosts() throws Exception {
        home.findViewById(R.id.browseTab).performClick();
        BrowseFragment browse = (BrowseFragment) home.fragment;
        // Browse shows four authors in two columns, and the third author's name is passed on as
        // sourceName.
        await(() -> browse.recyclerView.getChildCount() == 4);
        assertEquals(2, browse.recyclerView.getNumColumns());
        browse.recyclerView.getChildAt(2).performClick();
        assertEquals("Harbor Herald", shadowOf(home).getNextStartedActivity().getStringExtra("sourceName"));
        browse.cardView.performClick();
        Activity search = next(home);
        EditText field = search.findViewById(R.id.searchField);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        field.setText("harbor");
        // Sending IME_ACTION_SEARCH from the field runs the search; harbor is expected to match
        // four posts, with post 9 first.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.getChildCount() > 0);
        assertEquals(4, list.getCount());
        list.getChildAt(0).performClick();
        assertEquals(9, shadowOf(search).getNextStartedActivity().getIntExtra("id", 0));
    }
}
