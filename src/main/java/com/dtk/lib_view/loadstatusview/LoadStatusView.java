/*
 * A TextView that reports a page's load state. showLoading and showErrorView set its text and make
 * it visible, and showContent hides it.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Covers the page while it loads or after it failed; a click in the error state retries.
 */
public class LoadStatusView extends TextView {
    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        setText("加载中…");
        setVisibility(VISIBLE);
    }

    public void showContent() {
        // GONE rather than INVISIBLE, so the layout takes back the space the view used.
        setVisibility(GONE);
    }

    public void showErrorView() {
        setText("加载失败，点击重试");
        setVisibility(VISIBLE);
    }

    public void setRetryClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
