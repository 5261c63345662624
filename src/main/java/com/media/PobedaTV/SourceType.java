/*
 * A plain enum with three constants and no behaviour.
 */
package com.media.PobedaTV;

// Kind of content a stored favourite id belongs to
public enum SourceType {
	TV,
	VOD,
	undef
}
