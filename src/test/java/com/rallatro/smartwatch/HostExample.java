/*
 * Runs one scripted session through WatchHost. After each host step it drains and prints only the
 * intents received since the previous print, so every block of output sits under the host action
 * that caused it. Screens are numbered in arrival order across the whole run.
 */
package com.rallatro.smartwatch;

import android.content.Intent;
import android.os.Bundle;

import com.sonyericsson.extras.liveware.aef.control.Control;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.TreeSet;

/**
 * The start: plays the watch's host app and the watch, with Robolectric as Android. It
 * registers for a 220x176 display, starts and resumes the control, feeds the GPS fixes and
 * touches of the track named by -Dtrack, then pauses and stops the control. It prints what the host receives
 * and saves each screen the watch is sent under target/.
 *
 * mvn -B test -Dtest=HostExample -Dtrack=example/track.txt
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {

    /**
     * Counts the screens saved so far in the run. It is incremented before use, so the first file
     * is screen-01.png; %02d pads only to two digits, so a hundredth screen would be saved as
     * screen-100.png.
     */
    private int mScreens = 0;

    @Test
    public void run() throws IOException {
        WatchHost host = new WatchHost();
        System.out.println("host: registration request for a 220x176 display");
        // A reply arrives only if the extension supports this size, so the first print shows the
        // registration values or nothing.
        host.register(220, 176);
        print(host);
        System.out.println("host: control start, resume");
        host.start();
        print(host);
        // Each track line that is not blank and does not start with # is either tap, longpress or
        // six numbers: latitude, longitude, speed, bearing, altitude, accuracy, for example
        // 59.3293 18.0686 10 90 30 5. Without -Dtrack, getProperty gives null and new File throws
        // a NullPointerException.
        for (String line : Files.readAllLines(new File(System.getProperty("track")).toPath())) {
            // Splitting before the blank check is harmless, because a blank line splits to a
            // single empty field and is then skipped.
            String[] fields = line.trim().split("\\s+");
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (fields[0].equals("tap") || fields[0].equals("longpress")) {
                System.out.println("host: touch " + fields[0]);
                // tap is sent as a release and longpress as a long press.
                host.touch(fields[0].equals("tap") ? Control.Intents.TOUCH_ACTION_RELEASE
                        : Control.Intents.TOUCH_ACTION_LONGPRESS);
                print(host);
                continue;
            }
            System.out.println("host: fix " + line.trim());
            // A fix line with fewer than six fields throws ArrayIndexOutOfBoundsException, and a
            // field that is not a number throws NumberFormatException; either one ends the run.
            host.fix(Double.parseDouble(fields[0]), Double.parseDouble(fields[1]),
                    Float.parseFloat(fields[2]), Float.parseFloat(fields[3]),
                    Double.parseDouble(fields[4]), Float.parseFloat(fields[5]));
            print(host);
        }
        System.out.println("host: control pause, stop");
        host.send(Control.Intents.CONTROL_PAUSE_INTENT);
        host.send(Control.Intents.CONTROL_STOP_INTENT);
        print(host);
    }

    private void print(final WatchHost host) throws IOException {
        for (Intent intent : host.received()) {
            String action = intent.getAction();
            if (Control.Intents.REGISTRATION_INTENT.equals(action)) {
                Bundle values = intent.getExtras();
                // The TreeSet sorts the keys so that the registration prints in the same order on
                // every run.
                for (String key : new TreeSet<String>(values.keySet())) {
                    System.out.println("  watch host got registration " + key + " = " + values.get(key));
                }
            } else if (Control.Intents.SET_SCREEN_STATE_INTENT.equals(action)) {
                int state = intent.getIntExtra(Control.Intents.EXTRA_SCREEN_STATE, -1);
                System.out.println("  watch host got screen state "
                        + (state == Control.Intents.SCREEN_STATE_AUTO ? "auto" : "dim"));
            } else if (Control.Intents.DISPLAY_DATA_INTENT.equals(action)) {
                // Files.write fails if target/ does not exist, and it overwrites screens from an
                // earlier run.
                File png = new File("target", String.format("screen-%02d.png", ++mScreens));
                Files.write(png.toPath(), intent.getByteArrayExtra(Control.Intents.EXTRA_DATA));
                System.out.println("  watch host got a screen, saved as " + png);
            }
        }
    }
}
