// Stand-in: a GMS RPC response handler.
package r8;

import java.io.IOException;

public interface ResponseHandler {

    Object handleResponse(Response response) throws IOException;
}
