/*
 * Background thread that asks the Activator's current relocating cache to update all tasks, then
 * sleeps checkingInterval milliseconds; it stops when sleep throws, for example on interrupt.
 */
package com.ibm.vmcontrol.rf.power.relocation.task;

import com.ibm.vmcontrol.rf.power.Activator;

import java.util.logging.Logger;

public class RelocationTaskCheckingThread extends Thread {
	
	private long checkingInterval;
	
	Logger logger = Activator.getLogger();
	
	public RelocationTaskCheckingThread(long checkingInterval ){
		setName(getClass().getName());
		this.checkingInterval = checkingInterval;
	}
	
	@Override
	public void run() {
		while(true){
			if(logger != null){
				logger.finest("checking task thread is running");
			}
			// Fetched again on each pass, so a cache set later is picked up; a null cache skips
			// the pass.
			RelocatingCacheImplement cache = Activator.getDefault().getRelocatingCache();
			if(cache != null){
				cache.updateAllTasks();
			}
			try {
				sleep(checkingInterval);
			}catch(Exception ex){
				return;
			}
		}
	}

}
