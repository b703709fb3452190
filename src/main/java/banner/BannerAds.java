/*
 * Creates an IronSource banner for the activity, adds it to the given container and only then
 * starts loading it, so the view is in the layout before the load begins; each call adds another
 * banner.
 */
package banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.banner.BannerView;

/**
 * Puts an IronSource banner into the main screen's container and loads it.
 */
public final class BannerAds {

    public static void loadBanner(Activity activity, FrameLayout container) {
        BannerView banner = IronSource.createBanner(activity);
        container.addView(banner);
        IronSource.loadBanner(banner);
    }
}
