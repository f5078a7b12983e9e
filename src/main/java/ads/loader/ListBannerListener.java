package ads.loader;

import android.view.ViewGroup;

import java.util.List;

import ads.core.ChainedAdListener;

class ListBannerListener extends ChainedAdListener {
    final BannerLoaderChain manager;
    final List remaining;
    final ViewGroup container;
    final ChainedAdListener listener;
    ListBannerListener(BannerLoaderChain manager,ChainedAdListener parent,List remaining,ViewGroup container,ChainedAdListener listener){
        super(parent);
        this.manager = manager;
        this.remaining = remaining;
        this.container = container;
        this.listener = listener;
    }
    @Override
    public void onFailed(String reason) {
        // The failure is forwarded, then the next loader is tried; only onFailed continues the
        // chain, so the first success ends it.
        super.onFailed(reason);
        manager.loadNext(remaining,container,listener);
    }
}
