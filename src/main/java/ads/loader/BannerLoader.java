package ads.loader;

import android.view.ViewGroup;

import ads.core.ChainedAdListener;

public interface BannerLoader extends AdLoader {
    /**
     * Fills the container with a banner and reports the outcome to the listener.
     */
    void loadBanner(ViewGroup container, ChainedAdListener listener);
}
