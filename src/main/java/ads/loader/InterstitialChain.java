/*
 * Serves interstitials from an optional first loader followed by weighted loaders. isLoaded finds
 * the first loader in pick order that has a loaded ad and remembers it as pending.
 * getInterstitialAd then asks that loader before walking the full order, so calling isLoaded first
 * targets the loader that reported ready.
 */
package ads.loader;

import java.util.List;

import ads.core.WeightedPicker;
import ads.view.InterstitialAd;

public class InterstitialChain implements InterstitialLoader {
    private boolean shuffle;
    protected WeightedPicker<InterstitialLoader> picker;
    protected InterstitialLoader first;
    /**
     * Loader that isLoaded found ready; getInterstitialAd uses it once, and preloadAd clears it.
     */
    private InterstitialLoader pending;
    protected final List<WeightedPicker.WeightedItem<InterstitialLoader>> loaders;
    public InterstitialChain(InterstitialLoader first, List<WeightedPicker.WeightedItem<InterstitialLoader>> loaders, boolean shuffle){
        this.first = first;
        this.loaders = loaders;
        this.shuffle = shuffle;
        picker = new WeightedPicker<>();
    }
    @Override
    public int getType() {
        return 3;
    }
    @Override
    public void setEnabled(boolean enabled) {
        if(first != null){
            first.setEnabled(enabled);
        }
        for(WeightedPicker.WeightedItem<InterstitialLoader> i : loaders){
            i.item.setEnabled(enabled);
        }
    }
    @Override
    public InterstitialAd getInterstitialAd() {
        InterstitialAd ret = null;
        if(pending != null){
            ret = pending.getInterstitialAd();
            // Cleared after one use, so the next call searches again.
            pending = null;
        }
        if(ret == null) {
            List<InterstitialLoader> list = picker.pick(loaders, shuffle);
            if (first != null) {
                list.add(0, first);
            }
            // Asking a DefaultInterstitialLoader can start its next load even when it returns
            // null, so each loader tried before the winner may begin loading.
            for (InterstitialLoader i : list) {
                ret = i.getInterstitialAd();
                if (ret != null) {
                    break;
                }
            }
        }
        return ret;
    }
    @Override
    public void setPaused(boolean paused) {
        if(first != null){
            first.setPaused(paused);
        }
        for(WeightedPicker.WeightedItem<InterstitialLoader> i : loaders){
            i.item.setPaused(paused);
        }
    }
    @Override
    public boolean isLoaded() {
        if(pending != null && pending.isLoaded()){
            return true;
        }
        pending = null;
        // With shuffle on, this order and the one in getInterstitialAd are drawn independently.
        List<InterstitialLoader> list = picker.pick(loaders, shuffle);
        if (first != null) {
            list.add(0, first);
        }
        for (InterstitialLoader i : list) {
            if(i.isLoaded()){
                pending = i;
                return true;
            }
        }
        return false;
    }
    @Override
    public void preloadAd() {
        pending = null;
        for(WeightedPicker.WeightedItem<InterstitialLoader> i : loaders){
            i.item.preloadAd();
        }
    }
}
