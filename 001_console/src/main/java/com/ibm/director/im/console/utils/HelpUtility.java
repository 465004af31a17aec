package com.ibm.director.im.console.utils;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class HelpUtility 
{
	
	// The help plugin id used to build help topic URLs
	private final static String HELP_PLUGIN_ID = "com.ibm.director.vim.helps.doc/";
 
 	 /**
 	* Get the full url for the help topic specified. The base URL for eclipse 
 	* plugin help is obtained from UsmcUIUtils.
 	* 
 	* @param topic help topic relative to plugin help root directory
 	* @return full url for help viewer
 	*/
 	public static String getHelpTopicUrl(String topic)
 	{
 		// The size is only an initial capacity; the buffer grows for longer URLs.
 		StringBuffer sBuffer = new StringBuffer(50);
 		sBuffer.append(UsmcUIUtils.getEclipseHelpBase());
 		sBuffer.append(HELP_PLUGIN_ID);
 		// The topic is appended as given, with ".html" added. For example, "topics/intro" becomes
 		// the help base plus com.ibm.director.vim.helps.doc/topics/intro.html?noframes=true.
 		sBuffer.append(topic);
 		sBuffer.append(".html?noframes=true");
 		return sBuffer.toString();
 	}
 	
 	 /**
 	* Constructs a javascript window open statement for a help topic Assumes noframe 
 	* The topic Url is obtained from getHelpTopicUrl
 	* 
 	* @param topic help topic relative to plugin help root directory
 	* @return the window.open(....) script statement 
 	*/
 	public static String getHelpTopicPopupScript(String topic)
 	{
 		// Every help popup opens under this fixed window name, so the browser reuses one window.
 		final String name = "PortletHelpWindow";
 		StringBuffer sBuffer = new StringBuffer(200);
 		sBuffer.append("window.open('");
 		// The URL goes inside a single-quoted JavaScript string, so the topic must not contain a
 		// single quote.
 		sBuffer.append(getHelpTopicUrl(topic));
 		sBuffer.append("', '");
 		sBuffer.append(name);
 		sBuffer.append("', '");
 		sBuffer.append("resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200')");
 		return sBuffer.toString();
 	}
 	
}
