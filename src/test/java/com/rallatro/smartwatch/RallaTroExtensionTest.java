/*
 * Checks the extension end to end through WatchHost: registration, the start and resume screens,
 * the settings, fixes, touches and pause. Each test gets a fresh WatchHost, and the @After stop
 * tears down whatever control it started. Tests that compare screens across steps first call
 * awaitSteadyClock, so that the drawn hh:mm cannot change mid-test and make two screens differ for
 * that reason alone.
 */
package com.rallatro.smartwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import com.sonyericsson.extras.liveware.aef.control.Control;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RallaTroExtensionTest {

    /**
     * A new host is built for every test, and with it a new service and received-intent cursor.
     */
    private WatchHost host;

    @Before
    public void setUp() {
        host = new WatchHost();
    }

    @After
    public void stopTheControl() {
        // A test that already stopped its control is unaffected, because the service ignores a
        // stop when it holds no control for the host.
        host.send(Control.Intents.CONTROL_STOP_INTENT);
    }

    @Test
    public void registrationAnswersOnlyTheWatchDisplay() {
        host.register(220, 176);
        // received() returns only the intents since its last call, so this list holds just the
        // registration reply.
        List<Intent> received = host.received();
        assertEquals(1, received.size());
        Intent registration = received.get(0);
        assertEquals(Control.Intents.REGISTRATION_INTENT, registration.getAction());
        // The key comes from the service, which adds it to the bundle from
        // SampleRegistrationInformation.
        assertEquals(RallaTroExtensionService.EXTENSION_KEY,
                registration.getStringExtra(Control.Intents.EXTRA_EXTENSION_KEY));
        assertEquals(host.application.getString(R.string.extension_name),
                registration.getStringExtra(Control.Intents.EXTRA_EXTENSION_NAME));
        assertEquals(RallaTroPreferenceActivity.class.getName(),
                registration.getStringExtra(Control.Intents.EXTRA_CONFIGURATION_ACTIVITY));
        assertEquals(host.application.getString(R.string.configuration_text),
                registration.getStringExtra(Control.Intents.EXTRA_CONFIGURATION_TEXT));

        // 128x128 fails isDisplaySizeSupported, so the service sends nothing at all.
        host.register(128, 128);
        assertTrue(host.received().isEmpty());
    }

    @Test
    public void startAndResumeSendScreenStateAutoAndTheWelcomeScreen() {
        host.start();
        List<Intent> received = host.received();
        // The test expects exactly two intents from start and resume: first the screen state, then
        // the welcome screen.
        assertEquals(2, received.size());
        assertEquals(Control.Intents.SET_SCREEN_STATE_INTENT, received.get(0).getAction());
        assertEquals(Control.Intents.SCREEN_STATE_AUTO,
                received.get(0).getIntExtra(Control.Intents.EXTRA_SCREEN_STATE, -1));
        Bitmap welcome = WatchHost.screen(received.get(1));
        assertEquals(220, welcome.getWidth());
        assertEquals(176, welcome.getHeight());
        // A blank bitmap filled with the welcome's top-left colour is taken as the background. If
        // the welcome differs from it, something was drawn over that background.
        Bitmap blank = Bitmap.createBitmap(220, 176, welcome.getConfig());
        blank.eraseColor(welcome.getPixel(0, 0));
        assertFalse("the welcome text is drawn", welcome.sameAs(blank));
    }

    @Test
    public void settingsScreenStoresWhatANewControlFollows() {
        host.start();
        // Index 1 is the welcome screen, drawn with the stored theme before any change.
        Bitmap dark = WatchHost.screen(host.received().get(1));
        // Stopping discards the control, so the later start creates a new one that reads the
        // changed preferences.
        host.send(Control.Intents.CONTROL_STOP_INTENT);

        RallaTroPreferenceActivity settings =
                Robolectric.setupActivity(RallaTroPreferenceActivity.class);
        ListPreference theme = (ListPreference) settings.findPreference(
                settings.getString(R.string.preference_key_theme));
        ListPreference unit = (ListPreference) settings.findPreference(
                settings.getString(R.string.preference_key_unit));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(settings);
        // Right after the settings screen is created, the stored values are expected to be Dark
        // and Metric.
        assertEquals("Dark", preferences.getString(theme.getKey(), ""));
        // The unit is read through the literal key "unit", so this assertion holds only while
        // preference_key_unit resolves to that string.
        assertEquals("Metric", preferences.getString("unit", ""));
        // setValue persists to the default shared preferences, which the next two asserts read
        // back.
        theme.setValue("Light");
        unit.setValue("Imperial");
        assertEquals("Light", preferences.getString(theme.getKey(), ""));
        assertEquals("Imperial", preferences.getString("unit", ""));

        host.start();
        Bitmap light = WatchHost.screen(host.received().get(1));
        // The top-left pixel stands for the background colour, which must differ between the two
        // themes.
        assertNotEquals(dark.getPixel(0, 0), light.getPixel(0, 0));
        // The opposite corners (0,0) and (219,175) of the 220x176 screen must share the page
        // colour.
        assertEquals("the page fills the screen", light.getPixel(0, 0), light.getPixel(219, 175));
    }

    @Test
    public void aFixSendsAScreenAndOnlyAccurateFixesAddDistance() throws InterruptedException {
        WatchHost.awaitSteadyClock();
        host.start();
        // Draining the start and resume intents leaves only the fix's screen for lastScreen.
        host.received();
        // The arguments are latitude, longitude, speed 10, bearing 90, altitude 30 and accuracy 5.
        host.fix(59.3293, 18.0686, 10f, 90f, 30, 5f);
        Bitmap first = host.lastScreen();
        assertEquals(220, first.getWidth());
        // Moving 0.0009 degrees north is about 0.0009 x 111,320 m, roughly 100 m, with everything
        // else unchanged.
        host.fix(59.3302, 18.0686, 10f, 90f, 30, 5f);
        Bitmap second = host.lastScreen();
        assertFalse("100 m is added", second.sameAs(first));
        // The fix jumps by over a kilometre but carries accuracy 21 against 5 before. The screen
        // must stay identical, so the fix must add no distance.
        host.fix(59.3400, 18.0900, 10f, 90f, 30, 21f);
        assertTrue("an inaccurate fix adds nothing", host.lastScreen().sameAs(second));
    }

    @Test
    public void settingsChangeTheFixScreen() throws InterruptedException {
        WatchHost.awaitSteadyClock();
        Bitmap metric = screenOfAFreshControl("Dark", "Metric");
        assertFalse(screenOfAFreshControl("Dark", "Imperial").sameAs(metric));
        assertNotEquals(metric.getPixel(0, 0),
                screenOfAFreshControl("Light", "Metric").getPixel(0, 0));
    }

    /**
     * commit() writes the values synchronously before start(), so the new control sees them.
     * Stopping afterwards leaves the next call a fresh start.
     */
    private Bitmap screenOfAFreshControl(final String theme, final String unit) {
        PreferenceManager.getDefaultSharedPreferences(host.application).edit()
                .putString(host.application.getString(R.string.preference_key_theme), theme)
                .putString("unit", unit).commit();
        host.start();
        host.fix(59.3293, 18.0686, 10f, 90f, 30, 5f);
        Bitmap screen = host.lastScreen();
        host.send(Control.Intents.CONTROL_STOP_INTENT);
        return screen;
    }

    @Test
    public void tapShowsTheOtherLayoutAndLongPressTogglesDim() throws InterruptedException {
        WatchHost.awaitSteadyClock();
        host.start();
        host.fix(59.3293, 18.0686, 10f, 90f, 30, 5f);
        Bitmap odometer = host.lastScreen();
        // One tap must change the screen, and a second tap must restore the odometer screen pixel
        // for pixel.
        host.touch(Control.Intents.TOUCH_ACTION_RELEASE);
        assertFalse(host.lastScreen().sameAs(odometer));
        host.touch(Control.Intents.TOUCH_ACTION_RELEASE);
        assertTrue(host.lastScreen().sameAs(odometer));

        // The two long presses must send DIM, then AUTO. The taps above already drained their
        // screens, so the screen states are the first two intents.
        host.touch(Control.Intents.TOUCH_ACTION_LONGPRESS);
        host.touch(Control.Intents.TOUCH_ACTION_LONGPRESS);
        List<Intent> states = host.received();
        assertEquals(Control.Intents.SCREEN_STATE_DIM,
                states.get(0).getIntExtra(Control.Intents.EXTRA_SCREEN_STATE, -1));
        assertEquals(Control.Intents.SCREEN_STATE_AUTO,
                states.get(1).getIntExtra(Control.Intents.EXTRA_SCREEN_STATE, -1));
    }

    @Test
    public void afterPauseFixesSendNoScreen() throws InterruptedException {
        // Takes a snapshot of the threads that exist before start, so that only threads created
        // during this test are checked afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        host.start();
        host.send(Control.Intents.CONTROL_PAUSE_INTENT);
        host.received();
        host.fix(59.3293, 18.0686, 10f, 90f, 30, 5f);
        assertTrue(host.received().isEmpty());
        // The redraw timer's thread ends with the pause.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only a new thread named t is checked. It gets up to 2 s to finish after the pause.
            if (thread.getName().equals("t") && !before.contains(thread)) {
                thread.join(2000);
                assertFalse(thread.isAlive());
            }
        }
    }
}
