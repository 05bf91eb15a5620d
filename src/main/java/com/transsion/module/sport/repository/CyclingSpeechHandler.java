/*
 * Turns cycling progress into spoken prompts on top of BaseSportSpeechHandler. The time and
 * calorie hooks each watch a window just below a fixed threshold and speak a near-goal tip. Each
 * tip is guarded by its own public flag, and no code here clears those flags, so each tip plays at
 * most once per handler. The interval, no-goal and goal-reached methods pick a string resource by
 * goal type: 1 formats elapsed minutes, 2 calories, and anything else distance. They fill it from
 * the MotionRecordEntity and hand the text to speak.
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

public final class CyclingSpeechHandler extends BaseSportSpeechHandler {
    /**
     * Set once the time tip has been spoken and stays true for the rest of this handler's life,
     * which is what limits that tip to one play.
     */
    public boolean timeTipPlayed;
    /**
     * Same role as timeTipPlayed, but for the calorie tip.
     */
    public boolean calorieTipPlayed;

    public CyclingSpeechHandler(GoalSettingEntity goal, Application app, TextSpeechManager speechManager) {
        // Each sport handler passes its own float constant here; walking and running pass
        // different values.
        super(goal, 0.6142f, app, speechManager);
    }

    @Override
    public int getEndTipsRes() {
        return R.string.sport_cycling_end_tips;
    }

    @Override
    public int getTipStage() {
        // Walking returns 1 here, and running does not override this method.
        return 3;
    }

    @Override
    public void onDistanceProgress(int nowNum, MotionRecordEntity entity) {

    }

    /**
     * 卡路里运动，在卡路里快要到达目标值的时候，提示卡路里快到达目标值。
     *
     * @param nowNum 卡路里目标进度
     */
    @Override
    public void onCalorieProgress(int nowNum, MotionRecordEntity entity) {
        // Only nowNum from 100 - calorieTolerance up to 100 inclusive passes: with a tolerance of
        // 5, the values 95 through 100 speak, and 101 is rejected by the strict < 101.
        if (!(100 - calorieTolerance <= nowNum && nowNum < 100 + 1)) {
            return;
        }
        if (calorieTipPlayed) {
            return;
        }
        // The tip text is spoken as loaded, with no format arguments.
        String tipsStr = voiceSpi.getString(R.string.sport_goal_cal_tip2);
        speak(tipsStr, false);
        calorieTipPlayed = true;//防止多次提示
    }

    /**
     * 骑行运动，在目标时间快到的时候播放提示
     * @param nowNum     时间目标进度
     * @param entity
     */
    @Override
    public void onTimeProgress(int nowNum, MotionRecordEntity entity) {
        // The window is 600 - timeTolerance through 600 inclusive, so a value that jumps over the
        // whole window never triggers this tip.
        if (!(600 - timeTolerance <= nowNum && nowNum < 600 + 1)) {
            return;
        }
        if (timeTipPlayed) {
            return;
        }
        timeTipPlayed = true;//防止多次提示
        String tipsStr = voiceSpi.getString(R.string.sport_cycling_goal_tip4);
        speak(tipsStr, false);
    }


    /**
     * 间隔播报标准运动状态更新时的语音播报内容
     */
    @Override
    public void speakIntervalUpdate(MotionRecordEntity motionRecordEntity) {
        // goalSetting is read once into a local, so the null check and the switch use the same
        // reference.
        GoalSettingEntity goalSettingEntity = goalSetting;
        if (goalSettingEntity == null) {
            return;
        }
        String content;
        switch (goalSettingEntity.getType()) {
            case 1:
                // For goal type 1, the text gets whole elapsed minutes (integer division drops
                // seconds, so 754 gives 12), the sport name resolved from the record's type, and
                // distance with two decimals. Locale.US keeps a dot as the decimal separator
                // whatever the device locale.
                content = String.format(voiceSpi.getString(R.string.sport_inteval_time_tip),
                        String.valueOf(motionRecordEntity.getMDurationInSecond() / 60),
                        voiceSpi.getString(SportResUtil.getSportNameRes(motionRecordEntity.getType())),
                        String.format(Locale.US, "%.2f", motionRecordEntity.getTotalDistanceKM()));
                break;
            case 2:
                int now = motionRecordEntity.getMCalories();
                // Rounds calories down to a hundred and, once the goal value is exceeded, adds the
                // goal's remainder below 100: 357 burned against a goal of 250 gives 300 + 50 =
                // 350, while 180 against 300 gives 100.
                int calorie = now - now % 100;
                if (motionRecordEntity.getMCalories() > goalSettingEntity.getValue()) {
                    calorie += (int) (goalSettingEntity.getValue() % 100);
                }
                content = String.format(voiceSpi.getString(R.string.sport_inteval_cal_tip),
                        String.valueOf(calorie),
                        voiceSpi.getString(SportResUtil.getSportNameRes(motionRecordEntity.getType())),
                        String.format(Locale.US, "%.2f", motionRecordEntity.getTotalDistanceKM()));
                break;
            default:
                // Distance is truncated to a whole number (2.97 becomes 2), followed by the
                // minutes and leftover seconds of the duration, so 754 gives 12 and 34.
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
        // Silent unless isIntervalReached() is true; when it is, the text matches the default
        // branch of speakIntervalUpdate.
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
                // goalValue / 60 is integer division, so 5400 gives 90 and any remainder is
                // dropped.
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
                // goalValue / 1000 truncates, so 5500 reports 5.
                content = String.format(voiceSpi.getString(R.string.sport_dist_goal_reach),
                        String.format(Locale.US, "%d", goalValue / 1000),
                        String.valueOf(motionRecordEntity.getMDurationInSecond() / 60),
                        String.valueOf(motionRecordEntity.getMDurationInSecond() % 60)
                );
        }
        // Goal-reached text is the only speech in this class sent with true as the second
        // argument; every other call passes false.
        speak(content, true);
    }
}
