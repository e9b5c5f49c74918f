// Stand-in for xUtils3's http manager: a small working replacement written for this project.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.xutils.HttpManager;
import org.xutils.common.Callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * POSTs over HttpURLConnection on a background thread and answers on the main looper.
 */
public final class HttpManagerImpl implements HttpManager {

    /**
     * When the system property dxy.api is set (e.g. http://127.0.0.1:8089), an http(s) URL keeps
     * its path and query but takes its scheme, host and port from it.
     */
    public static String rewriteUrl(String url) {
        String base = System.getProperty("dxy.api");
        if (base == null || base.isEmpty() || url == null
                || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        String rest = pathStart < 0 ? "" : url.substring(pathStart);
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }

    @Override
    public <T> Callback.Cancelable post(RequestParams entity, Callback.CommonCallback<T> callback) {
        PostTask<T> task = new PostTask<T>(entity, callback);
        Thread thread = new Thread(task, "xutils-http");
        thread.setDaemon(true);
        thread.start();
        // The returned task has no way to cancel, unlike xUtils3's Cancelable, so onCancelled is
        // never called.
        return task;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static final class PostTask<T> implements Runnable, Callback.Cancelable {

        private final RequestParams params;
        private final Callback.CommonCallback<T> callback;

        PostTask(RequestParams params, Callback.CommonCallback<T> callback) {
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void run() {
            String result = null;
            Throwable error = null;
            try {
                result = execute();
            } catch (Throwable e) {
                error = e;
            }
            final String body = result;
            final Throwable failure = error;
            new Handler(Looper.getMainLooper()).post(() -> deliver(body, failure));
        }

        @SuppressWarnings("unchecked")
        private void deliver(String body, Throwable failure) {
            try {
                if (failure == null) {
                    // Unlike xUtils3, an exception from onSuccess never reaches onError with
                    // isOnCallback true; it is thrown on the main looper after onFinished runs.
                    callback.onSuccess((T) body);
                } else {
                    callback.onError(failure, false);
                }
            } finally {
                callback.onFinished();
            }
        }

        private String execute() throws IOException {
            StringBuilder url = new StringBuilder(params.uri);
            char separator = params.uri.indexOf('?') < 0 ? '?' : '&';
            for (String[] param : params.queryParams) {
                url.append(separator).append(URLEncoder.encode(param[0], "UTF-8"))
                        .append('=').append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
                separator = '&';
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(rewriteUrl(url.toString())).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                for (String[] header : params.headers) {
                    connection.addRequestProperty(header[0], header[1]);
                }
                if (params.bodyContent != null) {
                    byte[] bytes = params.bodyContent.getBytes("UTF-8");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    connection.setFixedLengthStreamingMode(bytes.length);
                    OutputStream out = connection.getOutputStream();
                    out.write(bytes);
                    out.close();
                }
                int code = connection.getResponseCode();
                // Unlike xUtils3, which reports this to onError as an HttpException carrying the
                // code, this stub throws an IOException with the code, reason and error body in
                // its message.
                if (code >= 300) {
                    InputStream errorStream = connection.getErrorStream();
                    throw new IOException("HTTP " + code + " " + connection.getResponseMessage()
                            + (errorStream == null ? "" : ": " + readAll(errorStream)));
                }
                return readAll(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }
    }
}
