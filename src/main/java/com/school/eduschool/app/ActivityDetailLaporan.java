package com.school.eduschool.app;

/** The report's detail and history screen; ActivityTimeline, which its helpers name, does the work. */
public class ActivityDetailLaporan extends ActivityTimeline {
}
