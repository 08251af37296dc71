// Stand-in for the platform's JSON entity writer of Juzu portlets: a handler marked @MimeType.JSON
// that returns an object answers it written as JSON by Jackson.
package org.welvelix.commons.juzu;

import java.lang.reflect.AnnotatedElement;

import com.fasterxml.jackson.core.JsonProcessingException;

import juzu.io.Chunk;
import juzu.io.Streamable;
import juzu.impl.request.EntityMarshaller;

public class JsonEntityMarshaller extends EntityMarshaller {

  @Override
  public Streamable marshall(String mimeType, AnnotatedElement annotations, Object object) {
    if (!JsonEntityUnmarshaller.JSON.equals(mimeType)) {
      return null;
    }
    try {
      byte[] json = JsonEntityUnmarshaller.MAPPER.writeValueAsBytes(object);
      return stream -> {
        stream.provide(Chunk.create(json));
        stream.close(null);
      };
    } catch (JsonProcessingException e) {
      throw new IllegalStateException(e);
    }
  }
}
