package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;

import java.io.Writer;
import java.util.List;

import javax.ws.rs.core.MediaType;

public interface Marshaller<T>
{
   /**
    * marshals the object to a usable representation and writes it to a Writer
    * @param object
    * @param outputWriter
    * @throws MarshallingException 
    */
   void marshal(T object, final Writer outputWriter) throws MarshallingException;

   /**
    * Get the media type that the marshaller supports
    * @return MediaType
    */
   MediaType getMediaType();
   
   /**
    * Passes the properties the caller asked for. Each implementation decides how it uses the list,
    * and it may ignore it.
    */
   void includeProperties(List<String> propertiesToInclude);

}
