/*
 * Groups native loaders as an optional first loader plus weighted loaders, reports type 1 and
 * passes the enabled state on to each of them.
 */
package ads.loader;

import java.util.List;

import ads.core.WeightedPicker;

public class NativeChain implements NativeLoader{
    private boolean shuffle;
    private WeightedPicker<NativeLoader> picker;
    private NativeLoader first;
    private final List<WeightedPicker.WeightedItem<NativeLoader>> loaders;

    public NativeChain(NativeLoader first, List<WeightedPicker.WeightedItem<NativeLoader>> loaders, boolean shuffle){
        this.first = first;
        this.loaders = loaders;
        this.shuffle = shuffle;
        picker = new WeightedPicker<>();
    }

    @Override
    public int getType() {
        return 1;
    }
    @Override
    public void setEnabled(boolean enabled) {
        // A null first loader is skipped; the weighted loaders are always updated.
        if(first != null){
            first.setEnabled(enabled);
        }
        for(WeightedPicker.WeightedItem<NativeLoader> i : loaders){
            i.item.setEnabled(enabled);
        }
    }
}
