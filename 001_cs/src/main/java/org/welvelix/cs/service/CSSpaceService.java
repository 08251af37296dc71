package org.welvelix.cs.service;

import java.util.ArrayList;
import java.util.List;

import org.welvelix.cs.dao.SpaceDAO;
import org.welvelix.cs.dto.SpaceDTO;
import org.welvelix.cs.entity.SpaceEntity;
import org.welvelix.social.core.space.model.Space;
import org.welvelix.social.core.space.spi.SpaceService;

/**
 * The customer spaces of the add-on, named after their social space.
 */
public class CSSpaceService {

  private final SpaceDAO     spaceDAO;

  private final SpaceService spaceService;

  public CSSpaceService(SpaceDAO spaceDAO, SpaceService spaceService) {
    this.spaceDAO = spaceDAO;
    this.spaceService = spaceService;
  }

  public List<SpaceDTO> getAllSpaces() {
    List<SpaceDTO> spaces = new ArrayList<>();
    for (SpaceEntity entity : spaceDAO.getAllSpaces()) {
      spaces.add(convert(entity));
    }
    return spaces;
  }

  private SpaceDTO convert(SpaceEntity entity) {
    SpaceDTO dto = new SpaceDTO();
    dto.setGroupId(entity.getGroupId());
    Space space = spaceService.getSpaceByGroupId(entity.getGroupId());
    dto.setName(space == null ? entity.getGroupId() : space.getDisplayName());
    return dto;
  }
}
