/*
 * A horizontal LinearLayout that builds its children in code. The back button is inserted at index
 * 0. The title is created on the first setTitle call and added at the end with weight 1, so it
 * takes the remaining width.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page's top bar: a back button at its start and a title.
 */
public class QMUITopBar extends LinearLayout {
    private TextView title;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public Button addBackButton() {
        Button back = new Button(getContext());
        back.setText("返回");
        addView(back, 0);
        return back;
    }

    public void setTitle(String text) {
        // Later calls reuse the same TextView, so repeated setTitle calls change the text without
        // adding views.
        if (title == null) {
            title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        title.setText(text);
    }
}
