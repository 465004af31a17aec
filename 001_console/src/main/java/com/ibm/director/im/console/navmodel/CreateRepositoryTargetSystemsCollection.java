/*
 * Builds the table of systems that can be targets when creating a repository. The constructor asks
 * the image service for a target criteria, wraps it as the collection's criteria, then runs that
 * same criteria once against the manageable element service. That query only decides whether to
 * show a warning when no target exists. Columns come from the metadata of the guest operating
 * systems group, available columns equal the defaults, and no global tasks list is built.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.CreateRepositoryException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 * <p>
 * The model for the available target systems for the create Repository Wizard.
 * </p> 
 *
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class CreateRepositoryTargetSystemsCollection extends UsmiCriteriaCollection
{

  /** The ID of this collection in the navigation model. */
  public static final String CREATE_REPOSITORY_TARGET_SYSTEMS_COLLECTION_ID = "CREATE_REPO_TARGET_SYSTEMS";

  /**
   * <p>
   * Default constructor.
   * </p>
   */
  public CreateRepositoryTargetSystemsCollection()
  {
    // The localized table title must be computed inline because the superclass constructor has to
    // run before any other statement.
    super(ImageConsoleStringFetcher.getString("CreateRepoAvaliableTargetSystemsTableTitle", 
                                             ImageLocale.current()));
    Logger.entering();
    ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
    ResourceListCriteria rlc = null;
    try
    {      
      // On either exception below, the failure is only logged and construction continues with rlc
      // still null.
      rlc = Activator.getIMService().getReposTargetMEPCriteria(new IMEnvironment(ImageLocale.current(), null));
    }
    catch (CreateRepositoryException e1)
    {
      Logger.throwing(e1);
    }
    catch (IllegalParameter e2)
    {
      Logger.throwing(e2);
    }
    
    rcCollection.setResourceListCriteria(new ResourceListCriteria[] {rlc});
    this.setCriteria(rcCollection);
    
    // Starting with an empty list means that if getByCriteria throws, the emptiness check below
    // still runs and the warning is shown instead of failing on null.
    List<IManageableElement> targets = new ArrayList<IManageableElement>();

    // Get the targets for this criteria.
    try
    {
      // The returned elements stay local to this constructor and are used only for the emptiness
      // test that follows.
      targets = Activator.getManageableElementService().getByCriteria(rcCollection);
    }
    catch (MessageException e)
    {
      Logger.throwing(e);
    }
    
    // No targets found for this collection; display a warning.
    if (targets.isEmpty() == true)
    {
      String msg = ImageConsoleStringFetcher.getString("WARNING_CREATE_REPO_NO_TARGETS", ImageLocale.current());
      // The warning is handed the current JSF FacesContext, so it targets whatever request is
      // constructing this collection.
      ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
    }
    
    Logger.exiting();
  }
  
  
  /**
   * {@inheritDoc}
   */
  @Override
  public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
  {
    IGroupService groupService = Activator.getGroupService();
    // The default columns are the metadata defaults for the group with ID
    // "GUEST_OPERATING_SYSTEMS". They are looked up again on every call rather than cached.
    IGroup OSGroup = groupService.getByGroupID("GUEST_OPERATING_SYSTEMS");
    return UsmiMetaData.getInstance().getDefaultTableColumnDescriptors(OSGroup);
  }
  
  /**
   * {@inheritDoc}
   */
  public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
  {
    // Available columns are exactly the defaults, so no extra columns are offered beyond the guest
    // operating system set.
    List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
    return cols;
  }

  /**
   * {@inheritDoc}
   */
  public List<INavTask> getGlobalTasks(INavCollectionSelection arg0) throws NavException
  {
    // Returns null rather than a task list for every selection.
    return null;
  }

}
