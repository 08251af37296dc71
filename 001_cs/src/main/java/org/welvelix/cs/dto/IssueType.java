/*
 * Three issue categories with no fields or behaviour attached.
 */
package org.welvelix.cs.dto;

public enum IssueType {
	INCIDENT,
	PRODUCT,
	INFORMATION;
}
