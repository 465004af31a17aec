<%-- A dashboard row's view (page of SystemPoolsViewStorageProviderTask): the navigator over the storage providers of the system pool. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<h:form id="view">
<h:messages id="messages"/>
<usmc:navigatorWidget id="nav" modelID="USMI" homeID="SYSTEMPOOLS_VIEW_STORAGEPROVIDER_COLLECTION"/>
</h:form>
</f:view></body></html>
