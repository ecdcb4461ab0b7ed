// Stand-in for Retrofit 2's @POST annotation (retrofit2.http.POST), under the name the app calls.
package c.b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface o {
    String a();
}
