/*
 * Static one-line wrappers around platform fields and calls. They clear or set color fields on
 * BitmapFactory.Options, set battery and storage constraints on a JobInfo.Builder, look up or make
 * a notification channel under one fixed id, and set a Configuration's colorMode.
 */
package com.unity3d.services.core.device.reader;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public abstract class b_2 {

  /**
   * Clearing these output fields drops any color space or config left from an earlier decode that
   * used the same Options.
   */
  public static void C(BitmapFactory.Options options){ options.outColorSpace = null; }
  public static void D(BitmapFactory.Options options){ options.outConfig = null; }

  public static void t(BitmapFactory.Options options){ options.inPreferredColorSpace = null; }
  public static void u(BitmapFactory.Options options, ColorSpace colorSpace){ options.inPreferredColorSpace = colorSpace; }

  public static void r(JobInfo.Builder mJob, boolean val){ mJob.setRequiresBatteryNotLow(val); }
  public static void B(JobInfo.Builder mJob, boolean val){ mJob.setRequiresStorageNotLow(val); }

  public static NotificationChannel b(NotificationManager notificationManager){
    return notificationManager.getNotificationChannel("com.google.android.gms.availability");
  }

  /**
   * The channel uses the same id that b looks up and has IMPORTANCE_HIGH. It is only built here,
   * so b can find it only after it has been passed to
   * NotificationManager.createNotificationChannel.
   */
  public static NotificationChannel c(String channelName){
    return new NotificationChannel("com.google.android.gms.availability", channelName, NotificationManager.IMPORTANCE_HIGH);
  }

  public static void s(Configuration configuration, int val){
    configuration.colorMode = val;
  }
}
