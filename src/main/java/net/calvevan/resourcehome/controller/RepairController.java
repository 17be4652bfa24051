/*
 * Exposes a POST endpoint that runs the service's user-log repair synchronously and replies with
 * the literal text "success".
 */
package net.calvevan.resourcehome.controller;

import net.calvevan.resourcehome.service.IRepairService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/resourcehome/repair")
public class RepairController{

    @Autowired
    IRepairService repairService;

    @RequestMapping(value = "userlog", method = RequestMethod.POST)
    @ResponseBody
    public Object repairUserLog() {
        repairService.repairUserLog();
        // This line is reached only when repairUserLog returns normally; an exception from it
        // escapes instead of this reply.
        return "success";
    }
}
