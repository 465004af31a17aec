<%-- The view of the server system pools (page of ViewSystemPoolsTask): the navigator over the group. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<h:form id="systemPools">
<usmc:navigatorWidget id="nav" modelID="USMI" homeID="GROUP:SERVER_SYSTEM_POOLS" selectionPolicy="multiple"/>
</h:form>
</f:view></body></html>
