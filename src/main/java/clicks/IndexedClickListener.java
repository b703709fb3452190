package clicks;

import android.app.Activity;
import android.view.View;

import alert.DialogParams;

import app.ui.RewardedVideoClickListener;

import com.google.android.gms.internal.ads.ds0;

/**
 * Index 3, the Deep Check button: offers a short video that runs the deep check.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object activity;
    public final Object builder;


    public IndexedClickListener(int index, Object activity, Object builder) {
        this.index = index;
        this.activity = activity;
        this.builder = builder;
    }


    @Override
    public void onClick(View v) {
        ds0 b = (ds0) builder;
        DialogParams p = b.c;
        p.title = "Deep Check";
        p.message = "Watch a short video to run the deep check.";
        p.positiveButtonText = "Watch";
        p.positiveButtonListener = new RewardedVideoClickListener(1);
        p.negativeButtonText = "Cancel";
        p.negativeButtonListener = new RewardedVideoClickListener(0);
        if (!((Activity) activity).isFinishing()) {
            b.f().show();
        }
    }
}
