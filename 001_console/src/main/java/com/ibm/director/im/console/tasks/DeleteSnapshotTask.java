/*
 * Page task for deleting snapshots that opens a fixed navigation page. Its targets are chosen by
 * criteria obtained from the recovery service. Unlike a cached lookup, the criteria are rebuilt on
 * every getTargetSpec call and never stored. Display text ignores the given locale, and the
 * permission ID is the task ID.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;
import java.util.logging.Level;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DeleteSnapshotTask extends DefaultISCPageTask {

	/* Constants
	 * =========
	 */

	/**
	 * The Task ID.
	 */
	public static final String TASKID = "com.ibm.director.im.console.tasks.DeleteSnapshotTask"; 

	/**
	 * Page UID.
	 */
	private static final String PAGE_UID = "com.ibm.director.im.console.deleteSnapshot.navElem";

	@Override
	public String getTaskID() {
		return TASKID;
	}

	public boolean isHidden() {
		return false;
	}

	public ResourceListCriteria getTargetSpec() {
		final String methodName = "getTargetSpec";
		ResourceListCriteria targetSpec = null;

		// When the recovery service is absent, a severe message naming this class and method is
		// logged and null is returned.
		if (Activator.getRecoveryService() != null) {
			try {
				IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
				targetSpec = Activator.getRecoveryService().getDeleteSnapshotCriteria(env);
				// A null result from the service is passed through unchanged. Otherwise
				// non-displayable resources are excluded from the target list.
				if (targetSpec != null) {
					targetSpec.setExcludeNonDisplayable(true);
				}
			} catch (Exception e) {
				// Exceptions are logged and swallowed, and targetSpec is returned as assigned so
				// far: null if the service call itself threw.
				Logger.throwing(e);
			}
		} else {
			Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, "Recovery Service is not available yet.");
		}

		return targetSpec;
	}

	public String getTitle(Locale locale) {
		// The locale parameter is ignored here and in the two description methods below.
		return ImageConsoleStringFetcher.getString("DeleteSnapshotTitle");
	}

	public String getDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("DeleteSnapshotDescription");
	}

	public String getContextChooserDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("DeleteSnapshotContextChooserDescription");
	}

	protected String getpageUID(IUserInterfaceActivationContext context) {
		// The context is not consulted; every activation opens the same page.
		return PAGE_UID;
	}

	public boolean isMultiTargeted() {
		return false;
	}

	public int getUIWeight() {
		return 75;
	}

	public String getPermissionId() {
		return getTaskID();
	}
}
