// Stand-in: Mobile Ads' AdRequest.
package c8;

public class ar {

    public final zq builder;

    public ar(zq builder) {
        this.builder = builder;
    }
}
