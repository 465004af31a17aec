/*
 * Holds the partition id, partition name, slot number and DRC name common to virtual adapter
 * slots, with plain getters and setters; VirtualFCBean and VirtualScsiBean fill these protected
 * fields while parsing command output, and cloning copies them shallowly.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

public class VirtualSlotBean implements Cloneable {

  public static String copyright()
  {
    return "\n\nLicensed Materials - Property of Example Vendor\n" +
           "Package: com.ibm.library.graphics\n" +
           "(C) Copyright Example Vendor 2007, 2012. All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  }
  
  public static final String STATE_ON = "on";
  public static final String STATE_OFF = "off";

  protected long m_LparId;
  protected String m_LparName;
  protected int m_SlotNum;
  /**
   * Neither subclass parser sets it; it is filled only through setDrcName.
   */
  protected String m_DrcName;


    /**
     * Make a copy of the VirtualSlotBean.
     * 
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone copies every field, subclass fields included; reference fields such as
        // VirtualFCBean's WWPN vector end up shared between the copies.
        return super.clone(); 
    }


    public String getDrcName()
    {
        return this.m_DrcName;
    }

    public long getLparId() {
        return m_LparId;
    }

    public String getLparName() {
        return m_LparName;
    }

    public int getSlotNum() {
        return m_SlotNum;
    }

    public void setDrcName( String drcName )
    {
        this.m_DrcName = drcName;
    }

    public void setLparId(long lparId) {
        this.m_LparId = lparId;
    }

    public void setLparName(String name) {
        this.m_LparName = name;
    }

    public void setSlotNum(int slotNum) {
        this.m_SlotNum = slotNum;
    }

  
}
