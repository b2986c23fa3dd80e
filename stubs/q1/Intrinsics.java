// Stand-in: Kotlin's Intrinsics.
package q1;

import java.util.Objects;

public class Intrinsics {

    public static void checkNotNullParameter(Object value, String name) {
        Objects.requireNonNull(value, "Parameter specified as non-null is null: " + name);
    }
}
