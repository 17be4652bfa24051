/*
 * Gives each HTTP-level test a MockMvc and the MongoTemplate. Before every test, resetData drops
 * the database and clears all caches. It then inserts organization 100, its area, users 7 and 8 of
 * class 500, that class, its term and a subject. Subclasses build user log documents with log,
 * insert them with save, and then query the endpoints through call or assertFails.
 */
package net.calvevan.resourcehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.Date;

import org.bson.Document;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.CacheManager;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The whole application on a Mongo stand-in of its own: each test starts from an empty database
 * and empty caches, writing its files under target/,, with one school (100, area 110101) and its directory entries.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = {"stubs.mongo.port=27119", "spring.data.mongodb.uri=mongodb://localhost:27119/test",
        "stubs.fileserver.dir=target/test-fileserver"})
@WebAppConfiguration("target/test-webapp")
@AutoConfigureMockMvc
public abstract class ApiTestBase {
    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected MongoTemplate mgt;
    @Autowired
    CacheManager cacheManager;

    @Before
    public void resetData() {
        mgt.getDb().drop();
        // Cached results would otherwise carry over from an earlier test and hide the records the
        // current test inserts.
        cacheManager.getCacheNames().forEach(name -> cacheManager.getCache(name).clear());
        save("organization", new Document("_id", 100L).append("name", "第一中学").append("provinceCode", "110000")
                .append("cityCode", "110100").append("areaCode", "110101"));
        save("area", new Document("_id", "110101").append("name", "东城区"));
        // User 7 has role 2 and teaches subject 2 in term 2. User 8 has role 1 and carries no term
        // or subjects.
        save("user", new Document("_id", 7L).append("fullName", "王老师").append("avatar", "/a/7.png").append("roleId", 2)
                        .append("schoolId", 100L).append("classId", 500L).append("termId", 2L).append("subjectIds", java.util.Arrays.asList(2L)),
                new Document("_id", 8L).append("fullName", "李同学").append("avatar", "/a/8.png").append("roleId", 1)
                        .append("schoolId", 100L).append("classId", 500L));
        // grades is stored as the string "2024", while the repair test expects the repaired grade
        // as the integer 2024.
        save("class", new Document("_id", 500L).append("schoolId", 100L).append("grades", "2024").append("termId", 2L));
        save("term", new Document("_id", 2L).append("name", "初中"));
        save("subject", new Document("_id", 2L).append("name", "数学"));
    }

    protected void save(String collection, Document... documents) {
        for (Document document : documents) {
            // insert, not save, so a repeated _id within one test fails instead of overwriting the
            // earlier document.
            mgt.insert(document, collection);
        }
    }

    /**
     * A user log record of school 100, made now.
     */
    protected Document log(long id, long userId, String logType, String operType) {
        // The role follows the user documents: 2 for user 7 and 1 for anyone else. The region keys
        // use BaseEntity's stored names, such as district_code, so scope filters match. A test
        // changes a field by appending the same key again, which replaces its value.
        return new Document("_id", id).append("userId", userId).append("roleId", userId == 7L ? 2L : 1L)
                .append("logtypecode", logType).append("opertypecode", operType).append("objname", "勾股定理")
                .append("objId", 42L).append("createtime", new Date()).append("province_code", "110000")
                .append("city_code", "110100").append("district_code", "110101").append("school_id", 100L);
    }

    protected ResultActions call(String url) throws Exception {
        return mvc.perform(get(url));
    }

    /**
     * The call fails with an exception whose root cause carries the message.
     */
    protected void assertFails(String url, String message) throws Exception {
        try {
            call(url);
            // fail throws AssertionError, which is not an Exception, so the catch below does not
            // swallow it.
            fail("no error from " + url);
        } catch (Exception e) {
            Throwable cause = e;
            // MockMvc passes controller failures on wrapped in other exceptions, so the loop walks
            // to the innermost cause.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertEquals(message, cause.getMessage());
        }
    }
}
