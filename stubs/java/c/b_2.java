// Stand-in for Retrofit 2's Call (retrofit2.Call): a(callback) = enqueue.
package c;

public interface b_2<T> {
    void a(d<T> callback);
}
