// Stand-in for Retrofit 2's @Path annotation (retrofit2.http.Path), under the name the app calls.
package c.b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface s {
    String a();
}
