// Stand-in: ExoPlayer's text track filter.
package oa;

import android.media.MediaFormat;

import q2.TrackFilter;

public class TextFilters {

    public static final TrackFilter DEFAULT = format -> format.getString(MediaFormat.KEY_MIME).startsWith("text/");
}
