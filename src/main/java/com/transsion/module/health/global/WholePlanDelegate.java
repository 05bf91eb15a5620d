package com.transsion.module.health.global;

import com.transsion.common.db.entity.WholePlanEntity;

import plan.RepositoryHolder;

/**
 * Forwards every RepositoryHolder call to the WholePlanManager singleton, captured at
 * construction. It keeps no state of its own.
 */
public final class WholePlanDelegate implements RepositoryHolder {

    public final WholePlanManager manager = WholePlanManager.INSTANCE;

    @Override
    public boolean hasPlan(long currTime) {
        return manager.hasPlan(currTime);
    }

    @Override
    public void refresh() {
        manager.refresh();
    }

    @Override
    public int getPlanState() {
        return manager.getPlanState();
    }

    @Override
    public boolean isPlanDay(long currTime) {
        return manager.isPlanDay(currTime);
    }

    @Override
    public WholePlanEntity getPlan(long currTime) {
        return manager.getPlan(currTime);
    }
}
