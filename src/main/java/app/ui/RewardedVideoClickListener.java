/*
 * On click, mode 0 does nothing and any other mode asks IronSource to show a rewarded video; the
 * dialog itself is not dismissed here.
 */
package app.ui;

import android.content.DialogInterface;

import com.ironsource.mediationsdk.IronSource;

public final class RewardedVideoClickListener implements DialogInterface.OnClickListener {
    public final int mode;


    public RewardedVideoClickListener(int mode) {
        this.mode = mode;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                break;
            default:
                IronSource.showRewardedVideo();
                break;
        }
    }
}
