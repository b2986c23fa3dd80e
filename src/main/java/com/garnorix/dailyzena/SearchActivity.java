/*
 * Runs a post search when the keyboard's search action fires in the text field. It passes the
 * field's current text to the API client's searchPosts and hands that result, with the recycler
 * view, to NewsOutletActivity.showPosts for display.
 */
package com.garnorix.dailyzena;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import utils.ApiClient;

public class SearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        EditText searchField = findViewById(R.id.searchField);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        searchField.setOnEditorActionListener((view, actionId, event) -> {
            // Other editor actions return false, so the default handling for them still runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            NewsOutletActivity.showPosts(this, recyclerView, ApiClient.service.searchPosts(searchField.getText().toString()));
            return true;
        });
    }
}
