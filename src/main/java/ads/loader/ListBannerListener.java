/*
 * Listener for one attempt in BannerLoaderChain: a failure is forwarded to the parent, then the
 * chain loads the next remaining banner loader into the same container.
 */
package ads.loader;

import android.view.ViewGroup;

import java.util.List;

import ads.core.ChainedAdListener;

class ListBannerListener extends ChainedAdListener {
    final BannerLoaderChain chain;
    final List<BannerLoader> remaining;
    final ViewGroup container;
    final ChainedAdListener listener;
    ListBannerListener(BannerLoaderChain chain,ChainedAdListener parent,List<BannerLoader> remaining,ViewGroup container,ChainedAdListener listener){
        super(parent);
        this.chain = chain;
        this.remaining = remaining;
        this.container = container;
        this.listener = listener;
    }
    @Override
    public void onFailed(String reason) {
        // The failure is forwarded first, so the outer listener hears every failure, including
        // ones a later loader recovers from.
        super.onFailed(reason);
        chain.loadNext(remaining,container,listener);
    }
}
