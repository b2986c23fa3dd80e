/*
 * Lists the posts of one source. onCreate writes the sourceName extra into the header and passes
 * that author's post request to showPosts. showPosts enqueues the request and, on success, fills
 * the list with a PostAdapter whose rows open NewsReaderActivity. showPosts uses only its
 * parameters, not instance state.
 */
package com.garnorix.dailyzena;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorix.dailyzena.models.Post;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.ApiClient;

public class NewsOutletActivity extends Activity {

    public static void showPosts(Activity activity, RecyclerView recyclerView, Call<List<Post>> call) {
        call.enqueue(new Callback<List<Post>>() {
            @Override
            public void onFailure(Call<List<Post>> call, Throwable t) {
                Toast.makeText(activity, "Failed to Load Content", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                if (!response.isSuccessful()) {
                    // Any non-2xx reply goes through onFailure with a null Throwable, so it shows
                    // the same toast as a network error.
                    onFailure(call, null);
                    return;
                }
                PostAdapter adapter = new PostAdapter(response.body());
                // The tap indexes response.body(), which is the list the adapter was built from,
                // so positions line up.
                adapter.onPostClickListener = position -> NewsReaderActivity.open(activity, response.body().get(position));
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_outlet);

        ((TextView) findViewById(R.id.sourceName)).setText(getIntent().getStringExtra("sourceName"));
        // Without an "author" extra, the request asks for author 0.
        showPosts(this, findViewById(R.id.recyclerView), ApiClient.service.getSourcePosts(getIntent().getIntExtra("author", 0)));
    }
}
