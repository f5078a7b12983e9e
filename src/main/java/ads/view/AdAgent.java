/*
 * A single ad instance that loaders give a listener, start with load and then poll for loaded or
 * loading.
 */
package ads.view;

import ads.core.ChainedAdListener;

public interface AdAgent {
    void setListener(ChainedAdListener listener);
    void load();
    boolean isLoaded();
    boolean isLoading();
}
