/*
 * Holds one space's settings, subscription data and ticket counters as a mutable bean. Lombok
 * generates its accessors, equality, string form and both constructors, and clone copies it
 * through the generated all-arguments constructor.
 */
package org.welvelix.cs.rest.model;

import java.io.Serializable;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.welvelix.cs.dto.BasicEntityDTO;
import org.welvelix.task.domain.Priority;

/**
 * Generated equals and hashCode compare every field, including the members set, so a copy from
 * clone equals its source until either one changes.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class CSpace implements Cloneable, Serializable {
    private String name;
    private String prettyName;
    private String description;
    private String groupId;
    private String url;
    private BasicEntityDTO taskDefaultAssignee;
    private String tagPrefix;
    private BasicEntityDTO managersGroupId;
    private BasicEntityDTO invitedMembersGroupId;
    private Set<BasicEntityDTO> members;
    /**
     * Only the no-arguments constructor keeps the defaults 1 and NORMAL; the all-arguments
     * constructor, and so clone, takes whatever values are passed.
     */
    private long tagIndex = 1;
    private Priority taskPriority = Priority.NORMAL;
    private String owner;
    private long limitTicketsNumber;
    private long supportTickets;
    private long actifTickets;
    private long productTickets;
    private long totalTickets;
    private String incidentFlow;
    private String informationFlow;
    private String language;
    private boolean hosted;
    private String sla;
    private String subscription;
    private String subscriptionStartDate;
    private String subscriptionEndDate;
    private boolean subscriptionActive;
    private boolean internal;
    private String customerExtensionVersion;
    private String installedPatchVersion;
    private String avatarUrl;

    @Override
    public CSpace clone() {
        // Arguments are positional and must follow field declaration order, because Lombok builds
        // the constructor in that order, so a new field must be added here in the same place. The
        // copy is shallow: members and the BasicEntityDTO fields point to the same objects as the
        // source.
        return new CSpace(this.name,
                this.prettyName,
                this.description,
                this.groupId,
                this.url,
                this.taskDefaultAssignee,
                this.tagPrefix,
                this.managersGroupId,
                this.invitedMembersGroupId,
                this.members,
                this.tagIndex,
                this.taskPriority,
                this.owner,
                this.limitTicketsNumber,
                this.supportTickets,
                this.actifTickets,
                this.productTickets,
                this.totalTickets,
                this.incidentFlow,
                this.informationFlow,
                this.language,
                this.hosted,
                this.sla,
                this.subscription,
                this.subscriptionStartDate,
                this.subscriptionEndDate,
                this.subscriptionActive,
                this.internal,
                this.customerExtensionVersion,
                this.installedPatchVersion,
                this.avatarUrl);
    }
}
