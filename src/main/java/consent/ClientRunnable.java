/*
 * Runnable over a FormClient, chosen by index; index 0 loads the config's page HTML into the
 * form's WebView with no base URL, and any other index does nothing.
 */
package consent;

/** A step of presenting a form; index 0 loads the form page into the form's view. */
public final class ClientRunnable implements Runnable {
    public final FormClient client;
    public final int index;


    public ClientRunnable(FormClient client, int index) {
        this.client = client;
        this.index = index;
    }


    @Override
    public void run() {
        if (index == 0) {
            client.form.formView.loadDataWithBaseURL(null, client.config.page, "text/html", "UTF-8", null);
        }
    }
}
