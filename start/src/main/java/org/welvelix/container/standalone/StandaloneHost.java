// Stand-in for the host platform's start: it builds the portal container with the add-on's real classes,
// seeds a demo organization (see DemoData), registers the notification plugins, runs the navigation
// migration after start, schedules UpdateTopicEntityJob with Quartz and serves the REST resources with
// Jersey, and the portlets with PortletHost, on 127.0.0.1 (settings cs.port, default 8080, and
// cs.job.interval in seconds, default 3600).
// Sign-in is not rebuilt: the request's Basic auth user name is taken as the signed-in user, unchecked.
package org.welvelix.container.standalone;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import javax.annotation.Priority;
import javax.ws.rs.Priorities;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.filter.RolesAllowedDynamicFeature;
import org.picocontainer.adapters.InstanceAdapter;
import org.picocontainer.lifecycle.NullLifecycleStrategy;
import org.picocontainer.monitors.NullComponentMonitor;
import org.quartz.JobBuilder;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.listeners.JobListenerSupport;
import org.welvelix.commons.api.notification.plugin.BaseNotificationPlugin;
import org.welvelix.commons.api.notification.service.NotificationService;
import org.welvelix.commons.api.settings.SettingService;
import org.welvelix.container.PortalContainer;
import org.welvelix.container.component.RequestLifeCycle;
import org.welvelix.container.xml.InitParams;
import org.welvelix.cs.dao.EnvironmentDAO;
import org.welvelix.cs.dao.LogDAO;
import org.welvelix.cs.dao.SpaceDAO;
import org.welvelix.cs.dao.TopicDAO;
import org.welvelix.cs.dao.TypeDAO;
import org.welvelix.cs.integration.notification.CSAddPostPlugin;
import org.welvelix.cs.integration.notification.CSRatePlugin;
import org.welvelix.cs.integration.notification.CSReminderPlugin;
import org.welvelix.cs.integration.notification.CSSLAReminderPlugin;
import org.welvelix.cs.integration.notification.CSSpaceEditionPlugin;
import org.welvelix.cs.integration.notification.CSStatusChangedNotificationPlugin;
import org.welvelix.cs.integration.notification.CSTicketAssignedNotificationPlugin;
import org.welvelix.cs.integration.notification.CSTicketAssignedToMeNotificationPlugin;
import org.welvelix.cs.integration.notification.CSTicketClosedNotificationPlugin;
import org.welvelix.cs.job.UpdateTopicEntityJob;
import org.welvelix.cs.rest.CustomerTicketRest;
import org.welvelix.cs.service.CSHandlerStarter;
import org.welvelix.cs.service.CSSpaceService;
import org.welvelix.cs.service.EnvironmentService;
import org.welvelix.cs.service.TicketAttachmentService;
import org.welvelix.cs.service.TicketService;
import org.welvelix.cs.service.migration.SpaceNavigationMigration;
import org.welvelix.cs.service.sla.SlaService;
import org.welvelix.cs.service.tickets.TicketStatusFlowService;
import org.welvelix.forum.service.ForumService;
import org.welvelix.portal.config.UserPortalConfigService;
import org.welvelix.portal.mop.description.DescriptionService;
import org.welvelix.portal.mop.navigation.NavigationService;
import org.welvelix.services.attachments.service.AttachmentService;
import org.welvelix.services.listener.ListenerService;
import org.welvelix.services.mail.MailService;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.resources.ResourceBundleManager;
import org.welvelix.services.security.ConversationState;
import org.welvelix.services.security.Identity;
import org.welvelix.social.core.manager.IdentityManager;
import org.welvelix.social.core.space.spi.SpaceService;
import org.welvelix.task.service.ProjectService;
import org.welvelix.task.service.StatusService;
import org.welvelix.task.service.TaskService;

import com.sun.net.httpserver.HttpServer;

/**
 * Owns the container, the scheduler, the HTTP server and the portlet host. start runs the steps in
 * a fixed order, and stop releases them in reverse.
 */
public class StandaloneHost {

  /**
   * Registered by class in start, so the container creates each one and supplies what it depends
   * on.
   */
  private static final List<Class<?>> COMPONENTS = List.of(
      OrganizationService.class, IdentityManager.class, SpaceService.class, ForumService.class, TaskService.class,
      ProjectService.class, StatusService.class, ListenerService.class, AttachmentService.class, SettingService.class,
      NotificationService.class, MailService.class, UserPortalConfigService.class, NavigationService.class,
      DescriptionService.class, ResourceBundleManager.class, InitParams.class,
      TopicDAO.class, SpaceDAO.class, EnvironmentDAO.class, TypeDAO.class, LogDAO.class,
      TicketAttachmentService.class, EnvironmentService.class, SlaService.class, TicketStatusFlowService.class, TicketService.class,
      CSSpaceService.class, CustomerTicketRest.class, CSHandlerStarter.class, SpaceNavigationMigration.class);

  /**
   * Registered as components so the container builds them, then handed to NotificationService once
   * seeding is done.
   */
  private static final List<Class<? extends BaseNotificationPlugin>> PLUGINS = List.of(
      CSAddPostPlugin.class, CSReminderPlugin.class, CSSLAReminderPlugin.class, CSSpaceEditionPlugin.class,
      CSStatusChangedNotificationPlugin.class, CSTicketAssignedNotificationPlugin.class,
      CSTicketAssignedToMeNotificationPlugin.class, CSTicketClosedNotificationPlugin.class, CSRatePlugin.class);

  private final PortalContainer container = new PortalContainer();

  private Scheduler             scheduler;

  private HttpServer            server;

  private PortletHost           portletHost;

  public static void main(String[] args) throws Exception {
    StandaloneHost host = new StandaloneHost();
    // The cs.port system property, read with Integer.getInteger, falls back to 8080 when it is
    // missing or not a number.
    host.start(Integer.getInteger("cs.port", 8080));
    // stop runs when the JVM shuts down.
    Runtime.getRuntime().addShutdownHook(new Thread(host::stop));
    System.out.println("Customer space add-on started on " + host.getBaseUri());
  }

  public PortalContainer getContainer() {
    return container;
  }

  public URI getBaseUri() {
    // The port is read from the bound server, so after start(0) this shows the port actually
    // chosen. It can only be called after start.
    return URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/rest");
  }

  /** Starts everything; port 0 takes a free port. */
  public void start(int port) throws Exception {
    // Set first, so that PortalContainer.getInstance() in the request filters and the portlet host
    // returns this container.
    PortalContainer.setInstance(container);
    // The container is registered as its own component so components that need it can receive it.
    // NullLifecycleStrategy keeps starting or stopping the container from reaching this entry.
    container.addAdapter(new InstanceAdapter<>(PortalContainer.class, container, new NullLifecycleStrategy(), new NullComponentMonitor()));
    for (Class<?> component : COMPONENTS) {
      container.addComponent(component);
    }
    for (Class<?> plugin : PLUGINS) {
      container.addComponent(plugin);
    }
    // Seeding runs inside a request life cycle, as an HTTP request would, and the finally block
    // ends that cycle even if seeding throws.
    RequestLifeCycle.begin(container);
    try {
      DemoData.seed(container);
    } finally {
      RequestLifeCycle.end();
    }
    NotificationService notificationService = container.getComponent(NotificationService.class);
    for (Class<? extends BaseNotificationPlugin> plugin : PLUGINS) {
      notificationService.addPlugin(container.getComponent(plugin));
    }
    // Runs after seeding, so the navigation nodes made by DemoData already exist to be moved.
    container.getComponent(SpaceNavigationMigration.class).migrate();
    container.start();
    scheduleJobs();
    // The HTTP server starts last, so no request arrives before the data, plugins, migration and
    // job are ready.
    serveRest(port);
  }

  public void stop() {
    // A null server means start never reached serveRest. The portlet host is created right after
    // the server.
    if (server != null) {
      server.stop(0);
      portletHost.destroy();
    }
    try {
      if (scheduler != null) {
        // true makes shutdown wait until running jobs finish, before the container they use is
        // stopped.
        scheduler.shutdown(true);
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    // The container stops last, once the server and the jobs can no longer call it.
    container.stop();
  }

  private void scheduleJobs() throws Exception {
    scheduler = StdSchedulerFactory.getDefaultScheduler();
    // Quartz threads close their entity manager after each run, as a request does.
    scheduler.getListenerManager().addJobListener(new JobListenerSupport() {
      @Override
      public String getName() {
        return "requestLifeCycle";
      }

      @Override
      public void jobWasExecuted(JobExecutionContext context, JobExecutionException jobException) {
        // Quartz calls this after each run on the job's thread, whether the job threw or not. That
        // ends the life cycle the job's work left open.
        RequestLifeCycle.end();
      }
    });
    // A trigger without a start time fires at once and then every cs.job.interval seconds for as
    // long as the host runs. For example, 60 runs the job once a minute. Nothing fires until
    // scheduler.start.
    scheduler.scheduleJob(JobBuilder.newJob(UpdateTopicEntityJob.class).withIdentity("UpdateTopicEntityJob").build(),
                          TriggerBuilder.newTrigger()
                                        .withSchedule(SimpleScheduleBuilder.repeatSecondlyForever(Integer.getInteger("cs.job.interval", 3600)))
                                        .build());
    scheduler.start();
  }

  private void serveRest(int port) throws Exception {
    // Jackson maps JSON. RolesAllowedDynamicFeature checks @RolesAllowed against the
    // SecurityContext that SignIn installs. The REST resource is the container's own instance, so
    // it keeps the dependencies the container gave it.
    ResourceConfig config = new ResourceConfig().register(JacksonFeature.class)
                                                .register(RolesAllowedDynamicFeature.class)
                                                .register(new SignIn(container.getComponent(OrganizationService.class)))
                                                .register(container.getComponent(CustomerTicketRest.class));
    // Listens on the loopback address only, under /rest.
    server = JdkHttpServerFactory.createHttpServer(URI.create("http://127.0.0.1:" + port + "/rest"), config);
    portletHost = new PortletHost(container.getComponent(OrganizationService.class));
    // Portlets share the REST server's port, under a separate /portlet context.
    server.createContext("/portlet", portletHost);
  }

  static String userName(String header) {
    // Only a header starting exactly with "Basic " is read. Anything else gives null, which both
    // callers answer with 401.
    if (header == null || !header.startsWith("Basic ")) {
      return null;
    }
    // The Base64 decoder throws IllegalArgumentException when the text is not valid Base64.
    String decoded = new String(java.util.Base64.getDecoder().decode(header.substring(6).trim()), java.nio.charset.StandardCharsets.UTF_8);
    int colon = decoded.indexOf(':');
    // For "user:pass" the result is "user", and the password is never looked at. Without a colon
    // the whole decoded text is the user name.
    return colon < 0 ? decoded : decoded.substring(0, colon);
  }

  /** Takes the Basic auth user name as the signed-in user; a request without a known user answers 401. */
  @Priority(Priorities.AUTHENTICATION)
  private static final class SignIn implements ContainerRequestFilter, ContainerResponseFilter {

    private final OrganizationService organizationService;

    SignIn(OrganizationService organizationService) {
      this.organizationService = organizationService;
    }

    @Override
    public void filter(ContainerRequestContext request) throws IOException {
      // Reads the user name the same way PortletHost does, so a name accepted here is accepted
      // there too.
      String user = userName(request.getHeaderString(HttpHeaders.AUTHORIZATION));
      if (user == null || organizationService.findUserByName(user) == null) {
        request.abortWith(Response.status(Response.Status.UNAUTHORIZED).header(HttpHeaders.WWW_AUTHENTICATE, "Basic").build());
        return;
      }
      // The identity and the request life cycle begun here are cleared by the response filter
      // below.
      ConversationState.setCurrent(new ConversationState(new Identity(user)));
      RequestLifeCycle.begin(PortalContainer.getInstance());
      request.setSecurityContext(new SecurityContext() {
        @Override
        public java.security.Principal getUserPrincipal() {
          return () -> user;
        }

        @Override
        public boolean isUserInRole(String role) {
          // Each signed-in user holds only the role "users", so @RolesAllowed("users") lets them
          // in and any other role is refused.
          return "users".equals(role);
        }

        @Override
        public boolean isSecure() {
          // The server speaks plain HTTP.
          return false;
        }

        @Override
        public String getAuthenticationScheme() {
          return BASIC_AUTH;
        }
      });
    }

    @Override
    public void filter(ContainerRequestContext request, javax.ws.rs.container.ContainerResponseContext response) {
      // Pairs with the request filter: it clears the identity and ends the life cycle after each
      // response.
      ConversationState.setCurrent(null);
      RequestLifeCycle.end();
    }

  }
}
