// Stand-in for Retrofit 2's Response (retrofit2.Response): a = raw() with its HTTP code c, b = body().
package c;

public final class r<T> {

    public static final class Raw {
        public final int c;

        Raw(int code) {
            c = code;
        }
    }

    public final Raw a;
    public final T b;

    r(int code, T body) {
        a = new Raw(code);
        b = body;
    }
}
