package net.calvevan.resourcehome;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

/**
 * Starts the resource-centre statistics web service, with the stand-ins of stubs/.
 */
@SpringBootApplication(scanBasePackages = {"net.calvevan", "com.we", "com.tfedu", "net.tfedu", "stubs"})
@EnableCaching
public class ResourceHomeApplication {

    // Caching must stay enabled, because every read endpoint of the home and manage controllers is
    // @Cacheable.
    public static void main(String[] args) {
        SpringApplication.run(ResourceHomeApplication.class, args);
    }
}
