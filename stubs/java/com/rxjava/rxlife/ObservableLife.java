package com.rxjava.rxlife;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * Stands in for RxHttp's reply observable bound by RxLife:
 * runs the request on a background thread, parses the reply by Gson and hands it to the observer
 * on the main thread, unless the owner has gone.
 */
public class ObservableLife<T> {

    private final RxHttpFormParam request;
    private final Class<T> type;
    private Activity owner;

    public ObservableLife(RxHttpFormParam request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    /** Binds delivery to the scope's owner. */
    public ObservableLife<T> to(RxLife scope) {
        owner = scope.owner;
        return this;
    }

    /** Subscribes: onNext(reply) then onComplete(), or onError(error). */
    public void subscribe(Observer<? super T> observer) {
        Disposable disposable = Disposable.empty();
        observer.onSubscribe(disposable);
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
                    disposable.dispose();
                    return;
                }
                if (failure != null) {
                    observer.onError(failure);
                } else {
                    observer.onNext(result);
                    observer.onComplete();
                }
            });
        }).start();
    }
}
