<%-- The version tree view (page of VirtualApplianceVersionTreeViewTask): the appliances' version trees; choosing a node (its id in the hidden field, then Show) shows that appliance's properties. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %><%@ taglib prefix="exfaces" uri="/WEB-INF/tld/exfaces.tld" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="versions">
<h:panelGroup id="treePanel"><exfaces:tree id="versionTree" value="#{versionBean.versionTree}"/></h:panelGroup>
<h:inputHidden id="selParameterHidden" value="#{versionBean.selectedNodeHiddenValue}"/>
<h:commandButton id="changeContextID" value="Show" actionListener="#{versionBean.updateResource}"/>
<usmc:navigator id="vimVirtAppsNavigator" modelID="USMI" homeID="IM_VIRT_APPS_COLL" rendered="false"/>
<usmc:navigator id="propVANavigator" modelID="USMI" homeID="IM_VIRT_APPS_COLL" rendered="false"/>
</h:form>
</f:view></body></html>
