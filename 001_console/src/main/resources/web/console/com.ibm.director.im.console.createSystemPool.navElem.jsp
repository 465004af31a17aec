<%-- The create-system-pool wizard (page of CreateSystemPoolButtonTask): its steps (the pages of 015), Back, Next, Finish and Cancel through its state machine. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="wizard">
<h:messages id="messages"/>
<f:subview id="step0" rendered="#{createSystemPoolStateMachine.currentStep == 'createSystemPoolWelcomePageBean'}"><jsp:include page="/jsp/wizards/createSystemPool/CreateSystemPoolWelcomePage.jsp"/></f:subview>
<f:subview id="step1" rendered="#{createSystemPoolStateMachine.currentStep == 'com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolNameDescriptionBean'}"><jsp:include page="/jsp/wizards/createSystemPool/CreateSystemPoolWizardNameDescription.jsp"/></f:subview>
<f:subview id="step2" rendered="#{createSystemPoolStateMachine.currentStep == 'CreateSystemPoolPoolingCriteriaBean'}"><jsp:include page="/jsp/wizards/createSystemPool/CreateSystemPoolWizardPoolingCriteriaPage.jsp"/></f:subview>
<f:subview id="step3" rendered="#{createSystemPoolStateMachine.currentStep == 'com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolInitialHostBean'}"><jsp:include page="/jsp/wizards/createSystemPool/CreateSystemPoolWizardInitialHost.jsp"/></f:subview>
<f:subview id="step4" rendered="#{createSystemPoolStateMachine.currentStep == 'CreateSystemPoolWizardSharedStorage'}"><jsp:include page="/jsp/wizards/createSystemPool/CreateSystemPoolWizardSharedStorage.jsp"/></f:subview>
<f:subview id="step5" rendered="#{createSystemPoolStateMachine.currentStep == 'com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolAdditionalHostBean'}"><jsp:include page="/jsp/wizards/createSystemPool/CreateSystemPoolWizardAdditionalHosts.jsp"/></f:subview>
<f:subview id="step6" rendered="#{createSystemPoolStateMachine.currentStep == 'CreateSystemPoolOptimizationBean'}"><jsp:include page="/jsp/wizards/createSystemPool/CreateSystemPoolWizardOptimizationPage.jsp"/></f:subview>
<h:commandButton id="back" value="Back" action="#{createSystemPoolStateMachine.backAction}" disabled="#{createSystemPoolStateMachine.backDisabled}"/>
<h:commandButton id="next" value="Next" action="#{createSystemPoolStateMachine.nextAction}" disabled="#{createSystemPoolStateMachine.nextDisabled}"/>
<h:commandButton id="finish" value="Finish" action="#{createSystemPoolStateMachine.finishAction}" disabled="#{createSystemPoolStateMachine.finishDisabled}"/>
<h:commandButton id="cancel" value="Cancel" action="#{createSystemPoolStateMachine.cancelAction}" immediate="true"/>
</h:form>
</f:view></body></html>
