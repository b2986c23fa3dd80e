/*
 * Shares the selected post as plain text through a chooser. The title goes in the subject, and the
 * title and link go on separate lines in the body. The chooser intent is then passed to the
 * fragment's i0.
 */
package utils;

import android.content.Intent;

import com.garnorix.dailyzena.FeedFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SharePostClickListener extends PostMenuClickListener {

    public SharePostClickListener(FeedFragment fragment, int position, BottomSheetDialog dialog) {
        super(fragment, position, dialog);
    }

    @Override
    public void act() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, post().getTitle().getRendered());
        intent.putExtra(Intent.EXTRA_TEXT, post().getTitle().getRendered() + "\n" + post().getLink());
        fragment.i0(Intent.createChooser(intent, "Share"));
    }
}
