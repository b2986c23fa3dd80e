// Stand-in: Kotlin's Result.Failure.
package dd;

public class Failure {

    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
