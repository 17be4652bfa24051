package net.calvevan.mongo.base.dto;

import lombok.Data;

/**
 * The single result of a count aggregation.
 */
@Data
public class CountDto {

    /**
     * A long, so a count beyond the int range still fits.
     */
    private long totalCount;
}
