// Stand-in: Mobile Ads' LoadAdError.
package v6;

public class i_2 {
}
