// Stand-in: Mobile Ads' NativeAd (c_2: OnNativeAdLoadedListener).
package i7;

public class b_2 {

    public final String headline;

    /**
     * Stub sets the headline directly; in Mobile Ads, NativeAd is abstract and the SDK supplies
     * it.
     */
    public b_2(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
