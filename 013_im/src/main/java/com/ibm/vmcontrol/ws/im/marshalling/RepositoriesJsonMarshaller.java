/*
 * Writes a Repositories collection by passing it to an MEsJsonMarshaller configured with the name
 * "repositories". All formatting and error handling belong to that delegate.
 */
package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.MEsJsonMarshaller;
import com.ibm.vmcontrol.ws.im.resources.Repositories;

import java.io.Writer;

/**
 * Marshals <code>Repositories</code> into a JSON string.
 * 
 */

public class RepositoriesJsonMarshaller extends JsonMarshaller<Repositories> {

    private MEsJsonMarshaller marshaller;

    public RepositoriesJsonMarshaller() {
        // The name passed here is the only repository-specific setting the delegate receives.
        marshaller = new MEsJsonMarshaller("repositories");
    }

    @Override
    public void marshal(Repositories virtualAppliances, Writer outputWriter) throws MarshallingException {
        // The parameter named virtualAppliances holds the Repositories, and it passes straight
        // through; any MarshallingException from the delegate propagates unchanged.
        marshaller.marshal(virtualAppliances, outputWriter);
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
