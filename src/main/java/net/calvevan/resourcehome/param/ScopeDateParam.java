/*
 * Scope and date-range filter that adds no members of its own, used as the parameter type for the
 * report and statistics queries.
 */
package net.calvevan.resourcehome.param;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ScopeDateParam extends ScopeParam {
}
