/*
 * Spring service bean for the navigation interface, with no members of its own.
 */
package net.calvevan.resourcehome.service.base;

import net.calvevan.resourcehome.service.IDistrictsResNavMongoService;

import org.springframework.stereotype.Service;

@Service
public class DistrictsResNavMongoService implements IDistrictsResNavMongoService {
}
