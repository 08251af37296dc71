/*
 * Moves each space's navigation from a temporary "cs" node into the space's home node once, on a
 * background thread after the portal container has started. migrate registers a post-init task
 * that submits a job to a single worker thread. The job reads a global application setting and
 * runs migrateNav only while that setting is not "true". migrateNav walks every space known to
 * csSpaceService and matches it to a social space by group id. For each match it moves the
 * children of "cs" under the home node, converts the pages behind the moved nodes and removes
 * "cs", then records the done flag once the whole loop finishes.
 */
package org.welvelix.cs.service.migration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.ServletContext;

import org.welvelix.commons.api.settings.SettingService;
import org.welvelix.commons.api.settings.SettingValue;
import org.welvelix.commons.api.settings.data.Context;
import org.welvelix.commons.api.settings.data.Scope;
import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.container.ExoContainerContext;
import org.welvelix.container.PortalContainer;
import org.welvelix.container.RootContainer;
import org.welvelix.container.component.RequestLifeCycle;
import org.welvelix.cs.dto.SpaceDTO;
import org.welvelix.cs.service.CSSpaceService;
import org.welvelix.cs.service.util.SpacePageUtils;
import org.welvelix.portal.config.UserPortalConfigService;
import org.welvelix.portal.config.model.ModelObject;
import org.welvelix.portal.config.model.Page;
import org.welvelix.portal.config.model.PortalConfig;
import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.description.DescriptionService;
import org.welvelix.portal.mop.management.operations.page.PageUtils;
import org.welvelix.portal.mop.navigation.NavigationContext;
import org.welvelix.portal.mop.navigation.NavigationService;
import org.welvelix.portal.mop.page.PageKey;
import org.welvelix.services.log.ExoLogger;
import org.welvelix.services.log.Log;
import org.welvelix.services.resources.ResourceBundleManager;
import org.welvelix.social.core.space.model.Space;
import org.welvelix.social.core.space.spi.SpaceService;
import org.gatein.api.ApiException;
import org.gatein.api.navigation.Navigation;
import org.gatein.api.navigation.NavigationImpl;
import org.gatein.api.navigation.Node;
import org.gatein.api.navigation.NodePath;
import org.gatein.api.navigation.Nodes;
import org.gatein.api.security.Group;
import org.gatein.api.site.SiteId;
import org.jgroups.util.DefaultThreadFactory;

public class SpaceNavigationMigration {

  private static final Log LOG = ExoLogger.getLogger(SpaceNavigationMigration.class);

  private SpaceService                spaceService;

  private CSSpaceService              csSpaceService;

  private UserPortalConfigService     portalConfigService;

  private NavigationService           navigationService;

  private DescriptionService          descriptionService;

  private ResourceBundleManager       bundleManager;

  /**
   * This key and the name below together address the one global application setting that marks the
   * migration done; both static methods at the end read or write it.
   */
  public static final String          CS_SPACES_NAVIGATION_MIGRATION_DONE_KEY = "CS_SPACES_NAVIGATION_MIGRATION_DONE_KEY";

  public static final String          CS_SPACES_NAVIGATION_MIGRATION_DONE     = "CS_SPACES_NAVIGATION_MIGRATION_DONE";

  /**
   * A single daemon worker thread, so the migration runs off the startup thread, never runs twice at
   * the same time and does not keep the server from shutting down.
   */
  private static ExecutorService      executorService = Executors.newSingleThreadExecutor(new DefaultThreadFactory("CS-SPACES-NAV-MIGRATION",
                                                                                                                   true,
                                                                                                                   false));

  public SpaceNavigationMigration(SpaceService spaceService,
                           CSSpaceService csSpaceService,
                           UserPortalConfigService portalConfigService,
                           NavigationService navigationService,
                           DescriptionService descriptionService,
                           ResourceBundleManager bundleManager) {
    this.spaceService = spaceService;
    this.csSpaceService = csSpaceService;
    this.portalConfigService = portalConfigService;
    this.navigationService = navigationService;
    this.descriptionService = descriptionService;
    this.bundleManager = bundleManager;
  }

  /**
   * Nothing runs when this is called: the work is deferred until the portal container's post-init
   * phase, then queued on the single worker thread.
   */
  public void migrate() { 
    PortalContainer.addInitTask(PortalContainer.getInstance().getPortalContext(), new RootContainer.PortalContainerPostInitTask() {
      @Override
      public void execute(ServletContext context, PortalContainer portalContainer) {
        executorService.submit(new Callable<Void>() {
          @Override
          public Void call() throws Exception {
            // A request life cycle is opened on the portal container for the whole job and closed
            // in the finally block, whether the migration succeeds, fails or is skipped.
            RequestLifeCycle.begin(PortalContainer.getInstance());
            try {
              // Once the flag holds "true", every later start only logs and skips, so the
              // migration effectively runs once per installation.
              if (!SpaceNavigationMigration.isSpaceNavigationlMigrated()) {
                try {
                  // The worker thread gets the portal container as its current container before
                  // any service is used.
                  ExoContainerContext.setCurrentContainer(PortalContainer.getInstance());
                  LOG.info("=== Start migration of Spaces Navigation");
                  long startTime = System.currentTimeMillis();
                  migrateNav();
                  long endTime = System.currentTimeMillis();
                  LOG.info("=== Migration of Spaces Navigation is done in " + (endTime - startTime) + " ms");
                } catch (Exception e) {
                  LOG.error("Error while migrating Spaces Navigation - Cause : " + e.getMessage(), e);
                }
              } else {
                LOG.info("No Spaces Navigation to migrate");
              }
            } finally {
              RequestLifeCycle.end();
            }
            return null;
          }
        });
      }
    });
  }

  private void migrateNav() {
    // 1-based counter used only in the progress log, for example "3/10".
    int i = 1;
    List<SpaceDTO> csspaces = csSpaceService.getAllSpaces();
    for(SpaceDTO cspace : csspaces) {
      // A space with no matching social space is skipped without a log line, but the counter still
      // advances.
      Space space = spaceService.getSpaceByGroupId(cspace.getGroupId());
      if (space != null) {
        LOG.info(i+"/"+csspaces.size()+"----- Start update nav of Space "+space.getDisplayName()+"");
        try {
          // Calls createUserPortalConfig for the space's group with the "CSSpace" template name
          // before the navigation is loaded.
          portalConfigService.createUserPortalConfig(PortalConfig.GROUP_TYPE, space.getGroupId(), "CSSpace");
          SiteKey siteKey = SiteKey.group(space.getGroupId());
          // getNav returns null when no navigation is stored; the following getNode call then
          // throws, and the catch below logs it and moves on to the next space.
          Navigation navigation = getNav(space, siteKey);
          // The home node is looked up by a path equal to the space URL, and the temporary node by
          // the fixed name "cs"; both trees are fully loaded with visitAll.
          Node home = navigation.getNode(NodePath.path(space.getUrl()), Nodes.visitAll());
          Node tempHome = navigation.getNode(NodePath.path("cs"), Nodes.visitAll());
          Iterator<Node> nodeIterator = tempHome.iterator();
          // Move the children of the temporary "cs" node under the space home node
          while (nodeIterator.hasNext()) {
            Node childNode = nodeIterator.next();
            // On a name clash an existing "guide" child is kept, and the "cs" one is removed with
            // "cs" at the end. Any other clash replaces the existing child.
            if (home.hasChild(childNode.getName())) {
              if (childNode.getName().equals("guide")) {
                continue;
              } else {
                home.removeChild(childNode.getName());
              }
            }
            // Each child is copied rather than moved: a new node with the same name, icon, page
            // and visibility is added under home. Home is saved before the original is removed by
            // its path.
            Node newNode = home.addChild(childNode.getName());
            newNode.setIconName(childNode.getIconName());
            newNode.setPageId(childNode.getPageId());
            newNode.setVisibility(childNode.getVisibility());
            navigation.saveNode(home);
            navigation.removeNode(childNode.getNodePath());
            // Page conversion runs only after the node has been saved under home.
            convertChildApplicationPreferences(space, siteKey, newNode);
          }
          // Home takes over the page of the "cs" node, and "cs" is removed last, after its
          // children have been moved out.
          home.setPageId(tempHome.getPageId());
          navigation.saveNode(home);
          convertChildApplicationPreferences(space, siteKey, home);
          navigation.removeNode(tempHome.getNodePath());
        } catch (Exception e) {
          LOG.error("NewPortalConfig error: " + e.getMessage(), e);
        }
        // Logged for every matched space, including ones whose update failed above.
        LOG.info("----- Space "+space.getDisplayName()+" Nav updated");
      }
      i++;
    }
    setSpaceNavigationMigrationDone();
  }

  private Navigation getNav(Space space, SiteKey siteKey) {
    try {
      // Any failure while loading or wrapping the navigation is rethrown as an ApiException, which
      // the per-space catch in migrateNav handles.
      NavigationContext ctx = navigationService.loadNavigation(siteKey);
      if (ctx == null) {
        return null;
      }
      Group group = new Group(space.getGroupId());
      return new NavigationImpl(new SiteId(group), navigationService, ctx, descriptionService, bundleManager);
    } catch (Throwable t) {
      throw new ApiException("Failed to load navigation", t);
    }
  }

  /**
   * Loads the page that the node points to, using the site key and the page name, and passes the
   * page's child model objects to SpacePageUtils.convert together with the space's group id.
   */
  private void convertChildApplicationPreferences(Space space, SiteKey siteKey, Node newNode) throws Exception {
    // A node without a page has no preferences to convert.
    if (newNode.getPageId() == null) {
      return;
    }
    PageKey pageKey = new PageKey(siteKey, newNode.getPageId().getPageName()); 
    Page newPage = PageUtils.getPage(portalConfigService.getDataStorage(),
        portalConfigService.getPageService(),
        pageKey);
    ArrayList<ModelObject> modelObjects = newPage.getChildren();
    SpacePageUtils.convert(modelObjects, space.getGroupId());
  }
  
  /**
   * Writes "true" under the global application scope, the only value isSpaceNavigationlMigrated
   * accepts as done.
   */
  public static void setSpaceNavigationMigrationDone() {
    CommonsUtils.getService(SettingService.class).set(Context.GLOBAL,
                                                      Scope.APPLICATION.id(CS_SPACES_NAVIGATION_MIGRATION_DONE_KEY),
                                                      CS_SPACES_NAVIGATION_MIGRATION_DONE,
                                                      SettingValue.create("true"));
  }

  public static boolean isSpaceNavigationlMigrated() {
    SettingValue<?> setting = CommonsUtils.getService(SettingService.class)
                                          .get(Context.GLOBAL, Scope.APPLICATION.id(CS_SPACES_NAVIGATION_MIGRATION_DONE_KEY), CS_SPACES_NAVIGATION_MIGRATION_DONE);
    // A missing setting counts as not migrated; any value other than the exact string "true" also
    // counts as not migrated.
    return setting != null && setting.getValue().equals("true");
  }
}
