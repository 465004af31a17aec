package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.ensemble.local.base.directorutils.DirectorUtils;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.faces.component.html.HtmlAjaxRefreshSubmit;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.GlobalizedMessage;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import pagecode.PageCodeBase;
import com.ibm.usmi.console.faces.utils.UIUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.navigator.utils.NavSessionScopedManagedBean;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class IMConsoleBaseBean extends NavSessionScopedManagedBean {

	/**
	 * Looked up once per bean instance when the bean is constructed.
	 */
	protected ImageService imService = Activator.getIMService();


	public IMConsoleBaseBean() {
	}
	
	public static void clearDisplayMessages() {
		// Clears every queued message in the current portlet session, not just this bean's.
		ErrorMessageHelper.removeAllMessages(getCurrentPortletSession ());
	}
	
	/**
	 * Displays an Image Manager message
	 */
	public static void displayMessage(String key) {
		// Uses the Image Manager console bundle, resolved through the thread's context class
		// loader.
		displayMessage(true, "com.ibm.director.im.console.nl.ImgSrvPortletResource", Thread.currentThread().getContextClassLoader(), key, null);
	}

	/**
	 * Displays a message fetched through the console string fetcher
	 */
	public static void displayTMSMessage(String key) {
		// Resolves the text immediately in the console locale and posts it through the Faces
		// context, unlike the bundle-based overloads that post through the portlet request.
		String msg = ImageConsoleStringFetcher.getString(key, getLocale());
		ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
	}


	/**
	 * Displays an Image Manager message
	 */
	public static void displayMessage(boolean display, String key) {
		displayMessage(display, "com.ibm.director.im.console.nl.ImgSrvPortletResource", Thread.currentThread().getContextClassLoader(), key, null);
	}

	/**
	 * Displays an Image Manager message with localized parameters
	 */
	public static void displayMessage(String key, Object[] parameters) {
		displayMessage(true, "com.ibm.director.im.console.nl.ImgSrvPortletResource", Thread.currentThread().getContextClassLoader(), key, parameters);
	}

	/**
	 * Displays a message fetched through the console string fetcher with parameters
	 */
	public static void displayTMSMessage(String key, Object[] parameters) {
		String msg = ImageConsoleStringFetcher.getString(key, getLocale(), parameters);
		ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
	}

	/**
	 * Displays a message from a specified bundle.
	 */
	public static void displayMessage(String bundle, ClassLoader loader, String key) {
		displayMessage(true, bundle, loader, key, null);
	}

	/**
	 * Displays a message from a specified bundle with localized parameters.
	 */
	public static void displayMessage(String bundle, ClassLoader loader, String key, Object[] parameters) {
		displayMessage(true, bundle, loader, key, parameters);
	}

	/**
	 * Displays an Image Manager message with localized parameters.
	 */
	public static void displayMessage(boolean display, String key, Object[] parameters) {
		displayMessage(display, "com.ibm.director.im.console.nl.ImgSrvPortletResource", Thread.currentThread().getContextClassLoader(), key, parameters);
	}

	/** 
	 * Displays a message from a specified bundle with localized parameters.
	 */
	public static void displayMessage(boolean display, String bundle, ClassLoader loader, String key, Object[] parameters) {
		// All bundle-based overloads end here. The message keeps key, bundle and parameters
		// together with the loader, so the text can be resolved later from that bundle.
		PortletRequest request = ConsoleThreadContext.getCurrent ().getPortletRequest ();
		
		GlobalizedMessage message = new GlobalizedMessage(key, bundle, parameters);
		message.setClassLoader(loader);
		if (display) {
			ErrorMessageHelper.displayMessage(request, message);
		}
	}

	/**
	 * Displays a message exception
	 */
	public static void displayMessage(MessageException message) {
		displayMessage(true, message);
	}

	public static void displayMessage(boolean display, MessageException message) {

		// getSession(true) creates a session if none exists, even when message is null and nothing
		// is displayed.
		PortletSession session = (PortletSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true);

		if (display && message != null) {
			ErrorMessageHelper.displayMessage(session, message);
		}
	}

	public static PortletSession getCurrentPortletSession() {
		PortletRequest request = ConsoleThreadContext.getCurrent ().getPortletRequest ();
		return request.getPortletSession();
	}
	
	/**
	 * Retrieves an attribute from the current portlet session
	 */
	public static Object getSessionAttribute(String attribName) {
		PortletRequest request = ConsoleThreadContext.getCurrent ().getPortletRequest ();
		return request.getPortletSession().getAttribute(attribName);
	}
			
	/**
	 * Sets an attribute in the current portlet session
	 */
	public static void setSessionAttribute(String attribName, Object value) {
		PortletRequest request = ConsoleThreadContext.getCurrent ().getPortletRequest ();
		request.getPortletSession().setAttribute(attribName, value);
	}
	
	public static Locale getLocale() {
		return ConsoleThreadContext.getCurrent().getLocale();
	}

	/**
	 * Wrapper for the INavGuiService launchPage method.
	 * 
	 * @see com.ibm.usmi.console.navigator.model.INavGuiService#launchPage(String, Hashtable)
	 */
	public static void launchPage(String navElementId, Hashtable<String, String> context) {
		// Requires an INavGuiService stored on the current thread context under the interface
		// name. The same precondition applies to showDialog, hideDialog and closePage.
		INavGuiService gui = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
		gui.launchPage(navElementId, context);
	}
	
	/**
	 * Wrapper for the INavGuiService showDialog method.
	 */
	public static void showDialog(String title, Object uiComponent) {
		INavGuiService gui = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
		gui.showDialog(title, uiComponent);
	}
	
	/**
	 * Wrapper for the INavGuiService hideDialog method.
	 * 
	 * @see com.ibm.usmi.console.navigator.model.INavGuiService#hideDialog()
	 */
	public static void hideDialog() {
		INavGuiService gui = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
		gui.hideDialog();
	}
	
	/**
	 * Wrapper for the INavGuiService closePage method.
	 * 
	 * @see com.ibm.usmi.console.navigator.model.INavGuiService#closePage()
	 */
	public static void closePage() {
		INavGuiService gui = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
		gui.closePage();
	}

	/**
	 * Routes the cancel request to closePage.
	 */
	public void doCancel() {
		IMConsoleBaseBean.closePage();
	}	
	
	/**
	 * Removes bean from the session map.
	 */
	public void unloadBean(String name) {
		// name must be the managed-bean name used as the session map key. After removal, the next
		// reference to that name yields a new instance.
		FacesContext.getCurrentInstance().getExternalContext().getSessionMap().remove(name);
	}
    
    /**
     * @param base the component within which to search
     */
    public static UIComponent findComponent(UIComponent base, String id) {
        return PageCodeBase.findComponent(base, id);
    }
    
    
    public static UIComponent findComponentInRoot(String id) {
        return PageCodeBase.findComponentInRoot(id);
    }

    /*
     * Returns the parent of the first HtmlAjaxRefreshSubmit found below base,
     * or null if there is none.
     */
    private static UIComponent findAJAX(UIComponent base) {
        
        UIComponent result=null;
        
        if ((Object) base instanceof HtmlAjaxRefreshSubmit) {
            return base.getParent();
        }
        
        UIComponent kid=null;
        Iterator kids = base.getFacetsAndChildren();
        while (kids.hasNext()){
            kid=(UIComponent)kids.next();
            if ((Object) kid instanceof HtmlAjaxRefreshSubmit)
            {
                result=kid.getParent();
                break;
            }
            else
            {
                result=findAJAX(kid);
                // Stops at the first subtree that yielded a match, so later siblings are never
                // visited.
                if (result!=null) break;
            }
            
        }
        return result;
    }
    /**
     * Returns null when there is no current Faces context or the view has no
     * HtmlAjaxRefreshSubmit.
     */
    public static UIComponent findAJAXInRoot(){

        UIComponent ret = null;
        FacesContext context = FacesContext.getCurrentInstance();
        if (context != null) {
            UIComponent root = context.getViewRoot();
            ret = findAJAX(root);
        }

        return ret;
    }
    
    public static void printChildren(UIComponent c) {
    	UIUtils.printAllChildrenAndFacetsIds(FacesContext.getCurrentInstance(), c);
    }
    
    public static String getClientID(String id) {
    	// id must exist in the view; the client id is taken from whatever findComponentInRoot
    	// returns.
    	UIComponent component = findComponentInRoot(id);
    	return component.getClientId(FacesContext.getCurrentInstance());
    }
    
    public String getNLSString(String key) {
    	return ImageResourceBundle.getString(key);
    }
    
	public boolean validateStep(CustomizationCollection cust) {		
		// The base implementation always reports the step as not valid.
		return false;
	}

	/**
	 * 
	 * Helper method to diagnose any requests with the EMServerService.
	 * 					
	 * Note: as a quality gate for this method, error trapping is provide to			
	 *       ensure that failures in generating the data to be processed		
	 *       by the serverEnsembleManger.diagnose method, do not			
	 *       mask the exception being provided.								
	 *                                                                 		
	 * Note: as this service is shared, this method is not responsible
	 *       for logging any messages or properties.
	 */
	public void diagnoseRequest(Exception e,							 
							  String name, 						 
							  String desc,	
							  Long serverOID,					 
							  Level level) {
		// The outer catch keeps any failure, including one inside sem.diagnose, from replacing the
		// exception the caller is already handling.
		try {
			ServerEnsembleManager sem =  Activator.getEMServerService();
			DataObject dataObject =  Activator.getDataObject();

			if (sem != null) {

				/* first add the bean data to the data key		*/
				StringBuilder sb = new StringBuilder();
				sb.append("\n name:         ").append(name).append("\n");

				sb.append(" desc:         ").append(desc).append("\n");
				sb.append(" serverOID:    ").append(serverOID);

				// Recorded under " Create snapshot bean data." whichever bean calls this overload.
				dataObject.setProperty(" Create snapshot bean data.",
						sb.toString());

				/* add information about the method that called us.		*/
				try {
					StackTraceElement ste =  Thread.currentThread().getStackTrace()[3]; // 2 = caller, 3 = our caller
					String fullSourceClass = ste.getClassName();
					String sourceMethod = ste.getMethodName();
					int lineNumber = ste.getLineNumber();
					// Unknown or native frames report negative line numbers; these are recorded as
					// 0.
					if (lineNumber <= 0) {
						lineNumber = 0;
					}

					StringBuilder callerBuf = new StringBuilder();
					callerBuf.append("\n Class:  ").append(fullSourceClass).append("\n");
					callerBuf.append(" Method: ").append(sourceMethod).append("(").append(lineNumber).append(")");

					dataObject.setProperty("Caller Information. ", callerBuf.toString());

				} catch (Exception ex1) {
					// swallow any exceptions generated by unable to collect snapshot data or state.
				}

				try {
					// The server's resource instance is added only when an OID is given and the
					// lookup returns something. A lookup failure is dropped so diagnose still
					// runs.
					if (serverOID != null) {
						ResourceInstance ri = DirectorUtils.getResourceInstanceByID(serverOID);
						if (ri != null) {
							dataObject.setProperty("Server Resource Instance. ", ri.toString());
						}
					}
				} catch (Exception ex1) {
					// swallow any exceptions generated by unable to collect snapshot data or state.
				}

				/* log the request with the ServerEnsembleManager.diagnose service	*/
				sem.diagnose(e, 
						  Level.SEVERE, 
						  null, null, null,
						  dataObject,
						  Logger.getLogger());
			}
		} catch (Exception ex) {
			// swallow any exceptions generated by the actual diagnose method.
		}
	}

	/**
	 * 
	 * Helper method to diagnose any requests with the EMServerService.
	 * 					
	 * Note: as a quality gate for this method, error trapping is provide to			
	 *       ensure that failures in generating the data to be processed		
	 *       by the serverEnsembleManger.diagnose method, do not			
	 *       mask the exception being provided.								
	 *                                                                 		
	 * Note: as this service is shared, this method is not responsible
	 *       for logging any messages or properties.
	 */
	public void diagnoseRequest(Exception e,	
							  String data, 
							  Level level) {
		try {
			ServerEnsembleManager sem =  Activator.getEMServerService();
			DataObject dataObject =  Activator.getDataObject();

			if (sem != null) {

				/* add information about the method that called us.		*/
				try {
					StackTraceElement ste =  Thread.currentThread().getStackTrace()[3]; // 2 = caller, 3 = our caller
					String fullSourceClass = ste.getClassName();
					String sourceMethod = ste.getMethodName();
					int lineNumber = ste.getLineNumber();
					if (lineNumber <= 0) {
						lineNumber = 0;
					}

					StringBuilder callerBuf = new StringBuilder();
					callerBuf.append("\n Class:  ").append(fullSourceClass).append("\n");
					callerBuf.append(" Method: ").append(sourceMethod).append("(").append(lineNumber).append(")");

					dataObject.setProperty("Caller Information. ", callerBuf.toString());

				} catch (Exception ex1) {
					// swallow any exceptions generated by unable to collect snapshot data or state.
				}

				try { 
					// data is stored as given. Storing it in its own try keeps a setProperty
					// failure from skipping the diagnose call.
					dataObject.setProperty("Data Information. ", data);
				} catch (Exception ex1) {
					// swallow any exceptions generated by unable to collect snapshot data or state.
				}

				/* log the request with the ServerEnsembleManager.diagnose service	*/
				sem.diagnose(e, 
						  Level.SEVERE, 
						  null, null, null,
						  dataObject,
						  Logger.getLogger());
			}
		} catch (Exception ex) {
			// swallow any exceptions generated by the actual diagnose method.
		}
	}
	
	/**
	 * 
	 * Helper method to diagnose any requests with the EMServerService.
	 * 					
	 * Note: as a quality gate for this method, error trapping is provide to			
	 *       ensure that failures in generating the data to be processed		
	 *       by the serverEnsembleManger.diagnose method, do not			
	 *       mask the exception being provided.								
	 *                                                                 		
	 * Note: as this service is shared, this method is not responsible
	 *       for logging any messages or properties.
	 */
	public void diagnoseRequest(Exception e, 
							  Level level) {
		try {
			ServerEnsembleManager sem =  Activator.getEMServerService();
			DataObject dataObject =  Activator.getDataObject();

			if (sem != null) {

				/* add information about the method that called us.		*/
				try {
					// As in the other overloads, index 3 depends on exactly one frame lying
					// between the reported method and this one.
					StackTraceElement ste =  Thread.currentThread().getStackTrace()[3]; // 2 = caller, 3 = our caller
					String fullSourceClass = ste.getClassName();
					String sourceMethod = ste.getMethodName();
					int lineNumber = ste.getLineNumber();
					if (lineNumber <= 0) {
						lineNumber = 0;
					}

					StringBuilder callerBuf = new StringBuilder();
					callerBuf.append("\n Class:  ").append(fullSourceClass).append("\n");
					callerBuf.append(" Method: ").append(sourceMethod).append("(").append(lineNumber).append(")");

					dataObject.setProperty("Caller Information. ", callerBuf.toString());

				} catch (Exception ex1) {
					// swallow any exceptions generated by unable to collect snapshot data or state.
				}

				/* log the request with the ServerEnsembleManager.diagnose service	*/
				sem.diagnose(e, 
						  Level.SEVERE, 
						  null, null, null,
						  dataObject,
						  Logger.getLogger());
			}
		} catch (Exception ex) {
			// swallow any exceptions generated by the actual diagnose method.
		}
	}

}
