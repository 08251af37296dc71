/*
 * Maps a REST ticket to a TicketDTO and back, copying fields one for one, turning enum names into
 * constants with valueOf, and turning date strings into Calendar values through toCalendar and
 * toString, which share one pattern. Every method is static and keeps no state.
 */
package org.welvelix.cs.rest.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.apache.commons.lang3.StringUtils.isBlank;

import org.welvelix.cs.dto.InfoType;
import org.welvelix.cs.dto.IssueSeverity;
import org.welvelix.cs.dto.IssueType;
import org.welvelix.cs.dto.Owner;
import org.welvelix.cs.dto.TicketDTO;
import org.welvelix.cs.rest.model.Ticket;

/**
 * Converts between the REST ticket and the ticket DTO. Enum names must match exactly; a blank one
 * gives null.
 */
public class EntityBuilder {

  /**
   * Parsing and formatting share this pattern, so a date written by fromTicketDto parses back in
   * toTicketDto, though milliseconds are lost: 10:15:30.750 comes back as 10:15:30.000.
   */
  private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

  /**
   * Throws ParseException when a non-blank date does not match the pattern and
   * IllegalArgumentException from valueOf for an unknown enum name; a null ticket throws
   * NullPointerException.
   */
  public static TicketDTO toTicketDto(Ticket ticket) throws ParseException {
    TicketDTO dto = new TicketDTO();
    dto.setId(ticket.getId());
    dto.setTicketId(ticket.getTicketId());
    dto.setSpaceGroupId(ticket.getSpaceGroupId());
    dto.setTitle(ticket.getTitle());
    dto.setDescription(ticket.getDescription());
    // isBlank covers null, empty and whitespace-only values, while a name that differs from the
    // constant only in case is not matched and valueOf throws.
    dto.setType(isBlank(ticket.getType()) ? null : IssueType.valueOf(ticket.getType()));
    dto.setSeverity(isBlank(ticket.getSeverity()) ? null : IssueSeverity.valueOf(ticket.getSeverity()));
    dto.setInfoType(isBlank(ticket.getInfoType()) ? null : InfoType.valueOf(ticket.getInfoType()));
    dto.setOwner(isBlank(ticket.getOwner()) ? null : Owner.valueOf(ticket.getOwner()));
    dto.setEnvironmentId(ticket.getEnvironmentId());
    dto.setEnvironmentName(ticket.getEnvironmentName());
    dto.setStatus(ticket.getStatus());
    dto.setFlow(ticket.getFlow());
    dto.setAssignee(ticket.getAssignee());
    dto.setCreatorId(ticket.getCreatorId());
    dto.setCreator(ticket.getCreator());
    dto.setLink(ticket.getLink());
    dto.setReason(ticket.getReason());
    dto.setRateReason(ticket.getRateReason());
    dto.setAttachedJira(ticket.getAttachedJira());
    dto.setCustomerSatisfied(ticket.getCustomerSatisfied());
    dto.setStartDate(toCalendar(ticket.getStartDate()));
    dto.setEndDate(toCalendar(ticket.getEndDate()));
    dto.setUpdateDate(toCalendar(ticket.getUpdateDate()));
    dto.setFirstWarningDate(toCalendar(ticket.getFirstWarningDate()));
    dto.setLastWarningDate(toCalendar(ticket.getLastWarningDate()));
    dto.setAutoAssignDate(toCalendar(ticket.getAutoAssignDate()));
    dto.setTimeToFirstResponse(ticket.getTimeToFirstResponse());
    dto.setTimeToResolution(ticket.getTimeToResolution());
    dto.setAttachments(ticket.getAttachments());
    return dto;
  }

  /**
   * Throws no checked exception: a null enum becomes a null name and a null date a null string.
   */
  public static Ticket fromTicketDto(TicketDTO dto) {
    Ticket ticket = new Ticket();
    ticket.setId(dto.getId());
    ticket.setTicketId(dto.getTicketId());
    ticket.setSpaceGroupId(dto.getSpaceGroupId());
    ticket.setTitle(dto.getTitle());
    ticket.setDescription(dto.getDescription());
    ticket.setType(dto.getType() == null ? null : dto.getType().name());
    ticket.setSeverity(dto.getSeverity() == null ? null : dto.getSeverity().name());
    ticket.setInfoType(dto.getInfoType() == null ? null : dto.getInfoType().name());
    ticket.setOwner(dto.getOwner() == null ? null : dto.getOwner().name());
    ticket.setEnvironmentId(dto.getEnvironmentId());
    ticket.setEnvironmentName(dto.getEnvironmentName());
    ticket.setStatus(dto.getStatus());
    ticket.setFlow(dto.getFlow());
    ticket.setAssignee(dto.getAssignee());
    // This direction also copies the avatars and the warning, which toTicketDto leaves unset.
    ticket.setAssigneeAvatar(dto.getAssigneeAvatar());
    ticket.setCreatorId(dto.getCreatorId());
    ticket.setCreator(dto.getCreator());
    ticket.setCreatorAvatar(dto.getCreatorAvatar());
    ticket.setLink(dto.getLink());
    ticket.setReason(dto.getReason());
    ticket.setRateReason(dto.getRateReason());
    ticket.setAttachedJira(dto.getAttachedJira());
    ticket.setWarning(dto.getWarning());
    ticket.setCustomerSatisfied(dto.getCustomerSatisfied());
    ticket.setStartDate(toString(dto.getStartDate()));
    ticket.setEndDate(toString(dto.getEndDate()));
    ticket.setUpdateDate(toString(dto.getUpdateDate()));
    ticket.setFirstWarningDate(toString(dto.getFirstWarningDate()));
    ticket.setLastWarningDate(toString(dto.getLastWarningDate()));
    ticket.setAutoAssignDate(toString(dto.getAutoAssignDate()));
    ticket.setTimeToFirstResponse(dto.getTimeToFirstResponse());
    ticket.setTimeToResolution(dto.getTimeToResolution());
    ticket.setAttachments(dto.getAttachments());
    return ticket;
  }

  /**
   * Null or blank input gives null rather than the current time.
   */
  private static Calendar toCalendar(String date) throws ParseException {
    if (isBlank(date)) {
      return null;
    }
    // The string's wall-clock time is read in the JVM default time zone, and the Calendar is built
    // in that zone too.
    Calendar calendar = Calendar.getInstance();
    // SimpleDateFormat is lenient by default, so an out-of-range field such as minute 75 rolls
    // into the next hour instead of failing, and characters after the seconds are ignored.
    calendar.setTime(new SimpleDateFormat(DATE_FORMAT).parse(date));
    return calendar;
  }

  /**
   * Only the instant from getTime is used, so the result is written in the JVM default time zone,
   * not in the Calendar's own zone.
   */
  private static String toString(Calendar date) {
    return date == null ? null : new SimpleDateFormat(DATE_FORMAT).format(date.getTime());
  }
}
