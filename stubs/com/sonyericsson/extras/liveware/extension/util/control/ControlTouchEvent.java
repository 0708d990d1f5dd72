/*
 * Stand-in for the watch host's extension library, which no registry serves: a touch on the
 * watch's screen, as the host reports it.
 */
package com.sonyericsson.extras.liveware.extension.util.control;

public class ControlTouchEvent {

    private final int mAction;

    /**
     * @param action one of the TOUCH_ACTION_ values in Control.Intents
     */
    public ControlTouchEvent(final int action) {
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }
}
