// Stand-in: ExoPlayer's audio tracks, the formats kept.
package m2;

import java.util.ArrayList;
import java.util.List;

public class AudioTracks extends ArrayList<Object> {

    public AudioTracks(List formats) {
        super(formats);
    }
}
