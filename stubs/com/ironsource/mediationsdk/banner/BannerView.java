// Stand-in for the IronSource SDK's banner view: once loaded it shows a plain placeholder, a solid
// box with the word "Ad".
package com.ironsource.mediationsdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class BannerView extends TextView {

    public BannerView(Context context) {
        super(context);
    }

    public void showPlaceholder() {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }
}
