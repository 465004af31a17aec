/*
 * Wraps one row of a disk-volume parameter table. The ParameterList constructor reads six columns
 * by position into fields, and the setters may change those fields. getExistingDiskTableRow then
 * writes the fields back into the same ParameterList, using the same column order. The table class
 * keys its lookups on the volume OID and row index held here.
 */
package com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans;

import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ExistingDisksTableRow implements com.ibm.director.im.common.customization.storage.ExistingDisksTableRow
{
   //column order: VolumeName=0, VolumeSizeInGB=1, Description=2, VolumeSizeInBytesHidden=3, VolumeOIDHidden=4, RowIndexHidden=5

   private String volumeName = "";
   private Float volumeSizeInGB = 0.0f;  //displayed
   private String description = "";
   /**
    * Raw byte count; ExistingDisksTable divides it by 1024*1024 to get megabytes, so 2147483648
    * bytes becomes 2048.
    */
   private Long volumeSizeInBytes = 0l;  //size in bytes for hidden col
   private Long volOID = 0l;
   private Long rowIndex = 0l;
   /**
    * The ParameterList this row was read from, kept so edits can be written back into it.
    */
   private ParameterList savedRowParm = null;

   /**
    * Leaves savedRowParm null, so getExistingDiskTableRow needs a row built with the ParameterList
    * constructor.
    */
   public ExistingDisksTableRow()
   {
    
   }
   
   public ExistingDisksTableRow(ParameterList row)
   {
      ParameterText textCol = null;
      ParameterLong longCol = null;
      ParameterFloat floatCol = null;
      
      //save the parm list for the row
      savedRowParm = row;
      //get its columns
      textCol = (ParameterText)row.getParameter(0);
      volumeName = textCol.getValue();
      floatCol = (ParameterFloat)row.getParameter(1);
      volumeSizeInGB = floatCol.getValue();
      textCol = (ParameterText)row.getParameter(2);
      description = textCol.getValue();
      longCol = (ParameterLong)row.getParameter(3);
      volumeSizeInBytes = longCol.getValue();
      longCol = (ParameterLong)row.getParameter(4);
      volOID = longCol.getValue();
      longCol = (ParameterLong)row.getParameter(5);
      rowIndex = longCol.getValue();

   } 
   
   
   public String getName()
   {
      return getVolumeName();
   }

   public long getIndex()
   {
      return getRowIndex();
   }
   
   public long getOID()
   {
      return getVolumeOID();
   }

   public String getVolumeName()
   {
      return volumeName;
   }

   public void setVolumeName(String volumeName)
   {
      this.volumeName = volumeName;
   }
   
   public Float getVolumeSizeInGB()
   {
      return volumeSizeInGB;
   }

   public void setVolumeSizeInGB(Float volumeSizeInGB)
   {
      this.volumeSizeInGB = volumeSizeInGB;
   }

   public String getDescription()
   {
      return description;
   }
   
   public void setDescription(String description)
   {
      this.description = description;
   }
   
   public Long getVolumeSizeInBytesHidden()
   {
      return volumeSizeInBytes;
   }

   public void setVolumeSizeInBytesHidden(Long volumeSizeInBytes)
   {
      this.volumeSizeInBytes = volumeSizeInBytes;
   }

   public Long getVolumeOID()
   {
      return volOID;
   }

   public void setVolumeOID(Long volOID)
   {
      this.volOID = volOID;
   }

   public Long getRowIndex()
   {
      return rowIndex;
   }

   public void setRowIndex(Long rowIndex)
   {
      this.rowIndex = rowIndex;
   }  

   /**
    * Updates the saved ParameterList in place rather than building a new one, so the caller's
    * original list also sees the edits; the returned object is that same list.
    */
   public ParameterList getExistingDiskTableRow()
   {
      ParameterList row = null;
      ParameterText textCol = null;
      ParameterLong longCol = null;
      ParameterFloat floatCol = null;
      
      //get its columns
      row = this.savedRowParm;
      textCol = (ParameterText)row.getParameter(0);
      textCol.setValue(volumeName);
      floatCol = (ParameterFloat)row.getParameter(1);
      floatCol.setValue(volumeSizeInGB);
      textCol = (ParameterText)row.getParameter(2);
      textCol.setValue(description);
      longCol = (ParameterLong)row.getParameter(3);
      longCol.setValue(volumeSizeInBytes);
      longCol = (ParameterLong)row.getParameter(4);
      longCol.setValue(volOID);      
      longCol = (ParameterLong)row.getParameter(5);
      longCol.setValue(rowIndex);
      
      return row;
   }
   
   @Override
   public String toString()
   {
      //buffer big enough to display any options row
      StringBuffer buffer = new StringBuffer(2500);
      buffer.append("existingdisks row for " + volumeName + " : ");
      buffer.append(" volumeName = ");
      buffer.append(volumeName);
      buffer.append(" |volumeSizeInGB = ");
      buffer.append(Float.toString(volumeSizeInGB));
      buffer.append(" |description = ");
      buffer.append(description);
      buffer.append(" |storageServersHidden = ");
      buffer.append(Long.toString(volumeSizeInBytes));
      buffer.append(" |volOID = ");
      buffer.append(Long.toString(volOID));
      buffer.append(" |volumeTypeHidden =");
      buffer.append(" |rowIndex = ");
      buffer.append(Long.toString(rowIndex));

      return buffer.toString();
   }   

   /**
    * Alias for getVolumeSizeInBytesHidden, returning the same byte count.
    */
   public Long getVolumeSizeInBytes()
   {
      return getVolumeSizeInBytesHidden();
   }

}
