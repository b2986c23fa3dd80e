// Stand-in: Mobile Ads' AdListener (c: onAdFailedToLoad).
package v6;

public abstract class b_2 {

    public void c(i_2 loadAdError) {
    }
}
