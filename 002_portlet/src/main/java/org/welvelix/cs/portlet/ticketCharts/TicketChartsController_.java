/*
 * Registers every request handler of TicketChartsController with the Juzu framework and offers
 * typed static methods that build dispatches to those handlers. Each private static handler field
 * binds a handle ID, a phase, the controller class TYPE, a reflected Method found by name and
 * exact parameter types, and an ordered list of parameter descriptors. The matching public static
 * method packs its arguments into an Object array in that same order and passes it, with the
 * handler, to Request.createResourceDispatch, or to createViewDispatch for index. All 33 handlers
 * are then gathered into DESCRIPTOR, which relies on static initializers running top to bottom:
 * TYPE first, the handlers next, DESCRIPTOR last. Nothing here changes after class initialization;
 * every field is static final.
 */
package org.welvelix.cs.portlet.ticketCharts;

import java.util.Arrays;

import juzu.impl.request.Request;
import juzu.request.Phase;

import org.welvelix.cs.dto.TicketDTO;

/**
 * Has only static members and no explicit constructor, so callers use it through its dispatch
 * methods and DESCRIPTOR rather than through instances.
 */
public class TicketChartsController_ {

    
    /**
     * Controller class that every handler below reflects on and registers under. It must stay the
     * first static field: each handler initializer reads TYPE by simple name, and Java rejects
     * reading a static field that way before its declaration.
     */
    private static final Class<TicketChartsController> TYPE = TicketChartsController.class;
    
    /**
     * Handler for getSatisfactionByMonth in the resource phase. The handle ID joins the
     * controller's simple name and the method name with a dot. The reflective lookup uses the
     * exact Class array String, Long, Long, Boolean, so renaming or retyping the controller method
     * means changing this array too. The parameter list names spaceId, startDate, endDate and
     * internal, each single-valued, in the same order as the method signature.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getSatisfactionByMonthHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getSatisfactionByMonth",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getSatisfactionByMonth", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Builds a resource dispatch to getSatisfactionByMonth. For example,
     * getSatisfactionByMonth("s1", 100L, 200L, true) passes the array {"s1", 100L, 200L, true},
     * which is matched by position to spaceId, startDate, endDate and internal.
     */
    public static Phase.Resource.Dispatch getSatisfactionByMonth(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      // Position in this array is the only link to the parameter names. Swapping two Long values
      // such as startDate and endDate would still compile but bind each value to the other's name.
      return Request.<Phase.Resource>createResourceDispatch(getSatisfactionByMonthHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for countSpaceTicketsGroupdByAssignee. It takes only a String spaceId, with no date
     * range or internal flag, unlike getTicketsGroupdByAssignee with four parameters. It is also
     * separate from getTicketsGroupdByByAssignee, which likewise takes a single String.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> countSpaceTicketsGroupdByAssigneeHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.countSpaceTicketsGroupdByAssignee",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "countSpaceTicketsGroupdByAssignee", new Class[] {String.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to countSpaceTicketsGroupdByAssignee. The one-element array carries spaceId as it
     * is given, null included, because the parameter is a String reference.
     */
    public static Phase.Resource.Dispatch countSpaceTicketsGroupdByAssignee(String spaceId)
    {
      return Request.<Phase.Resource>createResourceDispatch(countSpaceTicketsGroupdByAssigneeHandler, new Object[] {
         spaceId      });
    }
    
    /**
     * Handler for getSupportUsernames. The reflected method takes a TicketDTO, but that parameter
     * is declared as a ContextualParameter named ticketDTO rather than a PhaseParameter. It
     * therefore has no cardinality or value type and is not among the values a caller supplies.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getSupportUsernamesHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getSupportUsernames",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getSupportUsernames", new Class[] {TicketDTO.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.ContextualParameter("ticketDTO", TicketDTO.class)
      ));
    /**
     * Takes no arguments and calls the handler-only overload of createResourceDispatch. Its single
     * TicketDTO parameter is contextual, so there is no caller value to pack into an array.
     */
    public static Phase.Resource.Dispatch getSupportUsernames()
    {
      return Request.<Phase.Resource>createResourceDispatch(getSupportUsernamesHandler);
    }
    
    /**
     * Handler for getTicketsGroupdByStatusAndDates. It has no spaceId, so its reflected signature
     * starts directly with the two Long bounds: Long, Long, Boolean for startDate, endDate and
     * internal.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getTicketsGroupdByStatusAndDatesHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getTicketsGroupdByStatusAndDates",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getTicketsGroupdByStatusAndDates", new Class[] {Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getTicketsGroupdByStatusAndDates. The three values go in the order startDate,
     * endDate, internal, matching the parameter list above.
     */
    public static Phase.Resource.Dispatch getTicketsGroupdByStatusAndDates(Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getTicketsGroupdByStatusAndDatesHandler, new Object[] {
         startDate,endDate,internal      });
    }
    
    /**
     * Handler for getSpaceOpenVSClosedStatLog with five parameters. The String period sits second,
     * between spaceId and startDate. getOpenVSClosedStatLog, by contrast, has no spaceId, so its
     * period comes first. The two period shapes must not be mixed up when passing arguments.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getSpaceOpenVSClosedStatLogHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getSpaceOpenVSClosedStatLog",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getSpaceOpenVSClosedStatLog", new Class[] {String.class,String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("period", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getSpaceOpenVSClosedStatLog. For example, ("s1", "p", 100L, 200L, false) binds
     * spaceId to "s1", period to "p", startDate to 100L, endDate to 200L and internal to false.
     */
    public static Phase.Resource.Dispatch getSpaceOpenVSClosedStatLog(String spaceId,String period,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getSpaceOpenVSClosedStatLogHandler, new Object[] {
         spaceId,period,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getWeeklyLogbyStatusChartData. It has the same four-parameter shape (String,
     * Long, Long, Boolean) as getMonthlyLogbyStatusChartData. getLogbyStatusChartData takes an
     * extra period String instead.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getWeeklyLogbyStatusChartDataHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getWeeklyLogbyStatusChartData",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getWeeklyLogbyStatusChartData", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getWeeklyLogbyStatusChartData. The argument order is spaceId, startDate,
     * endDate, internal.
     */
    public static Phase.Resource.Dispatch getWeeklyLogbyStatusChartData(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getWeeklyLogbyStatusChartDataHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for countSpaceTicketsGroupdByOwner, keyed by a single String spaceId. It is the
     * one-argument counterpart of the four-argument getTicketsGroupdByOwner handler.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> countSpaceTicketsGroupdByOwnerHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.countSpaceTicketsGroupdByOwner",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "countSpaceTicketsGroupdByOwner", new Class[] {String.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to countSpaceTicketsGroupdByOwner, carrying only spaceId.
     */
    public static Phase.Resource.Dispatch countSpaceTicketsGroupdByOwner(String spaceId)
    {
      return Request.<Phase.Resource>createResourceDispatch(countSpaceTicketsGroupdByOwnerHandler, new Object[] {
         spaceId      });
    }
    
    /**
     * Handler for getMetrics with a String and a Boolean. Its first parameter is registered under
     * the name curentSpace, spelled as written, while getData registers currentSpace. A request
     * aimed at each handler must use that handler's own name for the space value.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getMetricsHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getMetrics",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getMetrics", new Class[] {String.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("curentSpace", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getMetrics. The argument order is curentSpace then internal; there are no date
     * bounds.
     */
    public static Phase.Resource.Dispatch getMetrics(String curentSpace,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getMetricsHandler, new Object[] {
         curentSpace,internal      });
    }
    
    /**
     * Handler for countSpaceTicketsGroupdByStatus, which takes only a String spaceId.
     * getTicketsGroupdByStatus, by contrast, also takes a date range and the internal flag.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> countSpaceTicketsGroupdByStatusHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.countSpaceTicketsGroupdByStatus",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "countSpaceTicketsGroupdByStatus", new Class[] {String.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to countSpaceTicketsGroupdByStatus, carrying only spaceId.
     */
    public static Phase.Resource.Dispatch countSpaceTicketsGroupdByStatus(String spaceId)
    {
      return Request.<Phase.Resource>createResourceDispatch(countSpaceTicketsGroupdByStatusHandler, new Object[] {
         spaceId      });
    }
    
    /**
     * Handler for getData. Its parameter order is currentSpace, internal, startDate, endDate, so
     * the Boolean is second. Most four-parameter handlers in this class put internal last, and the
     * Class array String, Boolean, Long, Long mirrors this different order.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getDataHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getData",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getData", new Class[] {String.class,Boolean.class,Long.class,Long.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("currentSpace", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getData. For example, getData("s1", false, 100L, 200L) binds internal to false
     * and the dates to 100L and 200L. Passing the dates before the flag would not compile, since
     * the types differ by position.
     */
    public static Phase.Resource.Dispatch getData(String currentSpace,Boolean internal,Long startDate,Long endDate)
    {
      return Request.<Phase.Resource>createResourceDispatch(getDataHandler, new Object[] {
         currentSpace,internal,startDate,endDate      });
    }
    
    /**
     * Handler for getMonthlyOpenVSClosedStatLog with spaceId, startDate, endDate and internal. It
     * is the monthly counterpart of getWeeklyOpenVSClosedStatLog, which has an identical
     * signature.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getMonthlyOpenVSClosedStatLogHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getMonthlyOpenVSClosedStatLog",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getMonthlyOpenVSClosedStatLog", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getMonthlyOpenVSClosedStatLog, in the order spaceId, startDate, endDate,
     * internal.
     */
    public static Phase.Resource.Dispatch getMonthlyOpenVSClosedStatLog(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getMonthlyOpenVSClosedStatLogHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getTicketsGroupdByByAssignee, with the doubled "By" kept as written. It is a
     * different handler from getTicketsGroupdByAssignee and reflects a one-String method, so the
     * two lookups cannot be swapped.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getTicketsGroupdByByAssigneeHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getTicketsGroupdByByAssignee",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getTicketsGroupdByByAssignee", new Class[] {String.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getTicketsGroupdByByAssignee, carrying only spaceId.
     */
    public static Phase.Resource.Dispatch getTicketsGroupdByByAssignee(String spaceId)
    {
      return Request.<Phase.Resource>createResourceDispatch(getTicketsGroupdByByAssigneeHandler, new Object[] {
         spaceId      });
    }
    
    /**
     * Handler for getTicketsGroupdBySeverity, with the four-parameter shape spaceId, startDate,
     * endDate, internal. Every one of these parameters uses Cardinality.SINGLE.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getTicketsGroupdBySeverityHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getTicketsGroupdBySeverity",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getTicketsGroupdBySeverity", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getTicketsGroupdBySeverity. The boxed Long and Boolean parameters let a caller
     * pass null for any of the three non-String values.
     */
    public static Phase.Resource.Dispatch getTicketsGroupdBySeverity(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getTicketsGroupdBySeverityHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getLogbyStatusChartData with five parameters. The String period comes second, as
     * in getSpaceOpenVSClosedStatLog, getTimeMetrics and getSatisfactionChartData.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getLogbyStatusChartDataHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getLogbyStatusChartData",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getLogbyStatusChartData", new Class[] {String.class,String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("period", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getLogbyStatusChartData, in the order spaceId, period, startDate, endDate,
     * internal.
     */
    public static Phase.Resource.Dispatch getLogbyStatusChartData(String spaceId,String period,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getLogbyStatusChartDataHandler, new Object[] {
         spaceId,period,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getBundle. Its single parameter locale is typed as a plain String, not a
     * java.util.Locale, so the value is carried in whatever text form the caller supplies.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getBundleHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getBundle",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getBundle", new Class[] {String.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("locale", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getBundle, carrying only the locale string.
     */
    public static Phase.Resource.Dispatch getBundle(String locale)
    {
      return Request.<Phase.Resource>createResourceDispatch(getBundleHandler, new Object[] {
         locale      });
    }
    
    /**
     * Handler for getTicketsGroupdByStatus with spaceId, startDate, endDate and internal. It
     * differs from countSpaceTicketsGroupdByStatus, which has spaceId only, and from
     * getTicketsGroupdByStatusAndDates, which has no spaceId.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getTicketsGroupdByStatusHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getTicketsGroupdByStatus",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getTicketsGroupdByStatus", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getTicketsGroupdByStatus, in the order spaceId, startDate, endDate, internal.
     */
    public static Phase.Resource.Dispatch getTicketsGroupdByStatus(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getTicketsGroupdByStatusHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getSpaces. The empty Class array makes the reflective lookup match a no-argument
     * method, and Arrays.asList with no elements gives it an empty parameter list.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getSpacesHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getSpaces",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getSpaces", new Class[] {}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
      ));
    /**
     * Dispatch to getSpaces. With no parameters, it uses the handler-only overload of
     * createResourceDispatch.
     */
    public static Phase.Resource.Dispatch getSpaces()
    {
      return Request.<Phase.Resource>createResourceDispatch(getSpacesHandler);
    }
    
    /**
     * Handler for getOpenVSClosedStatLog. It has no spaceId, so period is first, followed by
     * startDate, endDate and internal. Its space-scoped counterpart is
     * getSpaceOpenVSClosedStatLog.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getOpenVSClosedStatLogHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getOpenVSClosedStatLog",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getOpenVSClosedStatLog", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("period", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getOpenVSClosedStatLog. For example, ("p", 100L, 200L, true) binds period to "p"
     * and the rest by position.
     */
    public static Phase.Resource.Dispatch getOpenVSClosedStatLog(String period,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getOpenVSClosedStatLogHandler, new Object[] {
         period,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getTicketsGroupdBySpace, which takes only the date range and internal flag
     * (Long, Long, Boolean). Spaces are the grouping key here, not an input.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getTicketsGroupdBySpaceHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getTicketsGroupdBySpace",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getTicketsGroupdBySpace", new Class[] {Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getTicketsGroupdBySpace, in the order startDate, endDate, internal.
     */
    public static Phase.Resource.Dispatch getTicketsGroupdBySpace(Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getTicketsGroupdBySpaceHandler, new Object[] {
         startDate,endDate,internal      });
    }
    
    /**
     * Handler for getOpenVsClosedTicketsByDates, spelled with a lower-case "s" in "Vs". It has no
     * spaceId and takes Long, Long, Boolean, whereas getOpenVsClosedTickets adds a leading
     * spaceId.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getOpenVsClosedTicketsByDatesHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getOpenVsClosedTicketsByDates",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getOpenVsClosedTicketsByDates", new Class[] {Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getOpenVsClosedTicketsByDates, in the order startDate, endDate, internal.
     */
    public static Phase.Resource.Dispatch getOpenVsClosedTicketsByDates(Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getOpenVsClosedTicketsByDatesHandler, new Object[] {
         startDate,endDate,internal      });
    }
    
    /**
     * Handler for getSatisfactionByWeek. It has the same four-parameter shape as
     * getSatisfactionByMonth. getSatisfactionChartData adds period as its second parameter.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getSatisfactionByWeekHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getSatisfactionByWeek",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getSatisfactionByWeek", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getSatisfactionByWeek, in the order spaceId, startDate, endDate, internal.
     */
    public static Phase.Resource.Dispatch getSatisfactionByWeek(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getSatisfactionByWeekHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getTimeMetricsByWeek with spaceId, startDate, endDate and internal. It matches
     * getTimeMetricsByMonth parameter for parameter.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getTimeMetricsByWeekHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getTimeMetricsByWeek",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getTimeMetricsByWeek", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getTimeMetricsByWeek, packing its four arguments in declaration order.
     */
    public static Phase.Resource.Dispatch getTimeMetricsByWeek(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getTimeMetricsByWeekHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for loadStatuses. The empty Class array and empty parameter list mean it matches a
     * no-argument controller method.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> loadStatusesHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.loadStatuses",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "loadStatuses", new Class[] {}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
      ));
    /**
     * Dispatch to loadStatuses. Like getSpaces, it has no arguments and uses the handler-only
     * overload.
     */
    public static Phase.Resource.Dispatch loadStatuses()
    {
      return Request.<Phase.Resource>createResourceDispatch(loadStatusesHandler);
    }
    
    /**
     * Handler for getMonthlyLogbyStatusChartData. It mirrors the weekly variant, with String,
     * Long, Long, Boolean for spaceId, startDate, endDate and internal.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getMonthlyLogbyStatusChartDataHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getMonthlyLogbyStatusChartData",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getMonthlyLogbyStatusChartData", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getMonthlyLogbyStatusChartData, in the order spaceId, startDate, endDate,
     * internal.
     */
    public static Phase.Resource.Dispatch getMonthlyLogbyStatusChartData(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getMonthlyLogbyStatusChartDataHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getTimeMetrics with five parameters. The String period is second, and the
     * reflective lookup expects String, String, Long, Long, Boolean in that order.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getTimeMetricsHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getTimeMetrics",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getTimeMetrics", new Class[] {String.class,String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("period", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getTimeMetrics. For example, ("s1", "p", 100L, 200L, false) fills spaceId,
     * period, startDate, endDate and internal in turn.
     */
    public static Phase.Resource.Dispatch getTimeMetrics(String spaceId,String period,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getTimeMetricsHandler, new Object[] {
         spaceId,period,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getSatisfactionChartData. It is the period-taking form of the satisfaction
     * handlers, with spaceId, period, startDate, endDate and internal.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getSatisfactionChartDataHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getSatisfactionChartData",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getSatisfactionChartData", new Class[] {String.class,String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("period", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getSatisfactionChartData, in the same five-value order as the parameter list
     * above.
     */
    public static Phase.Resource.Dispatch getSatisfactionChartData(String spaceId,String period,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getSatisfactionChartDataHandler, new Object[] {
         spaceId,period,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getTicketsGroupdByAssignee with four parameters. It differs by name from
     * getTicketsGroupdByByAssignee and by signature from countSpaceTicketsGroupdByAssignee, both
     * of which take only spaceId.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getTicketsGroupdByAssigneeHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getTicketsGroupdByAssignee",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getTicketsGroupdByAssignee", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getTicketsGroupdByAssignee, in the order spaceId, startDate, endDate, internal.
     */
    public static Phase.Resource.Dispatch getTicketsGroupdByAssignee(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getTicketsGroupdByAssigneeHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getMetricsByDates. Unlike getMetrics, it names its space parameter spaceId and
     * adds startDate and endDate before internal.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getMetricsByDatesHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getMetricsByDates",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getMetricsByDates", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getMetricsByDates, packing spaceId, startDate, endDate and internal.
     */
    public static Phase.Resource.Dispatch getMetricsByDates(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getMetricsByDatesHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getWeeklyOpenVSClosedStatLog. It pairs with the monthly variant and shares its
     * String, Long, Long, Boolean signature.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getWeeklyOpenVSClosedStatLogHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getWeeklyOpenVSClosedStatLog",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getWeeklyOpenVSClosedStatLog", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getWeeklyOpenVSClosedStatLog, in the order spaceId, startDate, endDate,
     * internal.
     */
    public static Phase.Resource.Dispatch getWeeklyOpenVSClosedStatLog(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getWeeklyOpenVSClosedStatLogHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getOpenVsClosedTickets. It is the space-scoped form of
     * getOpenVsClosedTicketsByDates, with a leading String spaceId.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getOpenVsClosedTicketsHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getOpenVsClosedTickets",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getOpenVsClosedTickets", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getOpenVsClosedTickets, in the order spaceId, startDate, endDate, internal.
     */
    public static Phase.Resource.Dispatch getOpenVsClosedTickets(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getOpenVsClosedTicketsHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for getTimeMetricsByMonth, with the same four-parameter shape as
     * getTimeMetricsByWeek.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getTimeMetricsByMonthHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getTimeMetricsByMonth",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getTimeMetricsByMonth", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getTimeMetricsByMonth, in the order spaceId, startDate, endDate, internal.
     */
    public static Phase.Resource.Dispatch getTimeMetricsByMonth(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getTimeMetricsByMonthHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Handler for index and the only one in this class registered for Phase.VIEW rather than
     * Phase.RESOURCE. Its generic type is therefore ControllerHandler<Phase.View>. It takes no
     * parameters.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.View> indexHandler = new juzu.impl.request.ControllerHandler<Phase.View>(
      "TicketChartsController.index",
      Phase.VIEW,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "index", new Class[] {}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
      ));
    /**
     * Returns a Phase.View.Dispatch, not a resource dispatch, because index is the view-phase
     * handler.
     */
    public static Phase.View.Dispatch index()
    {
      // Uses createViewDispatch to match the handler's view phase. Passing a view handler to
      // createResourceDispatch would not type-check.
      return Request.<Phase.View>createViewDispatch(indexHandler);
    }
    
    /**
     * Handler for getTicketsGroupdByOwner with spaceId, startDate, endDate and internal. It is the
     * four-parameter counterpart of countSpaceTicketsGroupdByOwner.
     */
    private static final juzu.impl.request.ControllerHandler<Phase.Resource> getTicketsGroupdByOwnerHandler = new juzu.impl.request.ControllerHandler<Phase.Resource>(
      "TicketChartsController.getTicketsGroupdByOwner",
      Phase.RESOURCE,
      TYPE,
      juzu.impl.common.Tools.safeGetMethod(TYPE, "getTicketsGroupdByOwner", new Class[] {String.class,Long.class,Long.class,Boolean.class}),
      Arrays.<juzu.impl.request.ControlParameter>asList(
         new juzu.impl.request.PhaseParameter("spaceId", String.class, String.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("startDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("endDate", Long.class, Long.class, juzu.impl.common.Cardinality.SINGLE, null),new juzu.impl.request.PhaseParameter("internal", Boolean.class, Boolean.class, juzu.impl.common.Cardinality.SINGLE, null)
      ));
    /**
     * Dispatch to getTicketsGroupdByOwner, packing its four arguments in declaration order.
     */
    public static Phase.Resource.Dispatch getTicketsGroupdByOwner(String spaceId,Long startDate,Long endDate,Boolean internal)
    {
      return Request.<Phase.Resource>createResourceDispatch(getTicketsGroupdByOwnerHandler, new Object[] {
         spaceId,startDate,endDate,internal      });
    }
    
    /**
     * Bundles TYPE with all 33 handler fields, 32 resource handlers and the index view handler. It
     * is declared last because static fields initialize in textual order: placed above any
     * handler, it would capture null for that handler. A new handler field is left out of this
     * descriptor unless it is also added to this list.
     */
    public static final juzu.impl.plugin.controller.descriptor.ControllerDescriptor DESCRIPTOR = new juzu.impl.plugin.controller.descriptor.ControllerDescriptor(
      TYPE,
      Arrays.<juzu.impl.request.ControllerHandler<?>>asList(getSatisfactionByMonthHandler,countSpaceTicketsGroupdByAssigneeHandler,getSupportUsernamesHandler,getTicketsGroupdByStatusAndDatesHandler,getSpaceOpenVSClosedStatLogHandler,getWeeklyLogbyStatusChartDataHandler,countSpaceTicketsGroupdByOwnerHandler,getMetricsHandler,countSpaceTicketsGroupdByStatusHandler,getDataHandler,getMonthlyOpenVSClosedStatLogHandler,getTicketsGroupdByByAssigneeHandler,getTicketsGroupdBySeverityHandler,getLogbyStatusChartDataHandler,getBundleHandler,getTicketsGroupdByStatusHandler,getSpacesHandler,getOpenVSClosedStatLogHandler,getTicketsGroupdBySpaceHandler,getOpenVsClosedTicketsByDatesHandler,getSatisfactionByWeekHandler,getTimeMetricsByWeekHandler,loadStatusesHandler,getMonthlyLogbyStatusChartDataHandler,getTimeMetricsHandler,getSatisfactionChartDataHandler,getTicketsGroupdByAssigneeHandler,getMetricsByDatesHandler,getWeeklyOpenVSClosedStatLogHandler,getOpenVsClosedTicketsHandler,getTimeMetricsByMonthHandler,indexHandler,getTicketsGroupdByOwnerHandler)
    );

}
