/*
 * Marker type for native loaders; it adds nothing to AdLoader.
 */
package ads.loader;

public interface NativeLoader extends AdLoader {
}
