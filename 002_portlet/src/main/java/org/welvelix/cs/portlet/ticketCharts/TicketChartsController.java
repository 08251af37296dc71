/*
 * Turns ticket data into chart figures. Most resources call tickets, which loads the tickets
 * created in the date range from TicketService and filters them in memory by the internal flag.
 * count, byPeriod or average then fold that list into TreeMaps, so keys come out sorted. The rest
 * ask TicketService or TopicDAO for ready counts, and toMap turns their key and count rows into a
 * map. The weekly and monthly resources only fix the period of a general one.
 */
package org.welvelix.cs.portlet.ticketCharts;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.OptionalDouble;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.cs.dao.TopicDAO;
import org.welvelix.cs.dto.SpaceDTO;
import org.welvelix.cs.dto.TicketDTO;
import org.welvelix.cs.portlet.PortletUtils;
import org.welvelix.cs.service.CSConstants;
import org.welvelix.cs.service.CSSpaceService;
import org.welvelix.cs.service.TicketService;

import juzu.MimeType;
import juzu.Resource;
import juzu.Response;
import juzu.View;

/**
 * Figures of the tickets, over all customer spaces or one of them. Dates are milliseconds since
 * the epoch and bound the tickets' creation date; a missing start is the epoch, a missing end is
 * now. Without a space, internal narrows the figures to the internal spaces or to the customer ones. A period
 * groups tickets by "week", "month" or, otherwise, by day.
 */
public class TicketChartsController {

  private final TicketService  ticketService  = CommonsUtils.getService(TicketService.class);

  private final TopicDAO       topicDAO       = CommonsUtils.getService(TopicDAO.class);

  private final CSSpaceService csSpaceService = CommonsUtils.getService(CSSpaceService.class);

  @View
  public Response.Content index() {
    return PortletUtils.index("ticketCharts");
  }

  /** Open and closed counts, satisfaction and average times of a space, or of all spaces. */
  @Resource
  @MimeType.JSON
  public Map<String, Object> getMetrics(String curentSpace, Boolean internal) {
    // A blank space id counts as no space and switches every figure to its all-spaces query.
    boolean space = StringUtils.isNotBlank(curentSpace);
    // A null internal counts as false, so without a space these figures cover the customer spaces.
    boolean internalSpaces = Boolean.TRUE.equals(internal);
    // The TreeMap keeps the JSON keys in alphabetical order: closed, notSatisfied, open,
    // satisfied, timeToFirstResponse, timeToResolution.
    Map<String, Object> metrics = new TreeMap<>();
    // With a space, the open and closed counts come from TopicDAO, and the other figures come from
    // TicketService either way.
    metrics.put("open", space ? topicDAO.countOpenSpaceTickets(curentSpace) : ticketService.getCustomerOpenTicketsCount(internalSpaces));
    metrics.put("closed", space ? topicDAO.countClosedSpaceTickets(curentSpace) : ticketService.getCustomerClosedTicketsCount(internalSpaces));
    metrics.put("satisfied", space ? ticketService.countSpaceSatisfiedTicketNumber(curentSpace)
                                   : ticketService.countSatisfiedTicketNumber(internalSpaces));
    metrics.put("notSatisfied", space ? ticketService.countSpaceNotSatisfiedTicketNumber(curentSpace)
                                      : ticketService.countNotSatisfiedTicketNumber(internalSpaces));
    metrics.put("timeToFirstResponse", space ? ticketService.getSpaceTimeToFirstResponseAvg(curentSpace)
                                             : ticketService.getTimeToFirstResponseAvg(internalSpaces));
    metrics.put("timeToResolution", space ? ticketService.getSpaceTimeToResolutionAvg(curentSpace)
                                          : ticketService.getTimeToResolutionAvg(internalSpaces));
    return metrics;
  }

  /** Tickets created and closed, satisfied and not, between the dates. */
  @Resource
  @MimeType.JSON
  public Map<String, Object> getMetricsByDates(String spaceId, Long startDate, Long endDate, Boolean internal) {
    boolean space = StringUtils.isNotBlank(spaceId);
    boolean internalSpaces = Boolean.TRUE.equals(internal);
    Calendar from = from(startDate);
    Calendar to = to(endDate);
    // Starts from the map getOpenVsClosedTickets builds and adds the satisfaction counts to it.
    // With internal null, the open and closed counts take tickets of every space, while the
    // satisfaction counts, through internalSpaces, take the customer spaces only.
    Map<String, Object> metrics = getOpenVsClosedTickets(spaceId, startDate, endDate, internal);
    metrics.put("satisfied", space ? ticketService.countSpaceSatisfiedTicketNumberByDates(spaceId, from, to)
                                   : ticketService.countSatisfiedTicketNumberByDates(internalSpaces, from, to));
    metrics.put("notSatisfied", space ? ticketService.countSpaceNotSatisfiedTicketNumberByDates(spaceId, from, to)
                                      : ticketService.countNotSatisfiedTicketNumberByDates(internalSpaces, from, to));
    return metrics;
  }

  @Resource
  @MimeType.JSON
  public List<TicketDTO> getData(String currentSpace, Boolean internal, Long startDate, Long endDate) {
    return tickets(currentSpace, startDate, endDate, internal);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Long> countSpaceTicketsGroupdByStatus(String spaceId) {
    // The service answers rows of key and count, which toMap turns into a sorted map.
    return toMap(ticketService.countSpaceTicketsGroupdByStatus(spaceId));
  }

  @Resource
  @MimeType.JSON
  public Map<String, Long> countSpaceTicketsGroupdByOwner(String spaceId) {
    return toMap(ticketService.countSpaceTicketsGroupdByOwner(spaceId));
  }

  @Resource
  @MimeType.JSON
  public Map<String, Long> countSpaceTicketsGroupdByAssignee(String spaceId) {
    return toMap(ticketService.countSpaceTicketsGroupdByAssignee(spaceId));
  }

  /** Tickets of a space, or of all spaces, that are neither closed nor resolved, by assignee. */
  @Resource
  @MimeType.JSON
  public Map<String, Long> getTicketsGroupdByByAssignee(String spaceId) {
    if (StringUtils.isBlank(spaceId)) {
      // Without a space, the DAO counts the unresolved tickets of all spaces directly.
      return toMap(topicDAO.countUnresolvedTicketsGroupdByAssignee());
    }
    // With a space, all tickets are taken, since null dates mean epoch to now. Those whose status
    // is closed or "resolved" are dropped before counting by assignee, and unassigned tickets are
    // left out by count.
    return count(tickets(spaceId, null, null, null).stream()
                                                  .filter(ticket -> !List.of(CSConstants.STATUS_CLOSED, "resolved").contains(ticket.getStatus()))
                                                  .collect(Collectors.toList()),
                 TicketDTO::getAssignee);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Long> getTicketsGroupdByStatus(String spaceId, Long startDate, Long endDate, Boolean internal) {
    // Each ticket counts once under its status: statuses open, closed, open and null give
    // {closed=1, open=2}.
    return count(tickets(spaceId, startDate, endDate, internal), TicketDTO::getStatus);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Long> getTicketsGroupdByOwner(String spaceId, Long startDate, Long endDate, Boolean internal) {
    return count(tickets(spaceId, startDate, endDate, internal), TicketDTO::getOwner);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Long> getTicketsGroupdByAssignee(String spaceId, Long startDate, Long endDate, Boolean internal) {
    return count(tickets(spaceId, startDate, endDate, internal), TicketDTO::getAssignee);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Long> getTicketsGroupdBySeverity(String spaceId, Long startDate, Long endDate, Boolean internal) {
    return count(tickets(spaceId, startDate, endDate, internal), TicketDTO::getSeverity);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Long> getTicketsGroupdBySpace(Long startDate, Long endDate, Boolean internal) {
    // With no space, internal alone decides whose tickets are counted, keyed by space group id.
    return count(tickets(null, startDate, endDate, internal), TicketDTO::getSpaceGroupId);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Long> getTicketsGroupdByStatusAndDates(Long startDate, Long endDate, Boolean internal) {
    return toMap(ticketService.countCustomerTicketsGroupdByStatusAndDates(Boolean.TRUE.equals(internal), from(startDate), to(endDate)));
  }

  /** Tickets created between the dates, and those of them that are closed. */
  @Resource
  @MimeType.JSON
  public Map<String, Object> getOpenVsClosedTickets(String spaceId, Long startDate, Long endDate, Boolean internal) {
    List<TicketDTO> tickets = tickets(spaceId, startDate, endDate, internal);
    Map<String, Object> counts = new TreeMap<>();
    // "open" counts every status other than the closed one, so open plus closed equals the tickets
    // created in the range: 5 created and 2 closed give {closed=2, open=3}.
    counts.put("open", tickets.stream().filter(ticket -> !CSConstants.STATUS_CLOSED.equals(ticket.getStatus())).count());
    counts.put("closed", tickets.stream().filter(ticket -> CSConstants.STATUS_CLOSED.equals(ticket.getStatus())).count());
    return counts;
  }

  /** Tickets of the customer or internal spaces created, and closed, between the dates. */
  @Resource
  @MimeType.JSON
  public Map<String, Object> getOpenVsClosedTicketsByDates(Long startDate, Long endDate, Boolean internal) {
    Map<String, Object> counts = new TreeMap<>();
    // Unlike getOpenVsClosedTickets, these counts come from the service rather than from the
    // loaded tickets, and a null internal is taken as false.
    counts.put("open", ticketService.getCustomerOpenTicketsCountByDates(Boolean.TRUE.equals(internal), from(startDate), to(endDate)));
    counts.put("closed", ticketService.getCustomerClosedTicketsCountByDates(Boolean.TRUE.equals(internal), from(startDate), to(endDate)));
    return counts;
  }

  /** By period: the tickets created, and those of them closed. */
  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Long>> getSpaceOpenVSClosedStatLog(String spaceId, String period, Long startDate, Long endDate, Boolean internal) {
    // Every ticket lands in exactly one series, so each bucket's closed and open counts sum to the
    // tickets created in that period.
    return byPeriod(spaceId, period, startDate, endDate, internal,
                    ticket -> CSConstants.STATUS_CLOSED.equals(ticket.getStatus()) ? "closed" : "open");
  }

  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Long>> getOpenVSClosedStatLog(String period, Long startDate, Long endDate, Boolean internal) {
    return getSpaceOpenVSClosedStatLog(null, period, startDate, endDate, internal);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Long>> getWeeklyOpenVSClosedStatLog(String spaceId, Long startDate, Long endDate, Boolean internal) {
    // The weekly and monthly variants here and below fix the period and pass every other argument
    // through.
    return getSpaceOpenVSClosedStatLog(spaceId, "week", startDate, endDate, internal);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Long>> getMonthlyOpenVSClosedStatLog(String spaceId, Long startDate, Long endDate, Boolean internal) {
    return getSpaceOpenVSClosedStatLog(spaceId, "month", startDate, endDate, internal);
  }

  /** By period: the tickets created, by their status. */
  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Long>> getLogbyStatusChartData(String spaceId, String period, Long startDate, Long endDate, Boolean internal) {
    return byPeriod(spaceId, period, startDate, endDate, internal, TicketDTO::getStatus);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Long>> getWeeklyLogbyStatusChartData(String spaceId, Long startDate, Long endDate, Boolean internal) {
    return getLogbyStatusChartData(spaceId, "week", startDate, endDate, internal);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Long>> getMonthlyLogbyStatusChartData(String spaceId, Long startDate, Long endDate, Boolean internal) {
    return getLogbyStatusChartData(spaceId, "month", startDate, endDate, internal);
  }

  /** By period: the rated tickets created, satisfied or not. */
  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Long>> getSatisfactionChartData(String spaceId, String period, Long startDate, Long endDate, Boolean internal) {
    // Unrated tickets map to null and byPeriod skips them, so buckets count only rated tickets.
    return byPeriod(spaceId, period, startDate, endDate, internal, ticket -> ticket.getCustomerSatisfied() == null ? null
        : ticket.getCustomerSatisfied() ? "satisfied" : "notSatisfied");
  }

  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Long>> getSatisfactionByWeek(String spaceId, Long startDate, Long endDate, Boolean internal) {
    return getSatisfactionChartData(spaceId, "week", startDate, endDate, internal);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Long>> getSatisfactionByMonth(String spaceId, Long startDate, Long endDate, Boolean internal) {
    return getSatisfactionChartData(spaceId, "month", startDate, endDate, internal);
  }

  /** By period: the average times to first response and to resolution of the tickets created. */
  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Double>> getTimeMetrics(String spaceId, String period, Long startDate, Long endDate, Boolean internal) {
    SimpleDateFormat format = periodFormat(period);
    Map<String, List<TicketDTO>> byPeriod = tickets(spaceId, startDate, endDate, internal)
        .stream()
        .collect(Collectors.groupingBy(ticket -> format.format(ticket.getStartDate().getTime()), TreeMap::new, Collectors.toList()));
    Map<String, Map<String, Double>> metrics = new TreeMap<>();
    byPeriod.forEach((key, tickets) -> {
      Map<String, Double> times = new TreeMap<>();
      // Each time is averaged over the bucket's tickets that have one, and a bucket where none has
      // a value gets null.
      times.put("timeToFirstResponse", average(tickets, TicketDTO::getTimeToFirstResponse));
      times.put("timeToResolution", average(tickets, TicketDTO::getTimeToResolution));
      metrics.put(key, times);
    });
    return metrics;
  }

  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Double>> getTimeMetricsByWeek(String spaceId, Long startDate, Long endDate, Boolean internal) {
    return getTimeMetrics(spaceId, "week", startDate, endDate, internal);
  }

  @Resource
  @MimeType.JSON
  public Map<String, Map<String, Double>> getTimeMetricsByMonth(String spaceId, Long startDate, Long endDate, Boolean internal) {
    return getTimeMetrics(spaceId, "month", startDate, endDate, internal);
  }

  @Resource
  @MimeType.JSON
  public List<SpaceDTO> getSpaces() {
    return csSpaceService.getAllSpaces();
  }

  @Resource
  @MimeType.JSON
  public List<String> loadStatuses() {
    return PortletUtils.loadStatuses();
  }

  @Resource
  @MimeType.JSON
  public List<String> getSupportUsernames(TicketDTO ticketDTO) {
    return PortletUtils.getSupportUsernames();
  }

  @Resource
  @MimeType.JSON
  public Map<String, String> getBundle(String locale) {
    return PortletUtils.getBundle(locale);
  }

  /** The tickets of the space, or of the customer or internal spaces, created between the dates. */
  private List<TicketDTO> tickets(String spaceId, Long startDate, Long endDate, Boolean internal) {
    boolean space = StringUtils.isNotBlank(spaceId);
    // The service applies the space and date bounds; only the internal flag is applied here, in
    // memory.
    return ticketService.getCreatedTickets(spaceId, from(startDate), to(endDate))
                        .stream()
                        .filter(ticket -> space || internal == null || ticket.isInternal() == internal)
                        .collect(Collectors.toList());
  }

  /**
   * Counts tickets into nested maps of period, then key. key gives each ticket's series name, and
   * null leaves the ticket out; the creation date formatted by periodFormat gives the bucket.
   * Buckets and series appear only once a ticket falls into them, so periods without tickets are
   * absent. With period "month", two open tickets and one closed in the same month give that month
   * {closed=1, open=2}.
   */
  private Map<String, Map<String, Long>> byPeriod(String spaceId,
                                                  String period,
                                                  Long startDate,
                                                  Long endDate,
                                                  Boolean internal,
                                                  Function<TicketDTO, Object> key) {
    SimpleDateFormat format = periodFormat(period);
    Map<String, Map<String, Long>> counts = new TreeMap<>();
    for (TicketDTO ticket : tickets(spaceId, startDate, endDate, internal)) {
      Object value = key.apply(ticket);
      if (value != null) {
        // merge starts a series at 1 and adds 1 for each further ticket; toString turns Boolean or
        // enum keys into text.
        counts.computeIfAbsent(format.format(ticket.getStartDate().getTime()), p -> new TreeMap<>())
              .merge(value.toString(), 1L, Long::sum);
      }
    }
    return counts;
  }

  /**
   * Week uses the week-based year (YYYY) with the week of that year, so days at the turn of a year
   * go to the year their week belongs to; week numbering follows the default locale. Any other
   * period, null included, buckets by day. A new instance is made per call because
   * SimpleDateFormat is not thread-safe.
   */
  private static SimpleDateFormat periodFormat(String period) {
    return new SimpleDateFormat("week".equals(period) ? "YYYY-'W'ww" : "month".equals(period) ? "yyyy-MM" : "yyyy-MM-dd");
  }

  /**
   * Maps each ticket to its key, drops nulls and counts by the key's text into a TreeMap, so keys
   * come out sorted.
   */
  private static Map<String, Long> count(List<TicketDTO> tickets, Function<TicketDTO, Object> key) {
    return tickets.stream()
                  .map(key)
                  .filter(Objects::nonNull)
                  .collect(Collectors.groupingBy(Object::toString, TreeMap::new, Collectors.counting()));
  }

  /**
   * Each row is taken as key, then count. The key goes through String.valueOf, so a null key
   * becomes "null", and the count is read through Number, so any numeric type the query returns is
   * accepted. A key repeated later overwrites the earlier count.
   */
  private static Map<String, Long> toMap(List<Object[]> rows) {
    Map<String, Long> counts = new TreeMap<>();
    for (Object[] row : rows) {
      counts.put(String.valueOf(row[0]), ((Number) row[1]).longValue());
    }
    return counts;
  }

  /**
   * Averages the non-null values, so 10, null and 20 give 15.0; an empty or all-null list gives
   * null rather than zero.
   */
  private static Double average(List<TicketDTO> tickets, Function<TicketDTO, Long> time) {
    OptionalDouble average = tickets.stream().map(time).filter(Objects::nonNull).mapToLong(Long::longValue).average();
    return average.isPresent() ? average.getAsDouble() : null;
  }

  /** The start date, or the epoch when there is none. */
  private static Calendar from(Long startDate) {
    return calendar(startDate, 0L);
  }

  /** The end date, or now when there is none. */
  private static Calendar to(Long endDate) {
    return calendar(endDate, System.currentTimeMillis());
  }

  /**
   * Uses the default time zone and locale; a null value takes the fallback that from or to passes
   * in.
   */
  private static Calendar calendar(Long millis, long otherwise) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis == null ? otherwise : millis);
    return calendar;
  }
}
