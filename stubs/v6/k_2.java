// Stand-in: Mobile Ads' MobileAds (an ad service, not rebuilt).
package v6;

import android.content.Context;

public class k_2 {

    public static void a(Context context) {
    }
}
