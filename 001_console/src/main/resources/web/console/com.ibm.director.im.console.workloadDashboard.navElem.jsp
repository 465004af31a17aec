<%-- The workload dashboard (page of WorkloadDashboardTask): the workload's title, state, availability and deployed appliance, its resources by the chosen table type, and its monitors. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<h:form id="dashboard" rendered="#{workloadDashboardResourcesBean.workloadDashboardRendered}">
<h:outputText id="title" value="#{workloadDashboardResourcesBean.title}"/>
<h:messages id="messages"/>
<h:panelGrid id="properties" columns="1">
<h:outputText id="state" value="#{workloadDashboardResourcesBean.state}" rendered="#{workloadDashboardResourcesBean.showState}"/>
<h:outputText id="availability" value="#{workloadDashboardResourcesBean.availability}"/>
<h:outputText id="va" value="#{workloadDashboardResourcesBean.vaName}" rendered="#{workloadDashboardResourcesBean.va}"/>
</h:panelGrid>
<h:selectOneMenu id="tableType" value="#{workloadDashboardResourcesBean.tableTypeValue}" valueChangeListener="#{workloadDashboardResourcesBean.handleTableTypeValueChange}" onchange="submit()">
<f:selectItems value="#{workloadDashboardResourcesBean.tableTypeItems}"/>
</h:selectOneMenu>
<usmc:navigatorWidget id="general" modelID="USMI" homeID="WORKLOAD_RESOURCE_GENERAL_COLLECTION" rendered="#{workloadDashboardResourcesBean.generalTableRendered}"/>
<usmc:navigatorWidget id="storage" modelID="USMI" homeID="WORKLOAD_RESOURCE_STORAGE_COLLECTION" rendered="#{workloadDashboardResourcesBean.storageTableRendered}"/>
<usmc:navigatorWidget id="network" modelID="USMI" homeID="WORKLOAD_RESOURCE_NETWORK_COLLECTION" rendered="#{workloadDashboardResourcesBean.networkTableRendered}"/>
<usmc:navigatorWidget id="topConsumers" modelID="USMI" homeID="WORKLOAD_RESOURCE_TOP_CONSUMERS_COLLECTION" rendered="#{workloadDashboardResourcesBean.topConsumersTableRendered}"/>
<usmc:navigatorWidget id="monitors" modelID="USMI" homeID="WORKLOAD_MONITORS_COLLECTION"/>
</h:form>
</f:view></body></html>
