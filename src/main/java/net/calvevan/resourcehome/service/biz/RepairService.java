/*
 * Backfills missing fields on user-log documents in MongoDB. repairUserLog pages through all logs
 * 100 at a time and passes each page to repairUserLogList. For each log, that method takes
 * location and school from the user's school info, class, grade and term from the user's official
 * class, and a fallback term from the term cache. It then derives a grade-class and year, month,
 * day and hour values from the creation time. Only the fields it fills are written: a sparse
 * JUserlog carrying the id and the new values becomes an update applied by _id.
 */
package net.calvevan.resourcehome.service.biz;

import com.we.base.classes.dto.ClassDto;
import com.we.base.utils.grade.GradeCalculateUtil;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.JsonUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.service.ClassCacheUtilService;
import com.we.service.TermSubjectCacheService;
import com.we.service.UserCacheService;

import java.util.Calendar;
import java.util.List;

import net.calvevan.resourcehome.entity.JUserlog;
import net.calvevan.resourcehome.service.IRepairService;
import net.calvevan.resourcehome.service.base.UserLogMongoService;
import net.calvevan.resourcehome.util.UpdateUtil;
import net.tfedu.zhl.cloud.resource.service.IResourceService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class RepairService implements IRepairService {
    @Autowired
    UserLogMongoService userLogMongoService;
    @Autowired
    UserCacheService userCacheService;
    @Autowired
    TermSubjectCacheService termSubjectCacheService;
    @Autowired
    ClassCacheUtilService classCacheUtilService;
    @Autowired
    IResourceService resourceService;
    @Autowired
    protected MongoTemplate mgt;

    @Override
    public void repairUserLog() {
        // Pages start at 1, and the loop stops at the first null or empty page.
        int page = 1;
        Page<JUserlog> pages = userLogMongoService.pageAll(page, 100);
        while (!Util.isEmpty(pages) && !Util.isEmpty(pages.getList())) {
            repairUserLogList(pages.getList());
            try {
                // A 100 ms pause separates each batch of page reads and writes.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt is only printed; the loop keeps going, and catching the exception
                // leaves the thread's interrupt flag cleared.
                e.printStackTrace();
            }
            page++;
            pages = userLogMongoService.pageAll(page, 100);
        }
    }

    private void repairUserLogList(List<JUserlog> list) {
        JUserlog update = null;
        for (JUserlog userlog : list) {
            // A fresh object per log, so the update holds just the id, the userId and the fields
            // filled in below.
            update = new JUserlog();
            update.setId(userlog.getId());
            update.setUserId(userlog.getUserId());
            long userId = userlog.getUserId();
            boolean updateMark = false;
            // Location is filled only when provinceCode is missing, and then province, city, area
            // and school id all come from the user's school together.
            if (Util.isEmpty(userlog.getProvinceCode())) {
                SchoolInfoDto schoolInfoDto = userCacheService.getSchoolInfo(userId);
                if (null != schoolInfoDto) {
                    update.setProvinceCode(schoolInfoDto.getProvinceCode());
                    update.setCityCode(schoolInfoDto.getCityCode());
                    update.setAreaCode(schoolInfoDto.getAreaCode());
                    update.setSchoolId(schoolInfoDto.getId());
                    updateMark = true;
                }
            }
            // Found values are copied onto userlog as well as update so the later term and
            // grade-class checks see them; e.g. a log with no term whose class has term 5 gets
            // term 5 here, skips the cache lookup below, and can then get a grade-class.
            if (Util.isEmpty(userlog.getClassId()) || Util.isEmpty(userlog.getGrade())) {
                ClassDto classDto = userCacheService.getUserOfficialClass(userId);
                if (!Util.isEmpty(classDto)) {
                    update.setClassId(classDto.getId());
                    userlog.setClassId(update.getClassId());
                    if (!Util.isEmpty(classDto.getGrades())) {
                        // grades is a string, so a non-numeric value throws NumberFormatException,
                        // which ends the whole repair run.
                        update.setGrade(Integer.parseInt(classDto.getGrades()));
                        userlog.setGrade(update.getGrade());
                    }
                    if (!Util.isEmpty(classDto.getTermId())) {
                        // A positive term already on the log is kept; the class term only replaces
                        // a missing or non-positive one.
                        if (Util.isEmpty(userlog.getTermId()) || userlog.getTermId() <= 0) {
                            update.setTermId(classDto.getTermId());
                            userlog.setTermId(classDto.getTermId());
                        }
                    }
                    updateMark = true;
                }
            }
            // Fallback when neither the log nor the class gave a positive term; the cache's value
            // is used only if it is positive.
            if (Util.isEmpty(userlog.getTermId()) || userlog.getTermId() <= 0) {
                long termId = termSubjectCacheService.getUserTermId(userId);
                if (termId > 0) {
                    update.setTermId(termId);
                    userlog.setTermId(update.getTermId());
                    updateMark = true;
                }
            }
            // Both the grade-class and the time buckets need createTime; without it neither is
            // set.
            if (!Util.isEmpty(userlog.getCreateTime())) {
                Calendar calendar = DateUtil.parse2Calendar(userlog.getCreateTime());
                // The grade-class is derived only once a positive term, a positive class and the
                // grade are known. This is why the term and class steps must run before this one.
                if (Util.isEmpty(userlog.getGradeClass())
                        && !Util.isEmpty(userlog.getTermId()) && userlog.getTermId() > 0
                        && !Util.isEmpty(userlog.getClassId()) && userlog.getClassId()>0
                        && !Util.isEmpty(userlog.getGrade())) {
                    System.out.println(userlog.getTermId());
                    // Calendar months are zero-based, so one is added to get 1 to 12 (March gives
                    // 2 + 1 = 3); the grade is passed as a string.
                    update.setGradeClass(GradeCalculateUtil.getYearClass(userlog.getTermId(),
                            String.valueOf(userlog.getGrade()), calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1));
                    updateMark = true;
                }

                // All four time fields are filled together, keyed only on hourValue being empty,
                // so a log that has an hour but lacks other parts is left as is.
                if (Util.isEmpty(userlog.getHourValue())) {
                    update.setYearValue(calendar.get(Calendar.YEAR));
                    update.setMonthValue(calendar.get(Calendar.MONTH) + 1);
                    update.setDayValue(calendar.get(Calendar.DAY_OF_MONTH));
                    update.setHourValue(calendar.get(Calendar.HOUR_OF_DAY));
                    updateMark = true;
                }
            }
            // Logs with nothing to fill get no write; the update matches by _id and changes at
            // most one document.
            if (updateMark) {
                System.out.println(JsonUtil.toJson(update));
                mgt.updateFirst(new Query().addCriteria(Criteria.where("_id").is(update.getId())), UpdateUtil.getUpdate(update), JUserlog.class);
            }
        }
    }
}
