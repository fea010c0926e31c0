// Stand-in for io.github.kexanie.library.MathView: no registry here serves that library.
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows the text given to setText in a minimal HTML page, with the script given
 * to config placed in the page head.
 */
public class MathView extends WebView {
    private String mConfig = "";

    public MathView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void config(String config) {
        mConfig = config;
    }

    public void setText(String text) {
        loadDataWithBaseURL("about:blank", "<html><head><script type=\"text/x-mathjax-config\">"
                + mConfig + "</script></head><body>" + text + "</body></html>",
                "text/html", "utf-8", null);
    }
}
