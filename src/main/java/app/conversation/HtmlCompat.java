/*
 * Static wrappers over android.text.Html that pass the caller's flags, image getter and tag
 * handler straight through, both for parsing HTML into Spanned text and for turning it back into
 * HTML.
 */
package app.conversation;

import android.text.Html;
import android.text.Spanned;

public abstract class HtmlCompat {
    public static Spanned parseHtml(String html, int i) {
        return Html.fromHtml(html, i);
    }

    public static Spanned parseHtmlWithHandlers(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source, flags, imageGetter, tagHandler);
    }

    public static String toHtmlString(Spanned spanned, int option) {
        return Html.toHtml(spanned, option);
    }
}
