package org.welvelix.cs.rest.utils;

import java.util.ArrayList;
import java.util.List;

import org.welvelix.commons.file.model.FileItem;
import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.cs.rest.model.TicketAttachment;
import org.welvelix.cs.service.TicketAttachmentService;
import org.welvelix.cs.service.util.CSUtils;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.User;
import org.welvelix.services.security.ConversationState;
import org.welvelix.social.core.identity.model.Identity;
import org.welvelix.social.core.identity.model.Profile;
import org.welvelix.social.core.manager.IdentityManager;
import org.welvelix.social.core.space.SpaceUtils;

public class CSRestUtils {

  /**
   * The signed-in user of the request, or null when nobody is signed in.
   */
  public static User getCurrentUser() {
    ConversationState state = ConversationState.getCurrent();
    if (state == null) {
      return null;
    }
    return CommonsUtils.getService(OrganizationService.class).findUserByName(state.getIdentity().getUserId());
  }

  /**
   * The current user may work on the tickets of a space when a member of it or of the support team.
   */
  public static boolean authorizedOnCS(String spaceGroupId) {
    User user = getCurrentUser();
    if (user == null) {
      return false;
    }
    return SpaceUtils.getSpaceService().isMember(SpaceUtils.getSpaceService().getSpaceByGroupId(spaceGroupId), user.getUserName())
        || CSUtils.getSupportMembers().stream().anyMatch(member -> member.getUserName().equals(user.getUserName()));
  }

  /**
   * The social profile of a user, or null for an unknown user.
   */
  public static Profile getProfile(String username) {
    Identity identity = CommonsUtils.getService(IdentityManager.class).getOrCreateIdentity("organization", username);
    return identity == null ? null : identity.getProfile();
  }

  /**
   * The uploaded files of the attachments that carry an upload id; an unknown upload id is rejected.
   */
  public static List<FileItem> getFiles(List<TicketAttachment> attachments) {
    List<FileItem> files = new ArrayList<>();
    if (attachments == null) {
      return files;
    }
    TicketAttachmentService attachmentService = CommonsUtils.getService(TicketAttachmentService.class);
    for (TicketAttachment attachment : attachments) {
      if (attachment.getUploadId() != null) {
        FileItem file = attachmentService.getUploadedResource(attachment.getUploadId());
        if (file == null) {
          throw new IllegalArgumentException("Uploaded resource '" + attachment.getUploadId() + "' not found");
        }
        files.add(file);
      }
    }
    return files;
  }
}
