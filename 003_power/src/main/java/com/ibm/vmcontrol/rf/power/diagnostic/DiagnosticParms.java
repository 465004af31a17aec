/*
 * A bundle of settings and data for one diagnostic report: flags that pick sections, the class and
 * method being reported on, an optional exception, host and LPAR endpoints, and several optional
 * data tables and values.
 */
package com.ibm.vmcontrol.rf.power.diagnostic;

import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;

public class DiagnosticParms { 
	
    static public String copyright() { return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; }
    
	/**
	 * Only the level, class name and method name are set here; every other field keeps its default
	 * of false or null until the caller assigns it.
	 */
	public DiagnosticParms(Level level, String className, String methodName){
		this.level = level;
		this.className = className;
		this.methodName = methodName;
	}
	
	// booleans
	public boolean tree = false;
	public boolean hdisk = false;
	public boolean deploy = false;
	/**
	 * The constructor always replaces this default with the level it is given.
	 */
	public Level level = Level.OFF;
	public String className = "";
	public String methodName = "";
	/**
	 * Null when the report is not built because of an exception.
	 */
	public Exception e = null;
	public IManageableEndpoint hostMep = null;
	public IManageableEndpoint lparMep = null;
	public Hashtable<String,String> ssDataTable = null;
	public Hashtable<String,Hashtable<String,String>> shssDataTable= null;
	public Hashtable<String,List<Hashtable<String,String>>> slhssDataTable= null;
	public String sData = null;
	public List<?> lData = null;
}
