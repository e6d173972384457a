/*
 * Sets up the Universal Image Loader singleton once, in the application's onCreate, which runs
 * before any activity.
 */
package com.school.eduschool.app;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class SekolahApp extends Application
{
	public static void initImageLoader(Context context)
	{
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(3);
		// Keeps only one decoded size of each image in the memory cache.
		config.denyCacheImageMultipleSizesInMemory();
		// Names disk cache files by the MD5 hash of the image URI.
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 52428800 bytes is 50 × 1024 × 1024, a 50 MiB disk cache.
		config.diskCacheSize(52428800);
		// LIFO order loads the most recently requested image first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();

		// Other code can use ImageLoader.getInstance() only after this init call has configured
		// it.
		ImageLoader.getInstance().init(config.build());
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
		this.initImageLoader(getApplicationContext());
	}
}
