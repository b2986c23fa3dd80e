// Stand-in: a GMS request state.
package c8;

public class RequestState {

    public RequestParams params = new RequestParams();
}
