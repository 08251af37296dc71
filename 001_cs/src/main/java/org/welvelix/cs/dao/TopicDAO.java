/*
 * Runs read-only JPA named queries over TopicEntity to produce topic lists, single counts, grouped
 * counts and averages. Each method gets the entity manager from the inherited generic DAO, creates
 * a named query, binds its named parameters and runs it with getResultList or getSingleResult.
 * Methods do not call one another, and the only state shared between them is the static logger and
 * whatever the base class holds. Many methods log and rethrow on failure. Methods that filter on a
 * selected status switch to an unfiltered query when the status is null or empty. The average
 * methods turn a null result into 0.0.
 */
package org.welvelix.cs.dao;

import java.util.Calendar;
import java.util.List;

import javax.persistence.TemporalType;

import org.welvelix.commons.persistence.impl.GenericDAOJPAImpl;
import org.welvelix.cs.dto.IssueType;
import org.welvelix.cs.entity.SpaceEntity;
import org.welvelix.cs.entity.TopicEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Typed to TopicEntity with String keys, so getEntityManager and the entity type come from the
 * generic base; this class adds only queries and keeps no instance fields of its own.
 */
public class TopicDAO extends GenericDAOJPAImpl<TopicEntity, String> {

	/**
	 * Used by the try/catch wrappers below: topic list lookups log at error level, and statistics
	 * and count lookups log at warn level.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(TopicDAO.class);

	/**
	 * Chooses between two named queries. A null or empty selectedStatus means no status filter, so
	 * null and "" behave the same. Any other value, including whitespace such as " ", is bound
	 * verbatim as status. spaceGroupId is bound on both branches with no null check.
	 */
	public List<TopicEntity> getTopicsBySpace(String spaceGroupId, String selectedStatus) {
		try {
			if(selectedStatus != null && !selectedStatus.isEmpty()) {
				return this.getEntityManager().createNamedQuery("topicEntity.getTopicsBySpaceAndStatus", TopicEntity.class).setParameter("status", selectedStatus).setParameter("spaceGroupID", spaceGroupId).getResultList();
			} else {
				return this.getEntityManager().createNamedQuery("topicEntity.getTopicsBySpace", TopicEntity.class).setParameter("spaceGroupID", spaceGroupId).getResultList() ;
			}
		} catch (Exception e) {
			// The try body throws only unchecked exceptions, so Java's precise rethrow lets throw
			// e compile without a throws clause. The failure is logged with the space id and still
			// reaches the caller, so callers must handle it.
			LOG.error("Exception while attempting to get topics of space '" + spaceGroupId + "'.", e);
			throw e;
		}
	}
	
	/**
	 * A single-parameter lookup. The Long id is bound as given, with no check here, and any
	 * failure is logged with the id and rethrown.
	 */
	public List<TopicEntity> getTopicsByEnvironment(Long environmentId) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.getTopicsByEnvironment", TopicEntity.class).setParameter("environmentID", environmentId).getResultList();
		} catch (Exception e) {
			LOG.error("Exception while attempting to get topics By Environment '" + environmentId + "'.", e);
			throw e;
		}
	}

	/**
	 * allTickets matters only when selectedStatus is null or empty. With a status, both outer
	 * branches run the same status query, so (u1, false, "pending") and (u1, true, "pending")
	 * return the same list. Without a status, true selects the plain assignee query and false
	 * selects the open-topics query.
	 */
	public List<TopicEntity> getTopicsByAssignee(String assignee, boolean allTickets, String selectedStatus) {
		try {
			if(allTickets) {
				if(selectedStatus != null && !selectedStatus.isEmpty()) {
					return this.getEntityManager().createNamedQuery("topicEntity.getTopicsByAssigneeAndStatus", TopicEntity.class).setParameter("assignee", assignee).setParameter("status", selectedStatus).getResultList();
				} else {
					return this.getEntityManager().createNamedQuery("topicEntity.getTopicsByAssignee", TopicEntity.class).setParameter("assignee", assignee).getResultList();
				}
			} else {
				if(selectedStatus != null && !selectedStatus.isEmpty()) {
					return this.getEntityManager().createNamedQuery("topicEntity.getTopicsByAssigneeAndStatus", TopicEntity.class).setParameter("assignee", assignee).setParameter("status", selectedStatus).getResultList();
				} else {
					// Binds the hard-coded literal "closed" as the status parameter. The same
					// literal appears in every method below that binds status or closedStatus for
					// open or closed figures, so renaming the closed status means changing each of
					// those bindings.
					return this.getEntityManager().createNamedQuery("topicEntity.getOpenTopicsByAssignee", TopicEntity.class).setParameter("assignee", assignee).setParameter("status", "closed").getResultList();
				}				
			}
			
		} catch (Exception e) {
			LOG.error("Exception while attempting to get topics by assignee '" + assignee + "'.", e);
			throw e;
		}
	}
	

	/**
	 * Uses the same decision table as the three-argument overload, with selectedSpace bound as
	 * spaceGroupID on every branch. Neither assignee nor selectedSpace is checked, so whatever is
	 * passed goes straight into the query.
	 */
	public List<TopicEntity> getTopicsByAssignee(String assignee, String selectedSpace, boolean allTickets, String selectedStatus) {
		try {
			if(allTickets) {
				if(selectedStatus != null && !selectedStatus.isEmpty()) {
					return this.getEntityManager().createNamedQuery("topicEntity.getTopicsBySpaceAndAssigneeAndStatus", TopicEntity.class).setParameter("assignee", assignee).setParameter("status", selectedStatus).setParameter("spaceGroupID", selectedSpace).getResultList();
				} else {
					return this.getEntityManager().createNamedQuery("topicEntity.getTopicsBySpaceAndAssignee", TopicEntity.class).setParameter("assignee", assignee).setParameter("spaceGroupID", selectedSpace).getResultList();
				}
			} else {
				if(selectedStatus != null && !selectedStatus.isEmpty()) {
					return this.getEntityManager().createNamedQuery("topicEntity.getTopicsBySpaceAndAssigneeAndStatus", TopicEntity.class).setParameter("assignee", assignee).setParameter("status", selectedStatus).setParameter("spaceGroupID", selectedSpace).getResultList();
				} else {
					// Named parameters can be bound in any order on the chain. This branch binds
					// three: assignee, spaceGroupID and the "closed" literal as status.
					return this.getEntityManager().createNamedQuery("topicEntity.getOpenTopicsByAssigneeAndSpace", TopicEntity.class).setParameter("assignee", assignee).setParameter("spaceGroupID", selectedSpace).setParameter("status", "closed").getResultList();
				}

			}
		} catch (Exception e) {
			LOG.error("Exception while attempting to get topics by assignee '" + assignee + "'.", e);
			throw e;
		}
	}
	
	
	/**
	 * There is no try/catch here, so failures propagate without being logged.
	 * getOpenTicketsByStatus reuses the same query and "closed" binding when its status is null or
	 * empty.
	 */
	public List<TopicEntity> getOpenTickets() {
		return this.getEntityManager().createNamedQuery("topicEntity.getOpenTopics", TopicEntity.class).setParameter("status", "closed").getResultList();
	}

	/**
	 * TemporalType.TIMESTAMP binds each Calendar with both date and time rather than the date
	 * alone. Both bounds are passed exactly as given, and this method does not check that from
	 * precedes to.
	 */
	public List<TopicEntity> findUpdatedBetween(Calendar fromDate, Calendar toDate) {
		return this.getEntityManager().createNamedQuery("topicEntity.findUpdatedTopics", TopicEntity.class)
				.setParameter("from", fromDate, TemporalType.TIMESTAMP)
				.setParameter("to", toDate, TemporalType.TIMESTAMP)
				.getResultList();
	}
	
	/**
	 * Status is bound with no null or empty switch, unlike the selectedStatus methods. Here "" is
	 * passed to the query as a real value instead of selecting an unfiltered query. The range uses
	 * the same timestamp binding as findUpdatedBetween.
	 */
	public List<TopicEntity> getUpdatedTicketsByStatus(String status, Calendar fromDate, Calendar toDate) {
		return this.getEntityManager().createNamedQuery("topicEntity.findUpdatedTicketsByStatus", TopicEntity.class)
				.setParameter("status", status)
				.setParameter("from", fromDate, TemporalType.TIMESTAMP)
				.setParameter("to", toDate, TemporalType.TIMESTAMP)
				.getResultList();
	}
	
	/**
	 * Combines the status and space filters with the timestamp range. All four parameters are
	 * bound as given.
	 */
	public List<TopicEntity> getUpdatedTicketsBySpaceAndStatus(String space, String status, Calendar fromDate, Calendar toDate) {
		return this.getEntityManager().createNamedQuery("topicEntity.findUpdatedTopicsBySpaceAndStatus", TopicEntity.class)
				.setParameter("status", status)
				.setParameter("spaceGroupID", space)
				.setParameter("from", fromDate, TemporalType.TIMESTAMP)
				.setParameter("to", toDate, TemporalType.TIMESTAMP)
				.getResultList();
	}
	
	/**
	 * Uses the space filter and timestamp range without status, and binds the same spaceGroupID
	 * name as the other space queries.
	 */
	public List<TopicEntity> getUpdatedTicketsBySpace(String space, Calendar fromDate, Calendar toDate) {
		return this.getEntityManager().createNamedQuery("topicEntity.findUpdatedTopicsBySpace", TopicEntity.class)
				.setParameter("spaceGroupID", space)
				.setParameter("from", fromDate, TemporalType.TIMESTAMP)
				.setParameter("to", toDate, TemporalType.TIMESTAMP)
				.getResultList();
	}
	
	/**
	 * Fetches every row of findAllTickets in one list. getAllTicketsWithPagination runs the same
	 * query in windows.
	 */
	public List<TopicEntity> getAllTickets() {
		return this.getEntityManager().createNamedQuery("topicEntity.findAllTickets", TopicEntity.class).getResultList();
	}
	
	/**
	 * Runs the same query as getAllTickets restricted to a window. For example, offset 40 and
	 * limit 20 skip the first 40 rows and return at most the next 20. JPA rejects a negative
	 * offset or limit with IllegalArgumentException.
	 */
	public List<TopicEntity> getAllTicketsWithPagination(int offset, int limit) {
		return this.getEntityManager().createNamedQuery("topicEntity.findAllTickets", TopicEntity.class).setFirstResult(offset).setMaxResults(limit).getResultList();
	}
	
	/**
	 * Like getUpdatedTicketsBySpace, but runs the creation-range query. It binds the same
	 * spaceGroupID, from and to names with timestamp precision.
	 */
	public List<TopicEntity> getCreatedTicketsBySpace(String space, Calendar fromDate, Calendar toDate) {
		return this.getEntityManager().createNamedQuery("topicEntity.findCreatedTopicsBySpace", TopicEntity.class)
				.setParameter("spaceGroupID", space)
				.setParameter("from", fromDate, TemporalType.TIMESTAMP)
				.setParameter("to", toDate, TemporalType.TIMESTAMP)
				.getResultList();
	}	

	/**
	 * Runs the creation-range query across all spaces, with both bounds bound as timestamps.
	 */
	public List<TopicEntity> getCreatedTickets(Calendar fromDate, Calendar toDate) {
		return this.getEntityManager().createNamedQuery("topicEntity.findCreatedTopics", TopicEntity.class)
				.setParameter("from", fromDate, TemporalType.TIMESTAMP)
				.setParameter("to", toDate, TemporalType.TIMESTAMP)
				.getResultList();
	}	

	/**
	 * Takes only the space id, with no status or date filter.
	 */
	public List<TopicEntity> getNotAssignedTicketsBySpace(String space) {
		return this.getEntityManager().createNamedQuery("topicEntity.findNotAssignedTopicsBySpace", TopicEntity.class)
				.setParameter("spaceGroupID", space)
				.getResultList();
	}		

	/**
	 * Takes no parameters at all, so the result depends only on the named query itself.
	 */
	public List<TopicEntity> getNotAssignedTickets() {
		return this.getEntityManager().createNamedQuery("topicEntity.findNotAssignedTopics", TopicEntity.class)
				.getResultList();
	}	

	/**
	 * Passes a single cutoff, to, with no lower bound. Unlike the range methods, it is bound
	 * without an explicit TemporalType.
	 */
	public List<TopicEntity> findTicketsForReminder(Calendar toDate) {
		return this.getEntityManager().createNamedQuery("topicEntity.findTicketsForReminder", TopicEntity.class)
				.setParameter("to", toDate)
				.getResultList();
	}

	/**
	 * Passes one point in time as instant. The comparison made against it is defined by the named
	 * query.
	 */
	public List<TopicEntity> findTicketsForSLAReminder(Calendar instant) {
		return this.getEntityManager().createNamedQuery("topicEntity.findTicketsForSLAReminder", TopicEntity.class)
				.setParameter("instant", instant)
				.getResultList();
	}

	/**
	 * Binds a SpaceEntity and an IssueType object directly as parameters. getSingleResult throws
	 * NoResultException when no row comes back and NonUniqueResultException when several do, and
	 * neither is caught here.
	 */
	public Long countTickets(SpaceEntity space, IssueType type) {
		return this.getEntityManager().createNamedQuery("topicEntity.countTickets", Long.class)
				.setParameter("type", type)
				.setParameter("space", space)
				.getSingleResult();
	}
	
	/**
	 * Capped at 50 rows per call. A caller that works through these topics sees the same first
	 * rows again unless it changes them in between.
	 */
	@Deprecated
	public List<TopicEntity> getEmptyTitleOrCreationDate() {
		return this.getEntityManager().createNamedQuery("topicEntity.findEmptyTitleAndCreationDateTopics", TopicEntity.class).setMaxResults(50).getResultList();
	}	
	
	/**
	 * Has the same 50-row cap, so reaching every matching topic takes repeated calls after the
	 * returned ones are updated.
	 */
	public List<TopicEntity> getWithEmptyTicketID() {
		return this.getEntityManager().createNamedQuery("topicEntity.findEmptyTicketID", TopicEntity.class).setMaxResults(50).getResultList();
	}					    

	/**
	 * Binds the selected status and the "closed" literal under separate names, status and
	 * closedStatus. With a null or empty status, only the space and closedStatus are bound. There
	 * is no try/catch, so errors propagate unlogged.
	 */
	public List<TopicEntity> getOpenTicketsBySpace(String selectedSpace, String selectedStatus) {
		if(selectedStatus != null && !selectedStatus.isEmpty()) {
			return this.getEntityManager().createNamedQuery("topicEntity.findOpenTicketsBySpaceAndStatus", TopicEntity.class).setParameter("spaceGroupID", selectedSpace).setParameter("status", selectedStatus).setParameter("closedStatus", "closed").getResultList();
		} else {
			return this.getEntityManager().createNamedQuery("topicEntity.findOpenTicketsBySpace", TopicEntity.class).setParameter("spaceGroupID", selectedSpace).setParameter("closedStatus", "closed").getResultList();
		}
	}	

	/**
	 * No match throws NoResultException and duplicates throw NonUniqueResultException. Neither is
	 * caught or logged here, so a caller needing an optional lookup must catch them itself.
	 */
	public TopicEntity findByTicketId(String ticketId) {
	    return this.getEntityManager().createNamedQuery("topicEntity.findTicketByTicketId", TopicEntity.class)
				  .setParameter("ticketId", ticketId).getSingleResult();
	}

	/**
	 * Binds the status directly with no null or empty switch, unlike getOpenTicketsByStatus.
	 */
	public List<TopicEntity> findByStatus(String selectedStatus) {
	    return this.getEntityManager().createNamedQuery("topicEntity.findAllTicketByStatus", TopicEntity.class)
				  .setParameter("status", selectedStatus).getResultList();
	}	

	/**
	 * A null or empty status falls back to the same query and binding as getOpenTickets. The
	 * fallback binds "closed" under the name status, while the filtered query binds it under
	 * closedStatus, matching each query's own parameter names.
	 */
	public List<TopicEntity> getOpenTicketsByStatus(String selectedStatus) {
		if(selectedStatus != null && !selectedStatus.isEmpty()) {
			return this.getEntityManager().createNamedQuery("topicEntity.findOpenTicketsByStatus", TopicEntity.class).setParameter("status", selectedStatus).setParameter("closedStatus", "closed").getResultList();
		} else {
			return this.getEntityManager().createNamedQuery("topicEntity.getOpenTopics", TopicEntity.class).setParameter("status", "closed").getResultList();
		}
	}		
	

	/**
	 * Mirrors getTopicsByAssignee with creator in place of assignee. It uses the same branch
	 * table, so allTickets is ignored whenever a status is chosen.
	 */
	public List<TopicEntity> getTopicsByCreator(String creator, boolean allTickets, String selectedStatus) {
		try {
			if(allTickets) {
				if(selectedStatus != null && !selectedStatus.isEmpty()) {
					return this.getEntityManager().createNamedQuery("topicEntity.getTopicsByCreatorAndStatus", TopicEntity.class).setParameter("creator", creator).setParameter("status", selectedStatus).getResultList();
				} else {
					return this.getEntityManager().createNamedQuery("topicEntity.getTopicsByCreator", TopicEntity.class).setParameter("creator", creator).getResultList();
				}
			} else {
				if(selectedStatus != null && !selectedStatus.isEmpty()) {
					return this.getEntityManager().createNamedQuery("topicEntity.getTopicsByCreatorAndStatus", TopicEntity.class).setParameter("creator", creator).setParameter("status", selectedStatus).getResultList();
				} else {
					// Runs only when allTickets is false and no status is chosen. The creator is
					// bound together with the "closed" literal as status.
					return this.getEntityManager().createNamedQuery("topicEntity.getOpenTopicsByCreator", TopicEntity.class).setParameter("creator", creator).setParameter("status", "closed").getResultList();
				}				
			}
			
		} catch (Exception e) {
			LOG.error("Exception while attempting to get topics by creator '" + creator + "'.", e);
			throw e;
		}
	}
	

	/**
	 * Adds the space to the creator variant. For example, ("u1", "sp1", false, null) runs
	 * getOpenTopicsByCreatorAndSpace with creator u1, spaceGroupID sp1 and status "closed".
	 */
	public List<TopicEntity> getTopicsByCreator(String creator, String selectedSpace, boolean allTickets, String selectedStatus) {
		try {
			if(allTickets) {
				if(selectedStatus != null && !selectedStatus.isEmpty()) {
					return this.getEntityManager().createNamedQuery("topicEntity.getTopicsBySpaceAndCreatorAndStatus", TopicEntity.class).setParameter("creator", creator).setParameter("status", selectedStatus).setParameter("spaceGroupID", selectedSpace).getResultList();
				} else {
					return this.getEntityManager().createNamedQuery("topicEntity.getTopicsBySpaceAndCreator", TopicEntity.class).setParameter("creator", creator).setParameter("spaceGroupID", selectedSpace).getResultList();
				}
			} else {
				if(selectedStatus != null && !selectedStatus.isEmpty()) {
					return this.getEntityManager().createNamedQuery("topicEntity.getTopicsBySpaceAndCreatorAndStatus", TopicEntity.class).setParameter("creator", creator).setParameter("status", selectedStatus).setParameter("spaceGroupID", selectedSpace).getResultList();
				} else {
					return this.getEntityManager().createNamedQuery("topicEntity.getOpenTopicsByCreatorAndSpace", TopicEntity.class).setParameter("creator", creator).setParameter("spaceGroupID", selectedSpace).setParameter("status", "closed").getResultList();
				}

			}
		} catch (Exception e) {
			LOG.error("Exception while attempting to get topics by creator '" + creator + "'.", e);
			throw e;
		}
	}	

	/**
	 * Each returned Object[] is one grouped row whose columns follow the named query's select
	 * list, so callers read the values by position. The internal flag is bound as a boolean next
	 * to the "closed" literal.
	 */
	public List<Object[]> countCustomerTicketsGroupdBySpace(boolean internal) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countCustomerTicketsGroupdBySpace", Object[].class).setParameter("closedStatus", "closed").setParameter("internal", internal).getResultList();
		} catch (Exception e) {
			// Logged at warn and rethrown. The message carries no argument, so the stack trace is
			// the only context recorded for the failure.
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}	

	/**
	 * Returns grouped Object[] rows per owner, with the same internal and closedStatus bindings as
	 * the space grouping.
	 */
	public List<Object[]> countCustomerTicketsGroupdByOwner(boolean internal) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countCustomerTicketsGroupdByOwner", Object[].class).setParameter("closedStatus", "closed").setParameter("internal", internal).getResultList();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}	

	/**
	 * Groups by status using the same two bindings. Each row's layout is fixed by the named query.
	 */
	public List<Object[]> countCustomerTicketsGroupdByStatus(boolean internal) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countCustomerTicketsGroupdByStatus", Object[].class).setParameter("closedStatus", "closed").setParameter("internal", internal).getResultList();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}
	
	/**
	 * The space-scoped grouping binds the selected space id instead of the internal flag, together
	 * with closedStatus.
	 */
	public List<Object[]> countSpaceTicketsGroupdByStatus(String selectedSpace) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countSpaceTicketsGroupdByStatus", Object[].class).setParameter("closedStatus", "closed").setParameter("spaceGroupID", selectedSpace).getResultList();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}

	/**
	 * Takes the same space and "closed" bindings as countSpaceTicketsGroupdByStatus, grouped by
	 * owner.
	 */
	public List<Object[]> countSpaceTicketsGroupdByOwner(String selectedSpace) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countSpaceTicketsGroupdByOwner", Object[].class).setParameter("closedStatus", "closed").setParameter("spaceGroupID", selectedSpace).getResultList();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}
	
	/**
	 * Groups by assignee within one space, binding spaceGroupID and closedStatus.
	 */
	public List<Object[]> countSpaceTicketsGroupdByAssignee(String selectedSpace) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countSpaceTicketsGroupdByAssignee", Object[].class).setParameter("closedStatus", "closed").setParameter("spaceGroupID", selectedSpace).getResultList();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}
	
	/**
	 * Returns the boxed Long from getSingleResult without unboxing, so a null result would reach
	 * the caller as null. The average methods below differ because they return a primitive double.
	 */
	public Long countOpenCustomerTickets(boolean internal) {
		return this.getEntityManager().createNamedQuery("topicEntity.countOpenCustomerTickets", Long.class).setParameter("internal", internal).setParameter("closedStatus", "closed").getSingleResult();
	}

	/**
	 * Has the same bindings as the open count, internal and "closed", but runs the closed-count
	 * query.
	 */
	public Long countClosedCustomerTickets(boolean internal) {
		return this.getEntityManager().createNamedQuery("topicEntity.countClosedCustomerTickets", Long.class).setParameter("internal", internal).setParameter("closedStatus", "closed").getSingleResult();
	}
	
	/**
	 * Counts within a space, binding spaceGroupID and closedStatus. There is no try/catch, so
	 * failures are not logged here.
	 */
	public Long countOpenSpaceTickets(String selectedSpace) {
		return this.getEntityManager().createNamedQuery("topicEntity.countOpenSpaceTickets", Long.class).setParameter("spaceGroupID", selectedSpace).setParameter("closedStatus", "closed").getSingleResult();
	}
	
	/**
	 * The closed counterpart of countOpenSpaceTickets, with identical bindings.
	 */
	public Long countClosedSpaceTickets(String selectedSpace) {
		return this.getEntityManager().createNamedQuery("topicEntity.countClosedSpaceTickets", Long.class).setParameter("spaceGroupID", selectedSpace).setParameter("closedStatus", "closed").getSingleResult();
	}

	/**
	 * Binds internal and the timestamp range. No closedStatus is bound here, while
	 * countClosedCustomerTicketsByDates does bind it.
	 */
	public Long countOpenCustomerTicketsByDates(boolean internal, Calendar from, Calendar to) {
		return this.getEntityManager().createNamedQuery("topicEntity.countOpenCustomerTicketsByDates", Long.class)
				.setParameter("internal", internal)
				.setParameter("from", from, TemporalType.TIMESTAMP)
				.setParameter("to", to, TemporalType.TIMESTAMP)
				.getSingleResult();
	}
	
	/**
	 * Binds internal, the "closed" literal and both timestamp bounds before expecting a single
	 * count.
	 */
	public Long countClosedCustomerTicketsByDates(boolean internal, Calendar from, Calendar to) {
		return this.getEntityManager().createNamedQuery("topicEntity.countClosedCustomerTicketsByDates", Long.class)
				.setParameter("internal", internal).setParameter("closedStatus", "closed")
				.setParameter("from", from, TemporalType.TIMESTAMP)
				.setParameter("to", to, TemporalType.TIMESTAMP)
				.getSingleResult();
	}

	/**
	 * Returns grouped rows limited to the from/to range, which is bound with timestamp precision,
	 * in addition to the internal flag and closedStatus.
	 */
	public List<Object[]> countCustomerTicketsGroupdByStatusAndDates(boolean internal, Calendar from, Calendar to) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countCustomerTicketsGroupdByStatusAndDates", Object[].class)
					.setParameter("internal", internal).setParameter("closedStatus", "closed")
					.setParameter("from", from, TemporalType.TIMESTAMP)
					.setParameter("to", to, TemporalType.TIMESTAMP)
					.getResultList();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}	
	

	/**
	 * Groups by assignee within the date range. The binding order differs from the status variant,
	 * which does not matter for named parameters.
	 */
	public List<Object[]> countCustomerTicketsGroupdByAssigneeAndDates(boolean internal, Calendar from, Calendar to) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countCustomerTicketsGroupdByAssigneeAndDates", Object[].class)
					.setParameter("closedStatus", "closed").setParameter("internal", internal)
					.setParameter("from", from, TemporalType.TIMESTAMP)
					.setParameter("to", to, TemporalType.TIMESTAMP)
					.getResultList();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}	

	/**
	 * The assignee grouping without dates. It binds only closedStatus and internal.
	 */
	public List<Object[]> countCustomerTicketsGroupdByAssignee(boolean internal) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countCustomerTicketsGroupdByAssignee", Object[].class)
					.setParameter("closedStatus", "closed").setParameter("internal", internal)
					.getResultList();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}	

	/**
	 * Takes no parameters, so unlike the other grouped counts it does not depend on the internal
	 * flag, a space or "closed".
	 */
	public List<Object[]> countUnresolvedTicketsGroupdByAssignee() {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countUnresolvedTicketsGroupdByAssignee", Object[].class).getResultList();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}		

	/**
	 * Groups by severity within the date range, with the same four bindings as the assignee and
	 * dates variant.
	 */
	public List<Object[]> countCustomerTicketsGroupdBySeverityAndDates(boolean internal, Calendar from, Calendar to) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countCustomerTicketsGroupdBySeverityAndDates", Object[].class)
					.setParameter("closedStatus", "closed").setParameter("internal", internal)
					.setParameter("from", from, TemporalType.TIMESTAMP)
					.setParameter("to", to, TemporalType.TIMESTAMP)
					.getResultList();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}	

	/**
	 * The severity grouping without dates. It binds closedStatus and internal.
	 */
	public List<Object[]> countCustomerTicketsGroupdBySeverity(boolean internal) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countCustomerTicketsGroupdBySeverity", Object[].class)
					.setParameter("closedStatus", "closed").setParameter("internal", internal)
					.getResultList();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}	

	/**
	 * Severity grouping within one space. The space id replaces the internal flag.
	 */
	public List<Object[]> countSpaceTicketsGroupdBySeverity(String selectedSpace) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countSpaceTicketsGroupdBySeverity", Object[].class)
					.setParameter("closedStatus", "closed")
					.setParameter("spaceGroupID", selectedSpace)
					.getResultList();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}	

	/**
	 * The Double from getSingleResult is auto-unboxed to double inside the try. If the query
	 * yields null, the unboxing throws NullPointerException and the first catch returns 0.0, so
	 * callers cannot tell an empty average from a real 0.0.
	 */
	public double getTimeToResolutionAvg(boolean internal) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.getTimeToResolutionAvg", Double.class).setParameter("internal", internal).getSingleResult();
		} catch (NullPointerException e) {
			return 0.0;
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}	

	/**
	 * Uses the same null-to-0.0 handling as getTimeToResolutionAvg, applied to the first-response
	 * query.
	 */
	public double getTimeToFirstResponseAvg(boolean internal) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.getTimeToFirstResponseAvg", Double.class).setParameter("internal", internal).getSingleResult();
		} catch (NullPointerException e) {
			return 0.0;
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}		

	/**
	 * Has no null guard. The Long is returned boxed, so any null from the query reaches the caller
	 * unchanged rather than as zero.
	 */
	public Long countSatisfiedTicketNumber(boolean internal) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countSatisfiedTicketNumber", Long.class).setParameter("internal", internal).getSingleResult();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}		
	
	/**
	 * Adds the timestamp range to the satisfied count. Failures are logged at warn and rethrown.
	 */
	public Long countSatisfiedTicketNumberByDates(boolean internal, Calendar from, Calendar to) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countSatisfiedTicketNumberByDates", Long.class)
					.setParameter("internal", internal)
					.setParameter("from", from, TemporalType.TIMESTAMP)
					.setParameter("to", to, TemporalType.TIMESTAMP)
					.getSingleResult();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}	

	/**
	 * Takes the same single internal binding as countSatisfiedTicketNumber and runs the
	 * not-satisfied query.
	 */
	public Long countNotSatisfiedTicketNumber(boolean internal) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countNotSatisfiedTicketNumber", Long.class).setParameter("internal", internal).getSingleResult();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}		
	
	/**
	 * The date-bounded form of the not-satisfied count, with from and to bound as timestamps.
	 */
	public Long countNotSatisfiedTicketNumberByDates(boolean internal, Calendar from, Calendar to) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countNotSatisfiedTicketNumberByDates", Long.class)
					.setParameter("internal", internal)
					.setParameter("from", from, TemporalType.TIMESTAMP)
					.setParameter("to", to, TemporalType.TIMESTAMP)
					.getSingleResult();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}		
	
	
	/**
	 * Scoped to one space. A null average becomes 0.0 through the same unboxing catch as the
	 * internal-flag averages.
	 */
	public double getSpaceTimeToResolutionAvg(String selectedSpace) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.getSpaceTimeToResolutionAvg", Double.class).setParameter("spaceGroupID", selectedSpace).getSingleResult();
		} catch (NullPointerException e) {
			return 0.0;
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}	

	/**
	 * Uses the space-scoped first-response average with the same 0.0 fallback on a null result.
	 */
	public double getSpaceTimeToFirstResponseAvg(String selectedSpace) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.getSpaceTimeToFirstResponseAvg", Double.class)
					.setParameter("spaceGroupID", selectedSpace)
					.getSingleResult();
		} catch (NullPointerException e) {
			return 0.0;
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}		

	/**
	 * A per-space satisfied count, returned boxed like the other Long counts.
	 */
	public Long countSpaceSatisfiedTicketNumber(String selectedSpace) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countSpaceSatisfiedTicketNumber", Long.class)
					.setParameter("spaceGroupID", selectedSpace)
					.getSingleResult();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}		
	
	/**
	 * Adds the timestamp range to the space satisfied count. The three parameters are bound as
	 * given.
	 */
	public Long countSpaceSatisfiedTicketNumberByDates(String selectedSpace, Calendar from, Calendar to) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countSpaceSatisfiedTicketNumberByDates", Long.class)
					.setParameter("spaceGroupID", selectedSpace)
					.setParameter("from", from, TemporalType.TIMESTAMP)
					.setParameter("to", to, TemporalType.TIMESTAMP)
					.getSingleResult();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}	

	/**
	 * A per-space not-satisfied count. It binds only spaceGroupID.
	 */
	public Long countSpaceNotSatisfiedTicketNumber(String selectedSpace) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countSpaceNotSatisfiedTicketNumber", Long.class)
					.setParameter("spaceGroupID", selectedSpace)
					.getSingleResult();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}		
	
	/**
	 * The date-bounded per-space not-satisfied count. Like every method here, it rethrows after
	 * logging instead of returning a default.
	 */
	public Long countSpaceNotSatisfiedTicketNumberByDates(String selectedSpace, Calendar from, Calendar to) {
		try {
			return this.getEntityManager().createNamedQuery("topicEntity.countSpaceNotSatisfiedTicketNumberByDates", Long.class)
					.setParameter("spaceGroupID", selectedSpace)
					.setParameter("from", from, TemporalType.TIMESTAMP)
					.setParameter("to", to, TemporalType.TIMESTAMP)
					.getSingleResult();
		} catch (Exception e) {
			LOG.warn("Exception while attempting to get request", e);
			throw e;
		}
	}			

}
