/*
 * Builds the panel's page list for one adapter by adding the product, virtual hardware, network,
 * disk and operating system pages in that order. Each page comes from its getInstance, so the
 * session-bound page for the adapter's id is reused and rebound to this adapter.
 */
package com.ibm.director.im.console.tabbedPanel;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageSet;

@Copyright
("\n\nLicensed Materials - Property of Example Systems Inc.\n\n(C) Copyright Example Systems Inc. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems Inc.\n\n\n") public class OVFTabbedPanelPageSet extends PageSet
{	
    public OVFTabbedPanelPageSet(IOVFEnvelopAdapter adapter)
    {
        super();
        addBean(ProductSectionPage.getInstance(adapter));	
        addBean (VirtualHWSectionPage.getInstance(adapter));
    	  
    	  addBean (NetworkSectionPage.getInstance(adapter));
    	  addBean (DiskSectionPage.getInstance(adapter));
    	  addBean (OSSectionPage.getInstance(adapter));
    }
}
