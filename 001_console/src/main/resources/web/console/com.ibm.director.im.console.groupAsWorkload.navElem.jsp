<%-- The group-as-workload wizard (page of GroupAsWorkloadWizardTask): its steps (the pages of 015), Back, Next, Finish and Cancel through its state machine. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="wizard">
<h:messages id="messages"/>
<f:subview id="step0" rendered="#{WorkloadStateMachine.currentStep == 'workloadWelcomePage'}"><jsp:include page="/jsp/wizards/groupAsWorkload/workloadWelcomePage.jsp"/></f:subview>
<f:subview id="step1" rendered="#{WorkloadStateMachine.currentStep == 'workloadNamePage'}"><jsp:include page="/jsp/wizards/groupAsWorkload/workloadNamePage.jsp"/></f:subview>
<f:subview id="step2" rendered="#{WorkloadStateMachine.currentStep == 'criteriaPage'}"><jsp:include page="/jsp/wizards/groupAsWorkload/workloadCriteriaPage.jsp"/></f:subview>
<f:subview id="step3" rendered="#{WorkloadStateMachine.currentStep == 'workloadInitialVsPage'}"><jsp:include page="/jsp/wizards/groupAsWorkload/workloadInitialVsPage.jsp"/></f:subview>
<f:subview id="step4" rendered="#{WorkloadStateMachine.currentStep == 'workloadAdditionalVsPage'}"><jsp:include page="/jsp/wizards/groupAsWorkload/workloadAdditionalVsPage.jsp"/></f:subview>
<f:subview id="step5" rendered="#{WorkloadStateMachine.currentStep == 'workloadSummaryPage'}"><jsp:include page="/jsp/wizards/groupAsWorkload/workloadSummaryPage.jsp"/></f:subview>
<h:commandButton id="back" value="Back" action="#{WorkloadStateMachine.backAction}" disabled="#{WorkloadStateMachine.backDisabled}"/>
<h:commandButton id="next" value="Next" action="#{WorkloadStateMachine.nextAction}" disabled="#{WorkloadStateMachine.nextDisabled}"/>
<h:commandButton id="finish" value="Finish" action="#{WorkloadStateMachine.finishAction}" disabled="#{WorkloadStateMachine.finishDisabled}"/>
<h:commandButton id="cancel" value="Cancel" action="#{WorkloadStateMachine.cancelAction}" immediate="true"/>
</h:form>
</f:view></body></html>
