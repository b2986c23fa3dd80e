// Stand-in: OkHttp's Headers (e: get).
package rd;

import okhttp3.Headers;

public class r {

    public final Headers headers;

    public r(Headers headers) {
        this.headers = headers;
    }

    public String e(String name) {
        return headers.get(name);
    }
}
