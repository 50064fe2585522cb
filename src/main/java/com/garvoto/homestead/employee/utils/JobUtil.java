/*
 * Job id constants and role checks: loadSelfJob reads the logged-in user's job id from the login
 * profile, and the is* helpers sort an id into groups through jobMatchOr.
 */
package com.garvoto.homestead.employee.utils;

import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.annotations.JobId;

public class JobUtil {
    public static final int JOB_MANAGER = 1;            //经理
    public static final int JOB_CUSTOMER_SERVICE = 2;   //客服
    public static final int JOB_MAINTAINER = 3;         //维修
    public static final int JOB_CLEANER = 4;            //保洁
    public static final int JOB_SECURITY_GUARD = 5;     //保安
    public static final int JOB_GENERAL_MANAGER = 20;   //总经理

    @JobId
    public static int loadSelfJob() {
        return AppUtils.getLoginBean().getProfile().getJob_id();
    }

    /**
     * Returns true if jobId equals any listed id; no ids or a null array gives false.
     */
    public static boolean jobMatchOr(@JobId int jobId, @JobId int... args) {
        if (args != null) {
            for (@JobId int id : args) {
                if (jobId == id) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isService(@JobId int jobId) {
        // For example, 20 is a manager and so counts as service, while 3 counts only as a worker.
        return isManager(jobId) || jobId == JOB_CUSTOMER_SERVICE;
    }

    public static boolean isWorker(@JobId int jobId) {
        return jobMatchOr(jobId, JOB_MAINTAINER, JOB_CLEANER, JOB_SECURITY_GUARD);
    }

    public static boolean isManager(@JobId int jobId) {
        return jobMatchOr(jobId, JOB_MANAGER, JOB_GENERAL_MANAGER);
    }
}
