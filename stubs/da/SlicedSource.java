// Stand-in: Play Core's window on a patch source.
package da;

import java.io.IOException;
import java.io.InputStream;

public class SlicedSource extends PatchSource {

    public final PatchSource source;
    public final long offset;
    public final long length;

    public SlicedSource(PatchSource source, long offset, long length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public long length() {
        return length;
    }

    @Override
    public InputStream open(long offset, long length) throws IOException {
        return source.open(this.offset + offset, length);
    }
}
