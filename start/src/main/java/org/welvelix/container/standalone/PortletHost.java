// Stand-in for the portal's portlet container: it serves each portlet of the add-on through its
// *ControllerPortlet at /portlet/{name}/{handler} on the start's HTTP server, handing the portlet
// requests and responses over to Spring's served portlet mock classes. The handler names one of the
// portlet's Juzu handlers and defaults to index; its phase comes from the portlet's *Controller_.
// Query values become request parameters and a resource request's body is handed on as is. As for
// the REST resources, the Basic auth user name is taken as the signed-in user, unchecked, and a refused
// access answers 401, an unknown entity 404 and an invalid value 400.
package org.welvelix.container.standalone;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.portlet.Portlet;
import javax.portlet.PortletPreferences;
import javax.portlet.ResourceResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockPortletContext;
import org.springframework.mock.web.portlet.MockPortletPreferences;
import org.springframework.mock.web.portlet.MockPortletRequest;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;
import org.springframework.mock.web.portlet.MockResourceRequest;
import org.springframework.mock.web.portlet.MockResourceResponse;
import org.welvelix.container.PortalContainer;
import org.welvelix.container.component.RequestLifeCycle;
import org.welvelix.cs.portlet.environment.EnvironmentControllerPortlet;
import org.welvelix.cs.portlet.environment.EnvironmentController_;
import org.welvelix.cs.portlet.quickticket.QuickTicketControllerPortlet;
import org.welvelix.cs.portlet.quickticket.QuickTicketController_;
import org.welvelix.cs.portlet.settings.SettingsControllerPortlet;
import org.welvelix.cs.portlet.settings.SettingsController_;
import org.welvelix.cs.portlet.space.SpaceControllerPortlet;
import org.welvelix.cs.portlet.space.SpaceController_;
import org.welvelix.cs.portlet.ticket.TicketControllerPortlet;
import org.welvelix.cs.portlet.ticket.TicketController_;
import org.welvelix.cs.portlet.ticketAdministration.TicketAdministrationControllerPortlet;
import org.welvelix.cs.portlet.ticketAdministration.TicketAdministrationController_;
import org.welvelix.cs.portlet.ticketCharts.TicketChartsControllerPortlet;
import org.welvelix.cs.portlet.ticketCharts.TicketChartsController_;
import org.welvelix.cs.portlet.ticketMenu.TicketMenuControllerPortlet;
import org.welvelix.cs.portlet.ticketMenu.TicketMenuController_;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.security.ConversationState;
import org.welvelix.services.security.Identity;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import juzu.impl.plugin.controller.descriptor.ControllerDescriptor;
import juzu.impl.request.ControllerHandler;
import juzu.request.Phase;

/**
 * Handles every request under /portlet. The constructor fills the three maps, and handle only
 * reads them afterwards. Each request is authenticated, resolved to a Juzu handler by name,
 * wrapped in mock portlet objects for that handler's phase, and its exceptions are turned into
 * HTTP statuses.
 */
class PortletHost implements HttpHandler {

  private static final Logger                     LOG         = LoggerFactory.getLogger(PortletHost.class);

  /**
   * One context is shared by all portlets and all requests, so attributes set on it are visible
   * across portlets.
   */
  private final MockPortletContext              context     = new MockPortletContext();

  /**
   * Keeps registration order, so destroy visits the portlets in the order they were added.
   */
  private final Map<String, Portlet>            portlets    = new LinkedHashMap<>();

  /**
   * Used to find a handler by its Java method name before dispatch.
   */
  private final Map<String, ControllerDescriptor> descriptors = new HashMap<>();

  /**
   * The same preferences object is given to every request of a portlet, so values a handler keeps
   * in it carry over between requests.
   */
  private final Map<String, PortletPreferences> preferences = new HashMap<>();

  private final OrganizationService             organizationService;

  /**
   * Each name becomes the path segment after /portlet. For example, "ticketMenu" is reached at
   * /portlet/ticketMenu/getTicket.
   */
  PortletHost(OrganizationService organizationService) throws Exception {
    this.organizationService = organizationService;
    add("environment", new EnvironmentControllerPortlet(), EnvironmentController_.DESCRIPTOR);
    add("quickticket", new QuickTicketControllerPortlet(), QuickTicketController_.DESCRIPTOR);
    add("settings", new SettingsControllerPortlet(), SettingsController_.DESCRIPTOR);
    add("space", new SpaceControllerPortlet(), SpaceController_.DESCRIPTOR);
    add("ticket", new TicketControllerPortlet(), TicketController_.DESCRIPTOR);
    add("ticketAdministration", new TicketAdministrationControllerPortlet(), TicketAdministrationController_.DESCRIPTOR);
    add("ticketCharts", new TicketChartsControllerPortlet(), TicketChartsController_.DESCRIPTOR);
    add("ticketMenu", new TicketMenuControllerPortlet(), TicketMenuController_.DESCRIPTOR);
  }

  /**
   * The portlet is initialised with its own config and then rendered once. It is registered only
   * after both succeed, and any failure escapes the constructor.
   */
  private void add(String name, Portlet portlet, ControllerDescriptor descriptor) throws Exception {
    MockPortletConfig config = new MockPortletConfig(context, name);
    // Tells Juzu to use Guice for injection in this portlet.
    config.addInitParameter("juzu.inject", "guice");
    portlet.init(config);
    // The portal renders a portlet's page before any of its actions is posted; Juzu starts the
    // application on that first render or resource request.
    MockRenderRequest firstRender = new MockRenderRequest(context);
    // The warm-up render gets throwaway preferences, not the object stored for later requests.
    firstRender.setPreferences(new MockPortletPreferences());
    portlet.render(firstRender, new MockRenderResponse());
    portlets.put(name, portlet);
    descriptors.put(name, descriptor);
    preferences.put(name, new MockPortletPreferences());
  }

  void destroy() {
    portlets.values().forEach(Portlet::destroy);
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    // Try-with-resources closes the exchange on every path, including after an error response.
    try (exchange) {
      // "/portlet/ticketMenu/getTicket" splits into ["", "portlet", "ticketMenu", "getTicket"], so
      // index 2 is the portlet and index 3 the handler. "/portlet/ticketMenu" falls back to index.
      String[] path = exchange.getRequestURI().getPath().split("/");
      String name = path.length > 2 ? path[2] : "";
      String method = path.length > 3 ? path[3] : "index";
      // An unknown portlet or method gives null and so a 404 below. If several handlers share a
      // method name, the first one listed wins.
      ControllerHandler<?> handler = descriptors.containsKey(name) ? descriptors.get(name)
                                                                               .getHandlers()
                                                                               .stream()
                                                                               .filter(h -> h.getMethod().getName().equals(method))
                                                                               .findFirst()
                                                                               .orElse(null)
                                                                   : null;
      String user = StandaloneHost.userName(exchange.getRequestHeaders().getFirst("Authorization"));
      // The user is checked before the handler, so an unknown user gets 401 even for a path that
      // does not exist.
      if (user == null || organizationService.findUserByName(user) == null) {
        exchange.getResponseHeaders().add("WWW-Authenticate", "Basic");
        send(exchange, 401, "text/plain", new byte[0]);
      } else if (handler == null) {
        send(exchange, 404, "text/plain", ("No portlet handler " + name + "/" + method).getBytes(StandardCharsets.UTF_8));
      } else {
        // The identity and the request life cycle are set up before dispatch, and the finally
        // block undoes both even when the handler fails.
        ConversationState.setCurrent(new ConversationState(new Identity(user)));
        RequestLifeCycle.begin(PortalContainer.getInstance());
        try {
          dispatch(exchange, name, handler, user);
        } catch (Exception e) {
          // Handler exceptions may arrive wrapped, so only the innermost cause chooses the status.
          Throwable cause = e;
          while (cause.getCause() != null) {
            cause = cause.getCause();
          }
          // For example, IllegalAccessException gives 401, EntityNotFoundException 404,
          // NumberFormatException (an IllegalArgumentException) 400, and anything else 500. Only a
          // 500 is logged.
          int status = cause instanceof IllegalAccessException ? 401
              : cause instanceof EntityNotFoundException || cause instanceof NoResultException ? 404
              : cause instanceof IllegalArgumentException ? 400 : 500;
          if (status == 500) {
            LOG.error("Portlet request {} failed", exchange.getRequestURI(), e);
          }
          // String.valueOf keeps a null message from failing and sends "null" instead.
          send(exchange, status, "text/plain", String.valueOf(cause.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
          RequestLifeCycle.end();
          ConversationState.setCurrent(null);
        }
      }
    }
  }

  private void dispatch(HttpExchange exchange, String name, ControllerHandler<?> handler, String user) throws Exception {
    Portlet portlet = portlets.get(name);
    // A resource request carries the HTTP method, the content type and the raw body to the
    // handler. Its status comes from the HTTP_STATUS_CODE property when the handler set one, and
    // is 200 otherwise.
    if (handler.getPhase() == Phase.RESOURCE) {
      MockResourceRequest request = prepare(new MockResourceRequest(context), exchange, name, handler, user);
      request.setMethod(exchange.getRequestMethod());
      request.setContentType(exchange.getRequestHeaders().getFirst("Content-Type"));
      request.setContent(exchange.getRequestBody().readAllBytes());
      MockResourceResponse response = new MockResourceResponse();
      ((javax.portlet.ResourceServingPortlet) portlet).serveResource(request, response);
      String status = response.getProperty(ResourceResponse.HTTP_STATUS_CODE);
      send(exchange, status == null ? 200 : Integer.parseInt(status), response.getContentType(), response.getContentAsByteArray());
    } else if (handler.getPhase() == Phase.ACTION) {
      MockActionRequest request = prepare(new MockActionRequest(context), exchange, name, handler, user);
      request.setMethod(exchange.getRequestMethod());
      portlet.processAction(request, new MockActionResponse());
      // The action response is not read, so every successful action answers 204 with no body.
      send(exchange, 204, null, new byte[0]);
    } else {
      MockRenderResponse response = new MockRenderResponse();
      portlet.render(prepare(new MockRenderRequest(context), exchange, name, handler, user), response);
      send(exchange, 200, response.getContentType(), response.getContentAsByteArray());
    }
  }

  private <R extends MockPortletRequest> R prepare(R request, HttpExchange exchange, String name, ControllerHandler<?> handler, String user) {
    // The raw query is split on & and = before decoding, so an encoded "%26" stays inside a value.
    // A pair without = gets an empty value, and a repeated key adds another value.
    String query = exchange.getRequestURI().getRawQuery();
    if (query != null) {
      for (String pair : query.split("&")) {
        String[] parts = pair.split("=", 2);
        request.addParameter(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                             parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
      }
    }
    // Set after the query values and replacing them, so a client cannot choose another handler
    // through juzu.op. Juzu routes by this handler id.
    request.setParameter("juzu.op", handler.getId());
    request.setRemoteUser(user);
    request.setPreferences(preferences.get(name));
    return request;
  }

  private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
    if (contentType != null) {
      exchange.getResponseHeaders().add("Content-Type", contentType);
    }
    // A length of -1 means no body; 0 would start a chunked body instead.
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
