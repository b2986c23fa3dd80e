// Stand-in: a GMS RPC response.
package r8;

public class Response {

    public final Object result;
    public final Exception error;

    public Response(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public Object getResult() {
        return result;
    }

    public Exception getError() {
        return error;
    }
}
