/*
 * Shows the channel groups in a single-choice list and records what the user did, so the cancel
 * listener can act after the dialog closes. showGroups fills the list, first from onCreate and
 * later from update, and each fill resets the recorded choice. The package-level static accessors
 * let the separate listener classes reach the private fields.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.media.PobedaTV.adapters.GroupSpinnerAdapter;
import com.media.PobedaTV.base.ChannelGroup;

import java.util.ArrayList;

// The groups dialog (dialog 1): a click picks a group (eGroups), LEFT or MENU asks for the main menu
// (eShowMainMenu); either way actionSelected is set and the dialog is cancelled, and its cancel
// listener acts on the event
public class ChannelDialog extends AlertDialog
{
	/**
	 * Stays false until a listener sets it, so a plain cancel such as Back leaves the cancel
	 * listener doing nothing.
	 */
	public boolean actionSelected;

	public ChannelDialog(final Context context, final ChannelsActivity activity,
			final ArrayList<ChannelGroup> groups, final int selectedId) {

		super(context);

		this.groups = groups;
		this.selectedId = selectedId;
		event = MenuEvent.eGroups;
	}

	static MenuEvent setEvent(final ChannelDialog dialog, final MenuEvent event) {

		return dialog.event = event;
	}

	static ListView getGroupList(final ChannelDialog dialog) {

		return dialog.groupList;
	}

	static ChannelGroup setSelectedGroup(final ChannelDialog dialog, final ChannelGroup group) {

		return dialog.selectedGroup = group;
	}

	public MenuEvent getEvent() {

		return event;
	}

	public ChannelGroup getSelectedGroup() {

		return selectedGroup;
	}

	public void update(final ArrayList<ChannelGroup> groups, final int selectedId) {

		this.groups = groups;
		this.selectedId = selectedId;
		// Before onCreate there is no list yet; the new data is only stored, and onCreate's
		// showGroups will use it.
		if (groupList != null) {
			showGroups();
		}
	}

	private void showGroups() {

		// Resetting these means a refreshed list never carries over a choice made on the old one.
		actionSelected = false;
		event = MenuEvent.eGroups;
		selectedGroup = null;

		final GroupSpinnerAdapter adapter = new GroupSpinnerAdapter(getContext(), groups);
		groupList.setAdapter(adapter);

		final int position = adapter.findPosition(selectedId);
		groupList.setItemChecked(position, true);
		groupList.setSelection(position);

		// A Handler built with no arguments belongs to the current thread's looper, so runnables
		// posted to it from the new thread run back on this UI thread.
		final Handler handler = new Handler();

		new Thread(new PostRunnable(this, handler)).start();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		final View groupsView = getLayoutInflater().inflate(R.layout.groups_dialog, null);

		setView(groupsView);
		setCancelable(true);
		// requestWindowFeature must come before super.onCreate, which installs the AlertDialog's
		// content; a feature request after that fails.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		groupList = (ListView) findViewById(R.id.groups_list);
		groupList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		groupList.setOnItemClickListener(new ItemClickListener(this));
		groupList.setOnKeyListener(new MenuKeyListener(this));

		showGroups();
	}

	private ArrayList<ChannelGroup> groups;
	private int selectedId;
	private MenuEvent event;
	private ChannelGroup selectedGroup;
	private ListView groupList;
}
