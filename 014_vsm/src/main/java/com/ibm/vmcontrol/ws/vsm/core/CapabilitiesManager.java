/*
 * Builds customizable property sets for creating virtual servers and for editing hosts and virtual
 * servers, by asking the virtualization service for a Capability per numbered action on a named
 * server. Every query funnels into getCapabilities, which resolves the name through the inherited
 * usmi lookup and wraps the action with the localized label, description and known parameters. It
 * returns the service's answer, or null when the server is unknown. Results are reshaped where
 * needed, by appending tables or replacing the disks table, then wrapped in
 * CustomizableProperties. Validation and customization go to ParameterUtilities with the manager's
 * locale.
 */
package com.ibm.vmcontrol.ws.vsm.core;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.resources.AddRowParameterTable;
import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.Operation;
import com.ibm.vmcontrol.ws.vsm.resources.Operations;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.utils.CapabilityUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A facade for VSM capabilities-related operations and information.
 */
class CapabilitiesManager extends VirtualizationManager {
	
	/* fields */
	private String capabilityDescription;

	/**
	 * Localized once in the constructor and attached to every Capability request that
	 * getCapabilities builds.
	 */
	private String capabilityLabel;/* constructor */
	public CapabilitiesManager(IVirtualizationService virtualizationService){
		// Falls back to the JVM default locale, which then drives both the localized strings and
		// the service calls.
		this(virtualizationService,Locale.getDefault());
	}
	
	/* constructor */
	public CapabilitiesManager(IVirtualizationService virtualizationService, Locale locale) {
		// The superclass supplies the virtualizationService, locale, usmi and logger members the
		// methods below use.
		super(virtualizationService, locale);
		/* Initialize capability constants */
        this.capabilityDescription = 
            LocalizedStringFetcher.getString("CAPABILITIES_DESCRIPTION", locale);
        this.capabilityLabel = 
            LocalizedStringFetcher.getString("CAPABILITIES_LABEL", locale);
	}
	
	/**
	 * @param server
	 * @return Operations
	 */
	public Operations getVirtualizationOperations(CustomizableManageableElement server) {
		// Returns null for a null server or for any type other than Host or VirtualServer; a Host
		// gets operations for actions 2 and 6, a VirtualServer only for action 1.
		if (server == null){
			return null;
		}
		Operations virtualizationOperations = new Operations();
		if (server instanceof Host){
			virtualizationOperations.add(Operation.forAction(2, locale));
			virtualizationOperations.add(Operation.forAction(6, locale));
		} else if (server instanceof VirtualServer) {
			virtualizationOperations.add(Operation.forAction(1, locale));
		} else {
			return null;
		}
		return virtualizationOperations;
	}
	
	/**
	 * Calls Driver level getCapabilities
	 * 
	 * @param virtualEntity
	 * @param action
	 * @return
	 * @throws VirtualizationServicesException
	 */
	private Capability getCapabilities(String virtualEntity, int action) throws VirtualizationServicesException{
		// Passing null makes the three-argument form substitute the default known parameter list.
		return getCapabilities(virtualEntity, action, null);
	}
	
	public Capability getCapabilities(String server, int action, ParameterList knownParameters) throws VirtualizationServicesException{
		Capability capability=null;
		// A null list is replaced by the CapabilityUtilities default, so callers may omit known
		// parameters.
		if(knownParameters==null){
			knownParameters = CapabilityUtilities.getKnownParameterList();
		}
		
		IManageableElement targetHost;
		// An unknown server name is logged and reported as null rather than thrown, so every
		// caller checks for null.
		targetHost = usmi.getServer(server);
		if(targetHost==null){
			logger.severe(LocalizedStringFetcher.getString("SERVER_NOT_FOUND", server));
			return null;
		}
		// The request carries the action, the localized label and description, and the known
		// parameters; the service answers with a filled Capability for the target's object ID in
		// this manager's locale.
		Capability actionCapabilities = new Capability(action, capabilityLabel, capabilityDescription, knownParameters);
		boolean useMock = false;
		if (useMock ){
			actionCapabilities = new Capability(1001, capabilityLabel, capabilityDescription, knownParameters);
		} else {
			try {
				capability = this.virtualizationService.getCapabilities(targetHost.getObjectID(), actionCapabilities, this.locale, -1);
			} catch (VSMCapabilityException e) {
				// A driver capability failure is rethrown as VirtualizationServicesException
				// carrying the same locale.
				throw new VirtualizationServicesException(e, locale);
			}
		}
		return capability;
	}
	/**
	 * Builds the customizable properties for creating a virtual server on the
	 * given host, querying the capabilities again for each guest OS selection
	 * when the driver provides one.
	 * 
	 * @param targetHost
	 * @return
	 * @throws VirtualizationServicesException
	 */
	public CustomizableProperties getCreateVSCustomizableProperties(String targetHost) throws VirtualizationServicesException{
		
		// Action 3 supplies the known parameter list that seeds the action 4 queries below; a null
		// result is logged as a missing server.
		Capability capability = this.getCapabilities(targetHost, 3);
		if (capability == null) {
			logger.severe(LocalizedStringFetcher.getString("SERVER_NOT_FOUND", targetHost));
			return null;
		}
		ParameterList knownParametersList = capability.getKnownParameterList();
		Parameter[] knownParameters =knownParametersList.getParameters(); 
		boolean hasGuestOS = false; 				
		// Parameter 17 is treated as the guest OS selection list; the per-selection path runs only
		// when it exists and already has values.
		ParameterSelectionList guestOSParameter = (ParameterSelectionList) (knownParametersList.getParameter(17));
		if(guestOSParameter!=null &&guestOSParameter.getValues()!=null){
			hasGuestOS = true;
		} 
		if(hasGuestOS){			
			  /* set each guest OS selection as value and get the capability again with it */
	          ParameterSelectionList guestOSList = (ParameterSelectionList) CapabilityUtilities.getParameter(
	              knownParametersList, 17);
	          SelectionList guestOSOptions = guestOSParameter.getOptions();
	          Selection[] guestOSSelections = guestOSOptions.getSelections();
	      	  // One reusable single-element array: each pass writes the current selection into
	      	  // slot 0 and hands it to both parameter objects, so the query sees exactly one guest
	      	  // OS value.
	      	  Selection[] tmpSelections = new Selection[1];       	
	      	  tmpSelections[0]=new Selection("","");
	          if (guestOSSelections != null) {
	              for (int i = 0; i < guestOSSelections.length; i++) {
	                tmpSelections[0] = guestOSSelections[i];
	                guestOSParameter.setValues(tmpSelections);
	                guestOSList.setValues(tmpSelections);
	                // Reinstalls the parameter array read before the loop, so each query sends the
	                // same parameter set with only the guest OS value changed.
	                knownParametersList.setParameters(knownParameters); 
	                // Each pass overwrites capability, so only the last selection's answer
	                // survives: with three selections, three action 4 queries run and the third
	                // result is returned. If the selection array is null or empty, the action 3
	                // capability is kept.
	                capability = this.getCapabilities(targetHost, 4, knownParametersList);
	              }
	          }
		} else {
	          // Without a guest OS list, a single action 4 query reuses the action 3 parameters
	          // unchanged.
	          capability = this.getCapabilities(targetHost, 4, knownParametersList);
		}
		CustomizableProperties returnProperties = new CustomizableProperties(capability);
		return returnProperties;
	}
	
	
	public CustomizableProperties getEditHostCustomizableProperties(String targetHost) throws VirtualizationServicesException {
		// Two queries on the same host: action 6 gives the base parameters, and action 13 supplies
		// the two tables appended to them.
		Capability capability = getCapabilities(targetHost,6);
		Capability lpar = getCapabilities(targetHost,13);
		if(capability == null || lpar == null) {
			logger.severe(LocalizedStringFetcher.getString("SERVER_NOT_FOUND", targetHost));
			return null;
		}
		
		ParameterList parameterList = capability.getKnownParameterList();
		Parameter table = lpar.getKnownParameter(135);
		Parameter networkTable = lpar.getKnownParameter(136);
		// The two tables get the fixed labels "poolstorages" and "virtualnetwork" in place of
		// those the service gave them.
		table.setLabel("poolstorages");
		networkTable.setLabel("virtualnetwork");
		// Copied into an ArrayList because the list from Arrays.asList is fixed-size and add would
		// throw UnsupportedOperationException; the result has the action 6 parameters followed by
		// the two tables.
		List<Parameter> parameters = new ArrayList<Parameter>(Arrays.asList(parameterList.getParameters()));
		parameters.add(table);
		parameters.add(networkTable);
		Parameter[] parameterArray = parameters.toArray(new Parameter[parameters.size()]);
		capability.setKnownParameterList(parameterArray);
		CustomizableProperties returnProperties = new CustomizableProperties(capability);
		return returnProperties;
	}
	
	/**
	 * @param vs
	 * @return
	 * @throws VirtualizationServicesException
	 */
	public CustomizableProperties getEditVSCustomizableProperties(String vs) throws VirtualizationServicesException{
		// Action 1 gives the edit parameters; the disks table is then rewritten by updateDiskParam
		// before wrapping.
		Capability capability = this.getCapabilities(vs, 1);
		if (capability == null){
			logger.severe(LocalizedStringFetcher.getString("SERVER_NOT_FOUND", vs));
			return null;
		}
		Capability updatedCapability = updateDiskParam(capability);
		CustomizableProperties properties = new CustomizableProperties(updatedCapability);
		return properties;
	}
	
    /**
     * Replaces the disks parameter with a table parameter whose rows
     * describe disks that can be added.
     *  
     * @return
     */
    Capability updateDiskParam(Capability capability) {
    	// Parameter 23 is the disks table that gets replaced; the rows of parameter 27 supply the
    	// container choices for a new disk.
    	ParameterTable disksParameter = (ParameterTable) capability.getKnownParameterList().getParameter(23);
	    ParameterTable dataDiskLocationSizeParameter = (ParameterTable) capability.getKnownParameterList().getParameter(27);
	    AddRowParameterTable addRowDisksParameter=null;
	    // The replacement copies the original table's label, description, options, visibility,
	    // headings, ids, resource fields and property, so only the added row options differ.
	    addRowDisksParameter = new AddRowParameterTable(23, disksParameter.getLabel(), disksParameter.getDescription(), 0L,0L , disksParameter.getOptions());
	    addRowDisksParameter.setVisibility(disksParameter.getVisibility());
	    addRowDisksParameter.setColumnHeadingList(disksParameter.getColumnHeadingList());
	    addRowDisksParameter.setDescription(disksParameter.getDescription());
	    addRowDisksParameter.setId(disksParameter.getId());
	    addRowDisksParameter.setResourceId(disksParameter.getResourceId());
	    addRowDisksParameter.setResourceInstanceName(disksParameter.getResourceInstanceName());
	    addRowDisksParameter.setResourceInstanceType(disksParameter.getResourceInstanceType());
	    addRowDisksParameter.setProperty(disksParameter.getProperty());
	    Selection[] sels = null;
	    ParameterList parameterList = null;
	    
		// Templates for a new disk's size, name and container; they are placed as row options at
		// the end and are discarded on any early return.
		ParameterLong sizeParm = new ParameterLong(999,"virtualDiskSize",
				LocalizedStringFetcher.getString("ADD_DISK_SIZE", locale));
		ParameterText nameParm = new ParameterText(998,"virtualDiskName",
				LocalizedStringFetcher.getString("ADD_DISK_NAME", locale));
		ParameterSelectionList locationParm = new ParameterSelectionList(997, "virtualDiskContainer",
				LocalizedStringFetcher.getString("ADD_DISK_CONTAINER", locale), 0L, 0L);
	        
	    // Without parameter 27 there is nothing to base new rows on, so the capability goes back
	    // unchanged.
	    if(dataDiskLocationSizeParameter==null){
	    	return capability;
	    }
		SelectionList optionList;
		optionList = new SelectionList();
		ParameterList options = dataDiskLocationSizeParameter.getOptions();
		// With no location rows, the add-row table is built only when parameter 232 is hidden. In
		// that case it takes its size and name limits from parameters 232 and 231, starts the size
		// at 0, gets no container column and is made ACTIVE. Any other visibility returns the
		// capability unchanged.
		if(options==null){
					ParameterLong addDataDiskSizeParameter = (ParameterLong) capability.getKnownParameterList().getParameter(232);
					ParameterText addDataDiskNameParameter = (ParameterText) capability.getKnownParameterList().getParameter(231);
					if(addDataDiskSizeParameter.getVisibility()==Parameter.Visible.HIDDEN){
						sizeParm.setMax(addDataDiskSizeParameter.getMax());
						sizeParm.setMin(addDataDiskSizeParameter.getMin());
						sizeParm.setValue(0L);
						nameParm.setMax(addDataDiskNameParameter.getMax());
						nameParm.setMin(addDataDiskNameParameter.getMin());
						locationParm = null;
						addRowDisksParameter.setVisibility(Parameter.Visible.ACTIVE);
						List<ParameterTable.ColumnHeading> headings = new ArrayList<ParameterTable.ColumnHeading>();
						// A table with no headings gets one placeholder LONG column, and one with
						// no options gets an empty option list instead of null.
						if(addRowDisksParameter.getColumnHeadingList() == null||addRowDisksParameter.getColumnHeadingList().isEmpty()){
							List<String> colHeadings = new ArrayList<String>();
							colHeadings.add("c1");
							ParameterTable.ColumnHeading ch = addRowDisksParameter.new ColumnHeading("label1", "desc1", ParameterTable.ColumnType.LONG);
							headings.add(ch);
							addRowDisksParameter.setColumnHeadingList(headings);
						}
						if(addRowDisksParameter.getOptions()==null){
							ParameterList opts = new ParameterList(new Parameter[0]);
							addRowDisksParameter.setOptions(opts);
						}
					} else {
						return capability;
					}
				
		} else {
				/* comply with the parameter visibility, only add rows for rows that exist */
				if (!isVisible(disksParameter)) {
					return capability;
				}
				
				if(options==null){
					return capability;
				}
				// Each nested parameter list is one row; with no rows there are no locations to
				// offer, so nothing changes.
				ParameterList[] rows = options.getNestedParameterLists();
				if(rows==null || rows.length==0){
					return capability;
				}
				// we have actual rows, create selection array to setup location Selection List values
				sels = new Selection[options.getSize()];
				
				for (int i = 0; i < rows.length; i++){
					Parameter[] rowArray;
					ParameterList parameterList2 = rows[i];
					rowArray = parameterList2.getParameterArray();
					// Each row gives one selection: the id from its first cell and the location
					// from its second. An adapter whose rows begin otherwise (the Power adapter's
					// with the new disk's size) offers no container to add a disk in.
					if (!(rowArray[0] instanceof ParameterText) || !(rowArray[1] instanceof ParameterText)) {
						return capability;
					}
					ParameterText rowIdParm = (ParameterText)rowArray[0];
					ParameterText rowLocParm = (ParameterText)rowArray[1];
						
					// The first cell's value becomes the selection's first argument and the second
					// cell's value its second, so cells holding "d1" and "/pool" yield new
					// Selection("d1", "/pool").
					Selection sel = new Selection(rowIdParm.getValue(),rowLocParm.getValue());
					sels[i] = sel;
				}
				optionList.setSelections(sels);
				// The collected selections become the container choices offered for a new disk.
				locationParm.setOptions(optionList);
				
		}
		
        // The row options run in the order location, size, name; in the hidden-size branch the
        // first entry is null because no container is offered.
        Parameter rowOptions[] = new Parameter[3];
        rowOptions[0] = locationParm;
        rowOptions[1] = sizeParm;
        rowOptions[2] = nameParm;       
        addRowDisksParameter.setRowOptions(rowOptions);
        parameterList = capability.getKnownParameterList();
        List<Parameter> parameters = new ArrayList<Parameter>(Arrays.asList(parameterList.getParameters()));
        Parameter[] parameterArray = parameters.toArray(new Parameter[parameters.size()]);
        // Swaps in the add-row table wherever an entry has id 23, leaving every other parameter in
        // place, then installs the array as the new known list.
        for(int i = 0; i < parameterArray.length; i++) {
        	if(parameterArray[i].getId()==23) {
        		parameterArray[i] = addRowDisksParameter;
        	}
        }
        capability.setKnownParameterList(parameterArray);
        return capability;
    }
    
	
	
	/**
	 * Checks the element's current parameters against the reference list from the customizable
	 * properties, using this manager's locale.
	 */
	public ValidationResult validate(CustomizableManageableElement server,
			CustomizableProperties customizableProperties) {
		ParameterList referenceParameterList = customizableProperties.parameterList();
		ParameterList parameterListToValidate = server.parameterList();
		ValidationResult results = ParameterUtilities.validate(referenceParameterList, parameterListToValidate,locale);
		return results;
	}

	public ParameterList customizeParameters(ParameterList newParameters,
			ParameterList oldParameters) throws ValidationException {
		// Delegates to ParameterUtilities with this manager's locale; a ValidationException from
		// it reaches the caller unchanged.
		return ParameterUtilities.customizeParameters(newParameters, oldParameters, locale);
	}
	
    /**
     * Visible means ACTIVE, INACTIVE or CONSTANT; every other state, HIDDEN among them, counts as
     * not visible.
     */
    private boolean isVisible(Parameter parameter) {
        if (parameter.getVisibility() == Parameter.Visible.ACTIVE
            || parameter.getVisibility() == Parameter.Visible.INACTIVE
            || parameter.getVisibility() == Parameter.Visible.CONSTANT) {
            return true;
        }
        return false;
    }
    
	static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Vendor Inc. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Vendor Inc.\n\n";
    }
}
