/*
 * Holds the package and class name of the external player saved as default; isPlayerChosen tells
 * whether both are set.
 */
package com.media.PobedaTV;

// The external player chosen by the user (stored by AppUtils.saveDefaultPlayer)
class ArchiveTarget {
	private final String packageName;
	private final String className;

	ArchiveTarget(String packageName, String className, String label) {
		this.packageName = packageName;
		this.className = className;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getClassName() {
		return className;
	}

	public boolean isPlayerChosen() {
		// A player counts as chosen only when neither name is empty; one empty name is enough to
		// report none.
		return packageName.length() != 0 && className.length() != 0;
	}
}
