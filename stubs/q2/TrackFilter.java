// Stand-in: ExoPlayer's track filter.
package q2;

import android.media.MediaFormat;

public interface TrackFilter {

    boolean keep(MediaFormat format);
}
