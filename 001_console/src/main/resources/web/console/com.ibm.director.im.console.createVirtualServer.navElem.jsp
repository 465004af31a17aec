<%-- The create-virtual-server wizard (page of CreateVirtualServerTask): the current step of its state machine (015's step pages and the plain views of 001), Back, Next, Finish and Cancel through it. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="wizard">
<h:messages id="messages"/>
<h:outputText id="step" value="#{CreateVirtualServerStateMachine.currentStep}"/>
<f:subview id="name" rendered="#{CreateVirtualServerStateMachine.currentStep == 'createVirtualServerNamePage'}"><jsp:include page="/jsp/wizards/createVirtualServer/createVirtualServerNamePage.jsp"/></f:subview>
<f:subview id="source" rendered="#{CreateVirtualServerStateMachine.currentStep == 'createVSSourceForPowerBean'}"><jsp:include page="/jsp/wizards/createVirtualServer/createVSSourceForPowerPage.jsp"/></f:subview>
<f:subview id="processors" rendered="#{CreateVirtualServerStateMachine.currentStep == 'createVSProcessorForPowerBean'}"><jsp:include page="/jsp/wizards/createVirtualServer/createVSProcessorForPowerPage.jsp"/></f:subview>
<f:subview id="processor" rendered="#{CreateVirtualServerStateMachine.currentStep == 'imageDeployProcessorPage'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployProcessorPage.jsp"/></f:subview>
<f:subview id="memory" rendered="#{CreateVirtualServerStateMachine.currentStep == 'imageDeployMemoryPage'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployMemoryPage.jsp"/></f:subview>
<f:subview id="diskSelection" rendered="#{CreateVirtualServerStateMachine.currentStep == 'imageDeployDiskSelectionPage'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployDiskSelectionPage.jsp"/></f:subview>
<f:subview id="miniDisks" rendered="#{CreateVirtualServerStateMachine.currentStep == 'imageDeployMiniDiskPage'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployMiniDiskPage.jsp"/></f:subview>
<f:subview id="primaryDisk" rendered="#{CreateVirtualServerStateMachine.currentStep == 'imageDeployNonZvmPrimaryDiskPage'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployNonZvmPrimaryDiskPage.jsp"/></f:subview>
<f:subview id="existingPrimaryDisk" rendered="#{CreateVirtualServerStateMachine.currentStep == 'ImageDeployNonZvmPrimaryDiskExistingPage'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployNonZvmPrimaryDiskExistingPage.jsp"/></f:subview>
<f:subview id="network" rendered="#{CreateVirtualServerStateMachine.currentStep == 'imageDeployNetworkPage'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployNetworkPage.jsp"/></f:subview>
<f:subview id="nonEditableNetwork" rendered="#{CreateVirtualServerStateMachine.currentStep == 'imageDeployNonEditableNetworkPage'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployNonEditableNetworkPage.jsp"/></f:subview>
<f:subview id="devices" rendered="#{CreateVirtualServerStateMachine.currentStep == 'imageDeployDevicesPage'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployDevicesPage.jsp"/></f:subview>
<f:subview id="physicalSlots" rendered="#{CreateVirtualServerStateMachine.currentStep == 'imageDeployPhysicalSlotsPage'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployPhysicalSlotsPage.jsp"/></f:subview>
<f:subview id="serverSettings" rendered="#{CreateVirtualServerStateMachine.currentStep == 'imageDeployServerSettingsPageBean'}"><jsp:include page="/jsp/wizards/imageDeploy/imageDeployServerSettingsPage.jsp"/></f:subview>
<h:commandButton id="back" value="Back" action="#{CreateVirtualServerStateMachine.backAction}" disabled="#{CreateVirtualServerStateMachine.backDisabled}"/>
<h:commandButton id="next" value="Next" action="#{CreateVirtualServerStateMachine.nextAction}" disabled="#{CreateVirtualServerStateMachine.nextDisabled}"/>
<h:commandButton id="finish" value="Finish" action="#{CreateVirtualServerStateMachine.finishAction}" disabled="#{CreateVirtualServerStateMachine.finishDisabled}"/>
<h:commandButton id="cancel" value="Cancel" action="#{CreateVirtualServerStateMachine.cancelAction}" immediate="true"/>
</h:form>
</f:view></body></html>
