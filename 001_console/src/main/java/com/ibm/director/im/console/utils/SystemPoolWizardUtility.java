package com.ibm.director.im.console.utils;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tasks.CSPWizardAdditionalHostChooserTask;
import com.ibm.director.im.console.tasks.CSPWizardInitialHostChooserTask;
import com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolInitialHostBean;
import com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolPoolingCriteriaBean;
import com.ibm.ensemble.server.core.api.EMException;
import com.ibm.ensemble.server.core.api.Host;
import com.ibm.ensemble.server.core.api.HostFinder;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

/**
 * Utility class that stores information that is common between tasks in the
 * Create System Pool wizard.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SystemPoolWizardUtility
{
    private static final String className = "SystemPoolWizardUtility"; ////$NON-NLS-1$

    private static final String ExceptionThrown = "Exception thrown"; ////$NON-NLS-1$

    // Task beans of the hosts selected for initial pool and hosts added to the pool
    private static CSPWizardInitialHostChooserTask initialTaskBean = new CSPWizardInitialHostChooserTask();

    /**
     * Shared static task instances; only their target criteria are used here.
     */
    private static CSPWizardAdditionalHostChooserTask addTaskBean = new CSPWizardAdditionalHostChooserTask();

    /**
     * Returns the criteria describing the candidate initial hosts.
     */
    public static ResourceListCriteria getInitialCandidateHosts() throws EMException
    {
        return initialTaskBean.getTargetSpec();
    }

    /**
     * This method determines if there are no candidate initial hosts.
     * 
     * @return boolean indicating if no initial hosts are available
     */
    public static boolean noInitialHost()
    {
        ResourceListCriteria systems = getInitialCandidateHosts();
        ResourceInstance[] riArray = null;
        // With no criteria nothing is queried, and the method reports that no hosts are available.
        if (systems != null)
        {
            riArray = ResourceManager.getResources(systems);
        }
        // A null result and an empty result both count as no hosts.
        return (riArray == null || riArray.length == 0);
    }
    
    /**
     * This method determines if there are no candidate additional hosts.
     * 
     * @return boolean indicating if no additional hosts are available
     */
    public static boolean noAdditionalHosts()
    {
        Logger.entering();
        ResourceListCriteria criteria = addTaskBean.getTargetSpec();
        ResourceInstance[] riArray = null;
        // Same rule as noInitialHost: missing criteria or no matches both return true.
        if (criteria != null)
        {
            riArray = ResourceManager.getResources(criteria);
        }
        Logger.exiting();
        return (riArray == null || riArray.length == 0);
    }

    /**
     * This method determines the compatible host based on the initial host selection.
     * 
     * @return List of compatible hosts.
     */
    public static List<IManageableElement> getCandidateHostBasedOnInitialHost() throws EMException
    {
        List<IManageableElement> allhosts = null;
        
        // Outside a JSF request this returns null, not an empty list. It also returns null when no
        // initial host is selected.
        if (FacesContext.getCurrentInstance() != null)
        {
            Long oids = getInitialHostSelection();
            HostFinder hostFinder = Activator.getServerEnsembleManager().getHostFinder();

            ArrayList<Long> idList = new ArrayList<Long>();

            if (oids != null)
            {
                Iterator<Host> hostListIterator = hostFinder.getCompatibleHosts(oids)
                        .iterator();

                while (hostListIterator.hasNext())
                {
                    // IDs are collected in the order given by getCompatibleHosts and then resolved
                    // in a single lookup.
                    idList.add(hostListIterator.next().getId());
                }
                
                allhosts = Activator.getManageableElementService().getByID(idList);
            }
        }
        
        return allhosts;
    }

    /**
     * This method returns the object ID of the host selected from the initial host selection.
     * 
     * @return object ID of host selected (the last one if several are selected).
     */
    public static Long getInitialHostSelection()
    {
        Long oid = null;
        
        List<IManageableElement> selectInitialHost = CreateSystemPoolInitialHostBean.getInstance().getSelectedElements();
        if(selectInitialHost != null)
        {
            // Each iteration overwrites oid, so the last selected element wins. A null or empty
            // selection gives null.
            for (IManageableElement node : selectInitialHost)
            {
                oid = node.getObjectID();
            }
        }
        
        return oid;
    }
    
    /**
     * This method returns the selections on the pooling criteria page.
     * 
     * @return Map
     */
    public static Map<Property, String> getPoolingProperties()
    {
        Map<Property, String> properties = new HashMap<Property, String>();
        Property prop = null;

        boolean relocationCriteria = CreateSystemPoolPoolingCriteriaBean.getInstance().isRelocation();
        try
        {
            prop = new Property("LiveVirtualServerRelocation", relocationCriteria);
        }
        catch (ResourceCollectionException e)
        {
            // If construction fails, the error is only logged and prop stays null. The map then
            // holds a single null key.
            Logger.throwing(e);
        }

        // The map always holds exactly one entry, with the value "=".
        properties.put(prop, "="); ////$NON-NLS-1$

        return properties;
    }
}
