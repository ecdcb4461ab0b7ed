// Stand-in for Retrofit 2's Callback (retrofit2.Callback): a(response) = onResponse, a(throwable) = onFailure.
package c;

public interface d<T> {
    void a(r<T> response);

    void a(Throwable t);
}
