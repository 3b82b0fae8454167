package com.zenbevex.library.schedule;

public interface ScheduleListener {
	public void onRunStart(Object item);
	public void onRunEnd(Object item);
}
