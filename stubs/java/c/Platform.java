// Stand-in for Retrofit 2's Platform (retrofit2.Platform, Android flavour): callbacks run on the main looper.
package c;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class Platform {

    public Executor b() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    public List<Object> a(Executor callbackExecutor) {
        return new ArrayList<>();
    }

    public int d() {
        return 0;
    }

    public List<Object> c() {
        return new ArrayList<>();
    }
}
