/*
 * Gathers device, display and app version details into one AppInfo record, using its fields as
 * named. The manufacturer goes into host, the model into path, the SDK level as text into serial,
 * and display height, width, dpi and density into maxRuns, retries, threads and speedFactor.
 */
package com.zenbevex.library.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.zenbevex.library.core.AppInfo;

public class DeviceInfoCollector {
	public static AppInfo collectDeviceInfo(Context context) {
		DisplayMetrics metrics=DisplayUtils.getDisplayMetrics(context);
		
		AppInfo result=new AppInfo();
		result.setHost(Build.MANUFACTURER);
		result.setPath(Build.MODEL);
		result.setOwner("Android");
		result.setSerial(""+Build.VERSION.SDK_INT);
		result.setMaxRuns(metrics.heightPixels);
		result.setRetries(metrics.widthPixels);
		result.setThreads(metrics.densityDpi);
		result.setSpeedFactor(metrics.density);

		PackageManager manager = context.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(
			                context.getPackageName(), 0);
			result.setAppName(info.versionName);
			result.setAppCode(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
		
	}
	
}
