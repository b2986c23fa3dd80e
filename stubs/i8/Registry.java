// Stand-in: a GMS registry.
package i8;

import java.util.function.Supplier;

public class Registry {

    public static final Registry INSTANCE = new Registry();

    public Supplier<RegistryEntry> supplier = () -> new RegistryEntry(null);
}
