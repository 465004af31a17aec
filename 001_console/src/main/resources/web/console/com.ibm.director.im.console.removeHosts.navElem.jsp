<%-- The remove-hosts-from-pool wizard (page of RemoveHostsFromSystemPoolTask): its steps (the pages of 015), Back, Next, Finish and Cancel through its state machine. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="wizard">
<h:messages id="messages"/>
<f:subview id="step0" rendered="#{removeFromSystemPoolStateMachine.currentStep == 'com.ibm.director.im.console.wizards.removeFromSystemPool.RemoveFromSystemPoolWelcomeBean'}"><jsp:include page="/jsp/wizards/removeFromSystemPool/RemoveFromSystemPoolWizardWelcome.jsp"/></f:subview>
<f:subview id="step1" rendered="#{removeFromSystemPoolStateMachine.currentStep == 'com.ibm.director.im.console.wizards.removeFromSystemPool.RemoveFromSystemPoolAvailablelHostsBean'}"><jsp:include page="/jsp/wizards/removeFromSystemPool/RemoveFromSystemPoolWizardAvailableHosts.jsp"/></f:subview>
<f:subview id="step2" rendered="#{removeFromSystemPoolStateMachine.currentStep == 'com.ibm.director.im.console.wizards.removeFromSystemPool.RemoveFromSystemPoolSummaryBean'}"><jsp:include page="/jsp/wizards/removeFromSystemPool/RemoveFromSystemPoolWizardSummary.jsp"/></f:subview>
<h:commandButton id="back" value="Back" action="#{removeFromSystemPoolStateMachine.backAction}" disabled="#{removeFromSystemPoolStateMachine.backDisabled}"/>
<h:commandButton id="next" value="Next" action="#{removeFromSystemPoolStateMachine.nextAction}" disabled="#{removeFromSystemPoolStateMachine.nextDisabled}"/>
<h:commandButton id="finish" value="Finish" action="#{removeFromSystemPoolStateMachine.finishAction}" disabled="#{removeFromSystemPoolStateMachine.finishDisabled}"/>
<h:commandButton id="cancel" value="Cancel" action="#{removeFromSystemPoolStateMachine.cancelAction}" immediate="true"/>
</h:form>
</f:view></body></html>
