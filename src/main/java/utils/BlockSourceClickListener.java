/*
 * Blocks the chosen post's author. act() adds the author id to the fragment's blockedSources and
 * saves them as JSON under blocked_sources. It then drops every loaded Post by that author from
 * the fragment's items and calls a.b() on its adapter.
 */
package utils;

import com.garnorix.dailyzena.models.Post;
import com.garnorix.dailyzena.FeedFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BlockSourceClickListener extends PostMenuClickListener {

    public BlockSourceClickListener(FeedFragment fragment, int position, BottomSheetDialog dialog) {
        super(fragment, position, dialog);
    }

    @Override
    public void act() {
        int author = post().getAuthor();
        fragment.blockedSources.add(author);
        fragment.preferences.edit().putString("blocked_sources", fragment.gson.toJson(fragment.blockedSources)).apply();
        fragment.items.removeIf(item -> item instanceof Post && ((Post) item).getAuthor() == author);
        fragment.adapter.a.b();
    }
}
