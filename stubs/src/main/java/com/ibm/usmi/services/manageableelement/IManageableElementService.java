/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableelement.IManageableElementService
 * (not available here): finds manageable elements and tells listeners about their changes.
 */
package com.ibm.usmi.services.manageableelement;

import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

public interface IManageableElementService {

    /** What controls a server's hardware. */
    enum HARDWARE_CONTROL_TYPE { NONE, HMC, IVM, SDMC, FSP }

    IManageableElement getByID(long oid);

    List<IManageableElement> getByID(List<Long> oids);

    List<IManageableElement> getByGUID(String guid);

    /** The elements that have the property with that value. */
    List<IManageableElement> getByProperty(Property property);

    /** The object ids of the elements with that GUID. */
    List<Long> mapGUIDtoOIDs(String guid);

    List<IManageableElement> getByCriteria(ResourceCollectionCriteria criteria) throws MessageException;

    IManageableElement getHWControlME(IManageableEndpoint endpoint);

    HARDWARE_CONTROL_TYPE getHWControlType(IManageableEndpoint endpoint);

    void registerNotificationListener(IManageableElementListener listener, ResourceCollectionCriteria criteria);

    void unregisterNotificationListener(IManageableElementListener listener);
}
