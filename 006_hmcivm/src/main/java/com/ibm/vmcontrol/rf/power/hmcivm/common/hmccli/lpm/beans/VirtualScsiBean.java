/*
 * Models one virtual SCSI slot of a partition, built either from a keyed lshwres record or from a
 * positional six-field lssyscfg record. Parsing follows VirtualFCBean's pattern without a WWPN
 * list: "any" remote values become ANY_NUMBER, the required flag is set only by "1", and parse
 * failures become CommandCallInvalidDataException carrying the field and raw value. Shared
 * partition and slot fields come from VirtualSlotBean, and clone gives a field-by-field copy.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;

public class VirtualScsiBean extends VirtualSlotBean implements Cloneable {

  public static String copyright()
  {
    return "\n\nLicensed Materials - Property of Example Vendor\n" +
           "Package: com.ibm.library.graphics\n" +
           "(C) Copyright Example Vendor 2007, 2012. All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  }
  
  /**
   * Same values as VirtualFCBean's constants but declared separately, so a change to one does not
   * reach the other.
   */
  public static final String TYPE_SERVER = "server";
  public static final String TYPE_CLIENT = "client";

  public static final String ANY = "any";
  public static final long ANY_NUMBER = 65535L;

  /**
   * Field defaults hold when an lshwres record lacks the key: server type, any remote end, not
   * required.
   */
  String  m_AdapterType = TYPE_SERVER;		// client/server
  long    m_RemoteLparId = ANY_NUMBER;
  int     m_RemoteSlotNum = (int)ANY_NUMBER;
  boolean m_IsRequired = false;


    /**
     * Make a copy of the VirtualScsiBean.
     * 
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone copies fields shallowly; every field here is a primitive or a String, so
        // copies share only immutable values.
        return super.clone(); 
    }

  /**
   * Constructs a new VirtualScsiBean from lshwres output.
   *
   * @param record The vscsi record from lshwres output.
   * @throws CommandCallInvalidDataException.
   */
  public VirtualScsiBean(Hashtable record) throws CommandCallInvalidDataException
  {
    if (record == null) throw new IllegalArgumentException("record is null");
    // Unlike VirtualFCBean's lshwres parse, lpar_name is not read, so m_LparName stays null.
    updateVscsiFromLshwres(record);
  }


  /**
   * Constructs a new VirtualScsiBean from lssyscfg output.
   *
   * @param lparId The lparId
   * @param record The vscsi record for lparId from lssyscfg output.
   * @throws CommandCallInvalidDataException.
   */
  public VirtualScsiBean(long lparId, CSVRecord record) throws CommandCallInvalidDataException
  {
    if (record == null) throw new IllegalArgumentException("record is null");
    // The lssyscfg record has no partition id, so the caller supplies it.
    m_LparId = lparId;
    updateVscsiFromLssyscfg(record);
  }


  /**
   * Update the Vscsi bean structure based on the lshwres entry.
   *
   * @param record The vscsi record from lshwres output.
   * @throws CommandCallInvalidDataException.
   */
  private void updateVscsiFromLshwres(Hashtable record) throws CommandCallInvalidDataException
  {
    // Kept outside the try so the catch can name the failing key and value.
    String key = null, val = null;
    
    try {
      key = "lpar_id";
      val = (String)record.get(key);
      if (val != null) {
	// parseInt limits ids to int range; a non-numeric or oversized value is reported as
	// CommandCallInvalidDataException.
	m_LparId = Integer.parseInt(val);
      }

      key = "slot_num";
      val = (String)record.get(key);
      if (val != null) {
     	m_SlotNum = Integer.parseInt(val);
      }

      key = "adapter_type";
      val = (String)record.get(key);
      if (val != null) {
        m_AdapterType = val;
      }

      key = "remote_lpar_id";
      val = (String)record.get(key);
      // An absent value and "any" both map to ANY_NUMBER (65535).
      if (val != null && !ANY.equals(val)) {
        m_RemoteLparId = Integer.parseInt(val);
      } else {
        m_RemoteLparId = ANY_NUMBER;
      }

      key = "remote_slot_num";
      val = (String)record.get(key);
      if (val != null && !ANY.equals(val)) {
        m_RemoteSlotNum = Integer.parseInt(val);
      } else {
        m_RemoteSlotNum = (int)ANY_NUMBER;
      }

      key = "is_required";
      val = (String)record.get(key);
      // Only "1" sets true; nothing in this parse resets it to false.
      if (val != null && "1".equals(val)) {
        m_IsRequired = true;
      }
    } catch (NumberFormatException exc) {
      throw new CommandCallInvalidDataException(exc.getMessage(), key, val, exc);
    }

  }


  /**
   * Update the Vscsi bean structure based on the lssyscfg entry.
   *
   * @param record The vscsi record from lssyscfg output.
   * @throws CommandCallInvalidDataException.
   */
  private void updateVscsiFromLssyscfg(CSVRecord record) throws CommandCallInvalidDataException
  {
    try {
      String vscsiAdapter[] = record.toArray(new String[0]);
      // Six fields: slot, type, remote lpar id, an index-3 field not read here, remote slot,
      // required flag. Example: 5, server, any, x, 12, 0 gives slot 5, a server adapter, remote
      // lpar 65535, remote slot 12, not required.
      if (vscsiAdapter.length != 6) {
        // Not a NumberFormatException, so it leaves the method without being rewrapped.
        throw new CommandCallInvalidDataException("Invalid vscsi format", "virtual_scsi_adapters", record.toString());
      }

      m_SlotNum = Integer.parseInt(vscsiAdapter[0]);
      m_AdapterType = vscsiAdapter[1];
      if (ANY.equals(vscsiAdapter[2])) {
        m_RemoteLparId = ANY_NUMBER;
      } else {
        m_RemoteLparId = Integer.parseInt(vscsiAdapter[2]);
      }

      if (ANY.equals(vscsiAdapter[4])) {
        m_RemoteSlotNum = (int)ANY_NUMBER;
      } else {
        m_RemoteSlotNum = Integer.parseInt(vscsiAdapter[4]);
      }

 
      // Index 5 holds the flag because this format has no WWPN field.
      if ("1".equals(vscsiAdapter[5])) {
        m_IsRequired = true;
      }
    } catch (NumberFormatException exc) {
      throw new CommandCallInvalidDataException(exc.getMessage(), "virtual_scsi_adapters", record.toString(), exc);
    }
  }

  public String getAdapterType()
  {
    return m_AdapterType;
  }

  public boolean isRequired()
  {
    return m_IsRequired;
  }

  public long getRemoteLparId()
  {
    return m_RemoteLparId;
  }

  public int getRemoteSlotNum()
  {
    return m_RemoteSlotNum;
  }

  public void setAdapterType(String adapterType) {
    m_AdapterType = adapterType;
  }

  public void setRemoteLparId(long remoteLparId) {
    this.m_RemoteLparId = remoteLparId;
  }

  public void setRemoteSlotNum(int remoteSlotNum) {
    this.m_RemoteSlotNum = remoteSlotNum;
  }

}
