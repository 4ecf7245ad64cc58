/*
 * Runs an HTTP GET or POST on a new background thread and reports the outcome through a
 * ResponseCallback on the UI thread. httpRequest builds the connection with
 * createHttpURLConnection, then hands the status code to onResponse; any exception goes to
 * onThrowable instead. Both result paths post to the UI thread through the activity returned by
 * PhoneUtils.getActivity(). A 301 or 302 is handled by starting a new httpRequest to the Location
 * header with the same callback, so that request reports the final result.
 */
package com.obreno.wawagame.utils;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    private static final String TAG = HttpUtils.class.getSimpleName() + "...";
    private static final String POST_METHOD = "POST";
    private static final String GET_METHOD = "GET";
    /**
     * Applies to both the connect timeout and the read timeout, each set separately on every
     * connection.
     */
    private static final int TIMEOUT_MS = 5000;// 超时时间

    /**
     * Callers receive exactly one of these per finished request. The call always runs on the UI
     * thread, so an implementation may touch views but must not block.
     */
    public static interface ResponseCallback {
        public void onSucess(String result);

        public void onTimeout();

        public void onFail(int responseCode);

        public void onThrowable(Throwable throwable);
    }

    /**
     * Used when the caller passes no listener, so later code can call the callback without null
     * checks; it only logs each outcome.
     */
    private static ResponseCallback createDefaultCallback() {
        return new ResponseCallback() {
            @Override
            public void onSucess(String result) {
                LogWawa.d(TAG + "onSucess result=" + result);
            }

            @Override
            public void onTimeout() {
                LogWawa.d(TAG + "onTimeout");
            }

            @Override
            public void onFail(int responseCode) {
                LogWawa.d(TAG + "onFail responseCode=" + responseCode);
            }

            @Override
            public void onThrowable(Throwable throwable) {
                LogWawa.d(TAG + "onThrowable throwable=" + throwable);
            }
        };
    }

    public static void httpRequest(final String urlPath, final String postData, ResponseCallback listener) {
        // Declared final so the anonymous Runnable below can capture it.
        final ResponseCallback callback = null == listener ? createDefaultCallback() : listener;
        // Network I/O runs off the calling thread because Android rejects network calls on the
        // main thread; the caller returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = createHttpURLConnection(urlPath, postData);
                    // For POST the body was already written while the connection was built, and
                    // that opened the connection, so this call changes nothing in that case.
                    connection.connect();
                    onResponse(connection.getResponseCode(), connection, callback);
                } catch (Throwable throwable) {
                    onThrowable(throwable, callback);
                } finally {
                    try{
                        if (null != connection){
                            connection.disconnect();
                        }
                    }catch (Throwable throwable){

                    }
                }
            }
        }).start();
    }

    /**
     * Picks the method from postData: a non-empty string such as "a=1" sends a POST with that body
     * in UTF-8, while null or "" sends a GET.
     */
    private static HttpURLConnection createHttpURLConnection(String urlPath, String postData) throws IOException {
        URL url = new URL(urlPath);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (connection != null) {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("User-agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Mobile Safari/537.36");
            if (postData != null && !postData.isEmpty()) {
                // 设置POST方式
                connection.setRequestMethod(POST_METHOD);
                // 设置dooutput 可进行输出
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                // The body must be written before the status code is read. Closing the writer
                // flushes it and ends the request body.
                BufferedWriter out = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                out.write(postData);
                out.close();
            } else {
                connection.setRequestMethod(GET_METHOD); // GET方式
            }
            connection.setInstanceFollowRedirects(true);
        }
        return connection;
    }

    /**
     * Reports the exception through onThrowable on the UI thread, after logging it on the worker
     * thread.
     */
    private static void onThrowable(final Throwable throwable, final ResponseCallback callback) {
        LogWawa.e(TAG + "httpRequest onThrowable error:" + throwable);
        Activity activity = PhoneUtils.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onThrowable(throwable);
            }
        });
    }

    private static void onResponse(final int responseCode, HttpURLConnection connection, final ResponseCallback callback) throws IOException {
        LogWawa.i(TAG + "httpRequest onResponse responseCode:" + responseCode);
        Runnable runnable = null;
        // Only 200 counts as success; other 2xx codes such as 204 fall through to onFail.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            final StringBuffer buffer = new StringBuffer();
            String line = "";
            // readLine strips line terminators, so a body of "a\nb" is delivered as "ab".
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            reader.close();
            runnable = new Runnable() {
                @Override
                public void run() {
                    callback.onSucess(buffer.toString());
                }
            };
        } else if (HttpURLConnection.HTTP_CLIENT_TIMEOUT == responseCode || HttpURLConnection.HTTP_GATEWAY_TIMEOUT == responseCode) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    callback.onTimeout();
                }
            };
        } else if (HttpURLConnection.HTTP_MOVED_TEMP == responseCode || HttpURLConnection.HTTP_MOVED_PERM == responseCode) {
            // No runnable is set here, so this thread reports nothing. The follow-up request
            // always uses GET and reuses the callback. If the header is missing, the new request
            // fails on its own thread and ends in onThrowable.
            String location = connection.getHeaderField("Location");
            LogWawa.d(TAG + "location=" + location);
            httpRequest(location, null, callback);
        } else {
            runnable = new Runnable() {
                @Override
                public void run() {
                    callback.onFail(responseCode);
                }
            };
        }
        // Null only after a redirect, whose outcome is reported by the follow-up request.
        if (null != runnable) {
            PhoneUtils.getActivity().runOnUiThread(runnable);
        }
    }
}
