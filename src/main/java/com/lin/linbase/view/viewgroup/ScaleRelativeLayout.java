/*
 * RelativeLayout that can take over touch input. While interceptTouchEvent is set, it intercepts
 * every event and consumes it itself; otherwise it behaves as a plain RelativeLayout.
 */
package com.lin.linbase.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * When interceptTouchEvent is set, touches stop here and do not reach the children.
 */
public class ScaleRelativeLayout extends RelativeLayout {
    public boolean interceptTouchEvent;

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptTouchEvent(boolean intercept) {
        interceptTouchEvent = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once this returns true, the child that was being touched receives ACTION_CANCEL and the
        // rest of the gesture comes here.
        return interceptTouchEvent || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the event, so it is not passed on to the parents either.
        return interceptTouchEvent || super.onTouchEvent(event);
    }
}
