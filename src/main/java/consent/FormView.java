/*
 * WebView for a form page with JavaScript enabled and a FormClient that intercepts navigation.
 */
package consent;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import org.json.JSONObject;

/** The WebView showing a form page; events reach the page as DOM events. */
public final class FormView extends WebView {
    public final FormClient client;
    public final Handler handler = MainThread.handler;


    public FormView(Context context, FormClient client) {
        super(context);
        this.client = client;
        // JavaScript is needed both by the page and by the evaluateJavascript calls in sendEvent.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(client);
    }


    public void sendEvent(String name, String detail) {
        // JSONObject.quote turns both strings into escaped JS string literals, e.g. name ready and
        // detail ok give window.dispatchEvent(new CustomEvent("ready",{detail:"ok"})); the result
        // callback is null, so the outcome is ignored.
        evaluateJavascript("window.dispatchEvent(new CustomEvent(" + JSONObject.quote(name)
                + ",{detail:" + JSONObject.quote(detail) + "}))", null);
    }
}
