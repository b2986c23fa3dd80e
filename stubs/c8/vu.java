// Stand-in: Mobile Ads' native ad options.
package c8;

public class vu {

    public vu(Object... options) {
    }
}
