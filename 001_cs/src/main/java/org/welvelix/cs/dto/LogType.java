/*
 * Enumerates kinds of ticket log events: creation, changes to status, assignee, severity, type or
 * owner, customer or support comments, and added metrics.
 */
package org.welvelix.cs.dto;

public enum LogType {
    TICKET_CREATED,
    TICKET_STATUS_CHANGED,
    TICKET_ASSIGNEE_CHANGED,
    TICKET_SEVERITY_CHANGED,
    TICKET_TYPE_CHANGED,
    TICKET_COMMENTED_BY_CUSTOMER,
    TICKET_COMMENTED_BY_SUPPORT,
    CUSTOMER_SATISFACTION_ADDED,
    TIME_TO_FIRST_RESPONSE_ADDED,
    TIME_TO_RESOLUTION_ADDED,
    TICKET_OWNER_CHANGED;
}
