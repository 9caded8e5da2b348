/*
 * Runs one ad-mediation round. preloadAd takes a lock and fetches ad options on a background
 * executor. onCompleted builds an AdLoader from those options and asks networks one at a time
 * until one reports ready or all of them have failed. The adapter that the subclass picks for each
 * ad reports back through the AdLoadCallback methods, which either move on to the next network or
 * pass the outcome to the SDK listener. mCurrentNetworkAsked and mNetworksCount are shared by
 * these callbacks and decide when the network list is used up. Subclasses supply the lock and the
 * adapter for each ad.
 */
package com.telveza.ads.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;

import com.AnalyticsUtils;
import com.telveza.ads.Interstitial;
import com.telveza.ads.SDKManager;
import com.telveza.ads.ad.AdLoader;
import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.mediation.adapters.video.VideoAdapter;
import com.telveza.ads.ad.models.Ad;
import com.telveza.ads.ad.models.AdOptions;
import com.telveza.ads.net.request.AdRequest;
import com.telveza.ads.utils.Log2;
import com.telveza.ads.utils.TaskExecutor;

public abstract class AdControl implements AdLoadCallback, AdRequest.AdRequestListener {

    private static final String TAG = Interstitial.class.getSimpleName();
    private final Context mContext;
    protected AdParameters adParameters;
    private final SDKManager.AdListener mAdListener;

    private AdLoader mAdLoader;
    private AdNetworkAdapter mPreloadAdapter;
    private AdOptions mAdOptions;

    /**
     * Number of networks in the latest options. A failure ends the round once this many networks
     * have been asked.
     */
    private int mNetworksCount = 0;
    /**
     * Networks tried in the current round. It resets to 0 when new options start a round, after a
     * show or after the whole list has failed.
     */
    private int mCurrentNetworkAsked = 0;

    protected AdControl(SDKManager.AdListener listener, Activity activity) {
        mAdListener = listener;
        mContext = activity;
    }

    /**
     * Shows the adapter left by the latest innerPreload, so preloadAd must already have run and
     * produced an adapter. Otherwise the listener gets a failure instead.
     */
    public void showAd() {
        if (mPreloadAdapter == null) {
            mAdListener.onAdFailedToLoad("wrong init order", this);
            return;
        }
        mPreloadAdapter.showAd();
    }

    /**
     * The lock stops a second options request while one is still running. onCompleted or onFailed
     * releases it after a delay, and a call made before then gets TOO_MANY_REQUESTS.
     */
    public void preloadAd() {
        if (isLocked()) {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad("TOO_MANY_REQUESTS", this);
            }

            return;
        }

        lock();

        TaskExecutor.getInstance().execute(new AdRequest(mContext, adParameters, this));
    }

    /**
     * Counts the network before asking it, so after the first call the counter is 1. The adapter's
     * preloadAd answers through onAdReady, onAdReadyFailed or onAdReceiveFailed.
     */
    private void innerPreload() {
        mCurrentNetworkAsked++;
        Ad ad = mAdLoader.nextAd();
        if (ad == null && mAdListener != null) {
            mAdListener.onAdFailedToLoad("NO ADS", this);
        }

        mPreloadAdapter = getAdapter(mContext, ad, adParameters, this);

        if (mPreloadAdapter == null) {
            return;
        }
        mPreloadAdapter.preloadAd();

    }

    @Override
    public void onCompleted(AdOptions adOptions) {
        Log2.d(TAG, "onCompleted");
        mAdOptions = adOptions;
        if (mAdOptions != null) {
            mNetworksCount = mAdOptions.getNetworks().size();
            if (isLocked()) {
                // The release waits for the reload delay given in the options, which holds off the
                // next preloadAd for that long.
                unlockReload(mAdOptions.getReloadDelay());
            }

            mAdLoader = AdLoader.create(mAdOptions, adParameters, mContext);
            // Starting from 0 means the first innerPreload brings the counter to 1.
            mCurrentNetworkAsked = 0;
            innerPreload();
        } else {
            // With no options, the lock is released after one second.
            unlockReload(DateUtils.SECOND_IN_MILLIS);
            mAdListener.onAdFailedToLoad("empty reg", this);
        }
    }

    @Override
    public void onFailed(Throwable e) {
        Log2.e(this.getClass().getSimpleName(), e);
        unlockReload(DateUtils.SECOND_IN_MILLIS);
        if (mAdListener != null) {
            mAdListener.onAdFailedToLoad(e.getMessage(), this);
        }

    }

    @Override
    public void onAdShow(AdEvent event) {
        Log2.d(TAG, "onAdShow");
        AnalyticsUtils.forceSendImpression(event, adParameters, mContext);
        if (event.getClass() != VideoAdapter.class) {
            mAdListener.onGetReward(this,false);

        }
        mCurrentNetworkAsked = 0;
    }

    @Override
    public void onAdReceiveFailed(AdEvent event) {
        Log2.d(TAG, "onAdReceiveFailed");
        if (mAdOptions != null && adParameters != null && event.getAd() != null && mContext != null) {
            mAdLoader.markFailed(event.getAd());
        }
        // With 3 networks, the third failure finds 3 <= 3, reports the failure and resets the
        // counter. Earlier failures move on to the next network.
        if (mNetworksCount <= mCurrentNetworkAsked) {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad("ad failed to load!", this);
            }
            mCurrentNetworkAsked = 0;
        } else {
            innerPreload();
        }
    }

    @Override
    public void onAdReady(AdEvent event) {
        Log2.d(TAG, "onAdReady - networksCount = " + mNetworksCount + " ; currentNetworkAsked = " + mCurrentNetworkAsked);

        if (mAdListener != null) {
            mAdListener.onAdLoaded(this);
        }
    }

    @Override
    public void onAdReadyFailed(AdEvent adEvent, String errorMessage) {
        Log2.d(TAG, "onAdReadyFailed - networksCount = " + mNetworksCount + " ; currentNetworkAsked = " + mCurrentNetworkAsked);

        if (mAdLoader != null) {
            mAdLoader.markFailed(adEvent.getAd());
        }
        // Uses the same exhaustion rule as onAdReceiveFailed, but the adapter's own error message
        // goes to the listener.
        if (mNetworksCount <= mCurrentNetworkAsked) {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(errorMessage, this);
            }
            mCurrentNetworkAsked = 0;
        } else {
            innerPreload();
        }
    }

    /**
     * Passes a reward result reported from outside this class on to the listener.
     */
    public void notifyReward(boolean isSuccess) {
        mAdListener.onGetReward(this, isSuccess);

    }


    /**
     * Lock hooks used by preloadAd, onCompleted and onFailed. unlockReload receives its delay in
     * milliseconds.
     */
    protected abstract boolean isLocked();

    /**
     * Returns the adapter for the given ad. A null return stops the round at that point, and this
     * class makes no further callback.
     */
    protected abstract AdNetworkAdapter getAdapter(Context context, Ad ad, AdParameters adParameters, AdControl adControl);

    protected abstract void unlockReload(long millis);

    protected abstract void lock();
}
