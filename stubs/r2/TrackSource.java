// Stand-in: ExoPlayer's track source.
package r2;

import android.media.MediaFormat;

import java.util.List;

public interface TrackSource {

    List<MediaFormat> formats() throws ExtractionException;
}
