// Stand-in for the host platform's navigation node: an in-memory tree node; the members that nothing calls
// throw UnsupportedOperationException.
package org.welvelix.portal.mop.navigation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.gatein.api.common.Attributes;
import org.gatein.api.common.i18n.LocalizedString;
import org.gatein.api.navigation.FilteredNode;
import org.gatein.api.navigation.Node;
import org.gatein.api.navigation.NodePath;
import org.gatein.api.navigation.PublicationDate;
import org.gatein.api.navigation.Visibility;
import org.gatein.api.page.PageId;

public class NodeImpl implements Node {

  private static final long serialVersionUID = 1L;

  private final Map<String, NodeImpl> children = new LinkedHashMap<>();

  private NodeImpl parent;

  private String name;

  private String iconName;

  private PageId pageId;

  private Visibility visibility = new Visibility();

  private String displayName;

  public NodeImpl(NodeImpl parent, String name) {
    this.parent = parent;
    this.name = name;
  }

  @Override public String getName() { return name; }
  @Override public void setName(String name) { this.name = name; }
  @Override public Node getParent() { return parent; }
  @Override public boolean isRoot() { return parent == null; }
  @Override public String getIconName() { return iconName; }
  @Override public void setIconName(String iconName) { this.iconName = iconName; }
  @Override public PageId getPageId() { return pageId; }
  @Override public void setPageId(PageId pageId) { this.pageId = pageId; }
  @Override public Visibility getVisibility() { return visibility; }
  @Override public void setVisibility(Visibility visibility) { this.visibility = visibility; }
  @Override public void setVisibility(boolean visible) { this.visibility = new Visibility(visible ? Visibility.Status.VISIBLE : Visibility.Status.HIDDEN); }
  @Override public void setVisibility(PublicationDate date) { this.visibility = new Visibility(date); }
  @Override public boolean isVisible() { return visibility.isVisible(); }
  @Override public String getDisplayName() { return displayName; }
  @Override public void setDisplayName(String displayName) { this.displayName = displayName; }
  /**
   * This stub node holds every child in its map from the moment it is added, so it always answers
   * true, whereas a GateIn API node loaded with a narrower navigation scope can report false here.
   */
  @Override public boolean isChildrenLoaded() { return true; }
  @Override public int getChildCount() { return children.size(); }
  @Override public boolean hasChild(String childName) { return children.containsKey(childName); }
  @Override public Node getChild(String childName) { return children.get(childName); }
  @Override public Iterator<Node> iterator() { return new ArrayList<Node>(children.values()).iterator(); }
  @Override public boolean removeChild(String childName) { return children.remove(childName) != null; }

  @Override
  public Node addChild(String childName) {
    if (children.containsKey(childName)) {
      throw new IllegalArgumentException("Child " + childName + " already exists");
    }
    NodeImpl child = new NodeImpl(this, childName);
    children.put(childName, child);
    return child;
  }

  @Override
  public NodePath getNodePath() {
    return parent == null ? NodePath.root() : parent.getNodePath().append(name);
  }

  @Override
  public Node getNode(NodePath path) {
    NodeImpl node = this;
    for (String segment : path) {
      node = node == null ? null : node.children.get(segment);
    }
    return node;
  }

  @Override public Node getNode(String... path) { return getNode(NodePath.path(path)); }
  @Override public String getURI() { throw new UnsupportedOperationException(); }
  @Override public Attributes getAttributes() { throw new UnsupportedOperationException(); }
  @Override public LocalizedString getDisplayNames() { throw new UnsupportedOperationException(); }
  @Override public void setDisplayNames(LocalizedString names) { throw new UnsupportedOperationException(); }
  @Override public Node addChild(int index, String childName) { throw new UnsupportedOperationException(); }
  @Override public Node getChild(int index) { throw new UnsupportedOperationException(); }
  @Override public int indexOf(String childName) { throw new UnsupportedOperationException(); }
  @Override public FilteredNode filter() { throw new UnsupportedOperationException(); }
  @Override public void sort(Comparator<Node> comparator) { throw new UnsupportedOperationException(); }
  @Override public void moveTo(int index) { throw new UnsupportedOperationException(); }
  @Override public void moveTo(Node node) { throw new UnsupportedOperationException(); }
  @Override public void moveTo(int index, Node node) { throw new UnsupportedOperationException(); }
}
