// Stand-in: a GMS flag type.
package n8;

public class FlagType {
}
