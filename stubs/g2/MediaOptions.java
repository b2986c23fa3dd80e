// Stand-in: ExoPlayer's media options.
package g2;

public class MediaOptions {
}
