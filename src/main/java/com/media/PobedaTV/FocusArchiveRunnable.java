/*
 * Gives input focus to the programs list of the archive activity held by the given
 * ArchiveHandlerRunnable.
 */
package com.media.PobedaTV;

class FocusArchiveRunnable implements Runnable
{
	final ArchiveHandlerRunnable holder;
	
	FocusArchiveRunnable(ArchiveHandlerRunnable holder) 
	{
		this.holder = holder;
	}

	@Override
	public void run() 
	{
		ArchiveActivity.getProgramsList(holder.activity).requestFocus();
	}

}
