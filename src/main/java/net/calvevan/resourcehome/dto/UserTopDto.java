package net.calvevan.resourcehome.dto;

import com.we.base.common.dto.GroupCountBaseDto;
import lombok.Data;

import java.io.Serializable;

/**
 * One ranked user: the count comes from GroupCountBaseDto, the name, avatar and school from the
 * user directory.
 */
@Data
public class UserTopDto extends GroupCountBaseDto implements Serializable {

    /**
     * Boxed, so a user id that was never set stays null rather than 0.
     */
    Long userId;

    String fullName;

    String avatar;

    String schoolName;
}
