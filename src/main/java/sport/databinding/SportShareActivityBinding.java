/*
 * Binds the tracker share layout to three view models. Run details drive start time, duration,
 * distance, calories, sport icon and pace. Share data drive the pace label, its unit and the
 * watch-only views. User info drives avatar and nickname. Setters and LiveData callbacks OR bits
 * into dirtyFlags under the object lock and request a rebind. executeBindings takes and clears
 * those bits, re-registers observers on the LiveData it reads, and writes only to views whose
 * masks meet the taken bits.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.TextViewUtil;

import com.transsion.common.global.Contants;
import com.transsion.module.sport.R;
import com.transsion.module.sport.utils.SportResUtil;
import com.transsion.module.sport.view.adapter.BindAdapter;
import com.transsion.module.sport.view.widget.MapView;
import com.transsion.module.sport.viewmodel.MapViewModel;
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;
import com.transsion.module.sport.viewmodel.SportRunDetailViewModel;
import com.transsion.module.sport.viewmodel.UserInfoViewModel;

public final class SportShareActivityBinding extends SportShareBinding {

    /**
     * Maps ids of views that have no binding expressions to array slots 15 to 22. Slots 0 to 14
     * hold the views the layout tags for binding.
     */
    public static final SparseIntArray viewIndexMap;

    /**
     * Bits 0x1 to 0x400 mark LiveData local fields 0 to 10. Bits 0x800, 0x2000 and 0x4000 mark the
     * user info, share and run-detail models, and 0x8000 marks a full rebind. Access is guarded by
     * synchronized(this).
     */
    public long dirtyFlags;
    /**
     * avgLabel, sportIcon, averageLabel and paceLabel are bound here rather than in the parent.
     * averageLabel is visible only for motion types other than 0, and paceLabel only for type 0.
     */
    public final TextView avgLabel;
    public final ImageView sportIcon;
    public final TextView averageLabel;
    public final TextView paceLabel;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.card, 15);
        viewIndexMap.put(R.id.mapview, 16);
        viewIndexMap.put(R.id.fl_share, 17);
        viewIndexMap.put(R.id.bg_map, 18);
        viewIndexMap.put(R.id.card_data, 19);
        viewIndexMap.put(R.id.map_logo, 20);
        viewIndexMap.put(R.id.tv_sport_time_text, 21);
        viewIndexMap.put(R.id.btn_share, 22);
    }

    public SportShareActivityBinding(View root, DataBindingComponent bindingComponent) {
        // The 23 slots cover the tagged views plus the eight id-mapped ones from viewIndexMap.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIndexMap));
    }

    private SportShareActivityBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Passes 11 local field slots, for LiveData ids 0 to 10, and then the views in the parent
        // constructor's order. The array indexes are the only link between slot and field.
        super(bindingComponent, root, 11,
                (ImageView) bindings[18], (CardView) bindings[22], (FrameLayout) bindings[15],
                (ConstraintLayout) bindings[19], (FrameLayout) bindings[17], (ImageView) bindings[10],
                (ImageView) bindings[12], (TextView) bindings[3], (ImageView) bindings[14],
                (ImageView) bindings[20], (MapView) bindings[16], (TextView) bindings[5],
                (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[11],
                (TextView) bindings[6], (TextView) bindings[8]);
        // The -1 value is overwritten by invalidateAll at the end. The binding tags served only to
        // locate views in mapBindings, so each is cleared.
        this.dirtyFlags = -1L;
        this.shareIcon.setTag(null);
        this.headerIcon.setTag(null);
        this.timeText.setTag(null);
        this.userAvatar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.avgLabel = (TextView) bindings[13];
        this.avgLabel.setTag(null);
        this.sportIcon = (ImageView) bindings[2];
        this.sportIcon.setTag(null);
        this.averageLabel = (TextView) bindings[7];
        this.averageLabel.setTag(null);
        this.paceLabel = (TextView) bindings[9];
        this.paceLabel.setTag(null);
        this.caloriesText.setTag(null);
        this.distanceText.setTag(null);
        this.titleText.setTag(null);
        this.userDetailText.setTag(null);
        this.speedText.setTag(null);
        this.speedUnitText.setTag(null);
        // Storing the binding on the root under the dataBinding id lets DataBindingUtil.getBinding
        // find it. invalidateAll then schedules the first full bind.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit 16384 (0x4000) is in every run-detail mask, such as 0xC001 and 0xC100, so a new model
     * refreshes all run-detail views. Notify id 31 matches the id setVariable routes here.
     */
    @Override
    public void setSportViewModel(SportRunDetailViewModel sportViewModel) {
        this.sportViewModel = sportViewModel;
        synchronized (this) {
            dirtyFlags |= 16384L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    /**
     * Bit 2048 (0x800) feeds the avatar mask 0x8820 and the nickname mask 0x8840.
     */
    @Override
    public void setUserInfoViewModel(UserInfoViewModel userInfoViewModel) {
        this.userInfoViewModel = userInfoViewModel;
        synchronized (this) {
            dirtyFlags |= 2048L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    /**
     * The dirty bits are taken and reset under the lock, so a change arriving mid-pass sets fresh
     * bits for the next pass. When a model is null, each of its LiveData is treated as null, its
     * observer slot is cleared, and the derived value keeps its default.
     */
    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        UserInfoViewModel userInfoViewModel = this.userInfoViewModel;
        SportActivityShareViewModel sportShareViewModel = this.sportShareViewModel;
        SportRunDetailViewModel sportViewModel = this.sportViewModel;

        String avatarUrl = null;
        String nickname = null;
        // Mask 0x8860 covers a full rebind, a new user info model, and avatar (0x20) or nickname
        // (0x40) changes. Re-registering makes later value changes call onFieldChange with ids 5
        // and 6.
        if ((localDirtyFlags & 0x8860L) != 0L) {
            if ((localDirtyFlags & 0x8820L) != 0L) {
                LiveData<String> avatarData = userInfoViewModel != null ? userInfoViewModel.getAvatarUrl() : null;
                updateLiveDataRegistration(5, avatarData);
                if (avatarData != null) {
                    avatarUrl = avatarData.getValue();
                }
            }
            if ((localDirtyFlags & 0x8840L) != 0L) {
                LiveData<String> nicknameData = userInfoViewModel != null ? userInfoViewModel.getNickname() : null;
                updateLiveDataRegistration(6, nicknameData);
                if (nicknameData != null) {
                    nickname = nicknameData.getValue();
                }
            }
        }

        // Mask 0xE388 contains every mask below that calls setStyledText with these styles
        // (0xC008, 0xC100 and 0xA280), so those calls never receive 0.
        int valueStyle = 0;
        int unitStyle = 0;
        if ((localDirtyFlags & 0xE388L) != 0L) {
            valueStyle = R.style.text_60_din_medium_black;
            unitStyle = R.style.text_21_regular_999;
        }

        String avgPaceLabel = null;
        int watchDataVisibility = 0;
        String shareSpeedUnit = null;
        String sharePaceText = null;
        // A sport type of 2 selects speed wording, with common_avg_speed and a common_km_h unit.
        // Any other type, including a null that safeUnbox turns into 0, gives common_avg_pace and
        // a single-space unit.
        if ((localDirtyFlags & 0xA680L) != 0L) {
            if ((localDirtyFlags & 0xA280L) != 0L) {
                LiveData<Integer> sportTypeData = sportShareViewModel != null ? sportShareViewModel.getSportType() : null;
                LiveData<String> paceTextData = sportShareViewModel != null ? sportShareViewModel.getPaceText() : null;
                updateLiveDataRegistration(7, sportTypeData);
                updateLiveDataRegistration(9, paceTextData);
                Integer sportType = sportTypeData != null ? sportTypeData.getValue() : null;
                sharePaceText = paceTextData != null ? paceTextData.getValue() : null;
                boolean isSpeed = ViewDataBinding.safeUnbox(sportType) == 2;
                if ((localDirtyFlags & 0xA080L) != 0L) {
                    // These high bits, and those ORed below, only record which branch this pass
                    // took. They stay in the local copy and are never written back to dirtyFlags.
                    localDirtyFlags |= isSpeed ? 0x200000L : 0x100000L;
                }
                if ((localDirtyFlags & 0xA280L) != 0L) {
                    localDirtyFlags |= isSpeed ? 0x8000000L : 0x4000000L;
                }
                // If only the pace text (0x200) changed, the label stays null, and its write under
                // 0xA080 below is skipped as well.
                avgPaceLabel = (localDirtyFlags & 0xA080L) != 0L ? this.paceLabel.getResources().getString(isSpeed ? R.string.common_avg_speed : R.string.common_avg_pace) : null;
                if (isSpeed) {
                    shareSpeedUnit = this.speedUnitText.getResources().getString(R.string.common_km_h);
                } else {
                    shareSpeedUnit = " ";
                }
            }
            if ((localDirtyFlags & 0xA400L) != 0L) {
                // A null model or value unboxes to false, which gives the watch-only views GONE,
                // while true gives VISIBLE.
                LiveData<Boolean> watchData = sportShareViewModel != null ? sportShareViewModel.isWatchData() : null;
                updateLiveDataRegistration(10, watchData);
                boolean isWatchData = ViewDataBinding.safeUnbox(watchData != null ? watchData.getValue() : null);
                if ((localDirtyFlags & 0xA400L) != 0L) {
                    localDirtyFlags |= isWatchData ? 0x200000000L : 0x100000000L;
                }
                watchDataVisibility = isWatchData ? View.VISIBLE : View.GONE;
            }
        }

        String distanceUnit = null;
        int distanceUnitStyle = 0;
        if ((localDirtyFlags & 0xC012L) != 0L) {
            // With a special language the unit is the literal km instead of the sport_unit_km
            // string.
            boolean specialLanguage = Contants.INSTANCE.isSpecialLanguage();
            distanceUnitStyle = R.style.text_51_regular_999;
            if ((localDirtyFlags & 0xC012L) != 0L) {
                localDirtyFlags |= specialLanguage ? 0x2000000L : 0x1000000L;
            }
            distanceUnit = specialLanguage ? "km" : this.distanceText.getResources().getString(R.string.sport_unit_km);
        }

        String duration = null;
        String distanceStr = null;
        boolean isLongDistance = false;
        String startTime = null;
        int iconRes = 0;
        String calories = null;
        String sportPaceText = null;
        int avgVisibility = 0;
        int paceVisibility = 0;
        String speedUnitRes = null;
        String averageLabelText = null;
        if ((localDirtyFlags & 0xC11FL) != 0L) {
            if ((localDirtyFlags & 0xC001L) != 0L) {
                LiveData<String> durationData = sportViewModel != null ? sportViewModel.getDuration() : null;
                updateLiveDataRegistration(0, durationData);
                if (durationData != null) {
                    duration = durationData.getValue();
                }
            }
            if ((localDirtyFlags & 0xC012L) != 0L) {
                LiveData distanceValueData = sportViewModel != null ? sportViewModel.getDistanceValue() : null;
                LiveData<String> distanceData = sportViewModel != null ? sportViewModel.getDistance() : null;
                updateLiveDataRegistration(1, distanceValueData);
                updateLiveDataRegistration(4, distanceData);
                // For example, 120.5 gives isLongDistance and bit 0x800000, while 99.9 or a null
                // value (read as 0) gives bit 0x400000.
                Float distanceValue = distanceValueData != null ? (Float) distanceValueData.getValue() : null;
                distanceStr = distanceData != null ? distanceData.getValue() : null;
                isLongDistance = (distanceValue == null ? 0.0F : distanceValue.floatValue()) >= 100.0F;
                if ((localDirtyFlags & 0xC012L) != 0L) {
                    localDirtyFlags |= isLongDistance ? 0x800000L : 0x400000L;
                }
            }
            if ((localDirtyFlags & 0xC004L) != 0L) {
                LiveData<String> timeData = sportViewModel != null ? sportViewModel.getStartTime() : null;
                updateLiveDataRegistration(2, timeData);
                if (timeData != null) {
                    startTime = timeData.getValue();
                }
            }
            // Motion type comes from a plain getter, not from LiveData. Only a new model or a full
            // bind (0xC000) therefore refreshes the icon, the average label and the visibilities.
            long motionMask = localDirtyFlags & 0xC000L;
            if (motionMask != 0L) {
                iconRes = SportResUtil.getIconRes(sportViewModel != null ? sportViewModel.getMotionType() : 0);
            }
            if ((localDirtyFlags & 0xC008L) != 0L) {
                LiveData<String> caloriesData = sportViewModel != null ? sportViewModel.getCalories() : null;
                updateLiveDataRegistration(3, caloriesData);
                if (caloriesData != null) {
                    calories = caloriesData.getValue();
                }
            }
            if ((localDirtyFlags & 0xC100L) != 0L) {
                int motionType = sportViewModel != null ? sportViewModel.getMotionType() : 0;
                LiveData sportPaceData = sportViewModel != null ? sportViewModel.getPaceText() : null;
                updateLiveDataRegistration(8, sportPaceData);
                if (motionMask != 0L) {
                    // Type 0 shows paceLabel and speedUnitText and hides averageLabel and
                    // speedText, and any other type does the reverse.
                    boolean isDefaultType = motionType == 0;
                    if (motionMask != 0L) {
                        localDirtyFlags |= isDefaultType ? 0x20000L | 0x80000000L : 0x10000L | 0x40000000L;
                    }
                    avgVisibility = isDefaultType ? View.VISIBLE : View.GONE;
                    paceVisibility = isDefaultType ? View.GONE : View.VISIBLE;
                }
                // Type 2 adds the sport_km_h unit and the sport_avg_speed label, and other types
                // get an empty unit and sport_average_pace.
                boolean isSpeed = motionType == 2;
                if ((localDirtyFlags & 0xC100L) != 0L) {
                    localDirtyFlags |= isSpeed ? 0x80000L : 0x40000L;
                }
                if ((localDirtyFlags & 0xC000L) != 0L) {
                    localDirtyFlags |= isSpeed ? 0x20000000L : 0x10000000L;
                }
                sportPaceText = sportPaceData != null ? (String) sportPaceData.getValue() : null;
                speedUnitRes = isSpeed ? this.speedText.getResources().getString(R.string.sport_km_h) : "";
                if ((localDirtyFlags & 0xC000L) != 0L) {
                    averageLabelText = isSpeed ? this.averageLabel.getResources().getString(R.string.sport_avg_speed) : this.averageLabel.getResources().getString(R.string.sport_average_pace);
                }
            }
        }

        // distanceStyle stays 0 unless a distance bit is dirty. In that case the recorded branch
        // bit picks text_111_black for long distances or text_141_black otherwise.
        int largeDistanceStyle = (localDirtyFlags & 0x800000L) != 0L ? R.style.text_111_black : 0;
        int smallDistanceStyle = (localDirtyFlags & 0x400000L) != 0L ? R.style.text_141_black : 0;
        long distanceMask = localDirtyFlags & 0xC012L;
        int distanceStyle = distanceMask != 0L ? (isLongDistance ? largeDistanceStyle : smallDistanceStyle) : 0;

        // Each view write below is gated by a mask lying inside the one that computed its values,
        // so it runs only after those values were read in this pass.
        if ((localDirtyFlags & 0x8820L) != 0L) {
            BindAdapter.setImageUrl(shareIcon, avatarUrl);
        }

        if ((localDirtyFlags & 0xA400L) != 0L) {
            headerIcon.setVisibility(watchDataVisibility);
            userAvatar.setVisibility(watchDataVisibility);
            avgLabel.setVisibility(watchDataVisibility);
        }

        if ((localDirtyFlags & 0xC004L) != 0L) {
            TextViewUtil.setTextIfChanged(this.timeText, startTime);
        }

        if ((localDirtyFlags & 0xC000L) != 0L) {
            sportIcon.setImageResource(iconRes);
            TextViewUtil.setTextIfChanged(averageLabel, averageLabelText);
            averageLabel.setVisibility(paceVisibility);
            paceLabel.setVisibility(avgVisibility);
            speedText.setVisibility(paceVisibility);
            speedUnitText.setVisibility(avgVisibility);
        }

        if ((localDirtyFlags & 0xA080L) != 0L) {
            TextViewUtil.setTextIfChanged(paceLabel, avgPaceLabel);
        }

        if ((localDirtyFlags & 0xC008L) != 0L) {
            // The calories string is paired with the sport_calories_unit text and the value and
            // unit styles.
            TextView view = this.caloriesText;
            com.transsion.common.view.adapter.BindAdapter.setStyledText(view, calories,
                    view.getResources().getString(R.string.sport_calories_unit), valueStyle, unitStyle, 3);
        }

        // Mask 0xC010 lies inside distanceMask 0xC012, so this plain write is always followed by
        // the styled write below.
        if ((localDirtyFlags & 0xC010L) != 0L) {
            TextViewUtil.setTextIfChanged(distanceText, distanceStr);
        }

        // A change to only the float distance (0x2) reaches just this styled write, because
        // crossing 100 switches the style even when the text is unchanged.
        if (distanceMask != 0L) {
            com.transsion.common.view.adapter.BindAdapter.setStyledText(distanceText, distanceStr, distanceUnit,
                    distanceStyle, distanceUnitStyle, 0);
        }

        if ((localDirtyFlags & 0xC001L) != 0L) {
            TextViewUtil.setTextIfChanged(titleText, duration);
        }

        if ((localDirtyFlags & 0x8840L) != 0L) {
            TextViewUtil.setTextIfChanged(userDetailText, nickname);
        }

        // Both writes use the run-detail pace string, and the second adds the motion-type unit and
        // styles.
        if ((localDirtyFlags & 0xC100L) != 0L) {
            TextViewUtil.setTextIfChanged(speedText, sportPaceText);
            com.transsion.common.view.adapter.BindAdapter.setStyledText(speedText, sportPaceText, speedUnitRes,
                    valueStyle, unitStyle, 3);
        }

        // speedUnitText shows the share model's pace text, with the common_km_h string or a single
        // space as its unit.
        if ((localDirtyFlags & 0xA280L) != 0L) {
            com.transsion.common.view.adapter.BindAdapter.setStyledText(speedUnitText, sharePaceText, shareSpeedUnit,
                    valueStyle, unitStyle, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x8000, a bit that every mask in executeBindings contains, so the
     * next pass recomputes and writes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    // mode 0 means the observed value itself changed
    @Override
    public boolean onFieldChange(int localFieldId, Object value, int mode) {
        // Local field id n maps to dirty bit 1 << n, matching the ids given to
        // updateLiveDataRegistration; for example, id 4 (the distance text) sets 0x10. Returning
        // true asks the library to rebind, and other ids or modes return false with the flags
        // unchanged.
        switch (localFieldId) {
            case 0:
                if (mode == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (mode == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (mode == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (mode == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (mode == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (mode == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (mode == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7:
                if (mode == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (mode == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9:
                if (mode == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            case 10:
                if (mode == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Stores nothing and sets no bit, so a MapViewModel passed with id 23 has no effect on the
     * bound views.
     */
    @Override
    public void setMapViewModel(MapViewModel mapViewModel) {}

    /**
     * Ids 30, 31 and 32 match the ids their setters notify, and any id other than these and 23
     * returns false. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int localFieldId, Object value) {
        if (30 == localFieldId) {
            setSportShareViewModel((SportActivityShareViewModel) value);
        } else if (23 == localFieldId) {
            setMapViewModel((MapViewModel) value);
        } else if (32 == localFieldId) {
            setUserInfoViewModel((UserInfoViewModel) value);
        } else if (31 == localFieldId) {
            setSportViewModel((SportRunDetailViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 0x2000 feeds the share-model masks 0xA080, 0xA280 and 0xA400.
     */
    @Override
    public void setSportShareViewModel(SportActivityShareViewModel sportShareViewModel) {
        this.sportShareViewModel = sportShareViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }
}
