// Stand-in: a GMS config provider.
package y9;

public interface ConfigProvider {

    Object getDefaultValue();
}
