/*
 * Turns running progress into spoken prompts on top of BaseSportSpeechHandler. Three public flags,
 * earlyTipPlayed, midTipPlayed and lateTipPlayed, are shared by the distance, calorie and time
 * hooks and by the milestone announcements in speakNonGoalUpdate. Once any method sets one, every
 * other prompt guarded by the same flag stays silent for the rest of the handler's life. The
 * progress hooks test fixed windows just below thresholds. The update and goal-reached methods
 * pick a string resource by goal type (1 minutes, 2 calories, otherwise distance) and fill it from
 * the MotionRecordEntity.
 */
package com.transsion.module.sport.repository;

import android.app.Application;

import com.transsion.common.db.entity.MotionRecordEntity;
import com.transsion.common.utils.LogUtil;
import com.transsion.module.sport.R;
import com.transsion.module.sport.data.GoalSettingEntity;
import com.transsion.module.sport.utils.TextSpeechManager;

import java.util.Locale;

public final class RunSpeechHandler extends BaseSportSpeechHandler {

    /**
     * Set by the 500 distance window, the 600 time window and the 5 * 1000 milestone.
     */
    public boolean midTipPlayed;
    /**
     * Set by the 1000 distance window, the 50 calorie window, the 300 time window and the 7 * 1000
     * milestone.
     */
    public boolean lateTipPlayed;
    /**
     * Set by the 100 calorie window and the 3 * 1000 milestone.
     */
    public boolean earlyTipPlayed;

    public RunSpeechHandler(GoalSettingEntity goal, Application app, TextSpeechManager speechManager) {
        super(goal, 1.036f, app, speechManager);
    }

    @Override
    public int getEndTipsRes() {
        return R.string.sport_run_end_tips;
    }

    /**
     * 距离运动，在距离快到达距离目标值的时候，提示距离快达到目标
     *
     * @param nowNum 距离目标进度
     */
    @Override
    public void onDistanceProgress(int nowNum, MotionRecordEntity entity) {
        // Two windows are checked in order: 500 - distanceTolerance to 500, then 1000 -
        // distanceTolerance to 1000, both inclusive. A value inside the first never reaches the
        // second test, and values in neither window do nothing.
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
        // The 100 window is tested first: with a calorie tolerance of 5, nowNum 95 to 100 speaks
        // the first tip and 45 to 50 the second.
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
     * step距离阶段提示
     *
     * @param step 进度数据
     */
    @Override
    public void speakNonGoalUpdate(MotionRecordEntity step) {
        String content;
        int distance = step.getMTotalDistance();
        // Each milestone window runs from the milestone up to milestone + distanceTolerance
        // inclusive, so with a tolerance of 50 it is 3000 to 3050. The first window that matches
        // decides, and a flag that is already set returns without reaching the interval
        // announcement.
        if (3 * 1000 <= distance && distance <= (distanceTolerance + 3 * 1000)) {
            if (earlyTipPlayed) {
                return;
            }
            // The milestone number is formatted as a literal, followed by the minutes and leftover
            // seconds of the duration.
            content = String.format(voiceSpi.getString(R.string.sport_run_vioce2),
                    String.format(Locale.US, "%d", 3),
                    String.valueOf(step.getMDurationInSecond() / 60),
                    String.valueOf(step.getMDurationInSecond() % 60));
            speak(content, false);
            earlyTipPlayed = true;
        } else if (5 * 1000 <= distance && distance <= (distanceTolerance + 5 * 1000)) {
            if (midTipPlayed) {
                return;
            }
            content = String.format(voiceSpi.getString(R.string.sport_run_vioce3),
                    String.format(Locale.US, "%d", 5),
                    String.valueOf(step.getMDurationInSecond() / 60),
                    String.valueOf(step.getMDurationInSecond() % 60));
            speak(content, false);
            midTipPlayed = true;
        } else if (7 * 1000 <= distance && distance <= (distanceTolerance + 7 * 1000)) {
            if (lateTipPlayed) {
                return;
            }
            content = String.format(voiceSpi.getString(R.string.sport_run_vioce4),
                    String.format(Locale.US, "%d", 7),
                    String.valueOf(step.getMDurationInSecond() / 60),
                    String.valueOf(step.getMDurationInSecond() % 60));
            speak(content, false);
            lateTipPlayed = true;
        } else if ((3 * 1000 <= distance && distance < 4 * 1000) ||
                (5 * 1000 <= distance && distance < 6 * 1000) ||
                (7 * 1000 <= distance && distance < 8 * 1000)) {
            // Distances past a milestone window but below the next thousand (3060 with a tolerance
            // of 50, say) return here, so no interval announcement is ever made anywhere in 3000
            // to 3999, 5000 to 5999 or 7000 to 7999.
            return;
        } else {
            // All other distances, including below 3000, 4000 to 4999, 6000 to 6999 and from 8000
            // on, get the regular interval text when isIntervalReached() is true.
            if (isIntervalReached()) {
                content = String.format(voiceSpi.getString(R.string.sport_inteval_dist_tip),
                        String.format(Locale.US, "%d", (int) step.getTotalDistanceKM()),
                        String.valueOf(step.getMDurationInSecond() / 60),
                        String.valueOf(step.getMDurationInSecond() % 60));
                LogUtil.debug("handleStepRunSpeech " + content);
                speak(content, false);
            }
        }
    }

    /**
     * 跑步运动时，快要到达目标时间的时候播报对应的语音提示
     *
     * @param nowNum            时间目标进度
     * @param motionRecordEntity 运动数据对象
     */
    @Override
    public void onTimeProgress(int nowNum, MotionRecordEntity motionRecordEntity) {
        int resId;
        // The windows are 600 - timeTolerance to 600, then 300 - timeTolerance to 300. The flag is
        // set before speaking, and resId carries the chosen text to the single speak call below.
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
                // For goal type 1, the text gets only minutes and two-decimal distance; unlike
                // cycling and walking, no sport name is inserted.
                content = String.format(voiceSpi.getString(R.string.sport_goal_tip2),
                        String.valueOf(motionRecordEntity.getMDurationInSecond() / 60),
                        String.format(Locale.US, "%.2f", motionRecordEntity.getTotalDistanceKM()));
                break;
            case 2:
                int now = motionRecordEntity.getMCalories();
                // Hundreds are kept, plus the goal's remainder below 100 once the goal is
                // exceeded, so 1230 against a goal of 1150 gives 1200 + 50 = 1250.
                int calorie = now - now % 100;
                if (motionRecordEntity.getMCalories() > goalSettingEntity.getValue()) {
                    calorie += (int) (goalSettingEntity.getValue() % 100);
                }
                content = String.format(voiceSpi.getString(R.string.sport_goal_cal_tip1),
                        String.valueOf(calorie),
                        String.format(Locale.US, "%.2f", motionRecordEntity.getTotalDistanceKM()));
                break;
            default:
                // Distance is truncated to a whole number (2.97 becomes 2), then minutes and
                // leftover seconds of the duration follow.
                content = String.format(voiceSpi.getString(R.string.sport_inteval_dist_tip),
                        String.format(Locale.US, "%d", (int) motionRecordEntity.getTotalDistanceKM()),
                        String.valueOf(motionRecordEntity.getMDurationInSecond() / 60),
                        String.valueOf(motionRecordEntity.getMDurationInSecond() % 60));
        }
        LogUtil.debug("handleEveryNumSpeak " + content);
        speak(content, false);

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
                // goalValue / 60 drops any remainder, so 1830 gives 30.
                content = String.format(voiceSpi.getString(R.string.sport_goal_tip1),
                        String.valueOf(goalValue / 60),
                        String.format(Locale.US, "%.2f", motionRecordEntity.getTotalDistanceKM()));
                break;
            case 2:
                content = String.format(voiceSpi.getString(R.string.sport_goal_cal_tip4),
                        String.format(Locale.US, "%d", goalValue),
                        String.format(Locale.US, "%.2f", motionRecordEntity.getTotalDistanceKM()));
                break;
            default:
                // isHalfMar() is tested before isFullMar(), and both report only minutes and
                // leftover seconds. Any other distance goal falls back to the text with a
                // truncated goalValue / 1000.
                if (goalSettingEntity.isHalfMar()) {
                    content = String.format(voiceSpi.getString(R.string.sport_half_marathon_voice),
                            String.valueOf(motionRecordEntity.getMDurationInSecond() / 60),
                            String.valueOf(motionRecordEntity.getMDurationInSecond() % 60)
                    );
                } else if (goalSettingEntity.isFullMar()) {
                    content = String.format(voiceSpi.getString(R.string.sport_marathon_voice),
                            String.valueOf(motionRecordEntity.getMDurationInSecond() / 60),
                            String.valueOf(motionRecordEntity.getMDurationInSecond() % 60)
                    );
                } else {
                    content = String.format(voiceSpi.getString(R.string.sport_dist_goal_reach),
                            String.format(Locale.US, "%d", goalValue / 1000),
                            String.valueOf(motionRecordEntity.getMDurationInSecond() / 60),
                            String.valueOf(motionRecordEntity.getMDurationInSecond() % 60)
                    );
                }
        }
        // true is passed only for goal-reached text; the progress and update prompts all pass
        // false.
        speak(content, true);
    }
}
