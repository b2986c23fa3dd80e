// Stand-in: ExoPlayer's sample flags filter.
package z7;

import q2.TrackFilter;

public class SampleFlags {

    public static final TrackFilter DEFAULT = format -> true;
}
