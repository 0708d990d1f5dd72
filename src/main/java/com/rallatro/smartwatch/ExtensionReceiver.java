/*
 * Forwards every broadcast it receives to RallaTroExtensionService by retargeting the same intent,
 * so the service sees the original action and extras.
 */
package com.rallatro.smartwatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ExtensionReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Log.d(RallaTroExtensionService.LOG_TAG, "onReceive: " + intent.getAction());
		intent.setClass(context, RallaTroExtensionService.class);
		context.startService(intent);
	}
}
