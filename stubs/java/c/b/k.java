// Stand-in for Retrofit 2's @Headers annotation (retrofit2.http.Headers), under the name the app calls.
package c.b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface k {
    String[] a();
}
