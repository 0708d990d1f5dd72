package com.rallatro.smartwatch;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.sonyericsson.extras.liveware.aef.control.Control;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the watch's host app under Robolectric: broadcasts the host's intents to
 * ExtensionReceiver, runs the one extension service with the intent the receiver started it
 * with, feeds GPS fixes, and reads what the host package receives.
 */
class WatchHost {

    static final String HOST_PACKAGE = "com.example.watchhost";

    final Application application = RuntimeEnvironment.getApplication();
    private final RallaTroExtensionService mService =
            Robolectric.setupService(RallaTroExtensionService.class);
    private int mStartId = 0;
    private int mRead = 0;

    void send(final String action) {
        send(new Intent(action));
    }

    void send(final Intent intent) {
        application.sendBroadcast(intent
                .putExtra(Control.Intents.EXTRA_AHA_PACKAGE_NAME, HOST_PACKAGE)
                .setPackage(application.getPackageName()));
        shadowOf(getMainLooper()).idle();
        Intent started;
        while ((started = shadowOf(application).getNextStartedService()) != null) {
            mService.onStartCommand(started, 0, ++mStartId);
        }
        shadowOf(getMainLooper()).idle();
    }

    void register(final int width, final int height) {
        send(new Intent(Control.Intents.REGISTRATION_REQUEST_INTENT)
                .putExtra(Control.Intents.EXTRA_DISPLAY_WIDTH, width)
                .putExtra(Control.Intents.EXTRA_DISPLAY_HEIGHT, height));
    }

    void touch(final int touchAction) {
        send(new Intent(Control.Intents.CONTROL_TOUCH_INTENT)
                .putExtra(Control.Intents.EXTRA_TOUCH_ACTION, touchAction));
    }

    /** Starts the control and resumes it, as the host does when the extension is opened. */
    void start() {
        send(Control.Intents.CONTROL_START_INTENT);
        send(Control.Intents.CONTROL_RESUME_INTENT);
    }

    void fix(final double latitude, final double longitude, final float speed,
            final float bearing, final double altitude, final float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setSpeed(speed);
        location.setBearing(bearing);
        location.setAltitude(altitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        // The location manager drops a fix that comes within the listener's minimum interval.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(mService.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(getMainLooper()).idle();
    }

    /** @return the intents the host package received since the last call */
    List<Intent> received() {
        List<Intent> all = new ArrayList<Intent>();
        List<Intent> broadcasts = shadowOf(application).getBroadcastIntents();
        for (Intent intent : broadcasts.subList(mRead, broadcasts.size())) {
            if (HOST_PACKAGE.equals(intent.getPackage())) {
                all.add(intent);
            }
        }
        mRead = broadcasts.size();
        return all;
    }

    /** @return the last screen the host received since the last call, or null */
    Bitmap lastScreen() {
        Bitmap last = null;
        for (Intent intent : received()) {
            if (Control.Intents.DISPLAY_DATA_INTENT.equals(intent.getAction())) {
                last = screen(intent);
            }
        }
        return last;
    }

    /** Waits until the watch's clock, hh:mm, stays the same for the next 5 s. */
    static void awaitSteadyClock() throws InterruptedException {
        while (System.currentTimeMillis() % 60000 > 55000) {
            Thread.sleep(100);
        }
    }

    /** @return the screen that a DISPLAY_DATA intent carries */
    static Bitmap screen(final Intent intent) {
        byte[] png = intent.getByteArrayExtra(Control.Intents.EXTRA_DATA);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
