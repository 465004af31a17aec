/*
 * Extends ParameterTable with an array of row options.
 */
package com.ibm.vmcontrol.ws.common.resources;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;

public class AddRowParameterTable extends ParameterTable
{

   private static final long serialVersionUID = 5865603997269757749L;

   private Parameter[] rowOptions;

   public AddRowParameterTable(int id, String label, String description,
         long min, long max, ParameterList options)
   {
      super(id, label, description, min, max, options);
   }

   /**
    * Hands back a fresh copy of the array, and setRowOptions stores a copy of its argument, so
    * caller edits never reach the stored array; the Parameter objects themselves are shared.
    * rowOptions starts null, so setRowOptions must be called before this.
    */
   public Parameter[] getRowOptions()
   {
      return rowOptions.clone();
   }

   public void setRowOptions(Parameter[] rowOptions)
   {
      this.rowOptions = rowOptions.clone();
   }

   static String copyright()
   {
      return "\n\nLicensed Materials - Property of Example Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Systems 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";
   }
}
