package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.revisioning.ImageLibraryExtender;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.caching.ResourceCachingListener;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITreeNode;
import com.ibm.usmi.console.faces.model.TreeNodeImpl;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.NavAbstractCollection;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.NavControllerBean;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementListener;
import com.ibm.usmi.services.manageableelement.ManageableElementEvent;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.event.ActionEvent;
import javax.portlet.PortletSession;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VirtualApplianceVersionBean extends IMConsoleBaseBean
        implements ResourceCachingListener,
        IManageableElementListener
{
    /* Class constants */
    public static final String HIDDEN_VA_NAV_ID = "vimVirtAppsNavigator";
    public static final String PROPERTIES_NAV_ID = "propVANavigator";
    public static final String CHANGE_CONTEXT_ID = "changeContextID";
    public static final String SELECTED_HIDDEN_ID = "selParameterHidden";
    public static final String VERSION_TREE_ID = "versionTree";
    public static final String NAVIGATOR_PANEL_BOX_ID = "navBox";
    
    /* Styles used */
    public static final String hidden = "visibility:hidden;";
    public static final String visible = "visibility:visible;";
    
    /* Pointer to the tree */
    private TreeNodeImpl m_versionTree;

    /* Hash table mapping ui node ids to the corresponding tree nodes */
    private Hashtable nodesHash = null;
    
    /* Which node from the tree is currently selected */
    private String selectedNodeHiddenValue = "";
    
    /* List Navigator which have all the virtual appliances */
    private UINavigator navAllVA = null;
    
    /* Property Navigator is used to dispaly the instance properties */
    private UINavigator navProperties = null;    
    
    /* Version tree id */
    private String versionTreeId = "";
    
    /* Style of the properties navigator box */
    private String propNavVisibility = "visibility:hidden;";

    
    public VirtualApplianceVersionBean()
    {
        Logger.entering();

        nodesHash = new Hashtable();
        // nodesHash must exist before this call, because every node built while generating the
        // tree is registered in it by id. An oid of 0 with a null parent means the tree is built
        // from the roots.
        generateVersionTree(new Long(0), null);
        
        /* get the pointer to List Navigator which has all the virtual applinces */
        navAllVA = JSFUtils.getNavWidget(HIDDEN_VA_NAV_ID);  
        
        /* get the pointer to Property Navigator which is used to dispaly the appliance properties */
        navProperties = JSFUtils.getNavWidget(PROPERTIES_NAV_ID);
        
        // Kept for manageableElementPropertiesChanged, which refreshes the tree panel through this
        // id after relabelling a node.
        versionTreeId = JSFUtils.getClientId("treePanel");
        
        // Registration failures are logged and reported but do not stop construction.
        initListener();
        
        Logger.exiting();
    }
    
    /**
     * Returns the session's version bean, creating and storing one if none exists.
     */
    public static VirtualApplianceVersionBean getInstance()
    {   
        FacesContext fc = FacesContext.getCurrentInstance();
         
        // The bean lives under the "versionBean" expression, so storing a new instance through the
        // same binding makes later calls return it instead of building another tree and
        // registering more listeners.
        ValueBinding value = fc.getApplication().createValueBinding(
                 "#{versionBean}" );
         
        VirtualApplianceVersionBean instance = (VirtualApplianceVersionBean) value.getValue( fc );
         
        if ( instance == null )
        {
            instance = new VirtualApplianceVersionBean();
             
            value.setValue( fc, instance );
        }
         
        return instance;
     }
    
    /**
     * Returns the client ID of the change context component
     * @return String the client ID of the change context component
     */
    public String getChangeContextID()
    {
        // The component must be present in the current view, as in the other client id getters
        // below; if it is missing, getClientId is called on null and throws.
        UIComponent changeContextComp = JSFUtils.findComponentInRoot(CHANGE_CONTEXT_ID);

        return changeContextComp.getClientId(FacesContext.getCurrentInstance());
    }
    
    public String getHiddenID()
    {
        UIComponent hiddenBtn = JSFUtils.findComponentInRoot(SELECTED_HIDDEN_ID);

        return hiddenBtn.getClientId(FacesContext.getCurrentInstance());
    }
    
    /**
     * Returns the client ID of the tree
     * @return String the client ID of the tree
     */
    public String getTreeId()
    {
        UIComponent tree = JSFUtils.findComponentInRoot(VERSION_TREE_ID);

        return tree.getClientId(FacesContext.getCurrentInstance());
    }
    
    public String getNavBoxID()
    {
        UIComponent nav = JSFUtils.findComponentInRoot(NAVIGATOR_PANEL_BOX_ID);

        return nav.getClientId(FacesContext.getCurrentInstance());
    }
    
    public String getNavBoxStyle()
    {
        return propNavVisibility;
    }
    
    public void setNavBoxStyle(String visibility)
    {
        propNavVisibility = visibility;
    }
    
    public ITreeNode getVersionTree()
    {
        return m_versionTree;
    }
    
    public void setVersionTree(ITreeNode versionTree)
    {
        m_versionTree = (TreeNodeImpl)versionTree;
    }
    
    /**
     * Create the tree node from passed virtualapp
     * @param isRoot true if the node is a trunk name/label
     * @param va    virtual appliance instance
     * @param nodeid required id value of the node
     * @return returns the newly created node with pass id value
     */
    private TreeNodeImpl createNode(boolean isRoot, ResourceInstance va, int nodeid)
    {
        Logger.entering();
        
        String vaName = ImageConsoleStringFetcher.getString("Unknown");
        String version = " ";
        String trunkName = ImageConsoleStringFetcher.getString("Unknown");
        
        if(va != null)
        {
            vaName = VirtualApplianceResource.getDisplayableName(va) ;
            version  = VirtualApplianceResource.getRevisionVersion(va);
            trunkName =  VirtualApplianceResource.getTrunkName(va);
        }
        else
        {
            // With no appliance the name is empty while the trunk name stays the localized
            // "Unknown", which becomes the label of the top root (id 0).
            vaName="";
        }
        
        TreeNodeImpl node = null;
        
        // Revision nodes are labelled "version (name)", e.g. "2.1 (WebServer)". Label nodes show
        // only the trunk name. Every node is stored under "id-" plus its id, so id 12 gives
        // "id-12" and id -7 gives "id--7".
        if(!isRoot)
        {
            node = new TreeNodeImpl(version + " (" + vaName +")","folder-closed",nodeid);
        }
        else
        {
            node = new TreeNodeImpl(trunkName,"folder-open",nodeid);
        }
        
        //Put the node to hash table so it can be looked up later by its id
        nodesHash.put("id-"+nodeid,node);

        Logger.exiting();
        
        return node;
    }    
    
    /**
     * Generate tree by traversing through va's children and generate tree view of
     * the virtual appliance.
     * @param vaOid oid of the passed virtual appliance
     * @param parent parent node for the passed virtual appliance
     */
    private void generateVersionTree(Long vaOid, TreeNodeImpl parent)
    {
        Logger.entering();
        
        try
        {
            // A null parent starts a full rebuild: a top root with id 0, one label node per trunk
            // id, and under each label the root revision followed by its descendants.
            if(parent == null)
            {
                ResourceInstance[] roots = getRoots();                
                TreeNodeImpl root = createNode(true, null,0);                
                m_versionTree = root;
                
                for (ResourceInstance trunkInst:roots)
                {
                    if(trunkInst != null)
                    {                                                
                        Long trunk = VirtualApplianceResource.getOid(trunkInst);                                        
                        Long trunkId = VirtualApplianceResource.getTrunkId(trunkInst);                         
                        
                        //check if we have already created the label node
                        TreeNodeImpl trunkLabelNode = (TreeNodeImpl)nodesHash.get("id--"+trunkId);
                        
                        //Create one with -ive reflecting that its a trunk label node
                        if(trunkLabelNode == null)
                        {
                            // Label nodes use the negated trunk id, so their keys never clash with
                            // revision nodes, which use the positive oid. Roots sharing a trunk id
                            // are grouped under the label created for the first of them. Node ids
                            // are the int values of the oids.
                            trunkLabelNode = createNode(true, trunkInst,trunkId.intValue()*-1);                            
                            m_versionTree.addChild(trunkLabelNode);
                        }
                        
                        TreeNodeImpl trunkNode = createNode(false, trunkInst,trunk.intValue());                        
                        trunkLabelNode.addChild(trunkNode);
                                            
                        // Recurses depth first through each revision's children. Any exception
                        // stops the walk and leaves the tree as far as it was built.
                        generateVersionTree(trunk,trunkNode);
                    }                
                }
                
                Logger.exiting();
                
                return;
            }
            
            //get the children of this revision                        
            ResourceInstance[] children = ImageLibraryExtender.getVirtualApplianceRelatedVersionChilds(vaOid);
            
            // A revision without children ends that branch of the recursion.
            if(children == null || children.length < 1)
            {
                return;
            }
            
            for (ResourceInstance childInst:children)
            {
                if(childInst != null)
                {                
                    Long oid = VirtualApplianceResource.getOid(childInst);                            
                    
                    TreeNodeImpl childNode = createNode(false, childInst,oid.intValue());
                    parent.addChild(childNode);
                    
                    generateVersionTree(oid,childNode);
                }
            }
        }
        catch (Exception e)
        {
            String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", getLocale());
            Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
            Logger.throwing(e);

            // Display the message
            displayTMSMessage("UnexpectedErrorGotoErrorLog");

            diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);  
        }
        
        Logger.exiting();
    }
    
    /**
     * Rebuilds the version tree and dynamically refreshes the tree panel
     * when a portlet session is available.
     */    
    private void refreshTree()
    {
        Logger.entering();
        
        nodesHash.clear();
       
        // Old ids must be dropped before the rebuild, otherwise updateResource could select nodes
        // that are no longer in the tree.
        nodesHash = new Hashtable();        
        generateVersionTree(new Long(0), null);
        
        //Need to dynamically refresh the tree panel.
        String treePanelClientId = JSFUtils.getClientId("treePanel");
        // The dynamic refresh is skipped when the tree panel is not in the current view or there
        // is no portlet session; the rebuilt tree is still kept for the next render.
        if (treePanelClientId != null)
        {
            PortletSession session = getPortletSession();
            if (session != null)
                UsmcUIUtils.dynamicRefreshContainer(session, treePanelClientId);
            else
                Logger.debug("PortletSession was null on refresh request");
        }

        Logger.exiting();
    }
    
    /**
     * @return List of all virtual appliance trunk names(those virtual appliances that
     *     have one root resource revision)
     */
    private ResourceInstance[] getRoots()
    {
        return ImageLibraryExtender.getValidRoots();
    }
    
    /**
     * Set the selected node hidden value
     * @param value vlaue of selected node
     */
    public void setSelectedNodeHiddenValue(String value){
        this.selectedNodeHiddenValue = value;
    }
    
    /**
     * Retrive the sleected node hidden value
     * @return
     */
     public String getSelectedNodeHiddenValue(){
        return this.selectedNodeHiddenValue;
     }
     
    /**
     * Creates virtual appliance properties navigator view for the selected 
     * virtual appliance node.
     * @param event
     * @return
     */
    public String updateResource(ActionEvent event)
    {
        final String METHOD_NAME = "updateResource";
        
        Logger.entering(new Object[] { this.selectedNodeHiddenValue, METHOD_NAME });
        
        final TreeNodeImpl child = (TreeNodeImpl)nodesHash.get(this.selectedNodeHiddenValue);
        
        // Unknown or stale ids, including the empty value left after a removed resource, return
        // "false" without touching the navigators. A found value always starts with "id-", so
        // substring(3) yields the id, e.g. "id-12" gives "12".
        if(null == child)
        {
           return Boolean.FALSE.toString();  
        }
        
        // strip the "id-" prefix
        String uniqueId = selectedNodeHiddenValue.substring(3);
        
        // get the reference to the appliance navigator and propoerty navigator
        if(navProperties ==null || navAllVA ==null)
        {
            return Boolean.FALSE.toString();
        }
        
        try
        {
            //see if we got the trunk name for labelling trunk-node
            if(isTrunkLabelNode(selectedNodeHiddenValue))
            {
                // Trunk label nodes have no resource behind them, so the properties view is hidden
                // and the call still counts as a success.
                navProperties.setRendered(false);
                
                return Boolean.TRUE.toString();
            }
            
            NavControllerBean nc = (NavControllerBean)navProperties.getNavController();
            NavAbstractCollection collection = (NavAbstractCollection)nc.getNavCollection();
            
            //Search the list navigator for the selected node
            List<INavNode> ca = navAllVA.getNavController().getNavCollection().getAllNodes();
            // The id is matched against the unique ids of the list navigator's nodes; only an
            // appliance still listed there can be shown.
            Iterator<INavNode> iterate = ca.iterator();
            INavNode origin = null;
            
            while(iterate.hasNext())
            {
                INavNode candidate = iterate.next();
                if(candidate.getNodeId().getUniqueId().equals(uniqueId))
                {
                    origin = candidate;
                    break;
                }
            }
            
            if(origin == null)
            {
                // The appliance is gone from the list. The selection is cleared so later calls
                // treat nothing as selected.
                displayMessage(ImageConsoleStringFetcher.getString("ResourceRemoved", new Object[]{uniqueId}));
                navProperties.setRendered(false);
                selectedNodeHiddenValue ="";
                
                return Boolean.FALSE.toString();
            }                         
            
            //Setup the reported object
            navProperties.setRendered(true);
            // The properties collection is added and the node selected before the view type is set
            // and the change is fired.
            setNavBoxStyle(VirtualApplianceVersionBean.visible);
            INavCollection tc = collection.getPropertiesCollection(origin);
            nc.addNavCollection(tc);
            nc.setSelectedNode(origin);
            
            // Mark the viewType as being the properties
            collection.setViewType("PROPERTIES");
            
            collection.fireCollectionChanged();
            
            //dynamically refresh the properties navigator container
            UsmcUIUtils.dynamicRefreshContainer( getPortletSession(), navProperties.getClientId(FacesContext.getCurrentInstance()) );
        }
        catch (Exception e)
        {
            String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", getLocale());
            Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
            Logger.throwing(e);

            // Display the message
            displayTMSMessage("UnexpectedErrorGotoErrorLog");

            diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);     
              
            return Boolean.FALSE.toString();
        }
        
        Logger.exiting(METHOD_NAME);
        
        return Boolean.TRUE.toString();
    }
    
    /**
     * Utility function to check if a node is trank label node or not
     * 
     * @param param
     * @return
     */
    private boolean isTrunkLabelNode(String param)
    {
        try
        {
            // Label keys start with "id--" because their id is negative. A value shorter than four
            // characters, or null, throws here; that is logged and treated as not a label.
            if(param.substring(0,4).equals("id--"))
                return true;
        }
        catch(Exception  e)
        {
            Logger.throwing(e);
            Logger.severe(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
            diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);
        }
        return false;
    }
    
    /**
     * Returns the list navigator node of the currently selected virtual appliance,
     * or null if none is selected or found.
     */
    public INavNode getSelectedVirtualAppliance()
    {
        INavNode node = null;
        // check if we have empty value. Means no virtual appliance selected
        if(selectedNodeHiddenValue != null && selectedNodeHiddenValue.length()>3)
        {
            // Same "id-" prefix rule as in updateResource; a value of three characters or fewer
            // means nothing is selected.
            String uniqueId = selectedNodeHiddenValue.substring(3);
                
            // get the list of all virtual appliances
            List<INavNode> ca = navAllVA.getNavController().getNavCollection().getAllNodes();
            Iterator<INavNode> iterate = ca.iterator();
    
            // iterate thru this list to get the selected virtual Appliance
            while(iterate.hasNext())
            {
                node = iterate.next();
                if(node.getNodeId().getUniqueId().equals(uniqueId))
                {
                     return node;
                }
            }
        }
        return null;
    }
    
    /**
     * Registers this bean for VirtualAppliance resource and property change notifications.
     */
    private void initListener()
    {
        Logger.entering();
        
        // Without the caching service neither the resource listener nor the property listener is
        // registered.
        if( Activator.getResourceCachingService() == null )
        {
            Logger.severe("Failed to initialize listeners for VirtualAppliance resource");
            Logger.severe("The ResourceCachingService could not be found");
            return;
        }
        
        String resourceType = "VirtualAppliance";
        ResourceListCriteria resourceListCriteria = new ResourceListCriteria(resourceType);
        // Only VirtualAppliance resources are watched, both by the caching listener and by the
        // manageable element listener below.
        resourceListCriteria.setQueryString("ObjectType='" + resourceType + "'");
        
        try
        {
            Activator.getResourceCachingService().registerListener(this, resourceListCriteria, 4 );
        }
        catch (Exception e)
        {
            String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", getLocale());
            Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
            Logger.throwing(e);

            try
            {
                // The full stack trace is written only for a NullPointerException. The inner catch
                // keeps a logging failure from hiding the original error.
                if (e.toString().contains("java.lang.NullPointerException"))
                {
                    String stackTrace = BaseUtils.getStackTrace(e, 0);
                    Logger.severe("stackTrace:" + stackTrace);
                }
            }
            catch (Throwable eignore)
            {
                // We do not need to fail.  We've already logged it.
            }

            // Display the message
            displayTMSMessage("UnexpectedErrorGotoErrorLog");

            diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);
        }
        

        ///register for ME property change events
        ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
        // This runs even when the caching registration above failed, so property changes can still
        // relabel nodes.
        rcCollection.setResourceListCriteria(new ResourceListCriteria[] {resourceListCriteria});        
        Activator.getManageableElementService().registerNotificationListener(this,rcCollection);
        
        Logger.exiting();
    }
    
    /**
     * Basic support resource listener manager clean up method.
     */
    public void removeListener()
    {
        // initListener registers both listeners only when the caching service is there, so both
        // are deregistered only then.
        if( Activator.getResourceCachingService() == null )
        {
           return;
        }
        
        Activator.getManageableElementService().unregisterNotificationListener(this);
        try
        {
            Activator.getResourceCachingService().deregisterListener(this);
        }
        catch (Exception e)
        {
            Logger.severe("Failed to remove listener.");
            Logger.throwing(e);

            try
            {
                if (e.toString().contains("java.lang.NullPointerException"))
                {
                    String stackTrace = BaseUtils.getStackTrace(e, 0);
                    Logger.severe("stackTrace:" + stackTrace);
                }
            }
            catch (Throwable eignore)
            {
                // We do not need to fail.  We've already logged it.
            }

            diagnoseRequest(e, collectDiagnosticData(), Level.SEVERE);
        }
    }

    // override the default finalize method to make sure we remove the listener.
    protected void finalize()
    {
        // Called by the garbage collector; deregisters from the caching service.
        removeListener();
    } 
   /**
    * gets fired when any virtual appliance get created in the warehouse
    */
   public void resourcesAdded(ResourceInstance[] resources)
   {
       Logger.entering();
       // Any added appliance rebuilds the whole tree rather than inserting one node.
       refreshTree();
       Logger.exiting();        
   }

   /**
    * gets fired when a virtual application get deleted from the warehouse
    */
   public void resourcesRemoved(ResourceInstance[] resources)
   {
       Logger.entering();
       // A removal also rebuilds the whole tree, which drops the removed node and its key.
       refreshTree();
       Logger.exiting();        
   }
   
   public void relationshipsAdded(RelationshipInstance[] relationships)
   {
   }

   public void relationshipsChanged(RelationshipInstance[] relationships, RelationshipInstance[] resources)
   {
   }

   public void relationshipsRemoved(RelationshipInstance[] relationships, RelationshipInstance[] resources)
   {
   }

   public void relationshipsRemoved(RelationshipInstance[] relationships)
   {
   }

   public void resourcesChanged(ResourceInstance[] oldResources, ResourceInstance[] newResources)
   {
   }

   public void manageableElementCreated(ManageableElementEvent event)
   {
   }

   public void manageableElementDeleted(ManageableElementEvent event)
   {
   }
   
   public void manageableElementPropertiesChanged( ManageableElementEvent event )
   {
       Logger.entering(Long.valueOf(((IManageableElement) event.getSource()).getObjectID()));
       
       // Check if this affected the names
       boolean refresh = false;
       // Only a DisplayName change affects tree labels; other properties are ignored.
       String[] props = event.getChangedPropertyNames();
       for (String prop : props)
       {
           if ("DisplayName".equals(prop))
           {
               refresh = true;
           }
       }
       
       if (refresh)
       {
           IManageableElement me = (IManageableElement) event.getSource();
           Property prop = me.getProperty("DisplayName", ImageLocale.current());
           
           // Without a DisplayName property the object id becomes the name shown.
           String name = prop != null ? prop.getDisplayValue() : String.valueOf(me.getObjectID());
           
           //now get the tree node for this instance
           TreeNodeImpl child = (TreeNodeImpl)nodesHash.get("id-"+me.getObjectID());
           // The node is looked up by "id-" plus the object id, the same key createNode uses for
           // revision nodes; trunk label keys are never matched.
           if( child != null )
           {
               //reflect the change in the version tree
               String label = child.getLabel();
               if (label.contains("("))
               {
                   // Keeps everything up to and including the first "(" and replaces the rest,
                   // e.g. "2.1 (Old)" with name "New" becomes "2.1 (New)". Labels without "(",
                   // such as trunk labels, are left as they are.
                   child.setLabel(label.substring(0, label.indexOf("(")+1) + name + ")");
                   UsmcUIUtils.dynamicRefreshContainer( getPortletSession(), versionTreeId );
               }
           }
           
           Logger.exiting(name);
       }
       
       Logger.exiting();
   }
   
   public String collectDiagnosticData()
   {
       // Every failure while collecting is swallowed so diagnostics never break the page; whatever
       // was appended so far is returned.
       StringBuffer sb = new StringBuffer(400);
       
       // If an error occurs gathering the data, return with what we've got.  No need to mask the error,
       // and no need to fail users' work.
       try
       {
           String newLine = "\n ";
           
           sb.append(" Virtual Appliance Version Bean data.");
           
           sb.append(newLine + "selectedNodeHiddenValue: "); sb.append(this.selectedNodeHiddenValue);
           sb.append(newLine + "versionTreeId:           "); sb.append(this.versionTreeId);
           sb.append(newLine + "propNavVisibility:        "); sb.append(this.propNavVisibility);
       }
       catch (Throwable e)
       {
           // We don't want to fail and bring down the user's page here.
       }
       
       return sb.toString();
   }
   
}
