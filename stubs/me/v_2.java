// Stand-in: Retrofit's Response (a(): isSuccessful, a: raw, b: body).
package me;

import retrofit2.Response;

public class v_2<T> {

    public final rd.RawResponse a;
    public final T b;
    public final Response<T> response;

    public v_2(Response<T> response) {
        this.response = response;
        a = new rd.RawResponse(response.raw());
        b = response.body();
    }

    public boolean a() {
        return response.isSuccessful();
    }
}
