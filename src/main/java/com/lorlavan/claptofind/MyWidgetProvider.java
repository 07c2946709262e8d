package com.lorlavan.claptofind;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.pridevik.log.AppLogger;
import com.pridevik.log.Log;

/*
 * This AppWidgetProvider handles the widget starting up the very first time
 * and handles the events of the widget - which is a widget button's pressed
 * In this case - change the widget's image
 */

public class MyWidgetProvider extends AppWidgetProvider {

	static Context context;
	/**
	 * 0 means nothing requested yet, 1 means start, 2 means stop, and 3 means the service was
	 * already running when the widget was enabled.
	 */
	static int status = 0;

	@Override
	public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

		AppLogger.d(this.getClass().getName(), "yesorno" + Utility.isStartingFromStartEnable);
		if (Utility.isStartingFromStartEnable) {

			remoteViews.setImageViewResource(R.id.wigdetImage,
					R.drawable.widget_icon_on);
		} else {
			remoteViews.setImageViewResource(R.id.wigdetImage,
					R.drawable.widget_icon_off);
		}
		remoteViews.setOnClickPendingIntent(R.id.wigdetImage,
				buildButtonPendingIntent(context));

		MyWidgetProvider.context = context;
		pushWidgetUpdate(context, remoteViews);
	}

	/**
	 * Request code 0 with FLAG_UPDATE_CURRENT means every call reuses the same PendingIntent and
	 * replaces its extras.
	 */
	public static PendingIntent buildButtonPendingIntent(Context context) {

		// initiate widget update request; explicit, as a manifest receiver gets no implicit broadcast
		Intent intent = new Intent(context, MyWidgetProvider.class);
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		PendingIntent pendingIntent;
		// From API 31 a mutability flag is required when creating a PendingIntent.
		if (Build.VERSION.SDK_INT >= 31) {
			pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		return pendingIntent;
	}

	public static void pushWidgetUpdate(final Context context,
			RemoteViews remoteViews) {

		ComponentName myWidget = new ComponentName(context,
				MyWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(myWidget, remoteViews);
		Utility.initializeSharedPreference(context);

		// isFromServiceToProvider is one-shot: when set, the update only redraws the widget and
		// then clears the flag, leaving the service untouched.
		if (!Utility.isFromServiceToProvider) {

			if (MyWidgetProvider.status == 1) {
				if (!Utility.isServiceStarted()) {

					Utility.startService(context);
					Utility.setServiceStarted(true);
					Log.d("sinside", "gadbadwidget");
				}
			} else if (MyWidgetProvider.status == 2 || MyWidgetProvider.status == 3) {
				if (Utility.isServiceStarted()) {

					// Stays false unless onEnabled found the service running, so a widget added
					// while the service runs does not stop it.
					if (!Utility.isStartingFromStartEnable) {
						Utility.killJobService(context);
						Utility.fromRingerMode = true;
						Utility.isStartingFromStartEnable = false;
						Utility.setServiceStarted(false);
					}

				}
			}
		} else {
			Utility.isFromServiceToProvider = false;
		}

	}

	/*
	 * This method is called when the BroadcastReceiver is receiving an Intent
	 * broadcast. It toggles the service and updates the widget image.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		// The superclass dispatches to the lifecycle callbacks first. The toggle below runs only
		// for the widget's tap, an update that names no widget ids; the system's lifecycle and
		// periodic updates leave the service as it is.
		super.onReceive(context, intent);
		if (!AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())
				|| intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {
			return;
		}
		if (!Utility.isServiceStarted()) {
			Utility.startService(context, true);
			Log.i("AppWidget_clicked", "yes");
			remoteViews.setImageViewResource(
					R.id.wigdetImage, R.drawable.widget_icon_on);
		} else {
			Utility.fromRingerMode = true;
			Utility.isStartingFromStartEnable = false;
			Utility.startService(context, false);
			Utility.killJobService(context);
			Log.i("AppWidget_clicked", "No");
			remoteViews.setImageViewResource(
					R.id.wigdetImage, R.drawable.widget_icon_off);
		}
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		appWidgetManager.updateAppWidget(new ComponentName(context,
				MyWidgetProvider.class), remoteViews);

	}

	// This method is called after one or more instances of the widget are added
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		// With the service already running, status 3 plus this flag makes the first onUpdate draw
		// the on icon and keep the service.
		if (Utility.isServiceStarted()) {
			MyWidgetProvider.status = 3;
			Utility.isStartingFromStartEnable = true;
		} else if(!Utility.isServiceStarted()) {
			Utility.isStartingFromStartEnable = false;
		}

	}

}
