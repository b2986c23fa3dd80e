// Stand-in: Mobile Ads' request builder (d: test device ids).
package c8;

import java.util.HashSet;
import java.util.Set;

public class zq {

    public final Set<String> d = new HashSet<>();
}
