// Stand-in: OkHttp's Response (z: headers).
package rd;

public class RawResponse {

    public final r z;

    public RawResponse(okhttp3.Response response) {
        z = new r(response.headers());
    }
}
