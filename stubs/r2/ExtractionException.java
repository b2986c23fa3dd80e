// Stand-in: ExoPlayer's extraction error.
package r2;

public class ExtractionException extends Exception {

    public ExtractionException(String message) {
        super(message);
    }
}
