<%-- The edit-virtual-server editor (page of EditVSTabbedPanelTask): its tabs, the current tab's page, OK and Cancel through its handler. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="exfaces" uri="/WEB-INF/tld/exfaces.tld" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="editVS">
<h:messages id="messages"/>
<exfaces:tabbedPanel id="tabs" handler="#{editVSTabbedPanelHandler}">
<f:subview id="processors" rendered="#{editVSTabbedPanelHandler.currentTab == 'createVSProcessorForPowerBean'}"><jsp:include page="/jsp/wizards/createVirtualServer/createVSProcessorForPowerPage.jsp"/></f:subview>
</exfaces:tabbedPanel>
<h:commandButton id="ok" value="OK" action="#{editVSTabbedPanelHandler.finishButtonAction}"/>
<h:commandButton id="cancel" value="Cancel" action="#{editVSTabbedPanelHandler.cancelButtonAction}" immediate="true"/>
</h:form>
</f:view></body></html>
