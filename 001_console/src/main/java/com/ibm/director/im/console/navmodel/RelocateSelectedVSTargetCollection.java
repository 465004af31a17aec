package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.beans.RelocateSelectedVSBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class RelocateSelectedVSTargetCollection extends NavCollectionAdapter 
   implements INavTableColumnConstructor
{
	private List<INavTableColumnDescriptor> m_columns = null; //the active columns for collection
	private List<INavTableColumnDescriptor> m_defaultColumns = null;  //default columns
	public static final String RELOCATE_SELECTEDVS_SYSTEMS_COLLECTION = "RELOCATE_SELECTEDVS_SYSTEMS_COLLECTION"; //$NON-NLS-1$
	public String m_targetType = "";

	
	/**
	 * Default constructor.  Fills the table with the candidate target hosts.
	 */
	public RelocateSelectedVSTargetCollection(){
			fillTable();	
	}


	public List<INavTableColumnDescriptor> getTableColumnDescriptors(){
		// Active columns start as the cached default list itself, not a copy.
		if(m_columns == null){
			m_columns = getDefaultTableColumnDescriptors();
		}
		return m_columns;
	}

	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
		// The available columns are the active ones; no extra columns are offered.
		return getTableColumnDescriptors();
	}



	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors(){
		// Resolved once: the HOSTS group metadata is tried first, and the generic defaults are
		// used when the group service or group is missing or the lookup yields null.
		if(m_defaultColumns == null){
			//find the system type metadata to get the default table columns
			IGroupService groupService = Activator.getGroupService();
			if (groupService != null) {
				IGroup group = groupService.getByGroupID("HOSTS"); //$NON-NLS-1$
				if (group != null){
					m_defaultColumns = UsmiMetaData.getInstance().getDefaultTableColumnDescriptors(group);     
				}
			}
			if (m_defaultColumns == null){
			//if fail to resolve it, use the default SYSTEM from usmi for rend	
			m_defaultColumns = UsmiMetaData.getInstance().getDefaultTableColumnDescriptors();
			}
		}

		return m_defaultColumns;
	}



    /**
     * <pre>
     * Returns the name of the relocate target collection.
     * 
     * @return name of the relocate target collection 
     * </pre>
     */
    public String getLabel() {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_COLLECTION_LABEL"); //$NON-NLS-1$
    }

	
    /**
     * <pre>
     * Adds the other hosts of the source host's system pool as
     * nodes of the collection.
     * </pre>
     */
	public void fillTable() {

			// retrieve the VS that is being selected for the target host of relocate activation
			List<IManageableElement> selectedVSs = RelocateSelectedVSBean.getInstance().getTargets();
			// Only the first selected element is used, and it must be a component; an empty
			// selection throws IndexOutOfBoundsException.
			IManageableComponent srcVS = (IManageableComponent)selectedVSs.get(0);

			// get the source host of the VSs being relocated
			List<String> relTypes = new ArrayList<String>();
			List<String> resTypes = new ArrayList<String>();
			relTypes.add("hosts");
			resTypes.add("Server");
			
			List<IManageableComponent> srcHosts = srcVS.getRelatedComponents(relTypes,  resTypes);
			// Likewise only the first related host and, below, the first system pool are used;
			// each of those lists must be non-empty.
			IManageableComponent srcHost = srcHosts.get(0);
			
			// get the system pools the source host belongs to
			relTypes = new ArrayList<String>();
			resTypes = new ArrayList<String>();
			relTypes.add("federates");
			resTypes.add("SystemPool");
			List<IManageableComponent> srcSysPools =srcHost.getRelatedComponents(relTypes,  resTypes);

			// get the servers that are members of the first system pool
			relTypes = new ArrayList<String>();
			resTypes = new ArrayList<String>();
			relTypes.add("federates");
			resTypes.add("Server");
			List<IManageableComponent> srcSysPoolMemberSystems =
				srcSysPools.get(0).getRelatedComponents(relTypes,  resTypes);

			/* Filter out:
			 * - the host being called from
			 */
			if((srcSysPoolMemberSystems != null) && (!srcSysPoolMemberSystems.isEmpty())){
				
				// The source host is dropped so it cannot be offered as its own relocation target;
				// only its first occurrence is removed.
				if(srcSysPoolMemberSystems.contains(srcHost)){
					srcSysPoolMemberSystems.remove(srcHost);	
				}
				
				
			}

			// process the remaining system post filtering 
			// and populate the systems table for target selection
			if((srcSysPoolMemberSystems != null) && (!srcSysPoolMemberSystems.isEmpty())){
				Iterator itr = srcSysPoolMemberSystems.iterator();

				while (itr.hasNext()){
					IManageableComponent host = (IManageableComponent)itr.next();
					addNode(new RelocateSelectedVSTargetNavNode(host));
				}
			} // end of if 

	}

	/**
	 * <pre>
	 * Converts the persisted version of the TableColumnDescriptor back to
	 * an object.
	 * Column Persistence not implemented for currentlt.
	 * </pre>
	 */
	public INavTableColumnDescriptor newTableColumnDescriptor( byte[] byteArray ) {		
		// Persisted columns are not restored; every byte array yields null.
		INavTableColumnDescriptor _tempDesc = null;
		// Not Implemented
		return _tempDesc;
	}


        /**
    	 * <pre>
    	 * Clears the table and reloads its contents.
    	 * </pre>
    	 */
    public void refresh(){
			//clear the table and reload the contents
			clear();
			// Clearing first keeps nodes from being added twice; listeners are told only after the
			// reload completes.
			fillTable();
                        fireCollectionChanged();

                }
	
	
	
}//end of class
