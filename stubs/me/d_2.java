// Stand-in: Retrofit's Callback (a: onFailure, b: onResponse).
package me;

public interface d_2<T> {

    void a(b_2<T> call, Throwable t);

    void b(b_2<T> call, v_2<T> response);
}
