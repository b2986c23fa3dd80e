/*
 * Keeps saved post ids as strings in a private SharedPreferences set under saved_posts. A fresh
 * copy is read on each call.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SavedPostsHelper {

    public final SharedPreferences preferences;

    public SavedPostsHelper(Context context) {
        preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    public Set<String> ids() {
        // Copied because the set from getStringSet must not be modified; toggle edits this copy
        // and writes it back.
        return new HashSet<>(preferences.getStringSet("saved_posts", Set.of()));
    }

    public boolean isSaved(int id) {
        return ids().contains("" + id);
    }

    public void toggle(int id) {
        Set<String> ids = ids();
        if (!ids.remove("" + id)) {
            ids.add("" + id);
        }
        preferences.edit().putStringSet("saved_posts", ids).apply();
    }
}
