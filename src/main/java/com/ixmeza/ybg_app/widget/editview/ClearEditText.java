/*
 * Adds a clear control to a text field by showing or hiding its right compound drawable and
 * emptying the text when that area is tapped. init picks the drawable and registers a text
 * watcher. The watcher and onFocusChanged both decide visibility from focus plus non-empty text,
 * and onTouchEvent reacts only while the drawable is shown.
 */
package com.ixmeza.ybg_app.widget.editview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear control: the right compound drawable shows while the field has focus and
 * text, and a tap on it empties the field. A right drawable set in the layout is used as the
 * control; otherwise the framework's clear icon is.
 */
public class ClearEditText extends EditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable in the left, top, right, bottom order.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // Sized to the text so the field keeps its height.
            int size = (int) (getTextSize() * 1.5f);
            // Example: a text size of 42 pixels makes a 63-pixel square icon.
            clearDrawable.setBounds(0, 0, size, size);
        } else if (clearDrawable.getBounds().isEmpty()) {
            // setCompoundDrawables draws a drawable at its own bounds, so a layout drawable with
            // empty bounds is given its intrinsic size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // Hidden at the start, since the field has no focus yet.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Kept in onFocusChanged rather than a focus listener, because callers set their own
     * OnFocusChangeListener (LoginActivity).
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking for a shown right drawable means taps on the hidden control's area do nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The zone runs from the icon's width left of the content edge to the view's right
            // edge. Example: width 600, right padding 20 and a 63-pixel icon accept x between 517
            // and 600.
            boolean touchable = event.getX() > right - clearDrawable.getBounds().width()
                    && event.getX() < right + getPaddingRight();
            if (touchable) {
                // Emptying the text fires the watcher, which hides the icon again; super still
                // gets the event, so normal touch handling goes on.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
