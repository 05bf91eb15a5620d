/*
 * Implements the plan repository interface by passing every call unchanged to the WholePlanManager
 * singleton, so all RepositoryHolder callers share the manager's state and cache.
 */
package com.transsion.module.health.global;

import com.transsion.common.db.entity.WholePlanEntity;

import plan.RepositoryHolder;

public final class WholePlanDelegate implements RepositoryHolder {

    /**
     * Every instance holds the same singleton, so a clearCachePlan call through one delegate
     * affects all of them.
     */
    public final WholePlanManager manager = WholePlanManager.INSTANCE;

    @Override
    public boolean isAfterReminderSport(long currTime) {
        return manager.isAfterReminderSport(currTime);
    }

    @Override
    public void clearCachePlan() {
        manager.clearCachePlan();
    }

    @Override
    public int getCurrentWeekSportDays() {
        return manager.getCurrentWeekSportDays();
    }

    @Override
    public boolean isSportDay(long currTime) {
        return manager.isSportDay(currTime);
    }

    @Override
    public WholePlanEntity getWholePlan(long currTime) {
        return manager.getWholePlan(currTime);
    }
}
