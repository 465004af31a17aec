/*
 * Models one virtual Fibre Channel slot of a partition, filled either from a keyed lshwres record
 * or from a positional seven-field lssyscfg record, and written back out by toCSVString. Both
 * parsers map the literal "any" in the remote partition and remote slot fields to ANY_NUMBER, and
 * turn a NumberFormatException into CommandCallInvalidDataException naming the field and raw
 * value. Partition id, name and slot number live in VirtualSlotBean, while adapter type, remote
 * ends, the WWPN list and the required flag live here. toCSVString emits fields in the same order
 * that updateVFCFromLssyscfg reads them.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.Vector;

public class VirtualFCBean extends VirtualSlotBean {
  public static String copyright()
  {
    return "\n\nLicensed Materials - Property of Example Vendor\n" +
           "Package: com.ibm.library.graphics\n" +
           "(C) Copyright Example Vendor 2007, 2012. All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  }
  
  /**
   * Package-private; field defaults hold when an lshwres record omits the key, so a record without
   * adapter_type yields a server adapter.
   */
  String m_AdapterType = TYPE_SERVER;            // client/server
  long   m_RemoteLparId = ANY_NUMBER;
  int    m_RemoteSlotNum = (int)ANY_NUMBER;
  /**
   * Null only after the lparId-only constructor or setWWPNs(null); both parsers replace it with a
   * fresh vector.
   */
  private Vector<String> m_WWPNs = null;
  private boolean m_IsRequired = false;

  /**
   * Column names for lshwres; updateVFCFromLshwres looks up exactly these eight keys.
   */
  public static final String[] RECOMMENDED_LHWRES_ATTRIBUTES = {
      "lpar_id", "lpar_name", "slot_num", "adapter_type", "remote_lpar_id", 
      "remote_slot_num", "wwpns", "is_required"
  };
  public static final String[] RECOMMENDED_LSYSCFG_ATTRIBUTES = {
    "lpar_id","virtual_fc_adapters",
  };

  public static final String TYPE_SERVER = "server";
  public static final String TYPE_CLIENT = "client";
  
  public static final long ANY_NUMBER = 65535L;
  public static final String ANY = "any";

  /**
   * Constructs a new VirtualFCBean initialized to default values.
   *
   * @param lparId The lpar id.
   */
  public VirtualFCBean(long lparId)
  {
    // Slot -1 and an empty name mark a bean not yet read from any record; adapter type and remote
    // fields keep their field defaults.
    m_LparId = lparId;
    m_LparName = "";
    m_SlotNum = -1;
    // slot number is invalid on others lpar.
    m_WWPNs = null;
  }


  /**
   * Constructs a new VirtualFCBean from lshwres output.
   *
   * @param record The vfc record from lshwres output.
   * @throws CommandCallInvalidDataException.
   */
  public VirtualFCBean(Hashtable record) throws CommandCallInvalidDataException
  {
    if (record == null) throw new IllegalArgumentException("record is null");
    // m_LparId, m_LparName and m_SlotNum keep Java defaults (0, null, 0) for any key the record
    // lacks.
    updateVFCFromLshwres(record);
  }


  /**
   * Constructs a new VirtualFCBean from lssyscfg output.
   *
   * @param lparId The lparId
   * @param record The vfc record for lparId from lssyscfg output.
   * @throws CommandCallInvalidDataException.
   */
  public VirtualFCBean(long lparId, CSVRecord record) throws CommandCallInvalidDataException
  {
    if (record == null) throw new IllegalArgumentException("record is null");
    // Set before parsing because the lssyscfg record carries no partition id; m_LparName stays
    // null.
    m_LparId = lparId;
    updateVFCFromLssyscfg(record);
  }


  /**
   * Update the VFC bean structure based on the lshwres entry.
   *
   * @param record The vfc record from lshwres output.
   * @throws CommandCallInvalidDataException.
   */
  private void updateVFCFromLshwres(Hashtable record) throws CommandCallInvalidDataException
  {
    // Declared outside the try so the catch can report which key and raw value failed to parse.
    String key = null, val = null;

    try {
      key = "lpar_id";
      val = (String)record.get(key);
      if (val != null) {
        // Integer.parseInt limits ids to int range even though the field is long; a larger or
        // non-numeric value surfaces as CommandCallInvalidDataException.
        m_LparId = Integer.parseInt(val);
      }

      key = "lpar_name";
      val = (String)record.get(key);
      if (val != null) {
        m_LparName = val;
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
      // A missing key and the literal "any" both yield ANY_NUMBER, overwriting any earlier value.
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
      // Only "1" sets the flag; any other value, or none, leaves the current value, which is false
      // for a new bean.
      if (val != null && "1".equals(val)) {
        m_IsRequired = true;
      }

      key = "wwpns";
      val = (String)record.get(key);
      // Always replaced with a fresh vector, so a record without wwpns, or with "none" or an empty
      // value, gives an empty list rather than null. For "a,b" the list is [a, b].
      m_WWPNs = new Vector<String>(1);
      if (val != null && !"none".equalsIgnoreCase(val) && !"".equalsIgnoreCase(val)) {
        String[] wwpns = val.split(",");
        for (int i = 0; i < wwpns.length; ++i) {
          m_WWPNs.addElement(wwpns[i]);
        }
      }
    } catch (NumberFormatException exc) {
      throw new CommandCallInvalidDataException(exc.getMessage(), key, val, exc);
    }
  }


  /**
   * Update the VFC bean structure based on the lssyscfg entry.
   *
   * @param record The vfc record from lssyscfg output.
   * @throws CommandCallInvalidDataException.
   */
  private void updateVFCFromLssyscfg(CSVRecord record) throws CommandCallInvalidDataException
  {
    try {
      String vfcAdapter[] = record.toArray(new String[0]);
      // Expects exactly seven fields: slot, type, remote lpar id, an index-3 field this parser
      // does not read, remote slot, WWPN list, required flag.
      if (vfcAdapter.length != 7) {
        // Thrown inside the try but not a NumberFormatException, so it propagates unchanged.
        throw new CommandCallInvalidDataException("Invalid vfc format", "virtual_fc_adapters", record.toString());
      }

      // Example: fields 4, client, 2, x, any, "a,b", 1 give slot 4, a client adapter, remote lpar
      // 2, remote slot 65535, WWPNs [a, b] and required true.
      m_SlotNum = Integer.parseInt(vfcAdapter[0]);
      m_AdapterType = vfcAdapter[1];

      if (ANY.equals(vfcAdapter[2])) {
        m_RemoteLparId = ANY_NUMBER;
      } else {
        m_RemoteLparId = Integer.parseInt(vfcAdapter[2]);
      }

      if (ANY.equals(vfcAdapter[4])) {
        m_RemoteSlotNum = (int)ANY_NUMBER;
      } else {
        m_RemoteSlotNum = Integer.parseInt(vfcAdapter[4]);
      }

      m_WWPNs = new Vector<String>(1);
      String wwpnStr = vfcAdapter[5];
      // Unlike the lshwres path, no "none" or empty check is made: an empty field splits into one
      // empty string, so the list holds one element.
      String[] wwpn = wwpnStr.split(",");

      for (int i = 0; i < wwpn.length; ++i) {
        m_WWPNs.add(wwpn[i]);
      }

      if ("1".equals(vfcAdapter[6])) {
        m_IsRequired = true;
      }
    } catch (NumberFormatException exc) {
      throw new CommandCallInvalidDataException(exc.getMessage(), "virtual_fc_adapters", record.toString(), exc);
    }
  }

@SuppressWarnings("unchecked")
  public String toCSVString()
  {
    CSVRecord rec = new CSVRecord(true, "/");
    // Fields are appended in the order updateVFCFromLssyscfg reads them, with an empty REMLPARNAME
    // in the index-3 position.
    CSVRecord.append(rec, "VSLOT", Integer.toString(m_SlotNum), false);
    CSVRecord.append(rec, "ADAPTYPE", m_AdapterType, false);
    CSVRecord.append(rec, "REMLPARID", Long.toString(m_RemoteLparId), false);
    CSVRecord.append(rec, "REMLPARNAME", "", false);
    // An ANY_NUMBER value is written as 65535, not as "any".
    CSVRecord.append(rec, "REMSLOT", Integer.valueOf(m_RemoteSlotNum), false);

    StringBuffer wwpns = new StringBuffer("");
    // A null vector writes an empty WWPNS value; commas go only between elements, so [a, b]
    // becomes "a,b".
    for (int i = 0; m_WWPNs != null && i < m_WWPNs.size(); ++i) {
      wwpns.append(m_WWPNs.elementAt(i));
      if (i != m_WWPNs.size() - 1) wwpns.append(',');
    }
    CSVRecord.append(rec, "WWPNS", new String(wwpns), false);
    // Always written as 1 or 0, so the flag survives a pass back through updateVFCFromLssyscfg's
    // "1" test.
    if (m_IsRequired) {
      CSVRecord.append(rec, "REQUIRED", "1", false);
    } else {
      CSVRecord.append(rec, "REQUIRED", "0", false);
    }
    return rec.toString();
  }

  /**
   * Returns the internal vector itself, so changes made by the caller alter this bean; may be
   * null.
   */
  public Vector<String> getWWPNs() {
    return m_WWPNs;
  }

  public String getAdapterType() {
    return m_AdapterType;
  }

  public boolean isRequired() {
    return m_IsRequired;
  }

  public long getRemoteLparId() {
    return m_RemoteLparId;
  }

  public int getRemoteSlotNum() {
    return m_RemoteSlotNum;
  }

  public void setAdapterType(String adapterType) {
    m_AdapterType = adapterType;
  }

  public void setIsRequired(boolean isRequired) {
    this.m_IsRequired = isRequired;
  }

  public void setRemoteLparId(long remoteLparId) {
    this.m_RemoteLparId = remoteLparId;
  }

  public void setRemoteSlotNum(int remoteSlotNum) {
    this.m_RemoteSlotNum = remoteSlotNum;
  }

  public void setWWPNs(Vector<String> wwpns) {
    this.m_WWPNs = wwpns;
  }
}
