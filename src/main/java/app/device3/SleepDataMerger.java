/*
 * Rewrites a sleep record's detail list in two passes. The first pass walks the segments in order
 * and folds each one into the previous merged segment when their types match; it also turns the
 * opening part of some light segments that directly follow deep sleep into REM. The second pass
 * stores the new list and recomputes the light and REM totals from it. The record and the beans in
 * its list are changed in place, and the same record is returned.
 */
package app.device3;

import com.caltenex.ble.conn.bean.CRPSleepInfo;

import java.util.ArrayList;
import java.util.List;

public final class SleepDataMerger {
    /* =====================================================================
     * 对外唯一入口：{@link #mergeSleepDetails(CRPSleepInfo)}。
     * ===================================================================== */

    /**
     * 把 {@link CRPSleepInfo} 中相邻同类型的 detail 段合并成连续段；深睡（type = 2）之后的浅睡
     * （type = 1）段若起点已过当前边界（初始 70 分钟，每命中一次加 90 分钟），则把其开头一段改为
     * REM（type = 3）。最后根据新 detail 列表重算 lightTime / remTime。
     *
     * @param sleepInfo 待就地修改的睡眠数据（不能为 null）
     * @return 同一 {@code sleepInfo} 引用
     */
    public static CRPSleepInfo mergeSleepDetails(CRPSleepInfo sleepInfo) {
        // A null or empty list returns the record unchanged, with its stored light and REM totals.
        if (sleepInfo.getDetails() == null || sleepInfo.getDetails().isEmpty()) {
            return sleepInfo;
        }

        List<CRPSleepInfo.DetailBean> merged = mergeTypeBySequence(sleepInfo.getDetails());
        return applyMergedDetails(sleepInfo, merged);
    }

    /* =====================================================================
     * Pass 1：相邻同 type 合并；深睡后的浅睡段按周期边界截出 REM 段
     * ===================================================================== */

    /**
     * 第一遍扫描：
     * <ul>
     *   <li>相邻同 type 的两段合并成一段（结束时间取后段，totalTime 相加）；</li>
     *   <li>深睡（type=2）后紧接浅睡（type=1），且该段起点的累计时长 {@code >=} 当前边界时：</li>
     *   <li>carry 第一次取 18 + 起点 % 3，之后每次再加 起点 % 3；</li>
     *   <li>若该段不长于 carry，整段改成 type=3；</li>
     *   <li>否则切出开头 carry 分钟作为 type=3 的新段，其余部分保持 type=1；</li>
     *   <li>命中后边界加 90 分钟。</li>
     * </ul>
     */
    private static List<CRPSleepInfo.DetailBean> mergeTypeBySequence(List<CRPSleepInfo.DetailBean> details) {
        List<CRPSleepInfo.DetailBean> mergedDetails = new ArrayList<>();

        // carry only grows across hits and is never reset, so each later REM slice is at least as
        // long as the one before it.
        int carry = 0;
        int cumulativeSecs = 0;   // total elapsed time
        int nextBoundary   = 70;  // first cycle starts at 70 min

        for (int i = 0; i < details.size(); i++) {
            CRPSleepInfo.DetailBean cur = details.get(i);
            // This is a running sum of totalTime values; startArena subtracts the current value
            // back out to get the point where this segment begins.
            cumulativeSecs += cur.getTotalTime();

            if (i != 0) {
                int curType  = cur.getType();
                // prevType comes from the input list, so the check sees the original neighbour
                // even after that neighbour was folded into an earlier merged segment.
                int prevType = details.get(i - 1).getType();

                if (curType == 1 && prevType == 2) {
                    int startArena = cumulativeSecs - cur.getTotalTime();

                    if (startArena >= nextBoundary) {

                        // Example: a light segment of 30 starting at 80 after deep sleep, with the
                        // boundary at 70, gives 80 % 3 = 2 and carry 20. Since 30 > 20, a REM
                        // slice of 20 is added, the light part keeps 10 with its start moved up by
                        // 20, and the boundary becomes 160.
                        int plusMinutes = (startArena % 3);
                        if (carry == 0) {
                            carry = 18 + plusMinutes;
                        } else {
                            carry += plusMinutes;
                        }

                        if (cur.getTotalTime() <= carry) {
                            cur.setType(3);
                        } else {
                            // slice 'carry' off the front
                            int sliceBeginTime = cur.getStartTime();
                            int sliceEndTime   = sliceBeginTime + carry;

                            CRPSleepInfo.DetailBean front = new CRPSleepInfo.DetailBean();
                            front.setStartTime(sliceBeginTime);
                            front.setEndTime(sliceEndTime);
                            front.setType(3);
                            front.setTotalTime(carry);
                            mergedDetails.add(front);

                            cur.setStartTime(sliceEndTime);
                            cur.setTotalTime(cur.getTotalTime() - carry);
                        }
                        // A hit segment skips the merge step below. The last merged entry is then
                        // the type 2 neighbour, so no merge could apply anyway.
                        mergedDetails.add(cur);
                        nextBoundary += 90;
                        continue;
                    }
                }
            }

            if (!mergedDetails.isEmpty()) {
                CRPSleepInfo.DetailBean last = mergedDetails.get(mergedDetails.size() - 1);
                if (last.getType() == cur.getType()) {
                    // The merge keeps last's start, takes cur's end and adds the durations,
                    // changing the bean that began this run.
                    last.setEndTime(cur.getEndTime());
                    last.setTotalTime(last.getTotalTime() + cur.getTotalTime());
                    continue;
                }
            }
            mergedDetails.add(cur);
        }

        return mergedDetails;
    }

    /* =====================================================================
     * Pass 2：把合并后的段落回写到 sleepInfo；按 type 重算 lightTime / remTime。
     * ===================================================================== */

    private static CRPSleepInfo applyMergedDetails(CRPSleepInfo sleepInfo, List<CRPSleepInfo.DetailBean> merged) {
        // Only the light (1) and REM (3) totals are recomputed; the deep, awake and total times
        // stay as stored.
        int lightTime = 0;
        int remTime = 0;
        for (CRPSleepInfo.DetailBean d : merged) {
            int type = d.getType();
            int duration = d.getTotalTime();
            if (type == 1) {
                lightTime += duration;
            } else if (type == 3) {
                remTime += duration;
            }
        }
        sleepInfo.setLightTime(lightTime);
        sleepInfo.setRemTime(remTime);
        sleepInfo.setDetails(merged);
        return sleepInfo;
    }

}
