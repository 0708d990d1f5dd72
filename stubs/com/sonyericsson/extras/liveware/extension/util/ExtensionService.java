/*
 * Stand-in for the watch host's extension library, which no registry serves: the service that
 * the host's intents reach. It registers the extension with the host and keeps one control per
 * host package, handing it the host's lifecycle and touch events.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sonyericsson.extras.liveware.aef.control.Control;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.control.ControlTouchEvent;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

import java.util.HashMap;
import java.util.Map;

public abstract class ExtensionService extends Service {

    private final String mExtensionKey;
    private final Map<String, ControlExtension> mControls = new HashMap<String, ControlExtension>();

    public ExtensionService(final String extensionKey) {
        mExtensionKey = extensionKey;
    }

    protected abstract RegistrationInformation getRegistrationInformation();

    /** @return whether the service asks to be kept running between the host's intents */
    protected abstract boolean keepRunningWhenConnected();

    public abstract ControlExtension createControlExtension(String hostAppPackageName);

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null) {
            handleHostIntent(intent);
        }
        return keepRunningWhenConnected() ? START_STICKY : START_NOT_STICKY;
    }

    private void handleHostIntent(final Intent intent) {
        String host = intent.getStringExtra(Control.Intents.EXTRA_AHA_PACKAGE_NAME);
        String action = String.valueOf(intent.getAction());
        if (action.equals(Control.Intents.REGISTRATION_REQUEST_INTENT)) {
            register(host, intent.getIntExtra(Control.Intents.EXTRA_DISPLAY_WIDTH, 0),
                    intent.getIntExtra(Control.Intents.EXTRA_DISPLAY_HEIGHT, 0));
            return;
        }
        if (action.equals(Control.Intents.CONTROL_START_INTENT) && !mControls.containsKey(host)) {
            mControls.put(host, createControlExtension(host));
            return;
        }
        ControlExtension control = mControls.get(host);
        if (control == null) {
            return;
        }
        switch (action) {
            case Control.Intents.CONTROL_RESUME_INTENT:
                control.onResume();
                break;
            case Control.Intents.CONTROL_PAUSE_INTENT:
                control.onPause();
                break;
            case Control.Intents.CONTROL_STOP_INTENT:
                mControls.remove(host);
                control.onDestroy();
                break;
            case Control.Intents.CONTROL_TOUCH_INTENT:
                control.onTouch(new ControlTouchEvent(
                        intent.getIntExtra(Control.Intents.EXTRA_TOUCH_ACTION, -1)));
                break;
            default:
                break;
        }
    }

    /** Sends the host the registration values when the extension supports its display. */
    private void register(final String host, final int width, final int height) {
        RegistrationInformation information = getRegistrationInformation();
        if (!information.isDisplaySizeSupported(width, height)) {
            return;
        }
        // This stub hands the registration values to the host as a single broadcast intent. The
        // extension library instead registers by writing those values into the host's registration
        // content provider.
        Intent registration = new Intent(Control.Intents.REGISTRATION_INTENT)
                .putExtras(information.getExtensionRegistrationConfiguration())
                .putExtra(Control.Intents.EXTRA_EXTENSION_KEY, mExtensionKey)
                .setPackage(host);
        sendBroadcast(registration);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
