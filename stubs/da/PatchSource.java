// Stand-in: Play Core's patch source.
package da;

import java.io.IOException;
import java.io.InputStream;

public abstract class PatchSource {

    public abstract long length();

    public abstract InputStream open(long offset, long length) throws IOException;
}
