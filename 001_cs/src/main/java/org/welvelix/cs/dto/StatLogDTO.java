/*
 * Carries one statistic entry: date, type, status, ticket count, weekly and monthly flags, and
 * space id. Lombok @Data generates its accessors, equals and hashCode.
 */
package org.welvelix.cs.dto;

import java.util.Calendar;

import lombok.Data;

@Data
public class StatLogDTO {
    private long id;
    private Calendar statDate;
    private String statType;
    private String status;
    private long ticketsNumber;
    private Boolean weekly;
    private Boolean monthly;
    private String spaceId;
}
