package org.welvelix.cs.service.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.cs.dto.TicketDTO;
import org.welvelix.cs.entity.SpaceEntity;
import org.welvelix.services.mail.MailService;
import org.welvelix.social.core.identity.model.Profile;

/**
 * Asks the creator of a closed ticket, by mail, to rate it.
 */
public class CustomerRateMailUtils {

  public static final String SENDER = "support@localhost";

  /**
   * Fills the template's ${name}, ${ticketId}, ${ticketTitle}, ${ticketUrl} and ${space} and mails it
   * to the profile's address. Without a template or an address nothing is sent.
   */
  public static void sendCustomerRateEmail(TicketDTO ticket, SpaceEntity space, Profile recipient, InputStream template) throws IOException {
    if (template == null || recipient == null || recipient.getEmail() == null) {
      return;
    }
    String body;
    try (InputStream in = template) {
      body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    body = body.replace("${name}", String.valueOf(recipient.getFullName()))
               .replace("${ticketId}", String.valueOf(ticket.getTicketId()))
               .replace("${ticketTitle}", String.valueOf(ticket.getTitle()))
               .replace("${ticketUrl}", CommonsUtils.getCurrentDomain() + ticket.getLink())
               .replace("${space}", space == null ? "" : space.getGroupId());
    CommonsUtils.getService(MailService.class)
                .sendMessage(SENDER, recipient.getEmail(), "[" + ticket.getTicketId() + "] How was our support?", body);
  }
}
