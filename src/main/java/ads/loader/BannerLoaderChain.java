/*
 * Tries banner loaders one after another into the same container: the optional first loader, then
 * the weighted ones in given or weighted-random order. Each failure is forwarded and then starts
 * the next loader. When the list runs out, nothing more is reported.
 */
package ads.loader;

import android.view.ViewGroup;

import java.util.List;

import ads.core.ChainedAdListener;
import ads.core.WeightedPicker;

public class BannerLoaderChain implements BannerLoader {
    private boolean shuffle;
    private WeightedPicker<BannerLoader> picker;
    private BannerLoader first;
    private final List<WeightedPicker.WeightedItem<BannerLoader>> loaders;
    public BannerLoaderChain(BannerLoader first, List<WeightedPicker.WeightedItem<BannerLoader>> loaders, boolean shuffle){
        this.first = first;
        this.loaders = loaders;
        this.shuffle = shuffle;
        picker = new WeightedPicker<>();
    }
    final void loadNext(List<BannerLoader> remaining,ViewGroup container,ChainedAdListener listener){
        if(remaining.isEmpty()){
            return;
        }
        // Removing the head shrinks the shared list; the ListBannerListener holds the same list
        // and calls back here on failure.
        BannerLoader loader = remaining.remove(0);
        loader.loadBanner(container,new ListBannerListener(this,listener,remaining,container,listener));
    }
    @Override
    public int getType() {
        return 2;
    }
    @Override
    public void loadBanner(ViewGroup container, ChainedAdListener listener) {
        // pick returns a fresh list on each call, so each load gets its own list, and a new random
        // order when shuffle is on.
        List<BannerLoader> remaining = picker.pick(loaders,shuffle);
        if(first != null){
            remaining.add(0,first);
        }
        loadNext(remaining,container,listener);
    }
    @Override
    public void setEnabled(boolean enabled) {
        if(first != null){
            first.setEnabled(enabled);
        }
        for(WeightedPicker.WeightedItem<BannerLoader> i : loaders){
            i.item.setEnabled(enabled);
        }
    }
}
