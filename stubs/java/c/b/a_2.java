// Stand-in for Retrofit 2's @Body annotation (retrofit2.http.Body), under the name the app calls.
package c.b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface a_2 {
}
