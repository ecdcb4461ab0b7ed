// Stand-in for Retrofit 2's internal Utils (retrofit2.Utils): a = checkNotNull.
package c;

public final class u {
    public static <T> T a(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
