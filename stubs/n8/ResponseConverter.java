// Stand-in: a GMS response converter.
package n8;

public interface ResponseConverter {

    int passThrough(int value, String name);
}
