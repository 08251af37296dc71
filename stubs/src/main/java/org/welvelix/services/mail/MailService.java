// Stand-in for the host platform's mail service: no mail server here, so each message is logged and kept.
package org.welvelix.services.mail;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailService {

  private static final Logger LOG = LoggerFactory.getLogger(MailService.class);

  private final List<String[]> sent = new CopyOnWriteArrayList<>();

  public void sendMessage(String from, String to, String subject, String body) {
    LOG.info("Mail to {}: {}", to, subject);
    sent.add(new String[] { from, to, subject, body });
  }

  public List<String[]> getSent() {
    return sent;
  }
}
