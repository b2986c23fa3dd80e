// Stand-in: a GMS serializer.
package uc;

public interface Serializer {

    Object newSortedSet();
}
