<%-- The processors of a Power virtual server (page of createVSProcessorForPowerBean): a shared server's
     virtual processors (and, when it is edited, its processing units and priority), a dedicated one's
     processors, each with its range. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %>
<h:panelGrid id="processingUnits" columns="3" rendered="#{createVSProcessorForPowerBean.sharedPowerEdit}">
<h:outputLabel for="minUnits" value="Minimum processing units"/><h:inputText id="minUnits" value="#{createVSProcessorForPowerBean.minProcessorUnits}" disabled="#{createVSProcessorForPowerBean.minProcUnitsDiabled}"/><h:outputText value="#{createVSProcessorForPowerBean.minProcessorUnitsRange}"/>
<h:outputLabel for="units" value="Assigned processing units"/><h:inputText id="units" value="#{createVSProcessorForPowerBean.assignedProcessorUnits}"/><h:outputText value="#{createVSProcessorForPowerBean.assignedProcessorUnitsRange}"/>
<h:outputLabel for="maxUnits" value="Maximum processing units"/><h:inputText id="maxUnits" value="#{createVSProcessorForPowerBean.maxProcessorUnits}" disabled="#{createVSProcessorForPowerBean.maxProcUnitsDiabled}"/><h:outputText value="#{createVSProcessorForPowerBean.maxProcessorUnitsRange}"/>
<h:outputLabel for="priority" value="Priority"/><h:selectOneMenu id="priority" value="#{createVSProcessorForPowerBean.selectedPriority}" disabled="#{createVSProcessorForPowerBean.sharedPriorityDisabled}"><f:selectItems value="#{createVSProcessorForPowerBean.sharedPriorityOptionsList}"/></h:selectOneMenu><h:outputText value=""/>
</h:panelGrid>
<h:panelGrid id="shared" columns="3" rendered="#{createVSProcessorForPowerBean.shared}">
<h:outputLabel for="virtual" value="#{createVSProcessorForPowerBean.virtualProcLabel}"/><h:inputText id="virtual" value="#{createVSProcessorForPowerBean.virtualProcessors}" disabled="#{createVSProcessorForPowerBean.virtualFieldDisabled}"/><h:outputText value="#{createVSProcessorForPowerBean.virtualProcessorsRange}"/>
</h:panelGrid>
<h:panelGrid id="dedicated" columns="3" rendered="#{!createVSProcessorForPowerBean.shared}">
<h:outputLabel for="physical" value="#{createVSProcessorForPowerBean.physicalProcLabel}"/><h:inputText id="physical" value="#{createVSProcessorForPowerBean.physicalProcessors}" disabled="#{createVSProcessorForPowerBean.physicalFieldDisabled}"/><h:outputText value="#{createVSProcessorForPowerBean.physicalProcessorsRange}"/>
</h:panelGrid>
