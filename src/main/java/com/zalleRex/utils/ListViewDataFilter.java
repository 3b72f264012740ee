/*
 * Returns a new list of the plans whose recharge type equals planType exactly and
 * case-sensitively. The plans keep their input order, and the input list is not changed.
 */
package com.zalleRex.utils;

import com.zalleRex.pojo.plans.PlansDatum;

import java.util.ArrayList;
import java.util.List;

public class ListViewDataFilter {

    public static List<PlansDatum> filterByRecharegePlans(List<PlansDatum> plans, String planType) {
        List<PlansDatum> planList = new ArrayList<>();
        for(PlansDatum plansDatum : plans) {
            if (plansDatum.getRechargeType().equals(planType)) {
                planList.add(plansDatum);
            }
        }
        return planList;
    }
}
