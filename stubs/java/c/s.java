// Stand-in for Retrofit 2 (retrofit2.Retrofit and its Builder): a(Class) builds the service from the
// interface's annotations (@o POST path, @k headers, @a_2 JSON body, @s path parameter), posts over the
// real OkHttp, parses the body with the given Gson and calls back through the callback executor.
package c;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class s {

    public static final class a_2 {
        public Platform a = new Platform();
        public Call.Factory b;
        public HttpUrl c_4;
        public List<Object> d = new ArrayList<>();
        public List<Object> e = new ArrayList<>();
        public Executor f;
        public boolean g;
    }

    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    private final Call.Factory callFactory;
    private final HttpUrl baseUrl;
    private final Executor callbackExecutor;
    private Gson gson = new Gson();

    public s(Call.Factory callFactory, HttpUrl baseUrl, List<?> converterFactories, List<?> callAdapterFactories,
             Executor callbackExecutor, boolean validateEagerly) {
        this.callFactory = callFactory;
        this.baseUrl = baseUrl;
        this.callbackExecutor = callbackExecutor;
        for (Object factory : converterFactories) {
            if (factory instanceof c.a.a.a_2) {
                gson = ((c.a.a.a_2) factory).gson;
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args) : (b_2<Object>) callback -> enqueue(method, args, callback));
    }

    private void enqueue(Method method, Object[] args, d<Object> callback) {
        String path = method.getAnnotation(c.b.o.class).a();
        Object body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof c.b.a_2) {
                    body = args[i];
                } else if (annotation instanceof c.b.s) {
                    path = path.replace("{" + ((c.b.s) annotation).a() + "}", encode(String.valueOf(args[i])));
                }
            }
        }
        Request.Builder request = new Request.Builder().url(baseUrl.resolve(path))
                .post(RequestBody.create(JSON, gson.toJson(body)));
        c.b.k headers = method.getAnnotation(c.b.k.class);
        if (headers != null) {
            for (String header : headers.a()) {
                int colon = header.indexOf(':');
                request.addHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
        }
        Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        callFactory.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Object parsed = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        parsed = gson.fromJson(response.body().string(), type);
                    }
                } catch (Exception e) {
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                } finally {
                    response.close();
                }
                r<Object> result = new r<>(response.code(), parsed);
                callbackExecutor.execute(() -> callback.a(result));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callbackExecutor.execute(() -> callback.a(e));
            }
        });
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
