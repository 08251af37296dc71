package org.welvelix.container.standalone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import org.gatein.api.navigation.Node;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.welvelix.commons.api.notification.NotificationContext;
import org.welvelix.commons.api.notification.model.NotificationInfo;
import org.welvelix.commons.api.notification.model.PluginKey;
import org.welvelix.commons.api.notification.service.NotificationService;
import org.welvelix.commons.notification.impl.NotificationContextImpl;
import org.welvelix.container.component.RequestLifeCycle;
import org.welvelix.cs.dao.SpaceDAO;
import org.welvelix.cs.dao.TopicDAO;
import org.welvelix.cs.dto.IssueType;
import org.welvelix.cs.dto.SpaceDTO;
import org.welvelix.cs.entity.LogEntity;
import org.welvelix.cs.entity.TopicEntity;
import org.welvelix.cs.integration.notification.CSAddPostPlugin;
import org.welvelix.cs.integration.notification.CSReminderPlugin;
import org.welvelix.cs.integration.notification.CSSLAReminderPlugin;
import org.welvelix.cs.integration.notification.CSSpaceEditionPlugin;
import org.welvelix.cs.integration.notification.CSStatusChangedNotificationPlugin;
import org.welvelix.cs.integration.notification.NotificationUtils;
import org.welvelix.cs.job.UpdateTopicEntityJob;
import org.welvelix.cs.service.CSHandlerStarter;
import org.welvelix.cs.service.migration.SpaceNavigationMigration;
import org.welvelix.cs.service.util.SpacePageUtils;
import org.welvelix.portal.config.UserPortalConfigService;
import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.navigation.NavigationService;
import org.welvelix.portal.mop.page.PageKey;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/** Runs the add-on from its start and drives each job as its caller would. */
public class StandaloneHostTest {

  private static final ObjectMapper JSON   = new ObjectMapper();

  private static final HttpClient   CLIENT = HttpClient.newHttpClient();

  private static StandaloneHost     host;

  @BeforeClass
  public static void start() throws Exception {
    host = new StandaloneHost();
    host.start(0);
  }

  @AfterClass
  public static void stop() {
    host.stop();
  }

  private static HttpResponse<String> call(String user, String method, String path, String body) throws Exception {
    HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(host.getBaseUri() + "/customer-space/ticket" + path))
                                             .header("Content-Type", "application/json")
                                             .method(method, body == null ? HttpRequest.BodyPublishers.noBody()
                                                                          : HttpRequest.BodyPublishers.ofString(body));
    if (user != null) {
      request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":any").getBytes()));
    }
    return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
  }

  private static JsonNode create(String type, String title) throws Exception {
    HttpResponse<String> response = call("john", "POST", "", "{\"spaceGroupId\":\"acme\",\"title\":\"" + title
        + "\",\"description\":\"cannot log in\",\"type\":\"" + type + "\",\"severity\":\"SEVERITY_2\",\"environmentId\":1}");
    assertEquals(response.body(), 200, response.statusCode());
    return JSON.readTree(response.body());
  }

  @Test
  public void flowStatesAnswerByName() throws Exception {
    HttpResponse<String> response = call("john", "GET", "/flowstate/incident", null);
    assertEquals(200, response.statusCode());
    assertTrue(JSON.readTree(response.body()).size() > 0);
    assertEquals("[]", call("john", "GET", "/flowstate/%20", null).body());
    assertEquals(404, call("john", "GET", "/flowstate/nosuchflow", null).statusCode());
    assertEquals(401, call(null, "GET", "/flowstate/incident", null).statusCode());
  }

  @Test
  public void incidentIsCreatedAsForumTopicAndReadByMembersOnly() throws Exception {
    JsonNode ticket = create("INCIDENT", "Login fails");
    String ticketId = ticket.get("ticketId").asText();
    assertTrue(ticketId, ticketId.startsWith("ACME-"));
    assertEquals("[" + ticketId + "] Login fails", ticket.get("title").asText());

    HttpResponse<String> read = call("john", "GET", "/info/" + ticket.get("id").asText(), null);
    assertEquals(200, read.statusCode());
    assertEquals(ticketId, JSON.readTree(read.body()).get("ticketId").asText());
    assertEquals(401, call("bob", "GET", "/info/" + ticket.get("id").asText(), null).statusCode());
    assertEquals(404, call("john", "GET", "/info/nosuchticket", null).statusCode());
    assertEquals(401, call("bob", "POST", "", "{\"spaceGroupId\":\"acme\",\"title\":\"x\",\"type\":\"INCIDENT\"}").statusCode());
  }

  @Test
  public void productTicketIsCreatedAsTaskOfTheDefaultAssignee() throws Exception {
    JsonNode ticket = create("PRODUCT", "Add export");
    assertEquals(DemoData.SUPPORT_USER, ticket.get("assignee").asText());
    assertTrue(ticket.get("link").asText(), ticket.get("link").asText().contains("task"));
  }

  @Test
  public void updateStoresTheStatusAndRateSendsTheNotification() throws Exception {
    JsonNode ticket = create("INCIDENT", "Slow search");
    String body = "{\"id\":\"" + ticket.get("id").asText() + "\",\"ticketId\":\"" + ticket.get("ticketId").asText()
        + "\",\"spaceGroupId\":\"/spaces/acme\",\"title\":\"" + ticket.get("title").asText()
        + "\",\"type\":\"INCIDENT\",\"severity\":\"SEVERITY_1\",\"status\":\"inprogress\",\"assignee\":\"mary\",\"environmentId\":1";
    assertEquals(200, call("john", "PUT", "", body + "}").statusCode());
    JsonNode read = JSON.readTree(call("john", "GET", "/info/" + ticket.get("id").asText(), null).body());
    assertEquals("inprogress", read.get("status").asText());

    assertEquals(200, call("john", "PUT", "?rate=update", body + ",\"customerSatisfied\":true,\"rateReason\":\"quick\"}").statusCode());
    List<NotificationInfo> sent = host.getContainer().getComponent(NotificationService.class).getSent();
    NotificationInfo rate = sent.get(sent.size() - 1);
    assertEquals(PluginKey.key("CSRatePlugin"), rate.getKey());
    assertEquals(ticket.get("ticketId").asText(), rate.getValueOwnerParameter(NotificationUtils.TICKET_ID));
    assertEquals("satisfied", rate.getValueOwnerParameter(NotificationUtils.RATE_TYPE));
  }

  @Test
  public void eachTicketPluginBuildsItsNotificationFromTheContext() {
    TopicEntity ticket = new TopicEntity();
    ticket.setId("topic42");
    ticket.setTicketId("ACME-42");
    ticket.setTitle("[ACME-42] Crash");
    ticket.setCreator("john");
    ticket.setAssignee(DemoData.SUPPORT_USER);
    ticket.setStatus("open");
    ticket.setLink("/portal/g/acme/topic42");
    LogEntity log = new LogEntity();
    log.setUserID("john");
    log.setOriginalValue("new");
    SpaceDTO space = new SpaceDTO();
    space.setGroupId("/spaces/acme");
    space.setName("Acme");
    NotificationService service = host.getContainer().getComponent(NotificationService.class);
    NotificationContext ctx = NotificationContextImpl.cloneInstance()
                                                     .append(CSStatusChangedNotificationPlugin.TICKET, ticket)
                                                     .append(CSStatusChangedNotificationPlugin.LOG_ENTITY, log)
                                                     .append(CSAddPostPlugin.POST, "a reply")
                                                     .append(CSAddPostPlugin.POSTER, "john")
                                                     .append(CSReminderPlugin.PERIOD, "2")
                                                     .append(CSSLAReminderPlugin.DAYS, "1")
                                                     .append(CSSLAReminderPlugin.HOURS, "2")
                                                     .append(CSSLAReminderPlugin.MINUTES, "3")
                                                     .append(CSSLAReminderPlugin.RECEIVERS, DemoData.SUPPORT_USER)
                                                     .append(CSSpaceEditionPlugin.SPACE, space)
                                                     .append(NotificationUtils.ACTION_NAME, "edit")
                                                     .append(NotificationUtils.CREATOR_NAME, "john");
    for (String plugin : new String[] { "CSAddPostPlugin", "CSReminderPlugin", "CSSLAReminderPlugin", "CSStatusChangedNotificationPlugin",
        "CSTicketAssignedNotificationPlugin", "CSTicketAssignedToMeNotificationPlugin", "CSTicketClosedNotificationPlugin",
        "CSSpaceEditionPlugin" }) {
      ctx.getNotificationExecutor().with(ctx.makeCommand(PluginKey.key(plugin))).execute(ctx);
      NotificationInfo info = service.getSent().get(service.getSent().size() - 1);
      assertEquals(PluginKey.key(plugin), info.getKey());
      assertFalse(plugin, info.getSendToUserIds().isEmpty());
      if (!plugin.equals("CSSpaceEditionPlugin")) {
        assertEquals(plugin, "ACME-42", info.getValueOwnerParameter(NotificationUtils.TICKET_ID));
      }
    }
  }

  @Test
  public void jobFillsTheTicketIdFromTheTitle() throws Exception {
    TopicDAO topicDAO = host.getContainer().getComponent(TopicDAO.class);
    RequestLifeCycle.begin(host.getContainer());
    try {
      TopicEntity topic = new TopicEntity();
      topic.setId("topicJob");
      topic.setType(IssueType.INCIDENT);
      topic.setTitle("[Resolved] [ACME-9] Crash");
      topic.setCreationDate(Calendar.getInstance());
      topic.setSpace(host.getContainer().getComponent(SpaceDAO.class).find("/spaces/acme"));
      topicDAO.create(topic);
      new UpdateTopicEntityJob().execute(null);
      assertEquals("ACME-9", topicDAO.find("topicJob").getTicketId());
    } finally {
      RequestLifeCycle.end();
    }
  }

  @Test
  public void navigationIsMigratedOnceAfterStart() throws Exception {
    for (int i = 0; i < 600 && !SpaceNavigationMigration.isSpaceNavigationlMigrated(); i++) {
      Thread.sleep(50);
    }
    assertTrue(SpaceNavigationMigration.isSpaceNavigationlMigrated());
    SiteKey site = SiteKey.group("/spaces/acme");
    Node root = host.getContainer().getComponent(NavigationService.class).loadNavigation(site).getRoot();
    assertFalse(root.hasChild("cs"));
    assertTrue(root.getChild("acme").hasChild("tickets"));
    assertEquals("/spaces/acme",
                 host.getContainer().getComponent(UserPortalConfigService.class).getDataStorage()
                     .getPage(new PageKey(site, "cs-tickets")).getChildren().get(0).getPreferences().get(SpacePageUtils.SPACE_GROUP_ID_PREFERENCE));
  }

  @Test
  public void handlerStarterIsStartedWithTheContainer() {
    assertNotNull(host.getContainer().getComponent(CSHandlerStarter.class));
    assertTrue(host.getContainer().getLifecycleState().isStarted());
  }
}
