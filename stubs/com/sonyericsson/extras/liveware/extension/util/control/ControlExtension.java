/*
 * Stand-in for the watch host's extension library, which no registry serves: one control on
 * one host's watch. It gets the host's lifecycle and touch events and sends the host what the
 * watch shows.
 */
package com.sonyericsson.extras.liveware.extension.util.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sonyericsson.extras.liveware.aef.control.Control;

import java.io.ByteArrayOutputStream;

public abstract class ControlExtension {

    private final Context mContext;
    private final String mHostAppPackageName;

    public ControlExtension(final Context context, final String hostAppPackageName) {
        mContext = context;
        mHostAppPackageName = hostAppPackageName;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onTouch(final ControlTouchEvent event) {
    }

    public void onActiveLowPowerModeChange(final boolean enabled) {
    }

    /** Sends the host the bitmap, PNG encoded, to show on the watch. */
    protected void showBitmap(final Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        sendToHostApp(new Intent(Control.Intents.DISPLAY_DATA_INTENT)
                .putExtra(Control.Intents.EXTRA_DATA, png.toByteArray()));
    }

    /** Asks the host for a screen state, one of the SCREEN_STATE_ values in Control.Intents. */
    protected void setScreenState(final int state) {
        sendToHostApp(new Intent(Control.Intents.SET_SCREEN_STATE_INTENT)
                .putExtra(Control.Intents.EXTRA_SCREEN_STATE, state));
    }

    private void sendToHostApp(final Intent intent) {
        intent.setPackage(mHostAppPackageName);
        mContext.sendBroadcast(intent);
    }
}
