package com.ibm.director.im.console.utils;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.binding.BaseActionListener;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;

import java.util.ArrayList;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * ActionListener that opens the properties of a system pool in the resource navigator
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class ViewSystemPoolActionListener extends BaseActionListener {

	/*
	 * Unique object id of the system pool
	 */
	private long m_ensembleUniqueOID = -1;

	/**
	 * Constructor
	 */
	public ViewSystemPoolActionListener() {
		super();
	}

	/**
	 * Constructor with the oid for the ensemble
	 */
	public ViewSystemPoolActionListener(long groupUniqueId) {
		m_ensembleUniqueOID = groupUniqueId;
	}

	/**
	 * Process the action event representing the button has been clicked
	 */
	public void processAction(ActionEvent event)
	throws AbortProcessingException {
		// Without an OID given to the constructor or restored from state, this launches with "-1".
		NavUtil.launchResourceNavigator(String.valueOf(m_ensembleUniqueOID),"PROPERTIES");
	}

	/**
	 * Restore any persisted state
	 */
	public void restoreState(FacesContext context, Object state) {
		// Reads the array in the order saveState writes it; a new field must take the same
		// position in both methods.
		Object[] values = (Object[]) state;
		int i = 0;
		m_ensembleUniqueOID = (Long)values[i++];
	}

	/**
	 * Save state
	 */
	public Object saveState(FacesContext context) {
		ArrayList<Object> list = new ArrayList<Object>();
		// The long is boxed to a Long, which restoreState casts back.
		list.add(m_ensembleUniqueOID);
		return list.toArray();
	}
}
