/*
 * Answers the host's registration request for the extension. The extension service first calls
 * isDisplaySizeSupported with the display size the host reported, and only when that is true does
 * it send the bundle from getExtensionRegistrationConfiguration, adding the extension key itself.
 */
package com.rallatro.smartwatch;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.sonyericsson.extras.liveware.aef.control.Control;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

/**
 * What the extension registers with the host: its name, icon, settings screen and the text
 * that leads to it. The control draws at the SmartWatch 2 size only.
 */
public class SampleRegistrationInformation extends RegistrationInformation {

    private final Context mContext;

    SampleRegistrationInformation(final Context context) {
        mContext = context;
    }

    @Override
    public Bundle getExtensionRegistrationConfiguration() {
        Bundle values = new Bundle();
        values.putString(Control.Intents.EXTRA_EXTENSION_NAME,
                mContext.getString(R.string.extension_name));
        values.putString(Control.Intents.EXTRA_EXTENSION_ICON_URI,
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + mContext.getPackageName()
                        + "/" + R.drawable.icon);
        // Only the class name travels. The test checks that it equals RallaTroPreferenceActivity's
        // name.
        values.putString(Control.Intents.EXTRA_CONFIGURATION_ACTIVITY,
                RallaTroPreferenceActivity.class.getName());
        values.putString(Control.Intents.EXTRA_CONFIGURATION_TEXT,
                mContext.getString(R.string.configuration_text));
        return values;
    }

    @Override
    public boolean isDisplaySizeSupported(final int width, final int height) {
        Resources resources = mContext.getResources();
        // Both sizes must match exactly, so a rotated 176x220 display is refused. The test expects
        // a reply for 220x176 and none for 128x128.
        return width == resources.getDimensionPixelSize(R.dimen.smart_watch_2_control_width)
                && height == resources.getDimensionPixelSize(R.dimen.smart_watch_2_control_height);
    }
}
