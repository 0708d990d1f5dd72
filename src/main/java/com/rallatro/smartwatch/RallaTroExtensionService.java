/*
 * Serves as the host's entry point: it passes EXTENSION_KEY to the base class, supplies
 * registration details from SampleRegistrationInformation, and builds a new RallaTroControl on
 * each createControlExtension call. LOG_TAG is shared with the receiver and control.
 */
package com.rallatro.smartwatch;

import android.util.Log;

import com.sonyericsson.extras.liveware.extension.util.ExtensionService;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

public class RallaTroExtensionService extends ExtensionService {
	
	public final String CLASS = this.getClass().getSimpleName();
	
	public static final String LOG_TAG = "RallaTroExtension";
	public static final String EXTENSION_KEY = "com.rallatro.smartwatch.key";
	public static final int NOTIFY_STOP_ALERT = 1;
	public RallaTroExtensionService() {
		super(EXTENSION_KEY);	
	}
	
	@Override
	public void onCreate() {
		super.onCreate();		
		Log.d(LOG_TAG, CLASS + ": onCreate");
	}
	
	@Override
	protected RegistrationInformation getRegistrationInformation() {
		return new SampleRegistrationInformation(this);
	}

	@Override
	protected boolean keepRunningWhenConnected() {
		// Returning false asks the base class not to keep the service running merely because an
		// accessory is connected.
		return false;
	}

	@Override
	public ControlExtension createControlExtension(String hostAppPackageName) {
		return new RallaTroControl(hostAppPackageName, this);
	}
}
