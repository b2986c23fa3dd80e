// Stand-in for AndroidX's Fragment under the shrunk build's short names; show() is the host's call that puts it on screen.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    public Activity M;
    public boolean E;
    public boolean S;
    public View Y;

    /**
     * In AndroidX a FragmentManager attaches fragments and runs their lifecycle; in this stub,
     * show() just calls H and onCreateView and swaps the container's views.
     */
    public void show(Activity host, ViewGroup container) {
        M = host;
        E = true;
        H(null);
        Y = onCreateView(host.getLayoutInflater(), container, null);
        container.removeAllViews();
        container.addView(Y);
    }

    public void H(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Activity g() {
        return M;
    }

    public Context k() {
        return M;
    }

    public Context Y() {
        return M;
    }

    public Activity X() {
        return M;
    }

    public View Z() {
        return Y;
    }

    public String B(int resId) {
        return M.getString(resId);
    }

    public void i0(Intent intent) {
        M.startActivity(intent);
    }
}
