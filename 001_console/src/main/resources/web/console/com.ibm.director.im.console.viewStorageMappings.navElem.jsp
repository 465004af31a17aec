<%-- The storage mappings view (page of ViewStorageMappingsTask, on its host's VIOS): the navigator over the mapping table that the Power adapter gives viewStorageMappingsViosBean. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<h:form id="mappings">
<usmc:navigatorWidget id="storageMappingsWidget" modelID="USMI" homeID="CAPABILITIES_COLLECTION" homeParms="#{viewStorageMappingsViosBean.homeParms}"/>
</h:form>
</f:view></body></html>
