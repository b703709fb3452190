/*
 * Handles MainActivity clicks, choosing behaviour by action. Either action may first show an
 * IronSource interstitial and advance the activity's attempt counter. Action 0 then reports
 * whether the system lists the USB host feature and logs a start_check analytics event; any other
 * action shows a dialog of build, screen, battery and network details.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.quaronex.otgchecker.MainActivity;

public final class DeviceInfoClickListener implements View.OnClickListener {
    /**
     * 0 selects the OTG support check; every other value selects the phone information dialog.
     */
    public final int action;
    public final MainActivity activity;


    public DeviceInfoClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // The interstitial shows only when attemptCount equals one of the first six
                // entries of MainActivity.retryDelays, and break stops after one match.
                // attemptCount grows only when an interstitial is ready, so if those entries
                // included 0 and 3, the ad would appear on the first and fourth ready clicks.
                if (IronSource.isInterstitialReady()) {
                    for (int i = 0; i < 6; i++) {
                        int r = MainActivity.retryDelays[i];
                        if (activity.attemptCount == r) {
                            IronSource.showInterstitial();
                            break;
                        }
                    }
                    activity.attemptCount++;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                PackageManager manager = activity.getPackageManager();
                boolean usbHost = manager.hasSystemFeature(PackageManager.FEATURE_USB_HOST);

                // usbHost becomes the string "true" or "false", so exactly one of the two checks
                // below matches and the message is always set.
                String string = String.valueOf(usbHost);
                if (string.equals("false")) {
                    string = "Your Device Doesn't Support OTG";

                    builder.setMessage(string);
                }

                if (string.equals("true")) {
                    string = "Your Device Supports OTG";

                    builder.setMessage(string);
                }

                Dialog dialog = builder.create();

                // The dialog is skipped while the activity is finishing, but the analytics event
                // below is logged either way.
                if (!activity.isFinishing()) {
                    dialog.show();
                }

                Bundle params = new Bundle();

                activity.firebaseAnalytics.logEvent("start_check", params);

                break;
            default:
                if (IronSource.isInterstitialReady()) {
                    for (int i = 0; i < 6; i++) {
                        int r = MainActivity.retryDelays[i];
                        if (activity.attemptCount == r) {
                            IronSource.showInterstitial();
                            break;
                        }
                    }
                    activity.attemptCount++;
                }

                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);

                builder2.setTitle("Phone Information");

                String model = Build.MODEL;
                String brand = Build.BRAND;
                String manufacturer = Build.MANUFACTURER;
                String hardware = Build.HARDWARE;
                String serial = Build.SERIAL;
                String version = Build.VERSION.RELEASE;
                String sdk = String.valueOf(Build.VERSION.SDK_INT);
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                String res = (metrics.widthPixels + "x" + metrics.heightPixels) + " pixels";

                IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // With a null receiver, registerReceiver registers nothing and returns the last
                // sticky ACTION_BATTERY_CHANGED intent, which carries the current level and scale.
                Intent intent = activity.registerReceiver(null, filter);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // The product is cast to float before dividing so the fraction survives. For
                // example, level 1 and scale 3 give 100 / 3 = 33.33, which is floored to "33%".
                float exactPercent = (float) (level * 100) / scale;
                int percent = (int) Math.floor(exactPercent);
                String battery = percent + "%";

                // "Unknown" remains only when a connected network is neither Wi-Fi nor mobile; no
                // active or connected network gives "Not Connected".
                String conn = "Unknown";
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    int type = netInfo.getType();
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        conn = "Wi-Fi";
                    }

                    if (type == ConnectivityManager.TYPE_MOBILE) {
                        conn = "Mobile Data";
                    }
                } else {
                    conn = "Not Connected";
                }

                String deviceInfo = "Model: " + model +
                        "\nBrand: " + brand +
                        "\nManufacturer: " + manufacturer +
                        "\nHardware: " + hardware +
                        "\nSerial Number: " + serial +
                        "\nAndroid Version: " + version +
                        "\nSDK Version: " + sdk +
                        "\nScreen Resolution: " + res +
                        "\nBattery Level: " + battery +
                        "\nNetwork Type: " + conn;

                builder2.setMessage(deviceInfo);

                // DismissClickListener mode 0 dismisses the dialog when OK is pressed.
                DismissClickListener listener = new DismissClickListener(0);
                builder2.setPositiveButton("OK", listener);

                Dialog dialog2 = builder2.create();

                if (!activity.isFinishing()) {
                    dialog2.show();
                }
                break;
        }
    }
}
