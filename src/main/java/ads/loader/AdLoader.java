/*
 * Common contract for native, banner and interstitial loaders; the shown implementations report
 * types 1, 2 and 3 respectively.
 */
package ads.loader;

public interface AdLoader {
    int getType();
    void setEnabled(boolean enabled);
}
