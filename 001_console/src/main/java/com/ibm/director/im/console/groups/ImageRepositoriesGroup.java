/*
 * Defines a navigation-tree group whose members are all resources of type ImageRepository, and
 * supplies the group's localized display name and description. The host reads the query from
 * getCriteria and the text through getGroupTranslator. getGroupTranslator returns this same
 * object, so one instance plays both roles. Text lookups fall back to the current thread's locale
 * when the caller passes none.
 */
package com.ibm.director.im.console.groups;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.services.group.IGroupExtension;
import com.ibm.usmi.services.group.IGroupTranslator;

import java.util.Locale;

/**
 * ImageRepositories Group for selection within the navigation tree
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
@SuppressWarnings("deprecation")
public class ImageRepositoriesGroup implements IGroupExtension, IGroupTranslator
{


    /**
     * Group Extension constructor
     */
    public ImageRepositoriesGroup()
    {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.group.IGroupExtension#getCriteria()
     */
    public ResourceCollectionCriteria getCriteria()
    {
        ResourceCollectionCriteria rcc = new ResourceCollectionCriteria();

        // The only criterion selects resources by type alone. No build depth, folder threshold or
        // context criteria are set here.
        rcc.addResourceListCriteria(new ResourceListCriteria("ImageRepository")); //$NON-NLS-1$

        return rcc;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.group.IGroupExtension#getGroupTranslator()
     */
    public IGroupTranslator getGroupTranslator()
    {
        return this;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.group.IGroupTranslator#getString(java.util.Locale, java.lang.String)
     */
    public String getString(Locale locale, String propertyID)
    {
        String result = null;

        Locale tl = locale;

        // A null locale is replaced by the thread context's locale, so the string lookup always
        // receives a locale argument.
        if (tl == null)
        {
            IThreadContext tcs = ThreadContextService.getCurrent();
            tl = tcs.getLocale();
        }

        // Page Titles
        if (propertyID.equals("DisplayName"))//$NON-NLS-1$
        {
            // Matching is exact and case-sensitive, so "displayname" falls through to a null
            // result.
            result = ImageConsoleStringFetcher.getString("IMAGE_REPOSITORIES_GROUP_NAME", tl);//$NON-NLS-1$
        }
        else if (propertyID.equals("Description"))//$NON-NLS-1$
        {
            result = ImageConsoleStringFetcher.getString("IMAGE_REPOSITORIES_GROUP_DESCRIPTION", tl);//$NON-NLS-1$
        }

        // Any propertyID other than DisplayName or Description returns null.
        return result;
    }
}
