package alert;

import android.content.DialogInterface;

/**
 * What an app dialog is built from: texts, buttons and whether it can be cancelled.
 */
public class DialogParams {
    public String title;
    public String message;
    public String positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public String negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public boolean cancelable = true;
}
