<%-- The virtual disks view (page of SystemPoolsViewVirtualDisksTask, on a workload or a system pool): the navigator over the virtual disks allocated to its servers. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<h:form id="virtualDisks">
<usmc:navigator id="virtualDisksNavigator" modelID="USMI" homeID="SYSTEMPOOLS_VIEW_VIRTUALDISKS_COLLECTION"/>
</h:form>
</f:view></body></html>
