// Stand-in for the HTTP library's request queue: runs each request with HttpURLConnection on a
// worker thread and delivers the answer or error on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.StringRequest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {
    private final ExecutorService workers = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "request-queue");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * The request runs at once, with no start(), cache or retries, and nothing is returned, unlike
     * the library queue.
     */
    public void add(final StringRequest request) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
    }

    private void perform(final StringRequest request) {
        Object result = null;
        VolleyError error = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setRequestMethod(request.method == 1 ? "POST" : "GET");
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            NetworkResponse response = new NetworkResponse(in == null ? new byte[0] : in.readAllBytes(), headers);
            if (status >= 400) {
                error = new ServerError(status, response);
            } else {
                // A parse failure ends as a plain VolleyError wrapping the exception, where the
                // library reports a ParseError.
                result = request.parse(response);
            }
        } catch (Exception e) {
            // Every network failure is a plain VolleyError here, while the library uses subclasses
            // such as TimeoutError and NoConnectionError.
            error = new VolleyError(e);
        }
        final Object answer = result;
        final VolleyError failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    request.errorListener.onErrorResponse(failure);
                } else {
                    request.listener.onResponse(answer);
                }
            }
        });
    }
}
