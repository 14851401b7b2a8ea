/*
 * Unlike the library, the tooltip has no arrow and no padding or margin setting: it is a rounded
 * text box with a fixed 8dp padding, placed only by the fixed offsets in the switch below.
 */
package com.tooltip;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the Tooltip library (not served by any registry here): show() puts the text in a
 * PopupWindow next to the anchor view, in the colours, corner radius and gravity set, and closes it
 * on a tap on it (setDismissOnClick) or outside it (setCancelable).
 */
public class Tooltip {

    private final PopupWindow popup;

    private Tooltip(Builder builder) {
        View anchor = builder.anchor;
        float density = anchor.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius * density);

        TextView textView = new TextView(anchor.getContext());
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setPadding(pad, pad, pad, pad);
        textView.setBackground(background);

        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(builder.cancelable);
        if (builder.dismissOnClick) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
        }

        // A detached anchor has no window to show a popup in.
        if (anchor.getWindowToken() == null) {
            return;
        }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        switch (builder.gravity) {
            case Gravity.TOP:
                popup.showAsDropDown(anchor, 0, -(anchor.getHeight() + height));
                break;
            case Gravity.LEFT:
            case Gravity.START:
                popup.showAsDropDown(anchor, -width, -(anchor.getHeight() + height) / 2);
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                popup.showAsDropDown(anchor, anchor.getWidth(), -(anchor.getHeight() + height) / 2);
                break;
            default:
                popup.showAsDropDown(anchor);
                break;
        }
    }

    public static class Builder {
        private final View anchor;
        private String text = "";
        private int backgroundColor = Color.DKGRAY;
        private int textColor = Color.WHITE;
        private float cornerRadius;
        private boolean dismissOnClick;
        private boolean cancelable;
        private int gravity = Gravity.BOTTOM;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        /** In dp. An int argument widens to float. */
        public Builder setCornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Tooltip show() {
            return new Tooltip(this);
        }
    }
}
