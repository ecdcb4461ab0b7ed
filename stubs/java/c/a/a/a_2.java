// Stand-in for Retrofit 2's GsonConverterFactory (retrofit2.converter.gson): holds the Gson the calls use.
package c.a.a;

import com.google.gson.Gson;

public final class a_2 {
    public final Gson gson;

    public a_2(Gson gson) {
        this.gson = gson;
    }
}
