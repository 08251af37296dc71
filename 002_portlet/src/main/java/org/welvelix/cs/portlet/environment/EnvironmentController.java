/*
 * Serves the environment page and its JSON calls for listing, saving and deleting environments and
 * their types, plus the message bundle for a locale. Each call passes straight to one
 * EnvironmentService, looked up when the controller is built. No other state is kept between
 * calls.
 */
package org.welvelix.cs.portlet.environment;

import java.util.List;
import java.util.Map;

import org.welvelix.commons.utils.CommonsUtils;
import org.welvelix.cs.dto.EnvironmentDTO;
import org.welvelix.cs.dto.TypeDTO;
import org.welvelix.cs.portlet.PortletUtils;
import org.welvelix.cs.service.EnvironmentService;

import juzu.MimeType;
import juzu.Resource;
import juzu.Response;
import juzu.View;

/**
 * Environments of the customer spaces and their types.
 */
public class EnvironmentController {

  /**
   * Looked up once per controller instance and shared by every resource method here.
   */
  private final EnvironmentService environmentService = CommonsUtils.getService(EnvironmentService.class);

  @View
  public Response.Content index() {
    return PortletUtils.index("environment");
  }

  @Resource
  @MimeType.JSON
  public List<EnvironmentDTO> getEnvironments() {
    return environmentService.getEnvironments();
  }

  @Resource
  @MimeType.JSON
  public EnvironmentDTO saveEnvironment(EnvironmentDTO envDTO) {
    return environmentService.saveEnvironment(envDTO);
  }

  /**
   * Answers an empty OK response instead of JSON, since there is nothing to send back.
   */
  @Resource
  public Response deleteEnvironment(EnvironmentDTO envDTO) {
    environmentService.deleteEnvironment(envDTO);
    return Response.ok();
  }

  @Resource
  @MimeType.JSON
  public List<TypeDTO> getTypes() {
    return environmentService.getTypes();
  }

  @Resource
  @MimeType.JSON
  public TypeDTO saveType(TypeDTO typeDTO) throws ReflectiveOperationException {
    return environmentService.saveType(typeDTO);
  }

  @Resource
  public Response deleteType(TypeDTO typeDTO) {
    environmentService.deleteType(typeDTO);
    return Response.ok();
  }

  @Resource
  @MimeType.JSON
  public Map<String, String> getBundle(String locale) {
    return PortletUtils.getBundle(locale);
  }
}
