package net.calvevan.resourcehome.controller;

import com.we.sso.client.annotation.NotSSo;

import net.calvevan.resourcehome.service.IRepairService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@NotSSo
@Controller
@RequestMapping("/resourcehome/repair")
public class RepairController{

    @Autowired
    IRepairService repairService;

    @RequestMapping("userlog")
    @ResponseBody
    public Object repairUserLog() {
        repairService.repairUserLog();
        return "success";
    }
}
