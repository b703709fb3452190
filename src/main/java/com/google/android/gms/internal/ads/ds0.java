package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;

import alert.DialogParams;

/**
 * The app's dialog builder: f() builds an AlertDialog from the params in c. Built from a code
 * and a message, it is the consent form's error.
 */
public class ds0 {
    public Context context;
    public DialogParams c;
    public int code;
    public String message;


    public ds0(Context context) {
        this.context = context;
        c = new DialogParams();
    }

    public ds0(int code, String message) {
        this.code = code;
        this.message = message;
    }


    public AlertDialog f() {
        return new AlertDialog.Builder(context)
                .setTitle(c.title)
                .setMessage(c.message)
                .setPositiveButton(c.positiveButtonText, c.positiveButtonListener)
                .setNegativeButton(c.negativeButtonText, c.negativeButtonListener)
                .setCancelable(c.cancelable)
                .create();
    }
}
