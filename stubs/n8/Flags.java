// Stand-in: GMS flags.
package n8;

public class Flags {

    public static final FlagType DEFAULT_TYPE = new FlagType();
}
