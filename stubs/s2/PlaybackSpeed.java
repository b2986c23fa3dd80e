// Stand-in: ExoPlayer's playback speed.
package s2;

public class PlaybackSpeed {

    public static float value = 1.0F;

    public static float getValue() {
        return value;
    }
}
