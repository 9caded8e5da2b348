/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.net.request;

import android.content.Context;

import com.telveza.ads.ad.AdOptionsRequest;
import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.models.AdOptions;
import com.telveza.ads.utils.BackgroundTask;

/**
 * Asks the ad server for the options of one placement.
 */
public class AdRequest extends BackgroundTask {
    public interface AdRequestListener {
        void onCompleted(AdOptions adOptions);

        void onFailed(Throwable e);
    }

    private final Context context;
    private final AdParameters parameters;
    private final AdRequestListener listener;

    public AdRequest(Context context, AdParameters parameters, AdRequestListener listener) {
        this.context = context;
        this.parameters = parameters;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground() {
        return AdOptionsRequest.load(context, parameters);
    }

    @Override
    protected void onCompleted(Object result) {
        listener.onCompleted((AdOptions) result);
    }

    @Override
    protected void onFailed(Throwable e) {
        listener.onFailed(e);
    }
}
