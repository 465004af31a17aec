<%-- The workloads view (page of ViewWorkloadsTask): the navigator over the workload list. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<h:form id="viewWorkloads">
<usmc:navigatorWidget id="workloadsNav" modelID="USMI" homeID="VIEW_WORKLOADS_COLLECTION" selectionPolicy="multiple"/>
</h:form>
</f:view></body></html>
