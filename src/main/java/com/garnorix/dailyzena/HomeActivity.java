/*
 * Builds the home screen with a bottom bar of two tabs and shows the feed fragment first. Each tab
 * tap builds a new fragment and passes it to show with the container view, so earlier instances
 * are not reused.
 */
package com.garnorix.dailyzena;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class HomeActivity extends Activity {

    public View anchorView;
    public ViewGroup container;
    public Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        anchorView = findViewById(R.id.bottomBar);
        container = findViewById(R.id.container);

        findViewById(R.id.feedTab).setOnClickListener(view -> show(new FeedFragment()));
        findViewById(R.id.browseTab).setOnClickListener(view -> show(new BrowseFragment()));

        show(new FeedFragment());
    }

    /**
     * Records the fragment as current before handing it the container, so fragment always refers
     * to the last one passed in.
     */
    public void show(Fragment next) {
        fragment = next;
        next.show(this, container);
    }
}
