<%-- The view of the system pools and their hosts (page of SystemPoolsAndMembersLaunchTask): the navigator over the group. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<h:form id="systemPoolsAndMembers">
<usmc:navigatorWidget id="nav" modelID="USMI" homeID="GROUP:SERVER_SYSTEM_POOLS_AND_HOSTS" selectionPolicy="multiple"/>
</h:form>
</f:view></body></html>
