<%-- The add-host-to-pool wizard (page of AddHostTask): its steps (the pages of 015), Back, Next, Finish and Cancel through its state machine. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="wizard">
<h:messages id="messages"/>
<f:subview id="step0" rendered="#{addHostStateMachine.currentStep == 'com.ibm.director.im.console.wizards.addhost.AddHostWelcomeBean'}"><jsp:include page="/jsp/wizards/addHost/AddHostWizardWelcome.jsp"/></f:subview>
<h:commandButton id="back" value="Back" action="#{addHostStateMachine.backAction}" disabled="#{addHostStateMachine.backDisabled}"/>
<h:commandButton id="next" value="Next" action="#{addHostStateMachine.nextAction}" disabled="#{addHostStateMachine.nextDisabled}"/>
<h:commandButton id="finish" value="Finish" action="#{addHostStateMachine.finishAction}" disabled="#{addHostStateMachine.finishDisabled}"/>
<h:commandButton id="cancel" value="Cancel" action="#{addHostStateMachine.cancelAction}" immediate="true"/>
</h:form>
</f:view></body></html>
