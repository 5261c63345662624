/*
 * Items of the main menu; MainMenu maps them through EnumOrdinalMaps.menuItemOrdinals.
 */
package com.media.PobedaTV;

enum MainMenuItem
{
	eTV, eVOD, eSettings, eExit, eInformation
}
