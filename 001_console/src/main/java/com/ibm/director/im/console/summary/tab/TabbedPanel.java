package com.ibm.director.im.console.summary.tab;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.component.UITabbedPanel;

import javax.faces.context.FacesContext;

/**
 * Extends the base implementation of the tabbed panel so that we can
 * add dynamic load functionality.
 */
@Copyright("\n\nLicensed Materials - Property of Acme\n\n(C) Copyright Acme Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n\n")
public class TabbedPanel
   extends UITabbedPanel
{

   // ========================================================================
   // UIComponent
   // ========================================================================

   /**
    * Initialize the components and initialize the tab handler once.
    * @see com.ibm.usmi.console.faces.component.UITabbedPanel#init(javax.faces.context.FacesContext)
    */
   @Override
    public void init(FacesContext context)
    {
       // super.init runs first so the handler is set up. The cast requires a TabHandler, and
       // together with the handler's own guard, refresh ids are gathered once per handler.
       super.init(context);
       TabHandler handler = (TabHandler) getHandler();
       if (!handler.isInitialized())
       {
          handler.initalize();
       }
    }


}
