/*
 * Turns the change-picture broadcast into a widget refresh. It rebuilds the views with an on or
 * off image picked by a process-wide click counter and reattaches the tap intent. It then hands
 * the views to MyWidgetProvider.pushWidgetUpdate, which starts or stops the service by the status
 * set in getImageToSet.
 */
package com.lorlavan.claptofind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class MyWidgetIntentReceiver extends BroadcastReceiver {

	private static int clickCount = 0;

	RemoteViews remoteViews;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.lorlavan.claptofind.intent.action.CHANGE_PICTURE")) {
			updateWidgetPictureAndButtonListener(context);
		}
	}

	private void updateWidgetPictureAndButtonListener(Context context) {
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.widget_layout);
		remoteViews.setImageViewResource(R.id.wigdetImage, getImageToSet());
		remoteViews.setOnClickPendingIntent(R.id.wigdetImage,
				MyWidgetProvider.buildButtonPendingIntent(context));
		MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(),
				remoteViews);
	}

	public int getImageToSet() {

		// A new process starts the count at 0; a running service makes the next toggle off.
		if (clickCount == 0 && Utility.isServiceStarted()) {
			clickCount = 1;
		}
		clickCount = (clickCount + 1);

		// Odd counts mean on and set status 1, and even counts mean off and set status 2; for
		// example, the first change with the service stopped takes the count from 0 to 1, so the
		// image turns on.
		if (clickCount % 2 == 1) {
			if (!Utility.isFromServiceToProvider) {
				MyWidgetProvider.status = 1;
			}
			Utility.isStartingFromStartEnable = false;
			return R.drawable.widget_icon_on;
		} else {
			if (!Utility.isFromServiceToProvider) {
				MyWidgetProvider.status = 2;
			}
			Utility.isStartingFromStartEnable = false;

			return R.drawable.widget_icon_off;
		}

	}

}
