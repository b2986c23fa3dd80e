// Stand-in: GMS request parameters.
package c8;

import android.os.Bundle;

public class RequestParams {

    public String contentUrl;
    public String contentUrlAlt;
    public String pageUrl;
    public Bundle extras;
}
