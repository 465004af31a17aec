/*
 * Reads a host's JSON body into a Host. The parsing is handed to the shared manageable-element
 * unmarshaller, configured with the "host" root key and the given locale.
 */
package com.ibm.vmcontrol.ws.vsm.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.CustomizableManageableElementJsonUnmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.Unmarshaller;
import com.ibm.vmcontrol.ws.vsm.resources.Host;

import java.io.Reader;
import java.util.Locale;

public class HostJsonUnmarshaller extends CustomizableManageableElementJsonUnmarshaller implements Unmarshaller<Host> {

    /**
     * Instantiates a new <code>HostJsonUnmarshaller</code>
     */
    public HostJsonUnmarshaller(Locale locale) {
        super("host", locale);
        server = new Host();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Host unmarshal(Reader source) throws UnmarshallingException {
        // The superclass's return value is dropped. What comes back is the inherited server field,
        // which the constructor set to a new Host.
        super.unmarshal(source);
        return (Host) server;
    }
}
