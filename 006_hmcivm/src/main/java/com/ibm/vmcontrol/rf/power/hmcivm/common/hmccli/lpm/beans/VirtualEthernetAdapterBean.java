package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MkvdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.Log;

import java.util.Hashtable;
import java.util.List;

/**
 * The Class VirtualEthernetAdapterBean.
 */
public class VirtualEthernetAdapterBean implements Cloneable {

    /**
     * (non-Javadoc).
     * 
     * @return the java.lang. object
     * @throws CloneNotSupportedException
     *             the clone not supported exception
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // This is a shallow copy. The clone shares m_auth and m_Msgs with the original.
        return super.clone();
    }

    /**
     * Copyright.
     * 
     * @return the java.lang. string
     */
    public static java.lang.String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$
    }

    /** The m_ name. */
    private String m_Name = ""; //$NON-NLS-1$

    /** The m_ name original. */
    private String m_NameOriginal = ""; //$NON-NLS-1$

    /** The m_ name for display. */
    private String m_NameForDisplay = null;

    /** The m_ ploc. */
    private String m_Ploc = ""; //$NON-NLS-1$

    /** The m_ pv id. */
    private int m_PvId = -1;

    /** The m_ host name. */
    private String m_HostName = ""; //$NON-NLS-1$

    /** The m_ virtual device name. */
    private String m_VirtualDeviceName = ""; //$NON-NLS-1$
    private SSHAuthHandle m_auth;

    Messages m_Msgs = new Messages();

    /**
     * Instantiates a new virtual ethernet adapter bean.
     * 
     * @param map
     *            the map
     */
    public VirtualEthernetAdapterBean(MapBean map, SSHAuthHandle aAuth) {
        m_auth = aAuth;
        // With a null map the strings stay "" and m_PvId stays -1.
        if (map != null) {
            m_Name = map.getDeviceName();
            m_NameOriginal = m_Name;
            m_Ploc = map.getDrcName();
            m_PvId = map.getPvId();
            m_HostName = map.getHostName();
            m_VirtualDeviceName = map.getVirtualDeviceName();
        }
    }

    /**
     * Checks if is changed.
     * 
     * @return true, if is changed
     */
    public boolean isChanged() {
        // The check compares the name against the one loaded from the map, or against "" after a
        // removeBridge that did not throw.
        return !m_Name.equals(m_NameOriginal);
    }

    /**
     * Removes the bridge.
     * 
     * @throws CommandCallException
     *             the command call exception
     */
    public void removeBridge() throws CommandCallException {
        if (!m_NameOriginal.equals("")) { //$NON-NLS-1$
            // Detach the interfaces before the adapter is removed.
            VirtualEthernetInterfaceState originalInterfaceState = detachInterfacesForAdapter(m_VirtualDeviceName);

            // The prefix is cut by position, so the name must have at least three characters. For
            // example "ent5" gives "5", and then en5, et5 and ent5 are removed in that order.
            String adapterNumber = m_VirtualDeviceName.substring(3); // ent##? - where the ## is the
                                                                     // number
            RmdevCmdCaller caller = new RmdevCmdCaller(m_auth);
            // A failed en or et removal is only logged, and the adapter removal still runs. Only a
            // failure to remove the adapter itself is thrown.
            List results = caller.removeDevice("en" + adapterNumber);
            if (caller.getExitValue() != 0) {
                CommandCallException exc = new CommandCallException("Rmdev failed with " //$NON-NLS-1$
                        + caller.getExitValue(), caller, results);
                exc.logException();
                Log.logSysOut(exc.toString(true));
            }
            caller = new RmdevCmdCaller(m_auth);
            results = caller.removeDevice("et" + adapterNumber);
            if (caller.getExitValue() != 0) {
                CommandCallException exc = new CommandCallException("Rmdev failed with " //$NON-NLS-1$
                        + caller.getExitValue(), caller, results);
                exc.logException();
                Log.logSysOut(exc.toString(true));
            }
            caller = new RmdevCmdCaller(m_auth);
            results = caller.removeDevice(m_VirtualDeviceName);
            // The adapter removal is retried once after 5000 ms, and only when en or et was up
            // before detaching. If the adapter was already down or detached, a failure is final at
            // once.
            if ((((caller.getExitValue() != 0)) && (originalInterfaceState.isEnUp() || originalInterfaceState.isEtUp()))) {
                // Give rsct time to release the device and try one more time (only if this looks like
                // it may be a coordination issue)
                System.out.println("Waiting 5 seconds to retry again - giving rsct a chance to close the device..."); //$NON-NLS-1$
                try {
                    // An interrupt only cuts the wait short and is logged. The retry still runs.
                    Thread.sleep(5000);
                }
                catch (InterruptedException e) {
                    Log.log(e.getLocalizedMessage());
                }
                caller = new RmdevCmdCaller(m_auth);
                results = caller.removeDevice(m_VirtualDeviceName);
            }
            if (caller.getExitValue() != 0) {
                CommandCallException exc = new CommandCallException("Rmdev failed with " //$NON-NLS-1$
                        + caller.getExitValue(), caller, results);
                exc.logException();
                Log.logSysOut(exc.toString(true));
                // On this throw the interfaces stay detached and m_NameOriginal keeps its value,
                // so a later call tries the removal again.
                throw exc;
            }

            // Now that the adapter has been removed, bring the interfaces back
            attachInterfacesForAdapter(m_NameOriginal, originalInterfaceState);
        }
        // This is reached only when the removal succeeded or there was nothing to remove. After
        // it, isChanged compares m_Name with "".
        m_NameOriginal = ""; //$NON-NLS-1$
    }

    /**
     * Sets the bean.
     * 
     * @return true, if successful
     * @throws CommandCallException
     *             the command call exception
     */
    public boolean setBean() throws CommandCallException {
        // A null name is treated as "", which means unmap. If the name is unchanged, nothing runs
        // and true is returned.
        if (m_Name == null) {
            m_Name = ""; //$NON-NLS-1$
        }
        if (!m_Name.equals(m_NameOriginal)) {
            if (!m_Name.equals("")) { //$NON-NLS-1$
                // Detach the interfaces before the adapter is re-mapped
                VirtualEthernetInterfaceState originalInterfaceState = null;
                try {
                    // The old mapping is always torn down before the new adapter is touched. A
                    // failure here stops the remap before any mkvdev call.
                    removeBridge();
                }
                catch (CommandCallException e) {
                    String msg = m_Msgs.getString("VirtualEthernetAdapterBean.UnableToRemoveBridge"); //$NON-NLS-1$
                    msg = java.text.MessageFormat.format(msg, new String[] {
                        m_NameOriginal
                    });
                    throw e;
                }
                try {
                    // The state is captured before detaching, so the same object drives the retry
                    // decision and the later restore.
                    originalInterfaceState = detachInterfacesForAdapter(m_Name);
                }
                catch (CommandCallException e) {
                    String msg = m_Msgs.getString("VirtualEthernetAdapterBean.UnableToDetachInterfaces"); //$NON-NLS-1$
                    msg = java.text.MessageFormat.format(msg, new String[] {
                        m_Name
                    });
                    throw e;
                }
                // Now we can remap the Virtual Ethernet adapter
                MkvdevCmdCaller caller = new MkvdevCmdCaller(m_auth);
                List results = caller.mapEthernet(m_Name, m_HostName, m_PvId);
                // The retry rule is the same as in removeBridge: one more mkvdev after 5000 ms,
                // only if en or et of the new adapter had been up.
                if (((caller.getExitValue() != 0))
                        && (originalInterfaceState.isEnUp() || originalInterfaceState.isEtUp())) {
                    // Give rsct time to release the device and try one more time (only if this looks like
                    // it may be a coordination issue)
                    System.out.println("Waiting 5 seconds to retry again - giving rsct a chance to close the device..."); //$NON-NLS-1$
                    try {
                        Thread.sleep(5000);
                    }
                    catch (InterruptedException e) {
                        Log.log(e.getLocalizedMessage());
                    }
                    caller = new MkvdevCmdCaller(m_auth);
                    results = caller.mapEthernet(m_Name, m_HostName, m_PvId);
                }
                if (caller.getExitValue() != 0) {
                    String msg = m_Msgs.getString("VirtualEthernetAdapterBean.UnableToCreateSEA"); //$NON-NLS-1$
                    msg = java.text.MessageFormat.format(msg, new String[] {
                        m_Name
                    });
                    // Try to restore the interfaces before reporting the mkvdev failure
                    try {
                        // If the restore also fails, that failure is logged and the mkvdev failure
                        // is what the caller sees.
                        attachInterfacesForAdapter(m_Name, originalInterfaceState);
                    }
                    catch (CommandCallException e) {
                        msg = m_Msgs.getString("VirtualEthernetAdapterBean.UnableToStartInterfaces"); //$NON-NLS-1$
                        msg = java.text.MessageFormat.format(msg, new String[] {
                            m_Name
                        });
                        e.printStackTrace();
                        Log.log("mkvdev failed, and restoring the interfaces also failed.  Bad news...: " + e.toString(true)); //$NON-NLS-1$
                    }
                    throw new CommandCallException("Mkvdev failed with " //$NON-NLS-1$
                            + caller.getExitValue(), caller, results);
                }
                // We have successfully added a new pvid to the target Virtual Ethernet adapter.
                // Now we need to 1)extract the new adapter name
                boolean errorStartingInterfaces = false;
                String seaName = null;
                // Every line starting with "ent" overwrites seaName, so the last match wins. For
                // example "ent8 Available" gives "ent8".
                if (results.size() > 0) {
                    for (int i = 0; i < results.size(); i++) {
                        CSVRecord record = (CSVRecord) results.get(i);
                        String str = record.toString().trim();
                        if (str.startsWith("ent")) { //$NON-NLS-1$
                            seaName = str;
                            int spaceIndex = seaName.indexOf(' ');
                            if (spaceIndex != -1) {
                                // Keep only the adapter name before the first space
                                seaName = seaName.substring(0, spaceIndex);
                            }
                        }
                    }
                }
                // Here mkvdev has succeeded but the interfaces stay detached, and false is
                // returned instead of throwing.
                if (seaName == null) {
                    // We did not find the new adapter name
                    String msg = m_Msgs.getString("VirtualEthernetAdapterBean.UnableToStartInterfaces"); //$NON-NLS-1$
                    msg = java.text.MessageFormat.format(msg, new String[] {
                        m_Name
                    });
                    return false;
                }
                m_NameOriginal = m_Name;
                m_VirtualDeviceName = seaName;
                // and 2) attach the interfaces
                try {
                    attachInterfacesForAdapter(seaName, originalInterfaceState);
                }
                catch (CommandCallException e) {
                    String msg = m_Msgs.getString("VirtualEthernetAdapterBean.UnableToStartInterfaces"); //$NON-NLS-1$
                    msg = java.text.MessageFormat.format(msg, new String[] {
                        m_Name
                    });
                    throw e;
                }
            }
            else {
                try {
                    // An empty name only removes the existing bridge. Nothing is mapped.
                    removeBridge();
                }
                catch (CommandCallException e) {
                    String msg = m_Msgs.getString("VirtualEthernetAdapterBean.UnableToRemoveBridge"); //$NON-NLS-1$
                    throw e;
                }
            }
        }
        return true;
    }

    /**
     * Attach interfaces for adapter.
     * 
     * @param adapterName
     *            the adapter name
     * @param originalState
     *            the original state
     * @throws CommandCallException
     *             the command call exception
     */
    private void attachInterfacesForAdapter(String adapterName, VirtualEthernetInterfaceState originalState)
            throws CommandCallException {
        String adapterNumber = adapterName.substring(3); // entNNN - where the NNN is the number

        // Interfaces found detached are skipped. Of the rest, only those recorded as up get a
        // chdev call.
        if (!originalState.isEnDetached()) {
            attachInterface("en" + adapterNumber, originalState.isEnUp()); //$NON-NLS-1$
        }
        if (!originalState.isEtDetached()) {
            attachInterface("et" + adapterNumber, originalState.isEtUp()); //$NON-NLS-1$
        }
    }

    /**
     * Detach interfaces for adapter.
     * 
     * @param adapterName
     *            the adapter name
     * @return the virtual ethernet interface state
     * @throws CommandCallException
     *             the command call exception
     */
    private VirtualEthernetInterfaceState detachInterfacesForAdapter(String adapterName) throws CommandCallException {
        String adapterNumber = adapterName.substring(3);// entNNN - where the NNN is the number
        // Get the en and et current states - we may need to change them back after our adapter
        // reconfiguration is complete
        VirtualEthernetInterfaceState state = getInterfaceState(adapterNumber);
        if (!state.isEtDetached()) {
            // et is detached before en. attachInterfacesForAdapter restores en first, then et.
            detachInterface("et" + adapterNumber); //$NON-NLS-1$
        }
        if (!state.isEnDetached()) {
            detachInterface("en" + adapterNumber); //$NON-NLS-1$
        }
        return state;
    }

    /**
     * Detach interface.
     * 
     * @param interfaceName
     *            the interface name
     * @throws CommandCallException
     *             the command call exception
     */
    private void detachInterface(String interfaceName) throws CommandCallException {
        ChdevCmdCaller chdevCaller = new ChdevCmdCaller(m_auth);
        List results = chdevCaller.changeAttributesForDevice(interfaceName, new String[] {
            "state=detach" //$NON-NLS-1$
        });
        if (chdevCaller.getExitValue() != 0) {
            throw new CommandCallException("chdev -attr failed with " //$NON-NLS-1$
                    + chdevCaller.getExitValue(), chdevCaller, results);
        }

    }

    /**
     * Attach interface.
     * 
     * @param interfaceName
     *            the interface name
     * @param isUp
     *            the is up
     * @throws CommandCallException
     *             the command call exception
     */
    private void attachInterface(String interfaceName, boolean isUp) throws CommandCallException {
        String stateString = "state=down"; //$NON-NLS-1$
        // An interface that was not up is left in its current state
        if (isUp) {
            stateString = "state=up -restoreroute"; //$NON-NLS-1$
            ChdevCmdCaller chdevCaller = new ChdevCmdCaller(m_auth);
            List results = chdevCaller.changeAttributesForDevice(interfaceName, new String[] {
                stateString
            });
            if (chdevCaller.getExitValue() != 0) {
                throw new CommandCallException("chdev -attr failed with " //$NON-NLS-1$
                        + chdevCaller.getExitValue(), chdevCaller, results);
            }
        }
    }

    /**
     * Gets the interface state.
     * 
     * @param adapterNumber
     *            the adapter number
     * @return the interface state
     * @throws CommandCallException
     *             the command call exception
     */
    private VirtualEthernetInterfaceState getInterfaceState(String adapterNumber) throws CommandCallException {
        final String STATE = "state"; //$NON-NLS-1$

        String enState = null;
        LsdevCmdCaller lsdevCaller = new LsdevCmdCaller(m_auth);
        List results = lsdevCaller.getAttributesForDevice("en" + adapterNumber, new String[] { //$NON-NLS-1$
            STATE
        });
        if (lsdevCaller.getExitValue() != 0) {
            throw new CommandCallException("Lsdev -attr failed with " //$NON-NLS-1$
                    + lsdevCaller.getExitValue(), lsdevCaller, results);
        }
        // Only the first record is read. With no records the state stays null, which counts as
        // neither detached, down nor up. Such an interface is detached but never brought back up.
        if (results.size() > 0) {
            Hashtable hash = (Hashtable) results.get(0);
            enState = (String) hash.get(STATE);
        }

        String etState = null;
        lsdevCaller = new LsdevCmdCaller(m_auth);
        results = lsdevCaller.getAttributesForDevice("et" + adapterNumber, new String[] { //$NON-NLS-1$
            STATE
        });
        if (lsdevCaller.getExitValue() != 0) {
            throw new CommandCallException("Lsdev -attr failed with " //$NON-NLS-1$
                    + lsdevCaller.getExitValue(), lsdevCaller, results);
        }
        if (results.size() > 0) {
            Hashtable hash = (Hashtable) results.get(0);
            etState = (String) hash.get(STATE);
        }

        return new VirtualEthernetInterfaceState(enState, etState);
    }

    /**
     * Gets the host name.
     * 
     * @return the m_ host name
     */
    public String getHostName() {
        return m_HostName;
    }

    /**
     * Gets the name.
     * 
     * @return the m_ name
     */
    public String getName() {
        return m_Name;
    }

    /**
     * Gets the name for display.
     * 
     * @return m_NameForDisplay
     */
    public String getNameForDisplay() {
        // The display name is cached until setName changes the name. For an empty name the
        // localized "None" is returned and is not cached.
        if (m_NameForDisplay == null) {
            if ((m_Name == null) || ("".equals(m_Name))) {
                return m_Msgs.getString("None"); //$NON-NLS-1$
            }
            try {
                PhysicalEthernetBean pethBean = new PhysicalEthernetBean(m_auth);
                pethBean.setName(m_Name);
                pethBean.updateDev(null);

                m_NameForDisplay = HmclUtils.getPethForDisplay(m_Name, pethBean.getPloc());
            }
            catch (Exception e) {
                Log.log("Unable to get ploc for ethernet adapter. \n" + e.toString()); //$NON-NLS-1$
                // The raw name is cached on failure, so the ploc lookup is not retried until the
                // name changes.
                m_NameForDisplay = m_Name;
            }

        }
        return m_NameForDisplay;
    }

    /**
     * Gets the ploc.
     * 
     * @return the m_ ploc
     */
    public String getPloc() {
        return m_Ploc;
    }

    /**
     * Gets the pv id.
     * 
     * @return the m_ pv id
     */
    public int getPvId() {
        return m_PvId;
    }

    /**
     * Gets the virtual device name.
     * 
     * @return the m_ virtual device name
     */
    public String getVirtualDeviceName() {
        return m_VirtualDeviceName;
    }

    /**
     * Sets the host name.
     * 
     * @param hostName
     *            the new m_ host name
     */
    public void setHostName(String hostName) {
        m_HostName = hostName;
    }

    /**
     * Sets the name.
     * 
     * @param name
     *            the new m_ name
     */
    public void setName(String name) {
        // A null name throws NullPointerException here. The cached display name is cleared only
        // when the name changes.
        if (!name.equals(m_Name)) {
            m_Name = name;
            m_NameForDisplay = null;
        }
    }

    /**
     * Sets the ploc.
     * 
     * @param ploc
     *            the new m_ ploc
     */
    public void setPloc(String ploc) {
        m_Ploc = ploc;
    }

    /**
     * Sets the pv id.
     * 
     * @param pvId
     *            the new m_ pv id
     */
    public void setPvId(int pvId) {
        m_PvId = pvId;
    }

    /**
     * Sets the virtual device name.
     * 
     * @param virtualDeviceName
     *            the new m_ virtual device name
     */
    public void setVirtualDeviceName(String virtualDeviceName) {
        m_VirtualDeviceName = virtualDeviceName;
    }

    /**
     * This is an inner class, so each instance is tied to an enclosing bean. Each state is matched
     * exactly against "detached", "down" or "up".
     */
    public class VirtualEthernetInterfaceState {
        private String m_EnState = null;
        private String m_EtState = null;

        public VirtualEthernetInterfaceState(String enState, String etState) {
            m_EnState = enState;
            m_EtState = etState;
        }

        public boolean isEnDetached() {
            return ("detached".equals(m_EnState)); //$NON-NLS-1$
        }

        public boolean isEtDetached() {
            return ("detached".equals(m_EtState)); //$NON-NLS-1$
        }

        public boolean isEnDown() {
            return ("down".equals(m_EnState)); //$NON-NLS-1$
        }

        public boolean isEtDown() {
            return ("down".equals(m_EtState)); //$NON-NLS-1$
        }

        public boolean isEnUp() {
            return ("up".equals(m_EnState)); //$NON-NLS-1$
        }

        public boolean isEtUp() {
            return ("up".equals(m_EtState)); //$NON-NLS-1$
        }

    }
}
