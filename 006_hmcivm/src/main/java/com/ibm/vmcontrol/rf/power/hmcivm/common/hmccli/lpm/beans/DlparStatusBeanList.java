/*
 * Builds a snapshot of DLPAR request status for one LPAR, using a single command call made in the
 * constructor. Each returned record is wrapped in a DlparStatusBean and placed in one of four
 * arrays by resource type (memory, processors, processing units, uncapped weight). Each array is
 * sorted so the highest sequence number comes first. An LparPropertiesBean for the same LPAR is
 * then loaded, and its pending and current values are compared to set the in-sync flags. The
 * latest-status getters combine those flags with the newest bean and cache the resulting string.
 * If the constructor fails, fields keep their defaults: null arrays and flags set to true.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssvceventCmdCaller;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

public class DlparStatusBeanList {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Acme\n" +
				"Package: com.ibm.library.graphics\n" +
				"(C) Copyright Acme Inc. 2007, 2012. All Rights Reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";
	}

    // lets get an array of them for each type....
    private LparPropertiesBean m_LparBean = null;
    /**
     * After a successful constructor each array holds only beans of one resource type, newest
     * first; an exception before the assignments below leaves it null.
     */
    private DlparStatusBean[] m_MemBeans = null;
    private DlparStatusBean[] m_ProcsBeans = null;
    private DlparStatusBean[] m_ProcUnitsBeans = null;
    private DlparStatusBean[] m_WeightBeans = null;
    
    /**
     * Cached display strings filled on first successful getter call; while null the getter
     * recomputes on every call.
     */
    private String m_MemLatestStatus = null;
    private String m_ProcsLatestStatus = null;
    private String m_ProcUnitsLatestStatus = null;
    private String m_WeightLatestStatus = null;
    
    /**
     * All flags start true and change only inside the matching out-of-sync branch of the
     * constructor, so a failed or skipped refresh reports "in sync".
     */
    private boolean m_WeightInSync = true;
    
    private boolean m_MemAssigInSync = true;
    private boolean m_MemMinInSync   = true;
    private boolean m_MemMaxInSync   = true;
    
    private boolean m_ProcsAssigInSync = true;
    private boolean m_ProcsMinInSync   = true;
    private boolean m_ProcsMaxInSync   = true;
    
    private boolean m_ProcUnitsAssigInSync = true;
    private boolean m_ProcUnitsMinInSync   = true;
    private boolean m_ProcUnitsMaxInSync   = true;

   
    private SSHAuthHandle m_auth;
    private Messages m_Msgs = new Messages();

    public DlparStatusBeanList(int lparId,SSHAuthHandle auth) {
    	System.out.println("Creating Bean List...");
        m_auth=auth;
    	try {
            LssvceventCmdCaller cmdCaller = new LssvceventCmdCaller(m_auth);
            List results = cmdCaller.getDlparStatus(DlparStatusBean.RECOMMENDED_DLPAR_STATUS_ATTRIBUTES,new long[] {lparId});
            
            // A non-zero exit becomes a CommandCallException caught at the end of the constructor,
            // so no arrays or flags are set.
            if (cmdCaller.getExitValue() != 0) {
                throw new CommandCallException("getDlparStatus failed with " + cmdCaller.getExitValue(), cmdCaller, results);
            }
                        
            ArrayList memBeans = new ArrayList(2);
            ArrayList procBeans = new ArrayList(2);
            ArrayList procUnitBeans = new ArrayList(2);
            ArrayList weightBeans = new ArrayList(2);

            ListIterator li = results.listIterator();
            int beanCount = 0;
            while (li.hasNext()) {
                // Each result row is a Hashtable of attributes; rows whose resource type matches
                // none of the four strings are counted but stored nowhere.
                DlparStatusBean bean = new DlparStatusBean((Hashtable)li.next());
                
                if ("mem".equals(bean.getResourceType()) ) {  
                    memBeans.add(bean);
                }else if ("procs".equals(bean.getResourceType()) ) { 
                	procBeans.add(bean);
                } else if ("proc_units".equals(bean.getResourceType()) ) {
                    procUnitBeans.add(bean);
                } else if ("uncap_weight".equals(bean.getResourceType())) {
                    weightBeans.add(bean);
                }
                
                beanCount++;
            }
        
            
            // toArray with a zero-length typed array returns a DlparStatusBean[]; an empty bucket
            // gives an empty array, not null.
            m_MemBeans = (DlparStatusBean[]) memBeans.toArray(new DlparStatusBean[0]);
            m_ProcsBeans = (DlparStatusBean[]) procBeans.toArray(new DlparStatusBean[0]);
            m_ProcUnitsBeans = (DlparStatusBean[]) procUnitBeans.toArray(new DlparStatusBean[0]);
            m_WeightBeans = (DlparStatusBean[]) weightBeans.toArray(new DlparStatusBean[0]);
            
	        // Sort all the arrays by sequence number, highest first
	        Arrays.sort(m_MemBeans, bySequenceNumber);
	        Arrays.sort(m_ProcsBeans, bySequenceNumber);
	        Arrays.sort(m_ProcUnitsBeans, bySequenceNumber);
	        Arrays.sort(m_WeightBeans, bySequenceNumber);
	                
	        // The LPAR properties are read only after the status arrays exist, so a failure here
	        // still leaves the arrays populated.
	        m_LparBean = new LparPropertiesBean(lparId, false,m_auth);
            m_LparBean.updateLpar(null, false);
            
            // Memory flags are recomputed only when the LPAR bean reports memory out of sync; each
            // compares a pending value with its current value using ==.
            if (m_LparBean.isMemOutOfSync())
            {
	            m_LparBean.updateMem(null);
	            m_MemAssigInSync = (m_LparBean.getPendDesiredMem() == m_LparBean.getDesiredMem());
	            m_MemMinInSync = (m_LparBean.getPendMinMem() == m_LparBean.getMinMem());
	            m_MemMaxInSync = (m_LparBean.getPendMaxMem() == m_LparBean.getMaxMem());
            }
            
            // Weight and processor counts are compared whenever processors are out of sync;
            // processing units are compared only in "shared" mode, so in other modes their flags
            // stay true.
            if (m_LparBean.isProcOutOfSync()) {
                m_LparBean.updateProc(null);
                m_WeightInSync = (m_LparBean.getPendUncapWeight() == m_LparBean.getUncapWeight());
                
                m_ProcsAssigInSync = (m_LparBean.getPendDesiredProcs() == m_LparBean.getDesiredProcs());
                m_ProcsMinInSync = (m_LparBean.getPendMinProcs() == m_LparBean.getMinProcs());
                m_ProcsMaxInSync = (m_LparBean.getPendMaxProcs() == m_LparBean.getMaxProcs());
    
                if ("shared".equals(m_LparBean.getProcMode())) {
	                 m_ProcUnitsAssigInSync = (m_LparBean.getPendDesiredProcUnits() == m_LparBean.getDesiredProcUnits());
	                 m_ProcUnitsMinInSync = (m_LparBean.getPendMinProcUnits() == m_LparBean.getMinProcUnits());
	                 m_ProcUnitsMaxInSync = (m_LparBean.getPendMaxProcUnits() == m_LparBean.getMaxProcUnits());
                }
            }
            
            
        }
        catch (CommandCallInvalidDataException e) {
            MessageFormat.format(new Messages().getString("LparViewBeanList.ErrorParsingData"),
                    new Object[] { e.getKey(), e.getValue() });
            e.printStackTrace();
        }
        catch (CommandCallException e) {
            e.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Sorts descending by subtracting o1 from o2, e.g. sequence numbers 5, 9, 7 end up ordered 9,
     * 7, 5, so index 0 is the newest record.
     */
    private static Comparator bySequenceNumber = new Comparator() {
        public int compare(Object o1, Object o2) {
            return (int) (((DlparStatusBean)o2).getSequenceNumber() - ((DlparStatusBean)o1).getSequenceNumber());
        }
    };

    
    public DlparStatusBean[] getMemBeans() {
        return m_MemBeans;
    }

    /**
     * Returns the min/max message when the assigned amount is in sync but min or max is not;
     * otherwise returns the display status of the newest memory bean. Example: assigned in sync
     * and min out of sync gives the message even with no beans; assigned out of sync with beans
     * present gives beans[0]'s status.
     */
    public String getMemLatestStatus() {

        int beanIndex = -1;
        // The result is cached only once it is non-null; with no beans and no min/max mismatch it
        // stays null and is worked out again on the next call.
        if (m_MemLatestStatus == null) {
        	if (m_MemBeans != null && m_MemBeans.length > 0  ) beanIndex = 0;
   
        	if (m_MemAssigInSync && (!m_MemMaxInSync || !m_MemMinInSync) ) {
              m_MemLatestStatus = m_Msgs.getString("Ptn_dlpar_status.NotRunMinMax");
        	} else if (beanIndex != -1) {
	           m_MemLatestStatus = m_MemBeans[beanIndex].getStatusForDisplay();
        	}
        }
        return m_MemLatestStatus;
    }

    public DlparStatusBean[] getProcsBeans() {
        return m_ProcsBeans;
    }

    /**
     * Same rule as the memory status, applied to the processor flags and beans.
     */
    public String getProcsLatestStatus() {

        int beanIndex = -1;
        if (m_ProcsLatestStatus == null) {
        	if (m_ProcsBeans != null && m_ProcsBeans.length > 0  ) beanIndex = 0;
        	
        	if ( m_ProcsAssigInSync && (!m_ProcsMaxInSync || !m_ProcsMinInSync) ) {
        		m_ProcsLatestStatus = m_Msgs.getString("Ptn_dlpar_status.NotRunMinMax");
        	} else if (beanIndex != -1) {
	           m_ProcsLatestStatus = m_ProcsBeans[beanIndex].getStatusForDisplay();
	        } 
        }
        
        
        return m_ProcsLatestStatus;
    }


    public DlparStatusBean[] getProcUnitsBeans() {
        return m_ProcUnitsBeans;
    }

    /**
     * Same rule as the memory status, applied to processing units; in non-shared mode the flags
     * are all true, so only the newest bean decides.
     */
    public String getProcUnitsLatestStatus() {
        
        int beanIndex = -1;
        if (m_ProcUnitsLatestStatus == null) {
        	if (m_ProcUnitsBeans != null && m_ProcUnitsBeans.length > 0  ) beanIndex = 0;
        	
            if ( m_ProcUnitsAssigInSync && (!m_ProcUnitsMaxInSync || !m_ProcUnitsMinInSync) ) {
                m_ProcUnitsLatestStatus = m_Msgs.getString("Ptn_dlpar_status.NotRunMinMax");
            } else if (beanIndex != -1) {
               m_ProcUnitsLatestStatus = m_ProcUnitsBeans[beanIndex].getStatusForDisplay();
            } 
        }
        return m_ProcUnitsLatestStatus;
    }

    public DlparStatusBean[] getWeightBeans() {
        return m_WeightBeans;
    }

    /**
     * Weight has a single sync flag and no min/max case, so the status always comes from the
     * newest weight bean, or stays null if there is none.
     */
    public String getWeightLatestStatus() {

        int beanIndex = -1;
        if (m_WeightLatestStatus == null) {
        	if (m_WeightBeans != null && m_WeightBeans.length > 0  ) beanIndex = 0;
        	
        	if ( beanIndex != -1) {
	            m_WeightLatestStatus = m_WeightBeans[beanIndex].getStatusForDisplay();
        	}
	     }
        return m_WeightLatestStatus;
    }

    public LparPropertiesBean getLparBean() {
        return m_LparBean;
    }


    /**
     * True only when assigned, min and max all match, which includes the default case where no
     * memory comparison ran.
     */
    public boolean isMemInSync() {
        return (m_MemAssigInSync && m_MemMaxInSync && m_MemMinInSync);
    }

    /**
    * @return Returns the m_MemAssigInSync.
    */
    public boolean isMemAssigInSync() {
        return m_MemAssigInSync;
    }

    /**
    * @return Returns the m_MemMaxInSync.
    */
    public boolean isMemMaxInSync() {
        return m_MemMaxInSync;
    }

    /**
    * @return Returns the m_MemMinInSync.
    */
    public boolean isMemMinInSync() {
        return m_MemMinInSync;
    }
  
    public boolean isProcsInSync() {
        return (m_ProcsAssigInSync && m_ProcsMaxInSync && m_ProcsMinInSync);
    }

    /**
    * @return Returns the m_ProcsAssigInSync.
    */
    public boolean isProcsAssigInSync() {
        return m_ProcsAssigInSync;
    }

    /**
    * @return Returns the m_ProcsMaxInSync.
    */
    public boolean isProcsMaxInSync() {
        return m_ProcsMaxInSync;
    }

    /**
    * @return Returns the m_ProcsMinInSync.
    */
    public boolean isProcsMinInSync() {
        return m_ProcsMinInSync;
    }
     
    public boolean isProcUnitsInSync() {
        return (m_ProcUnitsAssigInSync && m_ProcUnitsMaxInSync && m_ProcUnitsMinInSync);
    }

    /**
    * @return Returns the m_ProcUnitsAssigInSync.
    */
    public boolean isProcUnitsAssigInSync() {
        return m_ProcUnitsAssigInSync;
    }

    /**
    * @return Returns the m_ProcUnitsMaxInSync.
    */
    public boolean isProcUnitsMaxInSync() {
        return m_ProcUnitsMaxInSync;
    }

    /**
    * @return Returns the m_ProcUnitsMinInSync.
    */
    public boolean isProcUnitsMinInSync() {
        return m_ProcUnitsMinInSync;
    }  
    
    
    /**
     * @return Returns the m_WeightInSync.
     */
     public boolean isWeightInSync() {
         return m_WeightInSync;
     }
}
