/*
 * Stand-in for the netroid HTTP library, which no registry serves: the queue that runs requests
 * one at a time, in order, on a background thread with HttpURLConnection, and hands each answer to
 * its listener on the main thread. A request cancelled before it runs is not sent, and one cancelled
 * before its answer comes gets none.
 */
package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Request add(Request request) {
        executor.execute(() -> {
            if (request.z()) {
                return;
            }
            String answer = null;
            NetroidError error = null;
            try {
                answer = perform(request);
            } catch (IOException e) {
                error = new NetroidError(e);
            }
            String response = answer;
            NetroidError failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (request.z()) {
                    return;
                }
                if (failure == null) {
                    request.listener.a(response);
                } else {
                    request.listener.a(failure);
                }
            });
        });
        return request;
    }

    private static String perform(Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            byte[] body = request.j();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.i());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
