// Stand-in for the host platform's own data: a demo organization that the start seeds once, so the jobs
// can run. Users john (customer of space acme), bob (customer of space globex), ann (of space initech) and
// mary (support member, task assignee, in all three); each space has its forum, task project and a
// navigation with the temporary "cs" node that SpaceNavigationMigration moves; acme and globex also have
// their customer space row and an environment, while initech is left for the space portlet to make one.
package org.welvelix.container.standalone;

import java.util.Calendar;
import java.util.Set;

import org.gatein.api.navigation.Node;
import org.gatein.api.page.PageId;
import org.gatein.api.security.Group;
import org.gatein.api.site.SiteId;
import org.welvelix.container.PortalContainer;
import org.welvelix.cs.dao.EnvironmentDAO;
import org.welvelix.cs.dao.SpaceDAO;
import org.welvelix.cs.entity.EnvironmentEntity;
import org.welvelix.cs.entity.SpaceEntity;
import org.welvelix.cs.service.util.CSUtils;
import org.welvelix.cs.service.util.ForumUtils;
import org.welvelix.cs.service.util.SpacePageUtils;
import org.welvelix.forum.service.Forum;
import org.welvelix.forum.service.ForumService;
import org.welvelix.portal.config.UserPortalConfigService;
import org.welvelix.portal.config.model.ModelObject;
import org.welvelix.portal.config.model.Page;
import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.navigation.NavigationService;
import org.welvelix.portal.mop.page.PageKey;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.User;
import org.welvelix.social.core.space.model.Space;
import org.welvelix.social.core.space.spi.SpaceService;
import org.welvelix.task.domain.Priority;
import org.welvelix.task.dto.ProjectDto;
import org.welvelix.task.service.ProjectService;

final class DemoData {

  static final String SUPPORT_USER = "mary";

  private DemoData() {
  }

  static void seed(PortalContainer container) {
    OrganizationService organization = container.getComponent(OrganizationService.class);
    organization.saveUser(new User("john", "John", "Customer", "john@acme.example"));
    organization.saveUser(new User("bob", "Bob", "Customer", "bob@globex.example"));
    organization.saveUser(new User("ann", "Ann", "Customer", "ann@initech.example"));
    organization.saveUser(new User(SUPPORT_USER, "Mary", "Support", "mary@support.example"));
    organization.addMembership(SUPPORT_USER, CSUtils.SUPPORT_GROUP);
    organization.addMembership(SUPPORT_USER, CSUtils.SUPPORT_MANAGERS_GROUP);
    seedSpace(container, organization, "acme", "ACME", "john", true);
    seedSpace(container, organization, "globex", "GLOBEX", "bob", true);
    seedSpace(container, organization, "initech", "INITECH", "ann", false);
  }

  /** A social space of the customer and the support user; a customer space too when asked. */
  private static void seedSpace(PortalContainer container, OrganizationService organization, String name, String tagPrefix,
                                String customer, boolean customerSpace) {
    String groupId = "/spaces/" + name;
    organization.addMembership(customer, groupId);
    organization.addMembership(SUPPORT_USER, groupId);
    Space space = new Space();
    space.setGroupId(groupId);
    space.setPrettyName(name);
    space.setUrl(name);
    space.setDisplayName(tagPrefix.charAt(0) + name.substring(1));
    space.setMembers(new String[] { customer, SUPPORT_USER });
    container.getComponent(SpaceService.class).saveSpace(space);

    SpaceDAO spaceDAO = container.getComponent(SpaceDAO.class);
    if (customerSpace && spaceDAO.find(groupId) == null) {
      SpaceEntity entity = new SpaceEntity();
      entity.setGroupId(groupId);
      entity.setTagPrefix(tagPrefix);
      entity.setTaskDefaultAssignee(SUPPORT_USER);
      entity.setTaskPriority(Priority.NORMAL);
      entity.setIncidentFlow("incident");
      entity.setInformationFlow("information");
      entity.setSla("standard");
      entity.setInternal(false);
      entity.setSubscriptionActive(true);
      spaceDAO.create(entity);
      EnvironmentEntity environment = new EnvironmentEntity();
      environment.setName("Production");
      environment.setDefaultEnvironment(true);
      environment.setSpace(entity);
      environment.setUpdateDate(Calendar.getInstance());
      container.getComponent(EnvironmentDAO.class).create(environment);
    }

    ForumService forumService = container.getComponent(ForumService.class);
    forumService.saveForum(forumService.getCategoryIncludedSpace().getId(),
                           new Forum(ForumUtils.FORUM_SPACE_PREFIX + name, space.getDisplayName()),
                           true);

    ProjectDto project = new ProjectDto();
    project.setName(space.getDisplayName());
    project.setSpaceGroupId(groupId);
    project.setParticipators(Set.of(customer, SUPPORT_USER));
    container.getComponent(ProjectService.class).createProject(project);

    SiteKey siteKey = SiteKey.group(groupId);
    Node root = container.getComponent(NavigationService.class).saveNavigation(siteKey).getRoot();
    root.addChild(name);
    Node cs = root.addChild("cs");
    cs.setPageId(page(container, siteKey, groupId, "cs-home"));
    Node tickets = cs.addChild("tickets");
    tickets.setPageId(page(container, siteKey, groupId, "cs-tickets"));
  }

  /** A page whose one application still points at the template space, as before the migration. */
  private static PageId page(PortalContainer container, SiteKey siteKey, String groupId, String pageName) {
    ModelObject application = new ModelObject();
    application.setName(pageName + "-portlet");
    application.getPreferences().put(SpacePageUtils.SPACE_GROUP_ID_PREFERENCE, "/spaces/template");
    Page page = new Page();
    page.setName(pageName);
    page.getChildren().add(application);
    container.getComponent(UserPortalConfigService.class).getDataStorage().save(new PageKey(siteKey, pageName), page);
    return new PageId(new SiteId(new Group(groupId)), pageName);
  }
}
