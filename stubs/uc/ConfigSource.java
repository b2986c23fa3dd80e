// Stand-in: a GMS config source.
package uc;

public interface ConfigSource {
}
