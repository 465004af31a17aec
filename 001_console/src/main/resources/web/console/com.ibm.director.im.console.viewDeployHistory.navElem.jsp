<%-- The deploy history of a virtual appliance (page of ViewDeployHistoryLaunchTask): the navigator over the virtual servers deployed from it. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<h:form id="deployHistory">
<h:messages id="messages"/>
<usmc:navigatorWidget id="nav" modelID="USMI" homeID="VIEW_DEPLOY_HISTORY_DETAILS" selectionPolicy="multiple"/>
</h:form>
</f:view></body></html>
