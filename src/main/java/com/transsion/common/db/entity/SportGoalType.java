package com.transsion.common.db.entity;

/**
 * Integer goal codes 1 to 3 stored through room. Changing a value changes how already stored rows
 * are read.
 */
public final class SportGoalType {

    /**
     * 1 - 目标为增肌room类型值
     * 1 - Build Muscles goal type value
     */
    public static final int BUILD_MUSCLES = 1;

    /**
     * 2 - 目标为保持身材room类型值
     * 2 - Maintain Figure goal type value
     */
    public static final int MAINTAIN_FIGURE = 2;

    /**
     * 3 - 目标为减脂room类型值
     * 3 - Reducing Fat goal type value
     */
    public static final int REDUCING_FAT = 3;

    public static final SportGoalType INSTANCE = new SportGoalType();

    private SportGoalType() {
    }
}
