/*
 * Builds a criteria collection of systems that can receive a deployment by joining the image
 * service's deploy-new and deploy-existing target criteria. Each criteria is fetched in its own
 * try block, so a failure in one still leaves the other usable. Both go through
 * TaskUtility.injectHiddenMepFilter before use. When at least one criteria exists, they are added
 * to one ResourceCollectionCriteria that becomes the collection's criteria; when both are missing,
 * no criteria is set and only a severe message is logged.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.vmcontrol.ui.activator.Activator;

/**
 * The model for the available target systems that can be deployed to.
 * It combines the deploy new and the deploy existing target criteria.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class DeployableTargetsCriteriaCollection extends UsmiCriteriaCollection
{
  /** The ID of this criteria collection in the navigation model. */
  public static final String COLLECTION_ID = "DEPLOY_TARGETS_CRIT_COLL";
  
  /**
   * Default constructor.
   */
  public DeployableTargetsCriteriaCollection()
  {
    // The superclass receives the localized collection name and null for its other two arguments.
    super(
       ImageConsoleStringFetcher.getString("DeployableTargetsCriteriaCollectionName", 
                                             ImageLocale.current()),
       null,
       null);
    
    Logger.entering();
    
    // Get hold of the IM service.
    ImageService imService = Activator.getIMService();
    // One environment built from the current locale is shared by both criteria requests.
    IMEnvironment ime = new IMEnvironment(ImageLocale.current(), null);
    
    ResourceListCriteria deployNewCrit = null;
    ResourceListCriteria deployExistingCrit = null;
    
    // retrieve criteria.
    if (imService != null)
    {
      // Catching Throwable keeps any failure here from aborting the constructor; deployNewCrit
      // then remains null unless the fetch itself succeeded.
      try
      {
        deployNewCrit = imService.getDeployNewTargetCriteria(ime);
        TaskUtility.injectHiddenMepFilter(deployNewCrit);
      }
      catch (Throwable t)
      {
        Logger.severe("Unexpected exception retrieving deploy new criteria.");
        Logger.throwing(t);
      }
      
      try
      {
        deployExistingCrit = imService.getDeployExistingTargetCriteria(ime);
        TaskUtility.injectHiddenMepFilter(deployExistingCrit);
      }
      catch (Throwable t)
      {
        Logger.severe("Unexpected exception retrieving deploy existing criteria.");
      }
    }
    else if (Logger.isSevereLoggable())
    {
      Logger.severe("Image Service was not found from the bundle activator.");
    }
    
    // Example: if the new-target fetch works and the existing-target fetch fails, the else branch
    // builds a collection with one list criteria and logs that the existing criteria was null.
    if ((deployNewCrit == null) && (deployExistingCrit == null))
    {
      if (Logger.isSevereLoggable())
      {
        Logger.severe("Both criteria for deployable targets was null.");
      }
    }
    else
    {
      // List criteria are added in a fixed order: deploy-new first, then deploy-existing.
      ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
 
      if (deployNewCrit != null)
      {
        rcCollection.addResourceListCriteria(deployNewCrit);
      }
      else if (Logger.isSevereLoggable())
      {
        Logger.severe("Criteria for new deployable targets was null.");
      }
      
      if (deployExistingCrit != null)
      {
        rcCollection.addResourceListCriteria(deployExistingCrit);
      }
      else if (Logger.isSevereLoggable())
      {
        Logger.severe("Criteria for existing deployable targets was null.");
      }
      
      setCriteria(rcCollection);
    }
    
    Logger.exiting();
  }
}
