/*
 * Shows one entry of a resiliency plan as a table row with a single task column. The column text
 * names the planned operation and, for most operations, the display name of the virtual server the
 * entry refers to. Node ids come from a static counter shared by all instances. getLabel returns
 * the operation name that getDisplayableText stores, so the label stays null until the task
 * property has been resolved at least once. Any failure while building the column is logged,
 * reported on screen, and passed to the ensemble manager's diagnose call, and getProperty then
 * returns null.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.nls.LabelMRI;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;
import com.ibm.usmi.console.navigator.model.NavProperty;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

/**
 * This NavNode displays the action taken on a virtual machine and host.
 */
@Copyright( 				
        "\n\nLicensed Materials - Property of IBM\n\n"
            + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" 
            + "US Government Users Restricted Rights - Use, duplication or\n"        
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "IBM Corp.\n\n\n")
public class ResiliencyActionNode extends NavNodeAdapter {

    private static final String NODE_TYPE = "ResiliencyActionNode";  // $NON-NLS-1$
	private final String CLASSNAME = this.getClass().getName() ;

	private ClassLoader m_resourceClassLoader;
	
	private java.util.logging.Logger logger = Logger.getLogger();
	private String m_operation = null;
	private PlanResult.PlanEntry m_planEntry = null;

	/**
	 * Each constructor uses the current value as the node id and then increments it, so the first
	 * node gets id 0, the next 1, and so on.
	 */
	private static int s_nodeid = 0;
	

	/**
	 * Initialize the ResiliencyActionNode.
	 * 
	 * @param planEntry
	 *            - the plan entry whose action this node displays.
	 */
	public ResiliencyActionNode(PlanResult.PlanEntry planEntry) {
        super(new NavNodeId(NODE_TYPE, String.valueOf(s_nodeid)));
        s_nodeid++;
		m_planEntry = planEntry;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.usmi.console.navigator.model.NavNodeAdapter#getProperties()
	 */
	@Override
	public List<INavProperty> getProperties() throws NavException {
		String METHOD = "getProperties";
		Logger.entering( METHOD );
		List<INavProperty> columns = new ArrayList<INavProperty>();

		// Add task column
		columns.add(getProperty("ACTIVITIES_COLUMN_TASK"));
		logger.exiting(CLASSNAME, METHOD, columns);
		return columns;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.usmi.console.navigator.model.NavNodeAdapter#getProperty(java.
	 * lang.String)
	 */
	@Override
	public INavProperty getProperty(String propertyId) throws NavException {
		final String METHOD = "getProperty";
		logger.entering(CLASSNAME, METHOD, propertyId);

		INavProperty column = null;
		try {
			// Only the task column id is recognized; any other id is logged at INFO level and null
			// is returned.
			if ("ACTIVITIES_COLUMN_TASK".equals(propertyId)) {
				column = createTaskProp();
			} else if (logger.isLoggable(Level.INFO)) {
				logger.logp(Level.INFO, this.getClass().getName(), METHOD,
								"The property ''" + propertyId 
								+ "'' is not supported by the node type ''"
								+ NODE_TYPE + "''." );
			}
		} catch (Exception e) {
			// Any exception from building the column lands here. It is logged, a generic message
			// is shown in the current faces context, and diagnosis is attempted. Failures during
			// diagnosis are swallowed, so the caller still gets the null column.
			logger.logp(Level.SEVERE, this.getClass().getName(), METHOD,
							"Failed to resolve column value for property id "
								+ propertyId + " with node " + this.getNodeId().getUniqueId() + "." );
			String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
			Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");  // $NON-NLS-1$ 
			Logger.throwing(e);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
			try 
			{
				ServerEnsembleManager sem = Activator.getEMServerService();
				DataObject dataObject = Activator.getDataObject();
				// Diagnosis runs only when the ensemble server service is available. Plan details
				// are attached only when a plan entry exists.
				if ( sem != null )
				{
					if ( m_planEntry != null )
					{
						// s_nodeid here is the shared counter's current value, one past the most
						// recently assigned id, rather than this node's own id.
						dataObject.setProperty(" Plan entry data.", "\n m_operation: " + m_operation + "\n s_nodeId:    " + s_nodeid + "\n m_planEntry: " + m_planEntry);
					}
					sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
				}
			}
			catch ( Exception e2 )
			{;}
		}

		logger.exiting(this.getClass().getName(), METHOD, column);
		return column;
	}

	/**
	 * Create the Activity column for plan entry
	 * @return activity column
	 */
	private INavProperty createTaskProp() {
		String METHOD = "createTaskProp";
		logger.entering(this.getClass().getName(), METHOD);

		// The value is computed by getDisplayableText, which also records m_operation as a side
		// effect that getLabel relies on.
		NavProperty activityCol = new NavProperty(
				"ACTIVITIES_COLUMN_TASK",
				ResiliencyActionNode.this.getDisplayableText(),
    			0,
    			m_resourceClassLoader,
    			ImageConsoleStringFetcher.getBundle()
    			);

		logger.exiting(this.getClass().getName(), METHOD, activityCol.getValue());
		return activityCol;
	}

	/**
	 * Get displayable text
	 * 
	 * @return string
	 */
	private String getDisplayableText() {
		
		// Stored in the field so getLabel can return it. It must not be null, because the
		// comparisons below call equals on it.
		m_operation = m_planEntry.getOpname();
		String displayableText = m_operation;
		
		List<Long> oid = new ArrayList<Long>();
		// Looks up a single element by the entry's virtual server id. If no element is found,
		// vsName stays empty and the messages are formatted with an empty name.
		oid.add(m_planEntry.getVirtualServerOID());
		List<IManageableElement> elements = Activator.getManageableElementService().getByID(oid);
		String vsName = "";
		if (!elements.isEmpty()) {
			vsName = elements.get(0).getProperty("DisplayName", ImageLocale.current()).getValue();			
		}
		// For example, a create operation shows the CREATEVE_LEAF message with the server name
		// filled in. An operation matching none of these branches falls through and shows its raw
		// operation name.
		if (m_operation.equals(PlanResult.CREATE_VE_OPERATION)) {
			displayableText = LabelMRI.getString("CREATEVE_LEAF", 
				ImageLocale.current(), new Object[] { vsName });
		} else if (m_operation.equals(PlanResult.RELOCATE_VE_OPERATION)) {
			displayableText = LabelMRI.getString("RELOCATEVE_LEAF", 
				ImageLocale.current(), new Object[] { vsName });
		} else if (m_operation.equals("ENTER_MAINTENANCE")) { 
			displayableText = LabelMRI.getString("MAINTENANCE_MODE_LEAF", 
				ImageLocale.current(), new Object[] { vsName });
		} else if (m_operation.equals(PlanResult.NO_OPERATION)) { 
			// This message takes no arguments, so the server name looked up above is not shown for
			// this case.
			displayableText = LabelMRI.getString("NO_OPERATION", 
				ImageLocale.current());
		}
		return displayableText;
	}	

	
    /**
     * Returns null for a node whose task property has not yet been built.
     */
    @Override
    public String getLabel() {
    	return m_operation;
    }

}
