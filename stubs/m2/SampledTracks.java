// Stand-in: ExoPlayer's sampled tracks, the formats kept.
package m2;

import java.util.ArrayList;
import java.util.List;

public class SampledTracks extends ArrayList<Object> {

    public SampledTracks(List formats) {
        super(formats);
    }
}
