// Stand-in for the evmero watch SDK data class MealInfo.
package com.evmero.protocol.model.datas;

public class MealInfo {
    private int index;
    public int beforeMealTime;
    public int afterMealTime;
    private float bgBeforeMeal;
    private float bgAfterMeal;

    public MealInfo(int index) {
        this.index = index;
    }

    /** A time that is not a clock time of the day, 0 to 23:59 in minutes, becomes 0. */
    public void checkSelf() {
        if (beforeMealTime < 0 || beforeMealTime >= 24 * 60) beforeMealTime = 0;
        if (afterMealTime < 0 || afterMealTime >= 24 * 60) afterMealTime = 0;
    }

    public float getBgBeforeMeal() {
        return bgBeforeMeal;
    }

    public void setBgBeforeMeal(float bgBeforeMeal) {
        this.bgBeforeMeal = bgBeforeMeal;
    }

    public float getBgAfterMeal() {
        return bgAfterMeal;
    }

    public void setBgAfterMeal(float bgAfterMeal) {
        this.bgAfterMeal = bgAfterMeal;
    }
}
