package com.ibm.director.im.console.tabbedPanel;

import com.ibm.sysmgmt.utils.Copyright;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

/**
 * The OVF editor needs to know the following.
 * 
 */
@Copyright
("\n\nLicensed Materials - Property of Example Systems Inc.\n\n(C) Copyright Example Systems Inc. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems Inc.\n\n\n") public interface IOVFEnvelopAdapter
{
    /**
     * The OVF envelope object
     * 
     * @return the envelope
     */
    public EnvelopeType getOvfEnvelope ();
    
    /**
     * The id of the current selection. Used for attaching the beans to the same user session
     * 
     * @return the selection id
     */
    public String getId();    
}
