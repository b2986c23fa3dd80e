// Stand-in: Mobile Ads' log (k: warning, h: error).
package d7;

import android.util.Log;

public class i1_2 {

    public static void k(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void h(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
