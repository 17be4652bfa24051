// Stand-in for MongoDB, which has no package here: mongo-java-server with its memory backend,
// bound on localhost at the port that the setting stubs.mongo.port names, and started only when
// that setting is given.
package stubs.mongo;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty("stubs.mongo.port")
public class MongoStandIn {

    @Bean(destroyMethod = "shutdown")
    public MongoServer mongoServer(@Value("${stubs.mongo.port}") int port) {
        // Data lives only in memory and ends at shutdown, unlike MongoDB.
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", port);
        return server;
    }

    /**
     * Binds the server before the MongoDB client (Boot's bean "mongo") starts connecting to it.
     */
    @Bean
    public static BeanFactoryPostProcessor mongoClientAfterStandIn() {
        return beanFactory -> beanFactory.getBeanDefinition("mongo").setDependsOn("mongoServer");
    }
}
