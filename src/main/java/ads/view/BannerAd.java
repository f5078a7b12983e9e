/*
 * Agent base for banners; DefaultBannerLoader calls showBanner with its container before load.
 */
package ads.view;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BannerAd implements AdAgent {
    public BannerAd(Context context){

    }
    public abstract void showBanner(ViewGroup container);
}
