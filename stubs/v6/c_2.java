// Stand-in: Mobile Ads' AdLoader and Builder (an ad service, not rebuilt).
package v6;

import android.content.Context;

public class c_2 {

    public final AdCore a;
    public final Context b;
    public final AdCore c;

    public c_2(Context context, AdCore core) {
        a = core;
        b = context;
        c = core;
    }

    public static class a_2 {

        public final Context context;
        public final AdCore b = new AdCore();

        /**
         * adUnitId is ignored in this stub; the Mobile Ads builder uses it to choose which ad unit
         * to load.
         */
        public a_2(Context context, String adUnitId) {
            this.context = context;
        }

        public void b(i7.b_2.c_2 listener) {
            b.listener = listener;
        }

        public void c(b_2 adListener) {
        }

        public c_2 a() {
            return new c_2(context, b);
        }
    }
}
