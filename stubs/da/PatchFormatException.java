// Stand-in: Play Core's patch format error.
package da;

import java.io.IOException;

public class PatchFormatException extends IOException {

    public PatchFormatException(String message) {
        super(message);
    }
}
