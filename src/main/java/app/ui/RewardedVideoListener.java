/*
 * Reacts to IronSource rewarded-video events for MainActivity. A failed show gives a short toast,
 * and a granted reward opens an OTG result dialog. A device whose model is in a fixed list gets
 * the strongest message, and other devices are judged by whether the system reports the USB host
 * feature. Availability, open, click and close events are ignored.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.quaronex.otgchecker.MainActivity;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Holds only the activity, which serves as context for toasts, the package manager and the result
 * dialog.
 */
public final class RewardedVideoListener implements LevelPlayRewardedVideoListener {
    public final MainActivity activity;


    public RewardedVideoListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdAvailable(AdInfo adInfo) {

    }

    @Override
    public void onAdUnavailable() {

    }

    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        // Gives feedback only; no retry or reload is started here.
        Toast.makeText(activity, "the ad is not available right now, please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {

    }

    @Override
    public void onAdRewarded(Placement placement, AdInfo adInfo) {
        // Rebuilt on every reward. The HashSet drops the repeated entries in the list, and lookup
        // is an exact, case-sensitive match on the whole model string.
        HashSet<String> supportedModels = new HashSet<>(Arrays.asList("SM-G960U", "SM-G965U", "SM-G970U", "SM-G973U",
                "SM-G975U", "SM-G977U", "SM-G981U", "SM-G986U", "SM-G988U", "SM-G991U", "SM-G996U", "SM-G998U",
                "Pixel 3", "Pixel 3 XL", "Pixel 4", "Pixel 4 XL", "Pixel 5", "M2007J20CG", "M2007J3SG", "CPH1909",
                "CPH1923", "CPH1941", "CPH2005", "RMX2185", "RMX2189", "IN2010", "IN2025", "IN2023", "LM-Q720PS",
                "LM-V600TM", "L722DL", "LM-G710VM", "LM-G820UMB", "LM-G900TM", "LM-G915UM", "LM-G910UM",
                "SM-A715F", "SM-A716U", "SM-A715W", "SM-A716V", "SM-A217M", "SM-A516B", "SM-A516U", "SM-A716S",
                "SM-A325F", "SM-A325M", "SM-A326K", "SM-A326U", "SM-A526U", "SM-A526W", "SM-A725M", "SM-G715FN",
                "SM-G715U", "SM-G715W", "SM-G991B", "SM-G996B", "SM-G998B", "SM-G780F", "SM-G781B", "SM-A025F",
                "SM-A125F", "SM-A125M", "SM-A125U", "SM-A125W", "SM-A225F", "SM-A225M", "SM-A225U", "SM-A225V",
                "SM-A326B", "SM-A326BR", "SM-A326U", "SM-A426B", "SM-A426U", "SM-A526B", "SM-A526B/DS", "SM-A526N",
                "SM-A526U1", "SM-A526UZ", "SM-A526W", "SM-A725F", "SM-A725M/DS", "SM-A725W", "SM-A732B/DS",
                "SM-A736B/DS", "SM-F127G", "SM-F127M", "SM-F127U", "M2007J3SG", "M2007J20CG", "M2007J20CT",
                "M2007J20C", "M2102K1G", "M2102K1C", "M2102J20SG", "M2102J20SC", "M2102J20SG Ultra", "M2102J20SC Ultra",
                "M2103K19I", "M2103K19C", "M2103K19P", "M2103K19AG", "M2103K19PG", "M2103K19I Explorer",
                "M2103K19C Explorer", "M2103K19P Explorer", "M2103K19AG Explorer", "M2103K19PG Explorer",
                "M2104K10C", "M2104K10I", "M2104K10P", "M2104K10S", "M2104K10T", "OPOCPH2025", "CPCPH1931",
                "OPOCPH2083", "OPOCPH2073", "CPCPGM00", "CPH1951", "CPH1945", "CPH1979", "CPH1919", "CPH1969",
                "CPH1909", "CPH2185", "CPH2025", "CPH2205", "CPH2213", "CPH1960", "CPH1923", "CPH1907",
                "CPH1723", "CPH1725", "CPH1853", "CPH1937", "CPH1959", "CPH2061", "CPH1938", "CPH1905",
                "CPH2021", "CPH2095", "CPH2217", "CPH2219", "CPH2201", "CPH2189", "CPH1983", "CPH1955",
                "CPH1951", "CPH2023", "CPH1917", "CPH1913", "CPH1903", "CPH1921", "CPH2187", "CPH2127",
                "CPH2125", "CPH1901", "CPH1909", "CPH2035", "CPH2203", "CPH1908", "CPH1906", "CPH2037",
                "CPH1904", "CPH1981", "CPH1831", "CPH1927", "CPH1963", "CPH2123", "CPH2211", "CPH2215",
                "CPH2209", "CPH2219", "CPH2217", "CPH2083", "CPH2069", "CPH2067", "CPH2061", "CPH2059",
                "CPH2039", "CPH2033", "CPH2031", "CPH2027", "CPH1969", "CPH1960", "CPH1945", "CPH1938",
                "CPH1937", "CPH1931", "CPH1923", "CPH1921", "CPH1919", "CPH1917", "CPH1913", "CPH1909",
                "CPH1907", "CPH1853", "CPH1835", "CPH1833", "CPH1831", "CPH1823", "CPH1819", "CPH1803",
                "CPH1735", "CPH1737", "CPH1725", "CPH1727", "CPH1719", "CPH1709", "CPH1707", "CPH1701",
                "CPH1613", "CPH1609", "CPH1605", "CPH1607", "CPH1601", "CPH1933", "CPH1929", "CPH1729",
                "CPH1731"));

        String string;
        // The list takes priority, so a listed model gets "100% Supports" without the feature
        // check, which runs only for unlisted models. For example, "CPH1909" matches, while
        // "cph1909" does not and falls through to the feature check.
        if (supportedModels.contains(Build.MODEL)) {
            string = "Your Device 100% Supports OTG.";
        } else {
            PackageManager packageManager = activity.getPackageManager();
            boolean hasHost = packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST);
            if (hasHost) {
                string = "Your Device Supports OTG.";
            } else {
                string = "Your Device Doesn't Support OTG.";
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(string);
        // Non-cancelable, so the back key and outside taps do not close it; only the OK button,
        // through DismissClickListener mode 1, dismisses it.
        builder.setCancelable(false);

        DismissClickListener listener = new DismissClickListener(1);
        builder.setPositiveButton("OK", listener);

        Dialog dialog = builder.create();

        // Skipped while the activity is finishing, so a reward that arrives then produces no
        // dialog.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onAdClicked(Placement placement, AdInfo adInfo) {

    }

    @Override
    public void onAdClosed(AdInfo adInfo) {

    }
}
