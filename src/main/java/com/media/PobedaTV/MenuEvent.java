/*
 * What the groups dialog recorded: a group pick or a main-menu request.
 */
package com.media.PobedaTV;

enum MenuEvent
{
	eGroups, eShowMainMenu
}
