/*
 * Preloads native content ads from AdMob into a first-in, first-out queue and hands them out one
 * at a time as ready-made views. load() fills the queue up to count, counting loads still in
 * flight. getAd takes the oldest ad and, with auto-refresh on, calls load() again to top the queue
 * back up. The enabled flag gates both loading and handing out, and also decides whether an ad
 * that arrives late is kept.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ads.admob.AdmobRequests;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.LinkedList;

/**
 * Keeps up to count loaded native ads of one ad unit while enabled, and binds one into a caller's
 * layout on request.
 */
public class NativeAds {
    private final Context context;
    private final String adUnitId;
    /**
     * Oldest first: getAd removes from the head, and arrivals are added at the tail.
     */
    private final LinkedList<NativeContentAd> ads = new LinkedList<>();
    private boolean enabled = true;
    private boolean autoRefresh;
    private int count = 1;
    /**
     * Loads started and not yet answered, so that load() never asks for more than count.
     */
    private int pending;

    public NativeAds(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * Disabling drops the ads already loaded.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled)
            ads.clear();
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void load() {
        // Example: with count 3, one ad queued and one pending, 1+1<3 starts one load, then 1+2
        // stops the loop. Each failure frees a slot, but nothing retries until load() is called
        // again.
        while (enabled && ads.size() + pending < count) {
            pending++;
            new AdLoader.Builder(context, adUnitId)
                    .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                        @Override
                        public void onContentAdLoaded(NativeContentAd ad) {
                            pending--;
                            // An ad arriving after setEnabled(false) is dropped, though its
                            // pending slot is still freed.
                            if (enabled)
                                ads.add(ad);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int error) {
                            pending--;
                            AdLog.warn("NativeAds", "onAdFailedToLoad:" + error);
                        }
                    })
                    .build()
                    .loadAd(AdmobRequests.buildAdRequest());
        }
    }

    /**
     * Builds a NativeAdView holding layout lid with one loaded ad bound into it; the view bid takes
     * its call to action. Returns null when native ads are off or none is loaded.
     */
    public NativeAdView getAd(int lid, int bid) {
        if (!enabled || ads.isEmpty())
            return null;
        NativeContentAd ad = ads.removeFirst();
        NativeAdView adView = new NativeAdView(context);
        // Attaching places the caller's layout inside the NativeAdView, so the findViewById below
        // searches it.
        LayoutInflater.from(context).inflate(lid, adView, true);
        View action = adView.findViewById(bid);
        if (action instanceof TextView)
            ((TextView) action).setText(ad.getCallToAction());
        adView.setCallToActionView(action);
        adView.setNativeAd(ad);
        if (autoRefresh)
            load();
        return adView;
    }
}
