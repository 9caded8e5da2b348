/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Work for TaskExecutor: doInBackground runs off the main thread, and its result or error is
 * delivered on the main looper unless the task was cancelled.
 */
public abstract class BackgroundTask implements Runnable {
    private volatile boolean cancelled;

    protected abstract Object doInBackground() throws Throwable;

    protected abstract void onCompleted(Object result);

    protected abstract void onFailed(Throwable e);

    public void cancel() {
        cancelled = true;
    }

    @Override
    public final void run() {
        Object result = null;
        Throwable error = null;
        try {
            result = doInBackground();
        } catch (Throwable e) {
            error = e;
        }
        final Object finalResult = result;
        final Throwable finalError = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                if (finalError == null) {
                    onCompleted(finalResult);
                } else {
                    onFailed(finalError);
                }
            }
        });
    }
}
