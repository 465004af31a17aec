package com.ibm.vmcontrol.ws.common.filters;

import java.util.Iterator;

/**
 * This class implements a Criteria that will ORed together a number
 * of Filters
 */
public class OredCriteria<T> extends Criteria<T>
{
    /**
     * Constructor
     */
    public OredCriteria()
    {
        super();
    }
    
    /**
     * This function returns true if one of the filters
     * in the list filter the object.  If all filters
     * return false, this method returns false.
     *
     * @param object the object to filter
     * @return true when the object passes this filter
     */
    public boolean filters(T object) 
    {
        // Returns on the first matching filter, so later filters are not evaluated. An empty list
        // falls through to false.
        Iterator<Filter<? super T>> filterIterator = filterList.iterator();
        
        while(filterIterator.hasNext())
        {
            Filter<? super T> filter = filterIterator.next();
            
            // or together the result
            if(filter.filters(object))
            {
                return true;
            }
        }
        
        // If all filters return false, then return false
        return false;
    }
    
    /**
     * This function returns a string representation of the filter
     *
     * @return the string response
     */
    public String toString() 
    {
        if (filterList.isEmpty())
            return "()"; //$NON-NLS-1$

        // The loop stops one short of the end so " || " appears only between entries; two filters
        // print as "(a || b)". After the loop, i indexes the last filter.
        StringBuilder buff = new StringBuilder("("); //$NON-NLS-1$
        int i;
        for (i = 0; i < filterList.size() - 1; i++)
        {
            buff.append(filterList.get(i).toString());
            buff.append(" || "); //$NON-NLS-1$
        }
        buff.append(filterList.get(i).toString());
        buff.append(")"); //$NON-NLS-1$
        return buff.toString();
    }
    
    
    static String copyright()
    {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$
    }
    
}
