/*
 * Stand-in for the watch host's extension library, which no registry serves: the intent
 * actions, extras and values that the host and this extension exchange. The names are this
 * stand-in's own.
 */
package com.sonyericsson.extras.liveware.aef.control;

public class Control {

    public static class Intents {
        /** From the host: ask for the registration; names the display's width and height. */
        public static final String REGISTRATION_REQUEST_INTENT = "smartwatch.host.REGISTRATION_REQUEST";
        public static final String CONTROL_START_INTENT = "smartwatch.host.CONTROL_START";
        public static final String CONTROL_RESUME_INTENT = "smartwatch.host.CONTROL_RESUME";
        public static final String CONTROL_PAUSE_INTENT = "smartwatch.host.CONTROL_PAUSE";
        public static final String CONTROL_STOP_INTENT = "smartwatch.host.CONTROL_STOP";
        public static final String CONTROL_TOUCH_INTENT = "smartwatch.host.CONTROL_TOUCH";

        /** To the host: the registration values, a screen as PNG bytes, a screen state. */
        public static final String REGISTRATION_INTENT = "smartwatch.extension.REGISTRATION";
        public static final String DISPLAY_DATA_INTENT = "smartwatch.extension.DISPLAY_DATA";
        public static final String SET_SCREEN_STATE_INTENT = "smartwatch.extension.SET_SCREEN_STATE";

        public static final String EXTRA_AHA_PACKAGE_NAME = "host_package";
        public static final String EXTRA_DISPLAY_WIDTH = "display_width";
        public static final String EXTRA_DISPLAY_HEIGHT = "display_height";
        public static final String EXTRA_TOUCH_ACTION = "touch_action";
        public static final String EXTRA_DATA = "data";
        public static final String EXTRA_SCREEN_STATE = "screen_state";
        public static final String EXTRA_EXTENSION_KEY = "extension_key";
        public static final String EXTRA_EXTENSION_NAME = "extension_name";
        public static final String EXTRA_EXTENSION_ICON_URI = "extension_icon_uri";
        public static final String EXTRA_CONFIGURATION_ACTIVITY = "configuration_activity";
        public static final String EXTRA_CONFIGURATION_TEXT = "configuration_text";

        public static final int SCREEN_STATE_DIM = 1;
        public static final int SCREEN_STATE_AUTO = 2;

        public static final int TOUCH_ACTION_LONGPRESS = 1;
        public static final int TOUCH_ACTION_RELEASE = 2;
    }
}
