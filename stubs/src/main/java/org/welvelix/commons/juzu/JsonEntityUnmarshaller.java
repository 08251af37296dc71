// Stand-in for the platform's JSON entity reader of Juzu portlets: the JSON body of a request fills the
// handler's contextual parameter that nothing else has filled, read by Jackson.
package org.welvelix.commons.juzu;

import java.io.IOException;
import java.util.Map;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import juzu.impl.request.ContextualParameter;
import juzu.impl.request.EntityUnmarshaller;
import juzu.request.ClientContext;
import juzu.request.RequestParameter;

public class JsonEntityUnmarshaller extends EntityUnmarshaller {

  static final String       JSON   = "application/json";

  static final ObjectMapper MAPPER = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

  @Override
  public boolean accept(String mediaType) {
    return JSON.equals(mediaType);
  }

  @Override
  public void unmarshall(String mediaType,
                         ClientContext context,
                         Iterable<Map.Entry<ContextualParameter, Object>> contextualArguments,
                         Map<String, RequestParameter> parameterArguments) throws IOException {
    byte[] body = context.getInputStream().readAllBytes();
    for (Map.Entry<ContextualParameter, Object> argument : contextualArguments) {
      if (argument.getValue() == null && body.length > 0) {
        argument.setValue(MAPPER.readValue(body, argument.getKey().getType()));
      }
    }
  }
}
