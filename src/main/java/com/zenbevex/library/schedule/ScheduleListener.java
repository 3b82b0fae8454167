/*
 * Callbacks ScheduleThread fires per queued item: onRunEnd first, onRunStart two seconds later.
 */
package com.zenbevex.library.schedule;

public interface ScheduleListener<T> {
	public void onRunStart(T item);
	public void onRunEnd(T item);
}
