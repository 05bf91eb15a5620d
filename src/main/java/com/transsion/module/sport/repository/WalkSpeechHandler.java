/*
 * Turns walking progress into spoken prompts on top of BaseSportSpeechHandler. The public flags
 * earlyTipPlayed, midTipPlayed and lateTipPlayed are shared across the distance, calorie and time
 * hooks and are never cleared here. So each prompt tied to a flag plays at most once per handler,
 * and it also blocks the other prompts on the same flag. The interval, no-goal and goal-reached
 * methods choose a string resource by goal type (1 minutes, 2 calories, otherwise distance) and
 * fill it from the MotionRecordEntity.
 */
package com.transsion.module.sport.repository;

import android.app.Application;

import com.transsion.common.db.entity.MotionRecordEntity;
import com.transsion.common.utils.LogUtil;
import com.transsion.module.sport.R;
import com.transsion.module.sport.data.GoalSettingEntity;
import com.transsion.module.sport.utils.SportResUtil;
import com.transsion.module.sport.utils.TextSpeechManager;

import java.util.Locale;

public final class WalkSpeechHandler extends BaseSportSpeechHandler {

    /**
     * Set by the 500 distance window and the 600 time window.
     */
    public boolean midTipPlayed;
    /**
     * Set by the 1000 distance window, the 50 calorie window and the 300 time window.
     */
    public boolean lateTipPlayed;
    /**
     * Set only by the 100 calorie window.
     */
    public boolean earlyTipPlayed;

    public WalkSpeechHandler(GoalSettingEntity goal, Application app, TextSpeechManager speechManager) {
        super(goal, 0.8214f, app, speechManager);
    }

    @Override
    public int getEndTipsRes() {
        return R.string.sport_walk_end_tips;
    }

    @Override
    public int getTipStage() {
        // Cycling returns 3 here.
        return 1;
    }

    /**
     * 距离运动，在距离快到达距离目标值的时候，提示距离快达到目标
     *
     * @param nowNum 距离目标进度
     */
    @Override
    public void onDistanceProgress(int nowNum, MotionRecordEntity entity) {
        // Each window runs from the threshold minus distanceTolerance up to the threshold
        // inclusive. 500 is tested first, so a value in both windows only ever gets the first tip.
        if (500 - distanceTolerance <= nowNum && nowNum < 500 + 1) {
            if (midTipPlayed) {
                return;
            }
            String tipsStr = voiceSpi.getString(R.string.sport_dist_tip2);
            speak(tipsStr, false);
            midTipPlayed = true;//防止多次提示
        } else if (1000 - distanceTolerance <= nowNum && nowNum < 1000 + 1) {
            if (lateTipPlayed) {
                return;
            }
            String tipsStr = voiceSpi.getString(R.string.sport_dist_tip1);
            speak(tipsStr, false);
            lateTipPlayed = true;//防止多次提示
        }
    }

    /**
     * 卡路里运动，在卡路里快要到达目标值的时候，提示卡路里快到达目标值。
     *
     * @param nowNum 卡路里目标进度
     */
    @Override
    public void onCalorieProgress(int nowNum, MotionRecordEntity entity) {
        // With a calorieTolerance of 5, nowNum 95 to 100 speaks the first tip and 45 to 50 the
        // second; 101 and 51 fall outside because of the strict < bound.
        if (100 - calorieTolerance <= nowNum && nowNum < 100 + 1) {
            if (earlyTipPlayed) {
                return;
            }
            String tipsStr = voiceSpi.getString(R.string.sport_goal_cal_tip2);
            speak(tipsStr, false);
            earlyTipPlayed = true;
        } else if (50 - calorieTolerance <= nowNum && nowNum < 50 + 1) {
            if (lateTipPlayed) {
                return;
            }
            String tipsStr = voiceSpi.getString(R.string.sport_goal_cal_tip3);
            speak(tipsStr, false);
            lateTipPlayed = true;
        }
    }

    /**
     * 步行运动，在目标时间快到的时候播放提示
     *
     * @param nowNum             时间目标进度
     * @param motionRecordEntity 运动数据对象
     */
    @Override
    public void onTimeProgress(int nowNum, MotionRecordEntity motionRecordEntity) {
        int resId;
        // resId collects the text from whichever window matched, and the flag is set before speak
        // is called.
        if (600 - timeTolerance <= nowNum && nowNum < 600 + 1) {
            if (midTipPlayed) {
                return;
            }
            midTipPlayed = true;
            resId = R.string.sport_cycling_goal_tip4;
        } else if (300 - timeTolerance <= nowNum && nowNum < 300 + 1) {
            if (lateTipPlayed) {
                return;
            }
            lateTipPlayed = true;
            resId = R.string.sport_cycling_goal_tip5;
        } else {
            return;
        }
        String tipsStr = voiceSpi.getString(resId);
        speak(tipsStr, false);
    }


    /**
     * 间隔播报标准运动状态更新时的语音播报内容
     */
    @Override
    public void speakIntervalUpdate(MotionRecordEntity motionRecordEntity) {
        GoalSettingEntity goalSettingEntity = goalSetting;
        if (goalSettingEntity == null) {
            return;
        }
        String content;
        switch (goalSettingEntity.getType()) {
            case 1:
                // Walking inserts its fixed sport-name string here, whereas speakGoalReached
                // resolves the name from the record's type.
                content = String.format(voiceSpi.getString(R.string.sport_inteval_time_tip),
                        String.valueOf(motionRecordEntity.getMDurationInSecond() / 60),
                        voiceSpi.getString(R.string.sport_walk),
                        String.format(Locale.US, "%.2f", motionRecordEntity.getTotalDistanceKM()));
                break;
            case 2:
                int now = motionRecordEntity.getMCalories();
                // Calories are rounded down to a hundred, and the goal's remainder is added once
                // the goal is exceeded: 640 against 600 gives 600 + 0 = 600, and 690 against 650
                // gives 650.
                int calorie = now - now % 100;
                if (motionRecordEntity.getMCalories() > goalSettingEntity.getValue()) {
                    calorie += (int) (goalSettingEntity.getValue() % 100);
                }
                content = String.format(voiceSpi.getString(R.string.sport_inteval_cal_tip),
                        String.valueOf(calorie),
                        voiceSpi.getString(R.string.sport_walk),
                        String.format(Locale.US, "%.2f", motionRecordEntity.getTotalDistanceKM()));
                break;
            default:
                // Distance is truncated to a whole number, followed by minutes and leftover
                // seconds, so 754 gives 12 and 34.
                content = String.format(voiceSpi.getString(R.string.sport_inteval_dist_tip),
                        String.format(Locale.US, "%d", (int) motionRecordEntity.getTotalDistanceKM()),
                        String.valueOf(motionRecordEntity.getMDurationInSecond() / 60),
                        String.valueOf(motionRecordEntity.getMDurationInSecond() % 60));
        }
        LogUtil.debug("handleEveryNumSpeak " + content);
        speak(content, false);

    }

    @Override
    public void speakNonGoalUpdate(MotionRecordEntity mExerciseData) {
        // Silent unless isIntervalReached() is true; walking has no distance milestone prompts
        // like running's.
        if (isIntervalReached()) {
            String content = String.format(voiceSpi.getString(R.string.sport_inteval_dist_tip),
                    String.format(Locale.US, "%d", (int) mExerciseData.getTotalDistanceKM()),
                    String.valueOf(mExerciseData.getMDurationInSecond() / 60),
                    String.valueOf(mExerciseData.getMDurationInSecond() % 60));
            LogUtil.debug("handleNonGoalSpeech " + content);
            speak(content, false);
        }
    }

    /**
     * 完成目标时，在运动里需要提示用户完成目标
     *
     * @param motionRecordEntity 运动数据
     */
    @Override
    public void speakGoalReached(MotionRecordEntity motionRecordEntity) {
        String content;
        GoalSettingEntity goalSettingEntity = goalSetting;
        if (goalSettingEntity == null) {
            return;
        }
        switch (goalSettingEntity.getType()) {
            case 1:
                // goalValue / 60 is integer division, so 2700 gives 45.
                content = String.format(voiceSpi.getString(R.string.sport_time_goal_reach),
                        String.valueOf(goalValue / 60),
                        voiceSpi.getString(SportResUtil.getSportNameRes(motionRecordEntity.getType())),
                        String.format(Locale.US, "%.2f", motionRecordEntity.getTotalDistanceKM())
                );
                break;
            case 2:
                content = String.format(voiceSpi.getString(R.string.sport_cal_goal_reach),
                        String.format(Locale.US, "%d", goalValue),
                        voiceSpi.getString(SportResUtil.getSportNameRes(motionRecordEntity.getType())),
                        String.format(Locale.US, "%.2f", motionRecordEntity.getTotalDistanceKM())
                );
                break;
            default:
                // goalValue / 1000 truncates, so 3500 reports 3.
                content = String.format(voiceSpi.getString(R.string.sport_dist_goal_reach),
                        String.format(Locale.US, "%d", goalValue / 1000),
                        String.valueOf(motionRecordEntity.getMDurationInSecond() / 60),
                        String.valueOf(motionRecordEntity.getMDurationInSecond() % 60)
                );
        }
        // Only this goal-reached text is spoken with true as the second argument.
        speak(content, true);
    }
}
