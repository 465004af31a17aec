<%-- The boot server page (page of BootServerInformationTask): an operating system type, the systems of that type, the boot server's password and HTTP port; OK sets the chosen system up as the boot server through the migration service. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="bootServer">
<usmc:messageBox id="messagebox" messageCollection="#{messageBoxBean.messages}"/>
<h:panelGrid id="panel" columns="2" rendered="#{TPMfIBootServerInfoPanel.panelRendered}">
<h:outputLabel for="osTypeList" value="Operating system type"/><h:selectOneMenu id="osTypeList" value="#{TPMfIBootServerInfoPanel.selectedOSType}" valueChangeListener="#{TPMfIBootServerInfoPanel.onSelectionChange}" onchange="submit()"><f:selectItems value="#{TPMfIBootServerInfoPanel.operatingSystemTypeList}"/></h:selectOneMenu>
<h:outputText value="Systems"/><usmc:navigator id="os_systemsTable" modelID="USMI" homeID="TPMFI_DISCOVER_COLLECTION" selectionPolicy="single"/>
<h:outputLabel for="javaAPIPasswordInput" value="Password"/><h:inputSecret id="javaAPIPasswordInput" value="#{TPMfIBootServerInfoPanel.password}" disabled="#{TPMfIBootServerInfoPanel.passwordsAndPortDisabled}"/>
<h:outputLabel for="javaAPIConfirmPasswordInput" value="Confirm password"/><h:inputSecret id="javaAPIConfirmPasswordInput" value="#{TPMfIBootServerInfoPanel.confirmPassword}" disabled="#{TPMfIBootServerInfoPanel.passwordsAndPortDisabled}"/>
<h:outputLabel for="httpPortInput" value="HTTP port"/><h:inputText id="httpPortInput" value="#{TPMfIBootServerInfoPanel.httpPort}" disabled="#{TPMfIBootServerInfoPanel.passwordsAndPortDisabled}"/>
<h:commandButton id="ok" value="OK" actionListener="#{TPMfIBootServerInfoPanel.doOK}"/><h:commandButton id="cancel" value="Cancel" actionListener="#{TPMfIBootServerInfoPanel.doCancel}" immediate="true"/>
</h:panelGrid>
</h:form>
</f:view></body></html>
