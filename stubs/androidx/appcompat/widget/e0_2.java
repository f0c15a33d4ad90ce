// Stand-in for the platform API helpers the code reaches under androidx.appcompat.widget.e0_2 (its
// short name for a class of per-API-level static calls; AndroidX, not served here): n marks the
// phone numbers of a text as links that hand the tapped number to a callback.
package androidx.appcompat.widget;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class e0_2 {
    private e0_2() {
    }

    public static void n(Spannable text, Function1<? super String, Unit> onNumber) {
        Linkify.addLinks(text, Linkify.PHONE_NUMBERS);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            String number = text.subSequence(start, end).toString();
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onNumber.invoke(number);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
