package com.ibm.director.im.console.utils;

import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.widgets.scoreboard.UIScoreboard;
import com.ibm.usmi.services.group.IGroup;

import java.util.List;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public abstract class AScoreboard
{
	/**
	 * 
	 * Gets the groups that populate this scoreboard
	 * 
	 * @return the groups that populate this scoreboard
	 */
	public abstract List<IGroup> getGroups();
	
	/**
	 * 
	 * Gets the category IDs on which this scoreboard is categorized
	 * 
	 * @return the category IDs on which this scoreboard is categorized
	 */
	public abstract List<String> getCategoryIds();
	
	/**
	 * Gets the prefix string to be used in front of each of the component IDs
	 * 
	 * @return the prefix string for component IDs
	 */
	public abstract String getIDPrefix();
	
	/**
	 * Gets the title of the tabbed panel to be launched when zooming in to 
	 * see more details about the scoreboard status of a group. If this value
	 * returned is null, no tabbed panel title will be used.
	 * 
	 * @return the title of the tabbed panel which contains scoreboard details 
   	 */
	public abstract String getDetailsTitle();
	
	
	/**
	 * Null until setScoreboardPanelBox is first called.
	 */
	private HtmlPanelBox scoreboardBox;
	
	/**
	 * 
	 * Gets the panel box that contains the scoreboard
	 * 
	 * @return the panel box that contains the scoreboard
	 */
	public HtmlPanelBox getScoreboardPanelBox() { return this.scoreboardBox; }
	
	/**
	 * 
	 * Creates the panel box for the scoreboard, and adds the scoreboard to the
	 * contained by the panel box.
	 * 
	 * @param panelBoxComponent the HTML panel box to contain the scoreboard 
	 */
	public void setScoreboardPanelBox(HtmlPanelBox panelBoxComponent)
	{
		// Only the first box passed in gets its ID, layout and scoreboard child. Later calls store
		// the new box as given, without configuring it or adding a scoreboard.
		if (this.scoreboardBox==null)
		{
			// Both component IDs come from getIDPrefix, so scoreboards shown on one page need
			// different prefixes. For example, the prefix "vs_" gives "vs_scoreboardBox" and
			// "vs_scoreboard".
			panelBoxComponent.setId(this.getIDPrefix()+"scoreboardBox");
			panelBoxComponent.setLayout("lineDirection");
			panelBoxComponent.setValign("top");
			panelBoxComponent.setCellspacing("0");
			panelBoxComponent.setCellpadding("0");
			
			UIScoreboard scoreboard = new UIScoreboard();
			scoreboard.setId(this.getIDPrefix()+"scoreboard");
			scoreboard.setCategoryIds(this.getCategoryIds());
			scoreboard.setGroups(this.getGroups());
			scoreboard.setLaunchActiveStatusEnabled(true);
			scoreboard.setLaunchCategoryEnabled(true);
			
			// if there is a details title, use it as a parameter
			// for the scoreboard to display in the window title bar
			// when launching "Group Details" for a particular group
			String title = this.getDetailsTitle();
			if (title!=null)
				scoreboard.setLaunchDetailsSubstitutionValue(title);
			
			panelBoxComponent.getChildren().add(scoreboard);
		}
		// This assignment sits outside the if, so the first call both builds and stores the box,
		// and every call replaces the stored reference.
		this.scoreboardBox = panelBoxComponent; 
	}
}
