package com.telvovia.stbemu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the main screen that holds the portal windows; WebViewManager adds and removes them.
 */
public class WebViewParent extends FrameLayout {
    public WebViewParent(Context context) {
        super(context);
    }

    public WebViewParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
