package com.rxjava.rxlife;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import k.f.i.t;

/**
 * Stands in for RxHttp's reply observable bound by RxLife (obfuscated as com.rxjava.rxlife.f_2):
 * runs the request on a background thread, parses the reply by Gson and hands it to the observer
 * on the main thread, unless the owner has gone.
 */
public class f_2<T> {

    private final t request;
    private final Class<T> type;
    private Activity owner;

    public f_2(t request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    /** Binds delivery to the scope's owner. */
    public f_2<T> g(h_2 scope) {
        owner = scope.owner;
        return this;
    }

    /** Subscribes: g(reply) then a(), or f(error). */
    public void a(h.a.a.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            T reply = null;
            Throwable error = null;
            try {
                reply = new Gson().fromJson(request.execute(), type);
                if (reply == null) {
                    error = new IOException("empty reply");
                }
            } catch (Throwable e) {
                error = e;
            }
            T result = reply;
            Throwable failure = error;
            main.post(() -> {
                if (owner != null && (owner.isFinishing() || owner.isDestroyed())) {
                    return;
                }
                if (failure != null) {
                    observer.f(failure);
                } else {
                    observer.g(result);
                    observer.a();
                }
            });
        }).start();
    }
}
