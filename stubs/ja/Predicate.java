// Stand-in: Guava's Predicate.
package ja;

public interface Predicate<T> {

    boolean apply(T input);
}
