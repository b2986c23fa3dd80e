// Stand-in: ExoPlayer's text tracks, the formats kept.
package m2;

import java.util.ArrayList;
import java.util.List;

public class TextTracks extends ArrayList<Object> {

    public TextTracks(List formats) {
        super(formats);
    }
}
