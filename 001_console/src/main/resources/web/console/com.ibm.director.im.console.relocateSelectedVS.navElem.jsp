<%-- The relocate-selected-servers wizard (page of RelocateSelectedVSTask): its steps (the pages of 015), Back, Next, Finish and Cancel through its state machine. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="wizard">
<h:messages id="messages"/>
<f:subview id="step1" rendered="#{relocateSelectedVSStateMachine.currentStep == 'relocateSelectedVSWizardTargetPage'}"><jsp:include page="/jsp/wizards/relocate/relocateSelectedVSWizardTargetPage.jsp"/></f:subview>
<h:commandButton id="back" value="Back" action="#{relocateSelectedVSStateMachine.backAction}" disabled="#{relocateSelectedVSStateMachine.backDisabled}"/>
<h:commandButton id="next" value="Next" action="#{relocateSelectedVSStateMachine.nextAction}" disabled="#{relocateSelectedVSStateMachine.nextDisabled}"/>
<h:commandButton id="finish" value="Finish" action="#{relocateSelectedVSStateMachine.finishAction}" disabled="#{relocateSelectedVSStateMachine.finishDisabled}"/>
<h:commandButton id="cancel" value="Cancel" action="#{relocateSelectedVSStateMachine.cancelAction}" immediate="true"/>
</h:form>
</f:view></body></html>
