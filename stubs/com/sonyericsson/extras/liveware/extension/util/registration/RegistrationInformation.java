/*
 * Stand-in for the watch host's extension library, which no registry serves: what the
 * extension service asks of the extension when the host requests its registration.
 */
package com.sonyericsson.extras.liveware.extension.util.registration;

import android.os.Bundle;

public abstract class RegistrationInformation {

    /**
     * @return the values the host registers the extension with, keyed by the EXTRA_ names in
     *         Control.Intents
     */
    public abstract Bundle getExtensionRegistrationConfiguration();

    /**
     * @return whether the extension can draw on a display of this size in pixels
     */
    public abstract boolean isDisplaySizeSupported(int width, int height);
}
