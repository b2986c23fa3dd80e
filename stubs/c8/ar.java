// Stand-in: Mobile Ads' AdRequest.
package c8;

public class ar {

    public ar(zq builder) {
    }
}
