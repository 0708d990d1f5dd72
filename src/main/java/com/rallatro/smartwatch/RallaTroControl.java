/*
 * Draws a GPS dashboard on the watch. The location listener adds the distance between accurate
 * fixes to a running odometer and stores the latest fix, and a timer also redraws every five
 * seconds. Each redraw inflates the selected layout into an off-screen LinearLayout sized to the
 * control, fills in time, speed, unit, altitude, distance and bearing, renders it to a bitmap and
 * sends it with showBitmap. onResume must call register before updates flow, and onPause and
 * onDestroy undo it. Touches cycle layouts or toggle dimming, and theme and units are read once at
 * construction.
 */
package com.rallatro.smartwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sonyericsson.extras.liveware.aef.control.Control;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.control.ControlTouchEvent;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Control that renders GPS speed, bearing, altitude and travelled distance
 * on the accessory.
 */
class RallaTroControl extends ControlExtension {

    /**
     * RGB_565 uses two bytes per pixel, so a 220x176 frame takes 77440 bytes.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;

    /**
     * These are defaults only; determineSize in the constructor replaces both with pixel sizes.
     */
    private int mWidth = 220;
    private int mHeight = 176;
    private LocationManager mLocationManager;
    /**
     * Last fix with accuracy of 20 m or better, or null until one arrives; updateLocationDisplay
     * draws nothing while it is null.
     */
    private Location mLatestLocation = null; 
    /**
     * Metres summed between consecutive accurate fixes; it is never reset, so it counts from
     * construction.
     */
    private float mAccumulatedDistance = 0;
    private Context mContext;
    private SharedPreferences mPreferences = null;
    /**
     * Set only in the constructor, so later preference changes are not picked up by this instance.
     */
    private boolean useImperial = false;

    /**
     * A tap cycles through these layouts; mCurLayout indexes this array and showNextLayout wraps
     * it with modulo.
     */
    private int[] mLayouts = {
    		R.layout.odometer,
    		R.layout.speed_main
    };
    private int mCurLayout = 0;
    /**
     * Tracks the screen state chosen by long press: true for auto, false for dim.
     */
    private boolean mAutoDim = true;
    
    RallaTroControl(final String hostAppPackageName, final Context context) {
        super(context, hostAppPackageName);
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        
        // Dark is applied first so the context has a theme even when no preferences object is
        // returned.
        mContext.setTheme(R.style.DarkBackground);
        
        if (null != mPreferences) {
			String key_theme = mContext.getResources()
					.getString(R.string.preference_key_theme);
			// Any stored value other than exactly "Light", including a missing one, gives the dark
			// theme.
			String theme = mPreferences.getString(key_theme, "");
			if (theme.equals("Light")) {
		        mContext.setTheme(R.style.LightBackground);
			}
			else {
		        mContext.setTheme(R.style.DarkBackground);
			}
	        
			String key_unit = "unit";
			// Only the exact value "Imperial" selects miles and mph; any other value, or none,
			// keeps metric.
			String distance_unit = mPreferences.getString(key_unit, "");
			if (distance_unit.equals("Imperial")) {
				useImperial = true;
			}
			else {
				useImperial = false;
			}
        }
        
        determineSize(context);
    }

    @Override
    public void onResume() {
        Log.d(RallaTroExtensionService.LOG_TAG, "Starting control");
        // Auto lets the host dim the screen; the long-press branch in onTouch switches between
        // auto and dim.
        setScreenState(Control.Intents.SCREEN_STATE_AUTO);
        // The welcome page shows first because updateLocationDisplay draws nothing until an
        // accurate fix exists.
        updateWelcomeDisplay();
        // Starts GPS updates and the five-second redraw timer; onPause reverses both.
        register();
    }
    
    @Override
	public void onPause() {
    	Log.d(RallaTroExtensionService.LOG_TAG, "Paused control");
    	unregister();
	}
    
    @Override
    public void onDestroy() {
        unregisterAndDestroy();
    }
    
    @Override
    public void onTouch(final ControlTouchEvent event) {
        super.onTouch(event);

        int screenState;
        
        // A release advances to the next layout and redraws at once rather than waiting for the
        // timer.
        if (event.getAction() == Control.Intents.TOUCH_ACTION_RELEASE) {
        	showNextLayout();
        }
        else if(event.getAction() == Control.Intents.TOUCH_ACTION_LONGPRESS) {
        	// Each long press flips between auto and dim screen states.
        	mAutoDim = !mAutoDim;
        	
        	if (mAutoDim) {
        		screenState = Control.Intents.SCREEN_STATE_AUTO; 
        	}
        	else {
        		screenState = Control.Intents.SCREEN_STATE_DIM;
        	}
        	
        	setScreenState(screenState);
        }
    }
    
    @Override
    public void onActiveLowPowerModeChange(final boolean enabled) {
    }
    
    /**
     * Always sizes to the smart_watch_2 control dimensions, converted to pixels by
     * getDimensionPixelSize.
     */
    private void determineSize(final Context context) {
        mWidth = context.getResources().getDimensionPixelSize(
                R.dimen.smart_watch_2_control_width);
        mHeight = context.getResources().getDimensionPixelSize(
                R.dimen.smart_watch_2_control_height);

        Log.d(RallaTroExtensionService.LOG_TAG,
                String.format("Size!!: %dx%d", mWidth, mHeight));
    }
    
    private void register() {
    	mLocationManager = 
    	        (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    	
    	// Asks for GPS fixes at most every 1 ms and after 1 m of movement, so updates come about
    	// as often as the provider produces them.
    	long min_time = 1;
    	float min_distance_change = 1;
    	mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 
    			min_time, min_distance_change, mLocationListener);

        // A daemon timer, so its thread does not keep the process alive; the first redraw runs at
        // once (delay 0), then every 5000 ms.
        mTimer = new Timer("t", true);
        mTimerTask = new UpdateDisplayTimerTask();
        mTimer.scheduleAtFixedRate(mTimerTask, 0, 5000);
    }
    
    private void unregisterAndDestroy() {
    	unregister();
    }
    
    /**
     * Each step checks for null and clears its field, so a second call, as onPause then onDestroy
     * make, does nothing.
     */
    private void unregister() {
    	
    	if (null != mLocationManager) {
    		mLocationManager.removeUpdates(mLocationListener);
    	}
    	mLocationManager = null;
    	
        if (null != mTimerTask) {
        	// A cancelled TimerTask cannot be scheduled again, so register creates a fresh task
        	// and timer each time.
        	mTimerTask.cancel();
        	mTimerTask = null;
        }

        if (null != mTimer) {
        	mTimer.cancel();
        	mTimer = null;
        }
        
    }
    
    private void showNextLayout() {
    	// With two layouts the index goes 0, 1, 0, and so on.
    	mCurLayout = (mCurLayout + 1) % mLayouts.length;
    	updateLocationDisplay();
    }
    
    /**
     * Imperial always shows miles to two places; metric shows whole metres below 100 m, else
     * kilometres. For example, 99.6 gives "100 m" and 1234 gives "1.23 km". The default locale
     * sets the decimal separator.
     */
    private String getDistanceStr(final float _distance) {
		String str;
		if (useImperial) {
			float mile = _distance / 1609.344f;
			str = String.format("%.2f mi", mile);
		} else {
			if (_distance < 100) {
				str = String.format("%.0f m", _distance);
			} else {
				str = String.format("%.2f km", _distance / 1000.0);
			}
		}
		return str;
    }
    
    private void showSpeedNumber(final float _speed, 
    		final LinearLayout _layout) {
		TextView speed_number = 
			(TextView) _layout.findViewById(R.id.speed_value);
		TextView speed_number_fraction = 
			(TextView) _layout.findViewById(R.id.speed_dec_value);
		
		// Round to one decimal first so the fraction never shows as ".10"
		long tenths = Math.round(_speed * 10.0);
		// For example, 12.96 gives 130 tenths, shown as "13" and ".0".
		speed_number.setText(String.format("%d", tenths / 10));
		speed_number_fraction.setText(String.format(".%d", tenths % 10));
    }
    
    private void updateLocationDisplay() {
        
    	// Read once into a local so the whole draw uses one fix even if the listener replaces the
    	// field meanwhile.
    	Location l = mLatestLocation;
    	if (l == null) {
    		Log.d(RallaTroExtensionService.LOG_TAG,
                    "No location available.");
    		return;
    	}
    	
        // A fresh view tree is built for every frame; root gives the inflated layout a parent and
        // a fixed size.
        final LinearLayout root = new LinearLayout(mContext);
        root.setPadding(0, 0, 0, 0);
        root.setLayoutParams(new LayoutParams(mWidth, mHeight));
        root.setGravity(Gravity.CENTER);
        // With a non-null root, inflate attaches the layout and returns root itself, so the
        // lookups below search the whole tree.
        LinearLayout sampleLayout = (LinearLayout) LinearLayout.inflate(
                mContext, mLayouts[mCurLayout], root);
        sampleLayout.setLayoutParams(new LayoutParams(mWidth, mHeight));

        TextView t = (TextView) sampleLayout.findViewById(R.id.time_value);
        // "hh" is a 12-hour hour with no AM/PM marker, so 13:05 shows as 01:05.
        CharSequence timeString = DateFormat.format("hh:mm", new Date());
        t.setText(timeString);
        			
		// getSpeed is in metres per second and is 0 when the fix carries no speed.
		float speed_ms = l.getSpeed();
		Log.d(RallaTroExtensionService.LOG_TAG, 
				String.format("Speed: %.3f", speed_ms));

		if (useImperial) {
			// For example, 10 m/s gives 36000 / 1609.344 ≈ 22.37, shown as 22.4 mph.
			float speed_mph = 3600.0f * speed_ms / 1609.344f;
			showSpeedNumber(speed_mph, sampleLayout);
			TextView unit = 
				(TextView) sampleLayout.findViewById(R.id.speed_unit);
			unit.setText("mph");
		} else {
			// 3.6 converts m/s to km/h, so 10 m/s shows as 36.0.
			showSpeedNumber(3.6f * speed_ms, sampleLayout);
			TextView unit = 
				(TextView) sampleLayout.findViewById(R.id.speed_unit);
			unit.setText("km/h");
		}
		
		TextView altitude_value = 
			(TextView) sampleLayout.findViewById(R.id.altitude_value);
		// Altitude and odometer views exist only in some layouts, so their lookups are checked for
		// null before use.
		if (null != altitude_value) {
			double altitude = l.getAltitude();
			altitude_value.setText(String.format("%.0fm", altitude));
		}
		
		TextView odometer_value = 
			(TextView) sampleLayout.findViewById(R.id.odometer_value);
		if (null != odometer_value) {
    		String distance = getDistanceStr(mAccumulatedDistance);
    		odometer_value.setText(distance);
		}
		
		String[] values = { "N", "NNE", "NE", "ENE", 
				   "E", "ESE", "SE", "SSE",
				   "S", "SSW", "SW", "WSW",
				   "W", "WNW", "NW", "NNW" };
		// Scales the bearing to 16 sectors, rounds to the nearest, and wraps 16 back to N. 350°
		// gives round(15.56) = 16, then 0, "N"; 100° gives round(4.44) = 4, "E".
		int direction = (int) (Math.round((l.getBearing() / 360.0) * 16) % 16);
		TextView bearing_value = 
			(TextView) sampleLayout.findViewById(R.id.bearing_value);
		// A zero speed, including a fix without speed, shows N/A instead of a direction.
		if (speed_ms > 0) {
			bearing_value.setText(values[direction]);
		}
		else {
			bearing_value.setText("N/A");
		}
		
        // Off-screen views must be measured and laid out at the exact control size before draw, or
        // they render with no size.
        root.measure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
        root.layout(0, 0, mWidth, mHeight);
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, BITMAP_CONFIG);
        // Sets a fixed 160 dpi density on the bitmap, whatever the phone's screen density.
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        Canvas canvas = new Canvas(bitmap);
        
        root.draw(canvas);
        // Sends the finished frame to the accessory through the ControlExtension base class.
        showBitmap(bitmap);
    }
    
    /**
     * Uses the same off-screen rendering as updateLocationDisplay, but for the static welcome
     * layout, laid out at its own measured size.
     */
    private void updateWelcomeDisplay() {
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, BITMAP_CONFIG);
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);

        final LinearLayout root = new LinearLayout(mContext);
        root.setLayoutParams(new LayoutParams(mWidth, mHeight));
        LinearLayout sampleLayout = (LinearLayout) LinearLayout.inflate(
                mContext, R.layout.welcome_page, root);
        sampleLayout.measure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
        sampleLayout.layout(0, 0, sampleLayout.getMeasuredWidth(),
                sampleLayout.getMeasuredHeight());

        Canvas canvas = new Canvas(bitmap);
        sampleLayout.draw(canvas);
        showBitmap(bitmap);
    }

    /**
     * Both are set by register and cleared by unregister; null means no redraw schedule is active.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    
    class UpdateDisplayTimerTask extends TimerTask {
    	@Override
    	public void run() {
    		// Runs on the Timer's own thread, not the main thread.
    		updateLocationDisplay();
    	}
    }
    
    /**
     * Held in a final field so removeUpdates in unregister gets the same instance that register
     * passed in.
     */
    final private LocationListener mLocationListener = new LocationListener() {
    	@Override
    	public void onLocationChanged(Location location) {
    	    
    		// Inaccurate fixes don't count towards the distance; only refresh the display
    		if (location.getAccuracy() > 20.0f) {
    			updateLocationDisplay();
    			return;
    		}
   			// Distance is added only from the second accurate fix on, so inaccurate fixes neither
   			// add distance nor move the reference point.
   			if (mLatestLocation != null) {
   				mAccumulatedDistance += location.distanceTo(mLatestLocation);
   			}

    		mLatestLocation = location;
    		updateLocationDisplay();
    	}
    	
    	@Override
    	public void onStatusChanged(String provider, int status, Bundle extras) {}
	    	
    	@Override
    	public void onProviderEnabled(String provider) {}
	    	
    	@Override
    	public void onProviderDisabled(String provider) {}
    };	
}
