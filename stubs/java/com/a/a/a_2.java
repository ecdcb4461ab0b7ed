// Stand-in for the file downloader's request (PRDownloader's DownloadRequest and its builder): a(listener)
// = start, a real GET over OkHttp into dirPath/fileName; progress and the result arrive on the main looper.
package com.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class a_2 {

    public static final class a_3 {
        /**
         * Stored but never read, unlike PRDownloader, whose queue orders downloads by priority.
         */
        public e a;
        private final String url;
        private final String dirPath;
        private final String fileName;

        public a_3(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public com.a.e.e n;
    private final a_3 builder;
    private final Handler main = new Handler(Looper.getMainLooper());

    private a_2(a_3 builder) {
        this.builder = builder;
    }

    /**
     * Returns no download id, unlike PRDownloader's start, so a download cannot be paused, resumed
     * or cancelled.
     */
    public void a(com.a.e.d listener) {
        HttpUrl url = builder.url == null ? null : HttpUrl.parse(builder.url);
        if (url == null) {
            main.post(listener::b);
            return;
        }
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                File target = new File(builder.dirPath, builder.fileName);
                File temp = new File(builder.dirPath, builder.fileName + ".temp");
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    long total = r.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        for (int read; (read = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (n != null) {
                                long progress = done;
                                main.post(() -> n.onProgress(progress, total));
                            }
                        }
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("Cannot write " + target);
                    }
                    main.post(listener::a);
                } catch (IOException e) {
                    temp.delete();
                    main.post(listener::b);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                main.post(listener::b);
            }
        });
    }
}
