package consentapi;

import com.google.android.gms.internal.ads.ds0;

/** Gets a consent update's or form load's error. */
public interface FormLoadFailedListener {
    void onFormLoadFailed(ds0 error);
}
