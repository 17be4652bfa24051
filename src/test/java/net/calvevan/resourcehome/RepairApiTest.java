/*
 * Posts to the repair endpoint and checks that it fills the missing fields of a bare user log
 * record. Region and school come from the user's school. Class, grade and term come from the
 * class, and gradeClass is filled as well. Year, month, day and hour are split from createtime. A
 * field the record already holds is kept.
 */
package net.calvevan.resourcehome;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.bson.Document;
import org.junit.Test;

public class RepairApiTest extends ApiTestBase {

    @Test
    public void repairFillsRegionClassGradeTermGradeClassAndTimeFields() throws Exception {
        // Calendar months count from 0, so the MARCH stored here reads back as monthValue 3.
        Calendar viewed = new GregorianCalendar(2026, Calendar.MARCH, 10, 9, 30);
        save("j_userlog", new Document("_id", 1L).append("userId", 8L).append("opertypecode", "view")
                .append("createtime", viewed.getTime()), log(2, 7, "asset", "create").append("hour_value", 23));
        // A GET is refused with 405, so only a POST runs the repair.
        call("/resourcehome/repair/userlog").andExpect(status().isMethodNotAllowed());
        mvc.perform(post("/resourcehome/repair/userlog")).andExpect(content().string("success"));
        Document repaired = mgt.findById(1L, Document.class, "j_userlog");
        assertEquals(Arrays.asList("110000", "110100", "110101", 100L), Arrays.asList(repaired.get("province_code"),
                repaired.get("city_code"), repaired.get("district_code"), repaired.get("school_id")));
        // grade comes back as an integer, although the class document stores it as a string.
        assertEquals(Arrays.asList(500L, 2024, 2L, 8), Arrays.asList(repaired.get("classId"), repaired.get("grade"),
                repaired.get("termId"), repaired.get("gradeClass")));
        assertEquals(Arrays.asList(2026, 3, 10, 9), Arrays.asList(repaired.get("yearValue"), repaired.get("monthValue"),
                repaired.get("dayValue"), repaired.get("hour_value")));
        // Record 2 was created now but keeps its own hour_value of 23.
        assertEquals(23, mgt.findById(2L, Document.class, "j_userlog").get("hour_value"));
    }
}
