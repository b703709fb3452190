/*
 * Dismisses the dialog whose button was clicked. Every mode takes the same path, so the value
 * callers pass (0 or 1 here) does not change behaviour.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int mode;


    public DismissClickListener(int mode) {
        this.mode = mode;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
