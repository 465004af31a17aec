/*
 * Defines the task category that the task classes in this package name from getCategory,
 * registered under a fixed ID with a label from the console string fetcher and no parent.
 */
package com.ibm.director.im.console.tpmfi.lic.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.kernel.task.DefaultTaskCategory;

import java.util.Locale;

@Copyright(
    "\n\n" +
    "Licensed Materials - Property of IBM\n\n" +
    "(C) Copyright IBM Corp. 2010, 2011 All Rights Reserved.\n\n"+
    "US Government Users Restricted Rights - Use, duplication or\n"+
    "disclosure restricted by GSA ADP Schedule Contract with\n"+
    "IBM Corp.\n\n\n" )
public class TPMfImagesTaskCategory extends DefaultTaskCategory
{    
    /**
     * Passed to the superclass constructor and returned by each task's getCategory, so changing it
     * moves those tasks.
     */
    public static final String ID = "TPMforImages_Category_ID";
    
    public TPMfImagesTaskCategory() 
    {
        super(ID);
    }
    
    public String getLabel(Locale aLocale) 
    {
        // The aLocale argument is ignored; only the key is looked up.
        return ImageConsoleStringFetcher.getString("TPMforImagesCategoryName" ); 
    }
    
    public String getParent() 
    {
        // Returns null rather than a parent category ID.
        return null;
    }
    
}
