/*
 * Menu action that flips the saved state of the selected post's id, after which the base class
 * closes the sheet.
 */
package utils;

import com.garnorix.dailyzena.FeedFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SavePostClickListener extends PostMenuClickListener {

    public SavePostClickListener(FeedFragment fragment, int position, BottomSheetDialog dialog) {
        super(fragment, position, dialog);
    }

    @Override
    public void act() {
        fragment.savedPosts.toggle(post().getId());
    }
}
