<%-- The edit-virtual-server editor (page of EditVSTabbedPanelTask): its tabs, the current tab's page (processors, memory, disks, network), OK and Cancel through its handler. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="exfaces" uri="/WEB-INF/tld/exfaces.tld" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="editVS">
<exfaces:tabbedPanel id="tabs" handler="#{editVSTabbedPanelHandler}">
<f:subview id="processors" rendered="#{editVSTabbedPanelHandler.currentTab == 'createVSProcessorForPowerBean'}"><jsp:include page="/jsp/wizards/createVirtualServer/createVSProcessorForPowerPage.jsp"/></f:subview>
<f:subview id="memory" rendered="#{editVSTabbedPanelHandler.currentTab == 'imageDeployMemoryPage'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployMemoryPage.jsp"/></f:subview>
<h:panelGrid id="disks" columns="2" rendered="#{editVSTabbedPanelHandler.currentTab == 'createVirtualServerDiskPageBean'}">
<h:selectManyListbox id="assigned" value="#{createVirtualServerDiskPageBean.selectedAssignedDisks}"><f:selectItems value="#{createVirtualServerDiskPageBean.assignedDisksList}"/></h:selectManyListbox><h:outputText id="properties" value="#{createVirtualServerDiskPageBean.diskProperties}"/>
<h:commandButton id="add" value="Add" actionListener="#{createVirtualServerDiskPageBean.doAddAction}" rendered="#{createVirtualServerDiskPageBean.addButtonRendered}" disabled="#{createVirtualServerDiskPageBean.addButtonDisabled}"/>
<h:commandButton id="remove" value="Remove" actionListener="#{createVirtualServerDiskPageBean.doRemoveAction}" rendered="#{createVirtualServerDiskPageBean.removeButtonRendered}"/>
</h:panelGrid>
<f:subview id="network" rendered="#{editVSTabbedPanelHandler.currentTab == 'imageDeployNetworkPage'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployNetworkPage.jsp"/></f:subview>
</exfaces:tabbedPanel>
<h:messages id="messages"/>
<usmc:messageBox id="messagebox" messageCollection="#{messageBoxBean.messages}"/>
<h:commandButton id="ok" value="OK" action="#{editVSTabbedPanelHandler.finishButtonAction}"/>
<h:commandButton id="cancel" value="Cancel" action="#{editVSTabbedPanelHandler.cancelButtonAction}" immediate="true"/>
</h:form>
<% if (session.getAttribute("console.dialogPage") != null) { %><jsp:include page="${sessionScope['console.dialogPage']}"/><% } %>
</f:view></body></html>
