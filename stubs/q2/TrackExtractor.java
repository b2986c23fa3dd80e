// Stand-in: ExoPlayer's track extraction.
package q2;

import android.media.MediaFormat;

import g2.MediaOptions;

import java.util.ArrayList;
import java.util.List;

import r2.ExtractionException;
import r2.TrackSource;

public class TrackExtractor {

    public static List<MediaFormat> extract(TrackSource source, MediaOptions options, float speed, TrackFilter filter,
            boolean metadata) throws ExtractionException {
        List<MediaFormat> kept = new ArrayList<>();
        for (MediaFormat format : source.formats()) {
            if (filter.keep(format)) {
                kept.add(format);
            }
        }
        return kept;
    }
}
