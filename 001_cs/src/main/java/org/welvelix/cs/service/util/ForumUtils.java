package org.welvelix.cs.service.util;

import org.welvelix.forum.service.Category;
import org.welvelix.forum.service.ForumService;
import org.welvelix.forum.service.Forum;

public class ForumUtils {

  public static final String TOPIC = "topic";

  public static final String FORUM_SPACE_PREFIX = "forumSpace";

  /**
   * The forum of a space, in the spaces category, named after the space: "/spaces/acme" has forum
   * "forumSpaceacme". Null when the category or the forum is missing.
   */
  public static Forum getSpaceForum(ForumService forumService, String spaceGroupId) {
    Category category = forumService.getCategoryIncludedSpace();
    if (category == null) {
      return null;
    }
    return forumService.getForum(category.getId(), FORUM_SPACE_PREFIX + spaceGroupId.substring(spaceGroupId.lastIndexOf('/') + 1));
  }

  /**
   * The portal link of a forum object, for example "/portal/intranet/forum/topic/topic123".
   */
  public static String createdForumLink(String type, String id, boolean isPrivate) {
    return "/portal/" + (isPrivate ? "private" : "intranet") + "/forum/" + type + "/" + id;
  }
}
