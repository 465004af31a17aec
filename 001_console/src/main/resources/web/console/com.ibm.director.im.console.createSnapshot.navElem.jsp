<%-- The create-snapshot wizard (page of CreateSnapshotTask, on its server): its welcome, name and summary steps, Back, Next, Finish and Cancel through its state machine. --%>
<%@ taglib prefix="f" uri="http://java.sun.com/jsf/core" %><%@ taglib prefix="h" uri="http://java.sun.com/jsf/html" %><%@ taglib prefix="usmc" uri="/WEB-INF/tld/usmc.tld" %>
<html><body><f:view>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImgSrvPortletResource" var="MRIConsoleImage"/>
<f:loadBundle basename="com.ibm.director.im.console.nl.ImageConsoleResources" var="ImageConsoleResources"/>
<h:form id="wizard">
<h:messages id="messages"/>
<usmc:messageBox id="messagebox" messageCollection="#{messageBoxBean.messages}"/>
<h:outputText id="step" value="#{createSnapshotStateMachine.currentStep}"/>
<h:panelGrid id="welcome" rendered="#{createSnapshotStateMachine.welcomeStepSelected}"><h:outputText value="#{createSnapshotWelcomePageBean.wizardDescription}"/></h:panelGrid>
<h:panelGrid id="name" columns="2" rendered="#{createSnapshotStateMachine.nameStepSelected}">
<h:outputLabel for="nameInput" value="Name"/><h:inputText id="nameInput" value="#{createSnapshotNamePageBean.name}"/>
<h:outputLabel for="descriptionInput" value="Description"/><h:inputTextarea id="descriptionInput" value="#{createSnapshotNamePageBean.description}"/>
</h:panelGrid>
<h:panelGrid id="summary" rendered="#{createSnapshotStateMachine.summaryStepSelected}"><h:outputText value="#{createSnapshotBean.summary}"/></h:panelGrid>
<h:commandButton id="back" value="Back" action="#{createSnapshotStateMachine.backAction}" disabled="#{createSnapshotStateMachine.backDisabled}"/>
<h:commandButton id="next" value="Next" action="#{createSnapshotStateMachine.nextAction}" disabled="#{createSnapshotStateMachine.nextDisabled}"/>
<h:commandButton id="finish" value="Finish" action="#{createSnapshotStateMachine.finishAction}" disabled="#{createSnapshotStateMachine.finishDisabled}"/>
<h:commandButton id="cancel" value="Cancel" action="#{createSnapshotStateMachine.cancelAction}" immediate="true"/>
</h:form>
</f:view></body></html>
