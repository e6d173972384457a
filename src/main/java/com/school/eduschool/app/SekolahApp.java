package com.school.eduschool.app;

import android.app.Application;
import android.content.Context;

import c.f.a.b.g_2;

/**
 * Sets up the global image loader once per process, before any activity runs.
 */
public class SekolahApp extends Application
{
	public static void initImageLoader(Context context)
	{
		g_2.a_2 config = new g_2.a_2(context);
		config.b(3);
		config.b();
		config.a(new c.f.a.a.a.b.c_2());
		// 52428800 bytes = 50 × 1024 × 1024, i.e. 50 MiB.
		config.a(52428800);
		config.a(c.f.a.b.a.g.LIFO);
		config.c();

		c.f.a.b.e_2.a().a(config.a());
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
		this.initImageLoader(getApplicationContext());
	}
}
