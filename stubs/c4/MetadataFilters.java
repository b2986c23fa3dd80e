// Stand-in: ExoPlayer's metadata track filter.
package c4;

import android.media.MediaFormat;

import q2.TrackFilter;

public class MetadataFilters {

    public static final TrackFilter DEFAULT = format -> format.getString(MediaFormat.KEY_MIME).startsWith("application/");
}
