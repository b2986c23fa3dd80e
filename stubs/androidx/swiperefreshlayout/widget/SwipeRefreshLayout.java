// Stand-in for AndroidX's SwipeRefreshLayout: a downward drag that starts with its list at the top calls onRefresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public OnRefreshListener listener;
    public boolean refreshing;
    public boolean atTop;
    public float startY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag in this stub; AndroidX's version also shows or hides its progress
     * indicator.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            atTop = !getChildAt(0).canScrollVertically(-1);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && atTop && !refreshing
                && event.getY() - startY > getHeight() / 4f && listener != null) {
            listener.onRefresh();
        }
        return super.dispatchTouchEvent(event);
    }
}
