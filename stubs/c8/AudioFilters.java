// Stand-in: ExoPlayer's audio track filter.
package c8;

import android.media.MediaFormat;

import q2.TrackFilter;

public class AudioFilters {

    public static final TrackFilter DEFAULT = format -> format.getString(MediaFormat.KEY_MIME).startsWith("audio/");
}
