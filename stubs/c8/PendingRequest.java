// Stand-in: a GMS pending request.
package c8;

public class PendingRequest {

    public final Holder holder = new Holder();

    public static class Holder {
        public Object value;
    }
}
