package com.garnorix.dailyzena;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorix.dailyzena.models.Post;

import java.util.List;

import me.v_2;

import utils.ApiClient;

public class NewsOutletActivity extends Activity {

    public static void showPosts(Activity activity, RecyclerView recyclerView, me.b_2<List<Post>> call) {
        call.D(new me.d_2<List<Post>>() {
            @Override
            public void a(me.b_2<List<Post>> call, Throwable t) {
                Toast.makeText(activity, "Failed to Load Content", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void b(me.b_2<List<Post>> call, v_2<List<Post>> response) {
                if (!response.a()) {
                    a(call, null);
                    return;
                }
                PostAdapter adapter = new PostAdapter(response.b);
                adapter.onPostClickListener = position -> NewsReaderActivity.open(activity, response.b.get(position));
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
        showPosts(this, findViewById(R.id.recyclerView), ApiClient.service.getSourcePosts(getIntent().getIntExtra("author", 0)));
    }
}
