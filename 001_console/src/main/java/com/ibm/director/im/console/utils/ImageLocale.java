package com.ibm.director.im.console.utils;

import com.ibm.icu.text.Collator;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

 /**
  * Class ImageLocale looks up the current locale from the thread context.
  *
  */

 @Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
 public final class ImageLocale
 {
    /**
     * Cache keyed by Locale.toString(), so locales with the same string form share one Collator.
     * It starts empty and is filled by getCollator.
     */
    private static Map<String, Collator> m_collators = new HashMap<String, Collator>(8);
    
    private ImageLocale()
    {
        // Empty constructor to prevent instantiation
    }

    /**
     * Gets the current locale.
     * 
     * @return the Locale found.
     */
    public static Locale current()
    {
        // The locale comes from the thread context, so the result depends on which thread calls.
        return ThreadContextService.getLocale();
    }
    
    /**
     * Retrieves a collator for the current locale, cached per locale.
     * 
     * @return the Collator
     */
    
    public static synchronized Collator getCollator()
    {
    	Locale lc = current();
    	String key = lc.toString();
        Collator cl = m_collators.get(key);
        
        // On a miss, a Collator is created for the thread's locale and kept for later calls with
        // the same key.
        if (cl == null)
        {  // collator does not exist
           cl = Collator.getInstance(lc);
           m_collators.put(key, cl);
        }

        return cl;            	
    	
    }
 }
