/*
 * Delegates to the framework's ColorStateList.createFromXml with the given theme; parse failures
 * reach the caller through the declared Exception.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;

/**
 * Inflates a colour state list from its XML through the framework.
 */
public final class ColorStateListInflater {

    public static ColorStateList createFromXml(Resources resources, XmlPullParser parser, Resources.Theme theme) throws Exception {
        return ColorStateList.createFromXml(resources, parser, theme);
    }
}
