package com.github.aakira.expandablelayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ExpandableLayout library (not served by any registry here): a RelativeLayout
 * that starts collapsed (GONE) and is shown or hidden by toggle(). Like an expand animation that
 * has not finished yet, isExpanded() keeps answering the state from before a toggle() until the
 * main looper has run the toggle's posted update.
 */
public class ExpandableRelativeLayout extends RelativeLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean expanded;
    private boolean target;

    public ExpandableRelativeLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public void toggle() {
        target = !target;
        setVisibility(target ? VISIBLE : GONE);
        final boolean state = target;
        handler.post(new Runnable() {
            @Override
            public void run() {
                expanded = state;
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }
}
