package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * This class handles overall progress within a deploy operation,
 * and provides a single location to dump process timings (which are
 * tracked as they happen throughout the deploy).
 *
 */
@Copyright(		"\n\n"
		   		+"Licensed Materials - Property of IBM\n\n"
		   		+"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
		   		+"US Government Users Restricted Rights - Use, duplication or\n"
		   		+"disclosure restricted by GSA ADP Schedule Contract with\n"
		   		+"IBM Corp.\n\n\n"
		   )
public class ZMgrProgress {

    /**
     * Tracks one progress counter, pushed to an IMEnvironment on every change, plus named timings
     * for a single log dump. No locking is done.
     */
    private static final String CLASSNAME = ZMgrProgress.class.getName();
 
    private int m_progress;                     // current progress
    private int m_end;                          // what 100% is
    private int m_increment;                    // amount to increment progress at each step
    private IMEnvironment m_env;                // who to tell of our progress
    private String m_title;                     // title for timing readings
    // the timing readings
    private List<String> m_timingText;
    private List<Long> m_timingMillis;
    
    
    /**
     * Constructor. 
     * 
     * @param title   Title for timing info.
     * @param start   Starting value at which to set the progress.  
     * @param end     Ending value (ie: 100%)
     * @param numSteps The progress increment will be adjusted so that the end value will
     *                 be reached at the end of N calls to increment().  The caller should
     *                 be aware of the number of calls they will make to increment().
     * @param env     IMEnvironment to receive the progress despatches.
     */
    public ZMgrProgress(String title, int start, int end, int numSteps, IMEnvironment env)
    {
        m_env = env;
    	m_progress = start;
        m_end = end;
        
        // Rounded to the nearest whole step: start 10, end 100 and numSteps 4 give 90 / 4 = 22.5,
        // plus 0.5, so 23 per step.
        m_increment = (int) (((float)(end-start))/((float)numSteps) + 0.5f);   // round the increment to an int 
        // A range smaller than numSteps rounds to 0 (0 to 10 over 30 steps gives 0.83, so 0), and
        // an end below start goes negative. The floor of 1 keeps increment() moving forward; in
        // that example the end is reached in 10 calls, not 30.
        if ( m_increment < 1 ) m_increment = 1; // make small inc's valid
        
        // env must be non-null. The start value is reported here, before any increment.
        m_env.setOverallProgress(m_progress); // let caller know of initial progress
    
        m_title = title;
        m_timingText = new ArrayList<String>();
        m_timingMillis = new ArrayList<Long>();
    }// end of Constructor
    
    
    /**
     * Retrieves the current progress value
     * 
     * @return The progress.
     */
    public int getProgress() 
    {
    	return m_progress;
    }
    
    /**
     * Updates the current progress to a given number
     * 
     * @param progress  Progress.
     */
    public void setProgress(int progress) 
    {
    	// Not clamped to the end value; only increment() caps the progress.
    	m_progress = progress;
    	m_env.setOverallProgress(m_progress);
    }

    /**
     * Increments the current progress value, returns the resulting value and updates
     * the IMEnvironment.
     * 
     * Caution, the end value is reached after about 'numSteps' calls as specified in
     * the constructor; further calls leave the progress at the end value.  For more
     * precise control, use setProgress(int).
     * 
     * @return The newly set progress, or if incrementing past the end value, the end
     *         value will be returned.
     */
    public int increment() 
    {
    	final String METHODNAME = "increment";
        
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, METHODNAME, m_progress); 
        }
        
		m_progress += m_increment; 
    	
		// Rounding can overshoot. With the step of 23 above, 10 goes to 33, 56, 79 and then 102,
		// so the fourth call reports 100.
		if ( m_progress > m_end ) 
		{
			m_progress = m_end;
		}
		
		m_env.setOverallProgress(m_progress);
        
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, METHODNAME, m_progress);
        }
		return m_progress;
    }
    
    
    /**
     * Adds the given timing text/value to the internal list of timings maintained in this class.
     * 
     * @param text Timing text (eg: 'XYZ')
     * @param time  Timing length (in millisec).
     */
    public void addTimingInfo(String text, Long time) {
    	
    	// The two lists stay the same length and are paired by index. A null time fails when
    	// dumpTimings unboxes it.
    	m_timingText.add(text);
    	m_timingMillis.add(time);   	
    }
    
    /**
     * Writes the contents of all registered timings out to the log in a
     * human-readable format, labelled with the title given in the constructor.
     */
    public void dumpTimings() {
        
        final String METHODNAME="dumpTimings";
        
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, METHODNAME);
        }
        // Nothing is logged when no timings were added.
        if(!m_timingText.isEmpty())
        {
            StringBuffer result = new StringBuffer();
            // header
            result.append("\n" + m_title + "\n");
        
            // timing values
            for (int r = 0; r < m_timingText.size(); r++) {
                String text = m_timingText.get(r);
                long millis = m_timingMillis.get(r);
                // 125000 ms prints "2 min 5.0 sec"; 1500 ms prints "1.5 sec".
                if (millis >= 60000L) {
                    result.append(text + " took " + (millis/60000L) + " min " +
                                 (float)(millis%60000L)/(float)1000 + " sec");
                }
                else {
                    result.append(text + " took " + (float)millis/(float)1000 + " sec");
                }
                result.append('\n');
            }
            if(Log.logger.isLoggable(Level.FINE)){
                Log.logger.logp(Level.FINE, CLASSNAME, METHODNAME, result.toString());
            }
        }
    
        if(Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, METHODNAME);
        }
    }

}// end of class ZMgrProgress
