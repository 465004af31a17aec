<%-- The edit-workload editor (page of EditWorkloadTask, on its workload): its tabs (name and description, high availability, advanced relocation), OK and Cancel through its handler. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="exfaces" uri="/WEB-INF/tld/exfaces.tld" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="editWorkload">
<exfaces:tabbedPanel id="tabs" handler="#{editWorkloadTabbedPanelHandler}">
<f:subview id="name" rendered="#{editWorkloadTabbedPanelHandler.currentTab == 'workloadNamePage'}"><jsp:include page="/jsp/wizards/groupAsWorkload/workloadNamePage.jsp"/></f:subview>
<h:panelGrid id="ha" columns="2" rendered="#{editWorkloadTabbedPanelHandler.currentTab == 'EditWorkloadHAPageBean'}">
<h:selectBooleanCheckbox id="highlyAvailable" value="#{editWorkloadHAPageBean.HA}"/><h:outputLabel for="highlyAvailable" value="Highly available"/>
<h:selectBooleanCheckbox id="relocation" value="#{editWorkloadHAPageBean.relocationChecked}" rendered="#{editWorkloadHAPageBean.relocationOptionRendered}"/><h:outputLabel for="relocation" value="Relocate" rendered="#{editWorkloadHAPageBean.relocationOptionRendered}"/>
<h:selectBooleanCheckbox id="remoteRestart" value="#{editWorkloadHAPageBean.remoteRestartChecked}" rendered="#{editWorkloadHAPageBean.remoteRestartOptionRendered}"/><h:outputLabel for="remoteRestart" value="Remote restart" rendered="#{editWorkloadHAPageBean.remoteRestartOptionRendered}"/>
</h:panelGrid>
<f:subview id="advanced" rendered="#{editWorkloadTabbedPanelHandler.currentTab == 'editWorkloadAdvancedRelocationPage'}"><usmc:navigatorWidget id="advancedRelocation_virtualServersTable" modelID="USMI" homeID="CAPABILITIES_COLLECTION" homeParms="#{editWorkloadAdvancedRelocationPageBean.homeParms}"/></f:subview>
</exfaces:tabbedPanel>
<h:messages id="messages"/>
<usmc:messageBox id="messagebox" messageCollection="#{messageBoxBean.messages}"/>
<h:commandButton id="ok" value="OK" action="#{editWorkloadTabbedPanelHandler.finishButtonAction}"/>
<h:commandButton id="cancel" value="Cancel" action="#{editWorkloadTabbedPanelHandler.cancelButtonAction}" immediate="true"/>
</h:form>
</f:view></body></html>
