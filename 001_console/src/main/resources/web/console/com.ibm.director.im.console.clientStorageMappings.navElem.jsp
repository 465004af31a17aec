<%-- The storage mappings view (page of ViewClientPartitionStorageMappingsTask, on its partition): the navigator over the mapping table that the Power adapter gives clientStorageMappingsBean. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<h:form id="mappings">
<usmc:navigatorWidget id="clientstorageMappingsWidget" modelID="USMI" homeID="CAPABILITIES_COLLECTION" homeParms="#{clientStorageMappingsBean.homeParms}"/>
</h:form>
</f:view></body></html>
