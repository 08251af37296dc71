package org.welvelix.cs.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class SpaceDTO implements Serializable {

  private static final long serialVersionUID = 1L;

  private String            groupId;

  private String            name;
}
