/*
 * Base for bottom-sheet menu actions on one item of the fragment's items list. A click runs the
 * subclass's act first and then dismisses the dialog. post() casts the item at the stored position
 * to Post when it is read.
 */
package utils;

import android.view.View;

import com.garnorix.dailyzena.FeedFragment;
import com.garnorix.dailyzena.models.Post;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class PostMenuClickListener implements View.OnClickListener {

    public final FeedFragment fragment;
    public final int position;
    public final BottomSheetDialog dialog;

    public PostMenuClickListener(FeedFragment fragment, int position, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    public Post post() {
        return (Post) fragment.items.get(position);
    }

    public abstract void act();

    @Override
    public void onClick(View view) {
        act();
        dialog.dismiss();
    }
}
