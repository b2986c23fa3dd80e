// Stand-in: a GMS registry entry.
package i8;

public class RegistryEntry {

    public final Object value;

    public RegistryEntry(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
