/*
 * Menu action that passes its position to the adapter's source click handler; the base class then
 * closes the sheet.
 */
package utils;

import com.garnorix.dailyzena.FeedFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BrowseSourceClickListener extends PostMenuClickListener {

    public BrowseSourceClickListener(FeedFragment fragment, int position, BottomSheetDialog dialog) {
        super(fragment, position, dialog);
    }

    @Override
    public void act() {
        fragment.adapter.onSourceClickListener.onSourceClick(position);
    }
}
