<%-- The view of the workloads and their virtual servers (page of WorkloadsAndMembersLaunchTask): the navigator over the group. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<h:form id="workloadsAndMembers">
<usmc:navigatorWidget id="nav" modelID="USMI" homeID="GROUP:WORKLOADS_AND_MEMBERS" selectionPolicy="multiple"/>
</h:form>
</f:view></body></html>
