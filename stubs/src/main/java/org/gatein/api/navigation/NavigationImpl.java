// Stand-in for the host platform's navigation implementation (not part of gatein-api): it works on the
// in-memory node tree of the navigation service stand-in; the members that nothing calls throw
// UnsupportedOperationException.
package org.gatein.api.navigation;

import org.gatein.api.site.SiteId;
import org.welvelix.portal.mop.description.DescriptionService;
import org.welvelix.portal.mop.navigation.NavigationContext;
import org.welvelix.portal.mop.navigation.NavigationService;
import org.welvelix.services.resources.ResourceBundleManager;

public class NavigationImpl implements Navigation {

  private final SiteId siteId;

  private final NavigationContext context;

  public NavigationImpl(SiteId siteId, NavigationService navigationService, NavigationContext context,
                        DescriptionService descriptionService, ResourceBundleManager bundleManager) {
    this.siteId = siteId;
    this.context = context;
  }

  @Override public SiteId getSiteId() { return siteId; }
  @Override public Node getNode(String... path) { return getNode(NodePath.path(path)); }
  @Override public Node getNode(NodePath path) { return context.getRoot().getNode(path); }
  @Override public Node getNode(NodePath path, NodeVisitor visitor) { return getNode(path); }
  @Override public Node getRootNode(NodeVisitor visitor) { return context.getRoot(); }

  @Override
  public boolean removeNode(NodePath path) {
    Node node = getNode(path);
    return node != null && !node.isRoot() && node.getParent().removeChild(node.getName());
  }

  /** The stand-in tree is changed in place, so there is nothing left to save. */
  @Override
  public void saveNode(Node node) {
  }

  @Override public int getPriority() { throw new UnsupportedOperationException(); }
  @Override public void setPriority(int priority) { throw new UnsupportedOperationException(); }
  @Override public void refreshNode(Node node) { throw new UnsupportedOperationException(); }
  @Override public void refreshNode(Node node, NodeVisitor visitor) { throw new UnsupportedOperationException(); }
}
