// Stand-in: ExoPlayer's metadata tracks, the formats kept.
package m2;

import java.util.ArrayList;
import java.util.List;

public class MetadataTracks extends ArrayList<Object> {

    public MetadataTracks(List formats) {
        super(formats);
    }
}
