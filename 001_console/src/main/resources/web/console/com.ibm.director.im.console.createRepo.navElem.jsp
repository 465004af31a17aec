<%-- The create-repository wizard (page of CreateRepositoryTask): its steps (the pages of 015), Back, Next, Finish and Cancel through its state machine. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="wizard">
<h:messages id="messages"/>
<f:subview id="step1" rendered="#{createRepoStateMachine.currentStep == 'com.ibm.director.im.console.wizards.createRepo.CreateRepositoryNameBean'}"><jsp:include page="/jsp/wizards/createRepository/CreateRepositoryNamePage.jsp"/></f:subview>
<f:subview id="step2" rendered="#{createRepoStateMachine.currentStep == 'com.ibm.director.im.console.wizards.createRepo.CreateRepositoryTargetSystemBean'}"><jsp:include page="/jsp/wizards/createRepository/CreateRepositoryTargetSystemPage.jsp"/></f:subview>
<f:subview id="step3" rendered="#{createRepoStateMachine.currentStep == 'com.ibm.director.im.console.wizards.createRepo.CreateRepositoryStorageBean'}"><jsp:include page="/jsp/wizards/createRepository/CreateRepositoryStoragePage.jsp"/></f:subview>
<f:subview id="step4" rendered="#{createRepoStateMachine.currentStep == 'com.ibm.director.im.console.wizards.createRepo.CreateRepositorySummaryBean'}"><jsp:include page="/jsp/wizards/createRepository/CreateRepositorySummaryPage.jsp"/></f:subview>
<h:commandButton id="back" value="Back" action="#{createRepoStateMachine.backAction}" disabled="#{createRepoStateMachine.backDisabled}"/>
<h:commandButton id="next" value="Next" action="#{createRepoStateMachine.nextAction}" disabled="#{createRepoStateMachine.nextDisabled}"/>
<h:commandButton id="finish" value="Finish" action="#{createRepoStateMachine.finishAction}" disabled="#{createRepoStateMachine.finishDisabled}"/>
<h:commandButton id="cancel" value="Cancel" action="#{createRepoStateMachine.cancelAction}" immediate="true"/>
</h:form>
</f:view></body></html>
