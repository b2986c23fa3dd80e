/*
 * Captures the home screen for inspection. It points ApiClient at a new local site and waits with
 * AppTest.await until the first feed rows are laid out. It then prints the text of every shown
 * TextView and saves the drawn screen as target/home.png. NATIVE graphics mode makes draw() paint
 * real pixels into the bitmap.
 */
package com.garnorix.dailyzena;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import utils.ApiClient;
import wordpress.WordPressSite;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    static void print(View view) {
        // Visits parents before children and does not stop early, so every nested shown text is
        // printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void start() throws Exception {
        ApiClient.create(new WordPressSite().url);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FeedFragment feed = (FeedFragment) home.fragment;
        AppTest.await(() -> feed.adapter != null && feed.recyclerView.getChildCount() > 0);
        View screen = home.getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist; try-with-resources closes the file even if
        // compress throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
