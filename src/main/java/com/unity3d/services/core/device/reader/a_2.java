/*
 * Static one-line wrappers around platform calls. They set content-trigger delays and content URIs
 * on a JobInfo.Builder, build a TriggerContentUri, compare a LocaleList with an object, and create
 * a PriorityQueue ordered by a given comparator.
 */
package com.unity3d.services.core.device.reader;

import android.app.job.JobInfo;
import android.net.Uri;
import android.os.LocaleList;

import java.util.Comparator;
import java.util.PriorityQueue;

public abstract class a_2 {

  public static void C(JobInfo.Builder builder, long delay){ builder.setTriggerContentMaxDelay(delay); }
  public static void r(JobInfo.Builder builder, long delay){ builder.setTriggerContentUpdateDelay(delay); }

  public static void s(JobInfo.Builder builder, JobInfo.TriggerContentUri contentUri) {
    builder.addTriggerContentUri(contentUri);
  }
  public static JobInfo.TriggerContentUri e(Uri uri, int flags) {
    return new JobInfo.TriggerContentUri(uri, flags);
  }

  public static boolean z(Object o1, LocaleList localeList)
  {
    // equals is called on localeList, so localeList must not be null, while a null o1 just gives
    // false.
    boolean res = localeList.equals(o1);
    return res;
  }

  public static PriorityQueue p(Comparator comparator) {
    return new PriorityQueue<>(comparator);
  }

  public static void q()
  {
  }
}
