// Stand-in: Material's Snackbar (m: make, o: setAction, h: setAnchorView, p: show), a bar shown above the anchor view.
package com.google.android.material.snackbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {

    public static final int LENGTH_INDEFINITE = -2;

    public final LinearLayout bar;
    public View anchor;

    public Snackbar(View view, CharSequence text) {
        bar = new LinearLayout(view.getContext());
        bar.setBackgroundColor(0xFFE0E0E0);
        TextView textView = new TextView(view.getContext());
        textView.setText(text);
        bar.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The duration is ignored in this stub, so the bar stays until its action is pressed;
     * Material's Snackbar hides itself after a timed duration.
     */
    public static Snackbar m(View view, CharSequence text, int duration) {
        return new Snackbar(view, text);
    }

    public void o(CharSequence text, View.OnClickListener listener) {
        Button action = new Button(bar.getContext());
        action.setText(text);
        action.setOnClickListener(v -> {
            ((ViewGroup) bar.getParent()).removeView(bar);
            listener.onClick(v);
        });
        bar.addView(action);
    }

    public void h(View anchorView) {
        anchor = anchorView;
    }

    public void p() {
        ViewGroup parent = (ViewGroup) anchor.getParent();
        parent.addView(bar, parent.indexOfChild(anchor));
    }
}
