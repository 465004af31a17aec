/*
 * Renders a CustomizableProperties object as tab-indented plain text, appends it to a Writer, and
 * reports text/plain as its media type. The text is built by string concatenation. toString writes
 * the label of each ACTIVE or CONSTANT parameter, then passes the text so far to printTable for
 * tables or to printProp for other types; each of these returns the extended string. printTable
 * uses getTableRowKeyIndex to find the unique columns and printTableCells to write each row of
 * values and options with a bracketed key. A write failure is logged and rethrown as
 * MarshallingException.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

/**
 * Marshals a {@link com.ibm.vmcontrol.ws.common.resources.CustomizableProperties} object to plain text
 */
public class CustomizablePropertiesTextMarshaller implements Marshaller<CustomizableProperties> {
   private final Logger logger = Activator.getLogger();
   private List<String> propertiesToInclude;
   
   @Override
   public void marshal(CustomizableProperties customizableProperties,
                       Writer output) throws MarshallingException
   {
      try
      {
         // The full text is built before the single append.
         output.append(toString(customizableProperties));
      }
      catch (IOException e)
      {
         // The log names the description, so it is reached only with a non-null object.
         if (logger.isLoggable(Level.SEVERE)) {
            logger.severe(LocalizedStringFetcher.getString("ERR_MARSHAL_CAPABILITY_TEXT", Locale.US,
                  new Object[] {customizableProperties.getDescription(), e }));
         }
         throw new MarshallingException(e);
      }
   }

   @Override
   public MediaType getMediaType() {
      return MediaType.TEXT_PLAIN_TYPE;
   }
   
   /**
    * Returns null for null input. The label is written with no separator, so printProp's output
    * follows it directly, as in "Memory\tValue:\t512\n". INACTIVE and HIDDEN top-level parameters
    * are left out.
    */
   private String toString(CustomizableProperties customizableProperties) {
      if (customizableProperties == null){
         return null;
      }
      
      ParameterList parmList = customizableProperties.parameterList();
      Parameter[] parms = parmList.getParameters();
      String outStr = "";
      
      for (int i = 0; i < parms.length; i++) {
         if ((parms[i].getVisibility() == Parameter.Visible.ACTIVE) ||
             (parms[i].getVisibility() == Parameter.Visible.CONSTANT)) {
            
            outStr += parms[i].getLabel();
            
            if (parms[i] instanceof ParameterTable){
               outStr = printTable((ParameterTable) parms[i], outStr);
            } else {
               outStr = printProp(parms[i], outStr);
            }
         }
      }
      return outStr;
   }
   
   private String printTable(ParameterTable tableOfParameters, String outStr) {
      String outStr_temp = outStr;
      // Every heading that has a cliAttribute adds one line here, and its column name is marked
      // with * in the header row.
      String CLIattrs = "\t\tColumn Name*\tCLI Attribute\n";    //For displaying table Columns with CLI attributes
      
      List<ParameterTable.ColumnHeading> headings = tableOfParameters.getColumnHeadingList();
      // A table without column headings adds nothing to the text.
      if (headings.size() == 0){
         return outStr_temp;
      }
      
      // "Key" heads the bracketed key cell that printTableCells writes first in each row. For
      // example, headings Name (cli "name") and Size give "Key,\tName*,\tSize" and add
      // "\t\tName\tname\n" to CLIattrs.
      String outColumns = "Key";
      for (Iterator<ParameterTable.ColumnHeading> it= headings.iterator(); it.hasNext(); ) {
         ParameterTable.ColumnHeading heading = it.next();
         String colName = heading.label;
         
         //Add column heading with CLI attribute to a string and mark with *
         if (heading.cliAttribute != null){
            CLIattrs += "\t\t" + colName + "\t" + heading.cliAttribute + "\n";
            colName = colName + "*";
         }
         outColumns +=",\t"+ colName;
      }
      
      // Computed once and shared by the values block and the options block, which also share the
      // same header row.
      int keys[] = getTableRowKeyIndex(tableOfParameters);
      
      outStr_temp += "\tChangeable Columns:\n";
      outStr_temp += CLIattrs + "\n";
      
      //print Values
      outStr_temp += "\tValues:\n";
      outStr_temp += "\t" + outColumns +"\n";
      ParameterList parmL = tableOfParameters.getValues();
      outStr_temp = printTableCells(parmL, outStr_temp, keys);
      outStr_temp += "\n";
      
      //print Options
      outStr_temp += "\tOptions:\n";
      outStr_temp += "\t" + outColumns +"\n";
      parmL = tableOfParameters.getOptions();
      outStr_temp = printTableCells(parmL, outStr_temp, keys);
      
      return outStr_temp;
   }

   /**
    * Returns an array of int corresponding to the cell numbers that define the unique index key.
    * 
    * @param parmTable - a parameter table
    * @return an array of int for the table key
    */
   public int[] getTableRowKeyIndex(ParameterTable parmTable)
   {
      ArrayList<int[]> keysArray = new ArrayList<int[]>();
      if (parmTable != null)
      {
         List<ParameterTable.ColumnHeading> headings = parmTable.getColumnHeadingList();
         int colIndex = 0;
         for (ParameterTable.ColumnHeading heading : headings)
         {
            if (heading.unique)
            {
               keysArray.add(new int[] { colIndex });
            }
            colIndex++;
         }
      }

      /*
       * Convert the key arraylist of int arrays to an int array.
       */
      int i=0;
      // Flattens the list of one-element arrays into a plain int array.
      int[] keys = new int[keysArray.size()];
      for(int[] key: keysArray) {
              keys[i++] = key[0];
      }
      return keys;
   }
   
   /**
    * Writes one line per nested list: "\t[key]" followed by "\t"+value for each cell that passes
    * tableRowToProcessTest. keys_i only moves forward, so keys must be ascending, which
    * getTableRowKeyIndex guarantees. Key positions are compared with the count of displayed cells,
    * not the raw index. For example, keys [0,2] with cells a, b, c give "\t[a:c]\ta\tb\tc\n". A
    * null list or one with no rows leaves the text unchanged.
    */
   public String printTableCells(ParameterList parmL, String outStr, int[] keys){
      String outStr_temp = outStr;
      if(parmL != null){
         ParameterList[] tableParms = parmL.getNestedParameterLists();
         if(tableParms.length != 0){
            for ( int row_i = 0; row_i < tableParms.length; row_i ++ ) {
               String cells_str = "";
               String key_str = "[";
               int keys_i = 0;
               int colDisplayed = 0;
               Parameter row_parms[] = tableParms[row_i].getParameters();
               for (int row_parms_i = 0; row_parms_i < row_parms.length; row_parms_i++){
                  if( tableRowToProcessTest(row_parms[row_parms_i])){
                     String value = row_parms[row_parms_i].getProperty().getValue();
                     cells_str += "\t"+value;
                     if(keys_i < keys.length){
                        if(keys[keys_i] == colDisplayed){
                           // The first key value is written bare and later ones are prefixed with
                           // ":", so keys are colon-joined inside the brackets.
                           if(keys_i == 0)
                              key_str += value;
                           else
                              key_str += ":"+value;
                           keys_i++;
                        }
                     }
                     colDisplayed++;
                  }
               }
               key_str += "]";
               outStr_temp += "\t"+key_str+cells_str+"\n";
            }
         }
      }
      return outStr_temp;
   }
   
   /**
    * Table cells include INACTIVE as well as ACTIVE and CONSTANT, unlike the top-level filter in
    * toString.
    */
   public boolean tableRowToProcessTest(Parameter parm) {
      if( (parm.getVisibility() == Parameter.Visible.ACTIVE) ||
          (parm.getVisibility() == Parameter.Visible.INACTIVE) ||
          (parm.getVisibility() == Parameter.Visible.CONSTANT) ){
         return true;
      }
      return false;
   }
   
   /**
    * A null parm returns the text unchanged. outDefVal is built once and reused by every branch
    * except the table branch.
    */
   public String printProp(Parameter parm, String outStr){
      String outStr_temp = outStr;
      if(parm != null) {
         Property prop = parm.getProperty();
         String outDefVal = "\tDefaultValue:\t" + prop.getDefaultValueAsString() + "\n";
         
         if (parm instanceof ParameterBoolean){
            ParameterBoolean parmB = (ParameterBoolean) parm;
            outStr_temp += "\tValue:\t" + parmB.getValue() + "\n";
            outStr_temp += outDefVal;
         }   
         else if (parm instanceof ParameterConstant){
            ParameterConstant parmC = (ParameterConstant) parm;
            outStr_temp += "\tValue:\t" + parmC.getValue() + "\n";
            outStr_temp += outDefVal;
         }
         else if (parm instanceof ParameterFloat){
            ParameterFloat parmF = (ParameterFloat) parm;
            outStr_temp += "\tValue:\t" + parmF.getValue() + "\n";
            outStr_temp += "\tMin:\t" + parmF.getMin() + "\n";
            outStr_temp += "\tMax:\t" + parmF.getMax() + "\n";
            outStr_temp += outDefVal;
            outStr_temp += "\tIncrement:\t" + parmF.getIncrement() + "\n";
         }
         else if (parm instanceof ParameterLong){
            ParameterLong parmL = (ParameterLong) parm;
            outStr_temp += "\tValue:\t" + parmL.getValue() + "\n";
            // Min and max are printed only when at least one of them is non-zero. For example, 0/0
            // omits both, while 0/8 prints both; the same rule holds for text and table parameters
            // below.
            if((parmL.getMin() != 0) || (parmL.getMax() != 0)){
               outStr_temp += "\tMin:\t" + parmL.getMin() + "\n";
               outStr_temp += "\tMax:\t" + parmL.getMax() + "\n";
            }
            outStr_temp += outDefVal;
            outStr_temp += "\tIncrement:\t" + parmL.getIncrement() + "\n";
            outStr_temp += "\tIncrementType:\t" + parmL.getIncrementType() + "\n";
         }
         else if (parm instanceof ParameterText) {
            ParameterText parmText = (ParameterText) parm;
            outStr_temp += "\tValue:\t" + parmText.getValue() + "\n";
            if((parmText.getMin() != 0) || (parmText.getMax() != 0)) {
               outStr_temp += "\tMin:\t" + parmText.getMin() + "\n";
               outStr_temp += "\tMax:\t" + parmText.getMax() + "\n";
            }
            outStr_temp += outDefVal;
         }
         else if (parm instanceof ParameterTable){
            ParameterTable parmTable = (ParameterTable) parm;
            if((parmTable.getMin() != 0) || (parmTable.getMax() != 0)) {
               outStr_temp += "\tMin:\t" + parmTable.getMin() + "\n";
               outStr_temp += "\tMax:\t" + parmTable.getMax() + "\n";
            }            
         }
         else if (parm instanceof ParameterSelectionList){
            ParameterSelectionList parmList = (ParameterSelectionList) parm;
            outStr_temp += "\tValue:\t";
            SelectionList valuesSL = parmList.getValues();
            // Selected ids are joined with ", ", so a, b, c become "a, b, c". A null or empty list
            // leaves "\tValue:\t" followed directly by a newline.
            if (valuesSL != null && valuesSL.size() != 0){
               Selection[] values = valuesSL.getSelections();               
               if(values.length != 0){
                  int j;
                  for(j = 0; j < values.length-1; j++){
                     outStr_temp += values[j].getId() + ", ";                     
                  }
                  outStr_temp += values[j].getId();
               }
            }
            outStr_temp += "\n";
            outStr_temp += outDefVal;
            
            SelectionList optionsSL = parmList.getOptions();
            // Every option except the last ends with ",\n\t\t". For example, ids a and b give
            // "\tOptions:\ta,\n\t\t\tb\n".
            outStr_temp += "\tOptions:";
            if(optionsSL != null && optionsSL.size() != 0){
               Selection[] options = optionsSL.getSelections();
               if(options.length != 0){
                  int j;
                  for(j = 0; j < options.length-1; j++){
                     outStr_temp += "\t" + options[j].getId() + "," +"\n" + "\t\t";
                  }
                  outStr_temp += "\t" + options[j].getId();
               }
            }
            outStr_temp += "\n";
         }
         // Appended for every type except tables, including types matched by no branch above,
         // which get only this line.
         if (!(parm instanceof ParameterTable)){
            outStr_temp += "\tDescription:\t" + parm.getDescription() + "\n";
         }
      }
      return outStr_temp;
   }
   
   /*
    * (non-Javadoc)
    * @see com.ibm.vmcontrol.ws.common.marshalling.Marshaller#includeProperties(java.util.List)
    */
   @Override
   public void includeProperties(List<String> propertiesToInclude) {
      // Stores the given list reference without copying it.
      this.propertiesToInclude = propertiesToInclude;
   }

   static String copyright()
          {
            return "\n\nLicensed Materials - Property of IBM\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright IBM Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
          }

	
}
