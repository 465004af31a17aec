<%-- The system pool dashboard (page of SystemPoolsDashboardTask): the pool's title, type, state, availability and network deployment, its common tasks, its resources by the chosen table type, and its monitors. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<h:form id="dashboard">
<h:outputText id="title" value="#{systemPoolsDashboardResourcesBean.title}"/>
<h:messages id="messages"/>
<h:panelGrid id="properties" columns="1">
<h:outputText id="type" value="#{systemPoolsDashboardResourcesBean.type}"/>
<h:outputText id="state" value="#{systemPoolsDashboardResourcesBean.state}"/>
<h:outputText id="availability" value="#{systemPoolsDashboardResourcesBean.availability}"/>
<h:outputText id="networkDeployment" value="#{systemPoolsDashboardResourcesBean.networkDeployment}"/>
</h:panelGrid>
<h:selectOneMenu id="commonTasks" value="#{systemPoolsDashboardResourcesBean.commonTaskValue}" valueChangeListener="#{systemPoolsDashboardResourcesBean.commonTaskSelectionChange}" onchange="submit()">
<f:selectItems value="#{systemPoolsDashboardResourcesBean.commonTaskItems}"/>
</h:selectOneMenu>
<h:selectOneMenu id="tableType" value="#{systemPoolsDashboardResourcesBean.tableTypeValue}" valueChangeListener="#{systemPoolsDashboardResourcesBean.handleTableTypeValueChange}" onchange="submit()">
<f:selectItems value="#{systemPoolsDashboardResourcesBean.tableTypeItems}"/>
</h:selectOneMenu>
<usmc:navigatorWidget id="general" modelID="USMI" homeID="SYSTEMPOOLS_RESOURCE_GENERAL_COLLECTION" rendered="#{systemPoolsDashboardResourcesBean.generalTableRendered}"/>
<usmc:navigatorWidget id="storage" modelID="USMI" homeID="SYSTEMPOOLS_RESOURCE_STORAGE_COLLECTION" rendered="#{systemPoolsDashboardResourcesBean.storageTableRendered}"/>
<usmc:navigatorWidget id="network" modelID="USMI" homeID="SYSTEMPOOLS_RESOURCE_NETWORK_COLLECTION" rendered="#{systemPoolsDashboardResourcesBean.networkTableRendered}"/>
<usmc:navigatorWidget id="topConsumers" modelID="USMI" homeID="SYSTEMPOOLS_RESOURCE_TOP_CONSUMERS_COLLECTION" rendered="#{systemPoolsDashboardResourcesBean.topConsumersTableRendered}"/>
<usmc:navigatorWidget id="monitors" modelID="USMI" homeID="SYSTEMPOOLS_MONITORS_COLLECTION"/>
</h:form>
</f:view></body></html>
