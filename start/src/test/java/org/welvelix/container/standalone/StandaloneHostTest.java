/*
 * Starts one StandaloneHost for the whole class and drives the add-on end to end: REST calls under
 * /customer-space/ticket, portlet actions at the base URI with /rest swapped for /portlet/,
 * notification plugins fed through one context, the topic update job and the navigation migration.
 * Every request goes through two helpers that add HTTP Basic credentials for a user name with the
 * fixed password "any". The host, its container and all data it holds are shared by every test, so
 * tickets, spaces and settings made in one test stay visible to the rest. Checks on a notification
 * read the last entry of the service's sent list. In these tests john and mary pass the membership
 * checks and bob is refused with 401.
 */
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
import org.welvelix.commons.api.settings.SettingService;
import org.welvelix.commons.api.settings.SettingValue;
import org.welvelix.commons.api.settings.data.Context;
import org.welvelix.commons.api.settings.data.Scope;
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

  /**
   * One mapper shared by all tests to parse response bodies into JsonNode trees.
   */
  private static final ObjectMapper JSON   = new ObjectMapper();

  /**
   * One client reused for every request; none of the requests keep state in it.
   */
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

  /**
   * Appends the path to base URI plus "/customer-space/ticket", so "/flowstate/incident" targets
   * ".../customer-space/ticket/flowstate/incident", and "" targets the ticket root that create and
   * update use. A null body sends an empty request through noBody.
   */
  private static HttpResponse<String> call(String user, String method, String path, String body) throws Exception {
    HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(host.getBaseUri() + "/customer-space/ticket" + path))
                                             .header("Content-Type", "application/json")
                                             .method(method, body == null ? HttpRequest.BodyPublishers.noBody()
                                                                          : HttpRequest.BodyPublishers.ofString(body));
    // A null user sends no Authorization header at all, which is how the tests get the 401 for
    // anonymous calls.
    if (user != null) {
      // Basic credentials are Base64 of "user:any", e.g. "john:any"; getBytes uses the default
      // charset, which is enough for these ASCII names.
      request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":any").getBytes()));
    }
    return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
  }

  /**
   * Overload for the common case of a JSON body.
   */
  private static HttpResponse<String> portlet(String user, String path, String body) throws Exception {
    return portlet(user, path, "application/json", body);
  }

  private static HttpResponse<String> portlet(String user, String path, String contentType, String body) throws Exception {
    // Replaces every "/rest" in the base URI with "/portlet/" and appends the path, so a base
    // ending in "/rest" turns "environment/getEnvironments" into
    // ".../portlet/environment/getEnvironments". Unlike call, it always sends credentials and
    // always uses POST, sending a null body as an empty string.
    HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(host.getBaseUri().toString().replace("/rest", "/portlet/") + path))
                                             .header("Content-Type", contentType)
                                             .header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":any").getBytes()))
                                             .method("POST", HttpRequest.BodyPublishers.ofString(body == null ? "" : body));
    return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
  }

  /** Waits for the migration's worker thread to record that it is done. */
  private static void awaitMigration() throws InterruptedException {
    // Polls at most 600 times at 50 ms, so it gives up after about 30 seconds.
    for (int i = 0; i < 600 && !SpaceNavigationMigration.isSpaceNavigationlMigrated(); i++) {
      Thread.sleep(50);
    }
    // Fails the test if the flag is still unset once the polling stops.
    assertTrue(SpaceNavigationMigration.isSpaceNavigationlMigrated());
  }

  private static JsonNode create(String type, String title) throws Exception {
    // Posts as john into space "acme" with severity 2 and environment 1. The title is put into the
    // JSON unescaped, so callers pass titles without quotes or backslashes.
    HttpResponse<String> response = call("john", "POST", "", "{\"spaceGroupId\":\"acme\",\"title\":\"" + title
        + "\",\"description\":\"cannot log in\",\"type\":\"" + type + "\",\"severity\":\"SEVERITY_2\",\"environmentId\":1}");
    // The response body is the assertion message, so a failure shows what the server returned.
    assertEquals(response.body(), 200, response.statusCode());
    return JSON.readTree(response.body());
  }

  @Test
  public void flowStatesAnswerByName() throws Exception {
    HttpResponse<String> response = call("john", "GET", "/flowstate/incident", null);
    assertEquals(200, response.statusCode());
    assertTrue(JSON.readTree(response.body()).size() > 0);
    // "%20" decodes to a blank name, which must give an empty list and not a 404.
    assertEquals("[]", call("john", "GET", "/flowstate/%20", null).body());
    // An unknown flow name gives 404, unlike the blank one.
    assertEquals(404, call("john", "GET", "/flowstate/nosuchflow", null).statusCode());
    // No credentials at all gives 401.
    assertEquals(401, call(null, "GET", "/flowstate/incident", null).statusCode());
  }

  @Test
  public void incidentIsCreatedAsForumTopicAndReadByMembersOnly() throws Exception {
    JsonNode ticket = create("INCIDENT", "Login fails");
    String ticketId = ticket.get("ticketId").asText();
    // The generated id carries the space's "ACME-" prefix, and the stored title is prefixed with
    // it in brackets.
    assertTrue(ticketId, ticketId.startsWith("ACME-"));
    assertEquals("[" + ticketId + "] Login fails", ticket.get("title").asText());

    HttpResponse<String> read = call("john", "GET", "/info/" + ticket.get("id").asText(), null);
    assertEquals(200, read.statusCode());
    assertEquals(ticketId, JSON.readTree(read.body()).get("ticketId").asText());
    // bob gets 401 both reading an existing ticket and creating one, unlike john.
    assertEquals(401, call("bob", "GET", "/info/" + ticket.get("id").asText(), null).statusCode());
    assertEquals(404, call("john", "GET", "/info/nosuchticket", null).statusCode());
    assertEquals(401, call("bob", "POST", "", "{\"spaceGroupId\":\"acme\",\"title\":\"x\",\"type\":\"INCIDENT\"}").statusCode());
  }

  @Test
  public void productTicketIsCreatedAsTaskOfTheDefaultAssignee() throws Exception {
    JsonNode ticket = create("PRODUCT", "Add export");
    // A PRODUCT ticket gets the support user as assignee and a link pointing at a task, not at a
    // forum topic.
    assertEquals(DemoData.SUPPORT_USER, ticket.get("assignee").asText());
    assertTrue(ticket.get("link").asText(), ticket.get("link").asText().contains("task"));
    String listed = portlet("mary", "ticketAdministration/getAllTickets?filter=all", null).body();
    // toString on a text node gives the quoted, JSON-escaped string, so this matches the link as a
    // string value inside the JSON listing.
    assertTrue(ticket.get("link").asText(), listed.contains(ticket.get("link").toString()));
  }

  @Test
  public void updateStoresTheStatusAndRateSendsTheNotification() throws Exception {
    JsonNode ticket = create("INCIDENT", "Slow search");
    // The body is left without its closing brace so the same fields can be sent alone or with
    // rating fields appended.
    String body = "{\"id\":\"" + ticket.get("id").asText() + "\",\"ticketId\":\"" + ticket.get("ticketId").asText()
        + "\",\"spaceGroupId\":\"/spaces/acme\",\"title\":\"" + ticket.get("title").asText()
        + "\",\"type\":\"INCIDENT\",\"severity\":\"SEVERITY_1\",\"status\":\"inprogress\",\"assignee\":\"mary\",\"environmentId\":1";
    assertEquals(200, call("john", "PUT", "", body + "}").statusCode());
    JsonNode read = JSON.readTree(call("john", "GET", "/info/" + ticket.get("id").asText(), null).body());
    assertEquals("inprogress", read.get("status").asText());
    // Sending the same update again, with the status already "inprogress", must still succeed.
    assertEquals(200, call("john", "PUT", "", body + "}").statusCode());

    // With rate=update and customerSatisfied true, the last notification sent must come from
    // CSRatePlugin with rate type "satisfied".
    assertEquals(200, call("john", "PUT", "?rate=update", body + ",\"customerSatisfied\":true,\"rateReason\":\"quick\"}").statusCode());
    List<NotificationInfo> sent = host.getContainer().getComponent(NotificationService.class).getSent();
    // The service keeps every notification sent by any test, so only the last entry belongs to
    // this call.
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
    // One context carries every argument that any of the eight plugins reads, so the same context
    // serves the whole loop.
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
      // The stub executor clears its commands after each execute, so each pass runs only this
      // plugin's command.
      ctx.getNotificationExecutor().with(ctx.makeCommand(PluginKey.key(plugin))).execute(ctx);
      // If the plugin built nothing, the last entry is still the previous plugin's and the key
      // check below fails.
      NotificationInfo info = service.getSent().get(service.getSent().size() - 1);
      assertEquals(PluginKey.key(plugin), info.getKey());
      assertFalse(plugin, info.getSendToUserIds().isEmpty());
      // The space edition plugin gets only the space, so no ticket id is checked for it.
      if (!plugin.equals("CSSpaceEditionPlugin")) {
        assertEquals(plugin, "ACME-42", info.getValueOwnerParameter(NotificationUtils.TICKET_ID));
      }
    }
    // Without an assignee the reminder must go to exactly ["support"] instead of the support user.
    ticket.setAssignee(null);
    ctx.getNotificationExecutor().with(ctx.makeCommand(PluginKey.key("CSReminderPlugin"))).execute(ctx);
    assertEquals(List.of("support"), service.getSent().get(service.getSent().size() - 1).getSendToUserIds());
  }

  @Test
  public void jobFillsTheTicketIdFromTheTitle() throws Exception {
    TopicDAO topicDAO = host.getContainer().getComponent(TopicDAO.class);
    // The DAO work runs inside a request life cycle, and the finally block ends it even when an
    // assertion fails.
    RequestLifeCycle.begin(host.getContainer());
    try {
      TopicEntity topic = new TopicEntity();
      topic.setId("topicJob");
      topic.setType(IssueType.INCIDENT);
      // The "[Resolved]" bracket comes first, so the job has to take "ACME-9" from the second
      // bracket rather than the first.
      topic.setTitle("[Resolved] [ACME-9] Crash");
      topic.setCreationDate(Calendar.getInstance());
      topic.setSpace(host.getContainer().getComponent(SpaceDAO.class).find("/spaces/acme"));
      topicDAO.create(topic);
      // A second topic without a title is stored too, so the job must also get through a null
      // title.
      TopicEntity untitled = new TopicEntity();
      untitled.setId("topicJobUntitled");
      untitled.setType(IssueType.INCIDENT);
      untitled.setCreationDate(Calendar.getInstance());
      untitled.setSpace(topic.getSpace());
      topicDAO.create(untitled);
      // Runs the job directly with a null job context.
      new UpdateTopicEntityJob().execute(null);
      assertEquals("ACME-9", topicDAO.find("topicJob").getTicketId());
    } finally {
      RequestLifeCycle.end();
    }
  }

  @Test
  public void navigationIsMigratedOnceAfterStart() throws Exception {
    // The migration starts on its own after the host starts, so the test waits for its flag first.
    awaitMigration();
    SiteKey site = SiteKey.group("/spaces/acme");
    Node root = host.getContainer().getComponent(NavigationService.class).loadNavigation(site).getRoot();
    // After migration no "cs" node is left under the root, and the tickets page sits under the
    // space home node "acme".
    assertFalse(root.hasChild("cs"));
    assertTrue(root.getChild("acme").hasChild("tickets"));
    // The first child of the "cs-tickets" page must carry the space group id preference.
    assertEquals("/spaces/acme",
                 host.getContainer().getComponent(UserPortalConfigService.class).getDataStorage()
                     .getPage(new PageKey(site, "cs-tickets")).getChildren().get(0).getPreferences().get(SpacePageUtils.SPACE_GROUP_ID_PREFERENCE));

    // Again, with a "guide" already under the home and a "cs" child that has no page.
    root = host.getContainer().getComponent(NavigationService.class).loadNavigation(SiteKey.group("/spaces/globex")).getRoot();
    Node home = root.getChild("globex");
    // The "globex" home already has a "guide" child, so the "cs/guide" moved in collides by name;
    // "cs/docs" has no page while "cs/faq" has one.
    home.addChild("guide");
    Node cs = root.addChild("cs");
    cs.setPageId(home.getPageId());
    cs.addChild("guide").setPageId(home.getPageId());
    cs.addChild("docs");
    cs.addChild("faq").setPageId(home.getPageId());
    // Sets the global done flag back to "false" so that migrate runs again instead of skipping.
    host.getContainer().getComponent(SettingService.class).set(Context.GLOBAL, Scope.APPLICATION.id(SpaceNavigationMigration.CS_SPACES_NAVIGATION_MIGRATION_DONE_KEY),
                                                              SpaceNavigationMigration.CS_SPACES_NAVIGATION_MIGRATION_DONE, SettingValue.create("false"));
    host.getContainer().getComponent(SpaceNavigationMigration.class).migrate();
    awaitMigration();
    // Afterwards "cs" is gone and both "docs", without a page, and "faq" have moved under the home
    // node.
    assertFalse(root.hasChild("cs"));
    assertTrue(home.hasChild("docs"));
    assertTrue(home.hasChild("faq"));
  }

  @Test
  public void handlerStarterIsStartedWithTheContainer() {
    // The handler starter must be registered in the container and the container must be started.
    assertNotNull(host.getContainer().getComponent(CSHandlerStarter.class));
    assertTrue(host.getContainer().getLifecycleState().isStarted());
  }

  @Test
  public void environmentPortletSavesListsAndDeletesEnvironments() throws Exception {
    // The id of the saved environment is reused in the delete body below.
    JsonNode saved = JSON.readTree(portlet("mary", "environment/saveEnvironment", "{\"name\":\"Staging\",\"spaceGroupId\":\"/spaces/acme\",\"productVersion\":\"5.2\",\"typeOtherName\":\"Docker\"}").body());
    assertTrue(portlet("mary", "environment/getEnvironments", null).body().contains("\"Staging\""));
    // JsonNode.toString keeps a numeric id unquoted, giving {"id":5} for an id of 5.
    assertEquals(200, portlet("mary", "environment/deleteEnvironment", "{\"id\":" + saved.get("id") + "}").statusCode());
    assertFalse(portlet("mary", "environment/getEnvironments", null).body().contains("\"Staging\""));
    // The English bundle resolves "environment.title" to "Environments".
    assertEquals("Environments", JSON.readTree(portlet("mary", "environment/getBundle?locale=en", null).body()).get("environment.title").asText());
  }

  @Test
  public void settingsPortletAdministersTypesOfKnownKindsOnly() throws Exception {
    JsonNode type = JSON.readTree(portlet("mary", "settings/saveType", "{\"label\":\"Linux\",\"type\":\"OSType\"}").body());
    assertTrue(portlet("mary", "settings/getTypes", null).body().contains("\"Linux\""));
    // "OSType" is an accepted kind while "os" is refused with 400, even with the same label.
    assertEquals(400, portlet("mary", "settings/saveType", "{\"label\":\"Linux\",\"type\":\"os\"}").statusCode());
    // The delete response is not checked; the listing below shows whether it worked.
    portlet("mary", "settings/deleteType", "{\"id\":" + type.get("id") + "}");
    assertFalse(portlet("mary", "settings/getTypes", null).body().contains("\"Linux\""));
    // "Production" is expected among the environments loaded through the settings portlet.
    assertTrue(portlet("mary", "settings/loadAllEnvironments", null).body().contains("\"Production\""));
  }

  @Test
  public void quickticketPortletSavesIntoTheSpaceOfItsSettings() throws Exception {
    String ticket = "{\"title\":\"Quick\",\"description\":\"q\",\"type\":\"INFORMATION\",\"environmentId\":1}";
    // Before any settings name a space, saving a quick ticket is refused with 401, so this must
    // run before updateSettings.
    assertEquals(401, portlet("john", "quickticket/saveTicket", ticket).statusCode());
    // updateSettings answers 204 with no body, and the space stays in force for the saves after
    // it.
    assertEquals(204, portlet("john", "quickticket/updateSettings?spaceGroupId=/spaces/acme", null).statusCode());
    JsonNode saved = JSON.readTree(portlet("john", "quickticket/saveTicket", ticket).body());
    assertEquals("/spaces/acme", saved.get("spaceGroupId").asText());
    // The body sends no severity, and the saved ticket comes back with SEVERITY_4.
    assertEquals("SEVERITY_4", saved.get("severity").asText());
    assertTrue(portlet("john", "quickticket/edit", null).body().contains("Quick ticket settings"));
  }

  @Test
  public void ticketPortletShowsItsViewSavesTicketsAndUploads() throws Exception {
    assertTrue(portlet("john", "ticket", null).body().contains("New ticket"));
    JsonNode saved = JSON.readTree(portlet("john", "ticket/saveTicket", "{\"spaceGroupId\":\"/spaces/acme\",\"title\":\"Crash\",\"type\":\"INCIDENT\","
        + "\"severity\":\"SEVERITY_1\",\"environmentId\":1}").body());
    assertTrue(saved.get("ticketId").asText(), saved.get("ticketId").asText().startsWith("ACME-"));
    // A multipart body with boundary "b" and a single file part named "file1".
    String multipart = "--b\r\nContent-Disposition: form-data; name=\"file1\"; filename=\"log.txt\"\r\nContent-Type: text/plain\r\n\r\nhello\r\n--b--\r\n";
    // One uploaded part must give a JSON result of size one.
    assertEquals(1, JSON.readTree(portlet("john", "ticket/prepareImportFile", "multipart/form-data; boundary=b", multipart).body()).size());
  }

  @Test
  public void spacePortletSavesDeactivatesAndAnnounces() throws Exception {
    String space = "{\"groupId\":\"/spaces/initech\",\"tagPrefix\":\"INI\",\"taskDefaultAssignee\":\"mary\",\"subscriptionActive\":true}";
    assertEquals("INI", JSON.readTree(portlet("mary", "space/saveSpace", space).body()).get("tagPrefix").asText());
    // Saving the same group id a second time is refused with 400.
    assertEquals(400, portlet("mary", "space/saveSpace", space).statusCode());
    // Setting subscriptionActive to false moves the space from the active list to the deactivated
    // one.
    portlet("mary", "space/updateSpace", "{\"groupId\":\"/spaces/initech\",\"subscriptionActive\":false}");
    assertTrue(portlet("mary", "space/getDeactvatedSpaces", null).body().contains("/spaces/initech"));
    assertFalse(portlet("mary", "space/getActiveSpaces", null).body().contains("/spaces/initech"));
    // An announcement without subject and message is refused with 400.
    assertEquals(400, portlet("mary", "space/sendAnnouncement", null).statusCode());
    // With both set, the body is a plain number that must be above zero.
    assertTrue(Integer.parseInt(portlet("mary", "space/sendAnnouncement?subject=Hi&message=Maintenance", null).body()) > 0);
  }

  @Test
  public void ticketAdministrationPortletListsFiltersAndDeletesTickets() throws Exception {
    String id = create("INCIDENT", "Admin list").get("id").asText();
    assertTrue(portlet("mary", "ticketAdministration/getAllTickets?filter=all", null).body().contains(id));
    assertTrue(portlet("mary", "ticketAdministration/loadStatuses", null).body().contains("\"open\""));
    // bob is refused with 401, while mary may delete the same ticket.
    assertEquals(401, portlet("bob", "ticketAdministration/deleteTicket", "{\"id\":\"" + id + "\"}").statusCode());
    assertEquals(200, portlet("mary", "ticketAdministration/deleteTicket", "{\"id\":\"" + id + "\"}").statusCode());
    assertFalse(portlet("mary", "ticketAdministration/getAllTickets?filter=all", null).body().contains(id));
  }

  @Test
  public void ticketChartsPortletCountsTheTicketsOfASpace() throws Exception {
    create("INCIDENT", "Charted");
    // The query parameter names are sent exactly as the endpoints read them; the "open" count is
    // above zero because a ticket was just created.
    JsonNode metrics = JSON.readTree(portlet("mary", "ticketCharts/getMetrics?curentSpace=/spaces/acme", null).body());
    assertTrue(metrics.get("open").asLong() > 0);
    // The grouping is a JSON object keyed by status name, so "open" must be one of its keys.
    JsonNode byStatus = JSON.readTree(portlet("mary", "ticketCharts/getTicketsGroupdByStatus?spaceId=/spaces/acme", null).body());
    assertTrue(byStatus.toString(), byStatus.has("open"));
  }

  @Test
  public void ticketMenuPortletReadsTheTicketOfItsPageForMembersOnly() throws Exception {
    String ticketId = create("INCIDENT", "Menu").get("ticketId").asText();
    assertEquals(ticketId, JSON.readTree(portlet("john", "ticketMenu/getTicket?ticketId=" + ticketId, null).body()).get("ticketId").asText());
    assertEquals(401, portlet("bob", "ticketMenu/getTicket?ticketId=" + ticketId, null).statusCode());
    // An unknown ticket id gives 404, while bob gets 401 for a ticket that exists.
    assertEquals(404, portlet("john", "ticketMenu/getTicket?ticketId=NOPE-1", null).statusCode());
    // getContext reports the name of the calling user.
    assertEquals("john", JSON.readTree(portlet("john", "ticketMenu/getContext", null).body()).get("username").asText());
    assertTrue(portlet("john", "ticketMenu/getFlowStats?name=incident", null).body().contains("inprogress"));
  }
}
