/*
 * Binds the sport share layout to up to three view models and pushes their LiveData values into
 * text, image and visibility settings. Each LiveData change or setter call ORs a bit into
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views whose masks match them. LiveData slots 0 to 9 map
 * to bits 1 to 512, and the setters map to 1024, 4096 and 8192. invalidateAll sets 16384, and
 * every mask in executeBindings includes that bit, so it forces a full refresh.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public final class SportShareBindingImpl extends SportShareBinding {

    /**
     * Maps view ids to slots 12 to 21 of the array built by mapBindings; the constructor reads the
     * lower slots for the layout's tagged text and image views.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, read and written only while synchronized on this; starts as -1 until
     * invalidateAll in the constructor narrows it to 16384.
     */
    public long mDirtyFlags;
    public final ImageView sportIcon;
    public final TextView tvAvgSpeed;
    public final TextView tvAvgPace;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.mapview, 12);
        sparseIntArray.put(R.id.card, 13);
        sparseIntArray.put(R.id.fl_share, 14);
        sparseIntArray.put(R.id.bg_map, 15);
        sparseIntArray.put(R.id.card_data, 16);
        sparseIntArray.put(R.id.map_logo, 17);
        sparseIntArray.put(R.id.tv_sport_time_text, 18);
        sparseIntArray.put(R.id.iv_icon, 19);
        sparseIntArray.put(R.id.iv_qrcode, 20);
        sparseIntArray.put(R.id.btn_share, 21);
    }

    public SportShareBindingImpl(View root, androidx.databinding.DataBindingComponent dataBindingComponent) {
        // 22 is the size of the bindings array, covering every index from 0 to 21 read below.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 22, null, sViewsWithIds));
    }

    private SportShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the count of observed LiveData slots, matching the local field ids 0 to 9 handled
        // in onFieldChange and passed to updateLiveDataRegistration.
        super(bindingComponent, root, 10, (ImageView) bindings[15], (CardView) bindings[21], (FrameLayout) bindings[13], (ConstraintLayout) bindings[16], (FrameLayout) bindings[14], (ImageView) bindings[10], (ImageView) bindings[19], (TextView) bindings[3], (ImageView) bindings[20], (ImageView) bindings[17], (MapView) bindings[12], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[8]);
        this.mDirtyFlags = -1L;
        // Tagged views have their tags cleared once they are captured into fields.
        this.shareIcon.setTag(null);
        this.timeText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.sportIcon = (ImageView) bindings[2];
        this.sportIcon.setTag(null);
        this.tvAvgSpeed = (TextView) bindings[7];
        this.tvAvgSpeed.setTag(null);
        this.tvAvgPace = (TextView) bindings[9];
        this.tvAvgPace.setTag(null);
        this.caloriesText.setTag(null);
        this.distanceText.setTag(null);
        this.titleText.setTag(null);
        this.userDetailText.setTag(null);
        this.speedText.setTag(null);
        this.speedUnitText.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag so it can be
        // looked up from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSportViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeSportViewModelDistanceValue((LiveData) object, fieldId);
            case 2:
                return onChangeSportViewModelTime((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeSportViewModelCalories((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeSportViewModelDistance((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeUserInfoViewModelAvatarUrl((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeUserInfoViewModelNickname((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeSportShareViewModelData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeSportViewModelLastSpeed((LiveData) object, fieldId);
            case 9:
                return onChangeSportShareViewModelPace((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    // Only the catch-all field id 0 marks a value as changed.
    private boolean onChangeSportViewModelTitle(androidx.lifecycle.MutableLiveData title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 1, bit 2, shares mask 0x6012 with slot 4, so a change to either value recomputes both
     * the distance text and its size style.
     */
    private boolean onChangeSportViewModelDistanceValue(LiveData distanceValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeSportViewModelTime(androidx.lifecycle.MutableLiveData time, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeSportViewModelCalories(androidx.lifecycle.MutableLiveData calories, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeSportViewModelDistance(androidx.lifecycle.MutableLiveData distance, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeUserInfoViewModelAvatarUrl(androidx.lifecycle.MutableLiveData avatarUrl, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeUserInfoViewModelNickname(androidx.lifecycle.MutableLiveData nickname, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Slot 7, bit 128, watches the share view model's sport type, which drives the average label
     * and unit.
     */
    private boolean onChangeSportShareViewModelData(androidx.lifecycle.MutableLiveData averageType, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Slot 8, bit 256, watches the sport view model's pace text shown in speedText.
     */
    private boolean onChangeSportViewModelLastSpeed(LiveData speed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        return true;
    }

    /**
     * Slot 9, bit 512, watches the share view model's pace text shown in speedUnitText.
     */
    private boolean onChangeSportShareViewModelPace(androidx.lifecycle.MutableLiveData averageValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserInfoViewModel userInfoViewModel = this.userInfoViewModel;
        SportActivityShareViewModel sportActivityShareViewModel = this.sportShareViewModel;
        SportRunDetailViewModel sportViewModel = this.sportViewModel;
        String mediaFileUrl;
        String userDetail;
        // 0x4460 covers invalidation, the user info model (1024), the avatar (32) and the nickname
        // (64); each inner block re-registers its LiveData so slot 5 or 6 keeps observing the
        // current model's object.
        if ((dirtyFlags & 0x4460L) != 0L) {
            if ((dirtyFlags & 0x4420L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> avatarUrlData = userInfoViewModel != null ? userInfoViewModel.getAvatarUrl() : null;
                updateLiveDataRegistration(5, avatarUrlData);
                if (avatarUrlData != null) {
                    mediaFileUrl = avatarUrlData.getValue();
                } else {
                    mediaFileUrl = null;
                }
            } else {
                mediaFileUrl = null;
            }
            if ((dirtyFlags & 0x4440L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> nicknameData = userInfoViewModel != null ? userInfoViewModel.getNickname() : null;
                updateLiveDataRegistration(6, nicknameData);
                if (nicknameData != null) {
                    userDetail = nicknameData.getValue();
                } else {
                    userDetail = null;
                }
            } else {
                userDetail = null;
            }
        } else {
            userDetail = null;
            mediaFileUrl = null;
        }
        int valueStyle;
        int unitStyle;
        // One value and unit style pair serves calories, speed and the average value; 0x7388
        // covers bits 8, 128, 256, 512, 4096, 8192 and 16384, and otherwise both styles are 0.
        if ((dirtyFlags & 0x7388L) != 0L) {
            valueStyle = R.style.text_60_din_medium_black;
            unitStyle = R.style.text_21_regular_999;
        } else {
            valueStyle = 0;
            unitStyle = 0;
        }
        String avgPaceLabel;
        String averageUnit;
        String averageValue;
        // Runs when the share view model, its sport type (128) or its pace text (512) changes, or
        // on full invalidation.
        if ((dirtyFlags & 0x5280L) != 0L) {
            androidx.lifecycle.MutableLiveData<Integer> averageTypeData;
            androidx.lifecycle.MutableLiveData<String> averageValueData;
            if (sportActivityShareViewModel != null) {
                averageTypeData = sportActivityShareViewModel.getSportType();
                averageValueData = sportActivityShareViewModel.getPaceText();
            } else {
                averageValueData = null;
                averageTypeData = null;
            }
            updateLiveDataRegistration(7, averageTypeData);
            updateLiveDataRegistration(9, averageValueData);
            Integer averageType = averageTypeData != null ? averageTypeData.getValue() : null;
            if (averageValueData != null) {
                averageValue = averageValueData.getValue();
            } else {
                averageValue = null;
            }
            // A null sport type unboxes to 0, so only an explicit 2 selects speed; 2 gives the
            // average-speed label and a km/h unit, and any other value gives the pace label and a
            // single-space unit.
            boolean isSpeed = ViewDataBinding.safeUnbox(averageType) == 2;
            if ((dirtyFlags & 0x5080L) != 0L) {
                dirtyFlags |= isSpeed ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x5280L) != 0L) {
                dirtyFlags |= isSpeed ? 67108864L : 33554432L;
            }
            // The label is resolved only when the sport type, the share model or invalidation is
            // dirty; a pace-text-only change (512) leaves it null, and tvAvgPace is not written
            // below because 0x5080 excludes that bit.
            avgPaceLabel = (dirtyFlags & 0x5080L) != 0L
                    ? this.tvAvgPace.getResources().getString(isSpeed ? R.string.common_avg_speed : R.string.common_avg_pace) : null;
            if (isSpeed) {
                averageUnit = this.speedUnitText.getResources().getString(R.string.common_km_h);
            } else {
                averageUnit = " ";
            }
        } else {
            averageValue = null;
            averageUnit = null;
            avgPaceLabel = null;
        }
        // The distance unit and its style depend on distance (16), the distance value (2), the
        // sport view model (8192) or invalidation.
        long distanceUnitFlags = dirtyFlags & 0x6012L;
        String distanceUnit;
        int distanceUnitStyle;
        if (distanceUnitFlags != 0L) {
            boolean isSpecialLanguage = Contants.INSTANCE.isSpecialLanguage();
            distanceUnitStyle = R.style.text_51_regular_999;
            if (distanceUnitFlags != 0L) {
                dirtyFlags |= isSpecialLanguage ? 16777216L : 8388608L;
            }
            // In a special language the literal "km" is used instead of the localized unit string.
            distanceUnit = isSpecialLanguage ? "km" : this.distanceText.getResources().getString(R.string.sport_unit_km);
        } else {
            distanceUnitStyle = 0;
            distanceUnit = null;
        }
        String title;
        boolean isLongDistance;
        int shareAverageVisibility;
        String avgSpeedLabel;
        String calories;
        String time;
        String speed;
        String distance;
        int iconRes;
        String speedUnit;
        int sportAverageVisibility;
        // 0x611f gathers every sport view model input: bits 1 to 16, lastSpeed (256), the model
        // itself (8192) and invalidation; each block below tests its own narrower mask and leaves
        // its outputs null or 0 when that mask does not match.
        if ((dirtyFlags & 0x611fL) != 0L) {
            if ((dirtyFlags & 0x6001L) != 0L) {
                // The title text comes from the start time LiveData, which is observed in slot 0.
                androidx.lifecycle.MutableLiveData<String> titleData = sportViewModel != null ? sportViewModel.getStartTime() : null;
                updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    title = titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            long distanceFlags = dirtyFlags & 0x6012L;
            if (distanceFlags != 0L) {
                androidx.lifecycle.LiveData distanceValueData;
                androidx.lifecycle.MutableLiveData<String> distanceData;
                if (sportViewModel != null) {
                    distanceValueData = sportViewModel.getDistanceValue();
                    distanceData = sportViewModel.getDistance();
                } else {
                    distanceData = null;
                    distanceValueData = null;
                }
                updateLiveDataRegistration(1, distanceValueData);
                updateLiveDataRegistration(4, distanceData);
                Float distanceValue;
                if (distanceValueData != null) {
                    distanceValue = (Float) distanceValueData.getValue();
                } else {
                    distanceValue = null;
                }
                if (distanceData != null) {
                    distance = distanceData.getValue();
                } else {
                    distance = null;
                }
                // A null value counts as 0; for example, 99.9 takes the short style
                // text_141_black, while 100.0 or more takes text_111_black. The choice is recorded
                // as local bit 0x400000 or 0x200000, which is read further down.
                isLongDistance = (distanceValue == null ? 0.0F : distanceValue.floatValue()) >= 100.0F;
                if (distanceFlags != 0L) {
                    if (isLongDistance) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                distance = null;
                isLongDistance = false;
            }
            if ((dirtyFlags & 0x6004L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> timeData = sportViewModel != null ? sportViewModel.getDuration() : null;
                updateLiveDataRegistration(2, timeData);
                if (timeData != null) {
                    time = timeData.getValue();
                } else {
                    time = null;
                }
            } else {
                time = null;
            }
            long sportTypeFlags = dirtyFlags & 0x6000L;
            if (sportTypeFlags != 0L) {
                // With no sport view model, the motion type defaults to 0 before the icon lookup.
                iconRes = SportResUtil.getIconRes(sportViewModel != null ? sportViewModel.getMotionType() : 0);
            } else {
                iconRes = 0;
            }
            if ((dirtyFlags & 0x6008L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> caloriesData = sportViewModel != null ? sportViewModel.getCalories() : null;
                updateLiveDataRegistration(3, caloriesData);
                if (caloriesData != null) {
                    calories = caloriesData.getValue();
                } else {
                    calories = null;
                }
            } else {
                calories = null;
            }
            // Speed text and unit, the average label and the visibility pair depend on lastSpeed
            // (256), the view model or invalidation.
            if ((dirtyFlags & 0x6100L) != 0L) {
                int sportType;
                androidx.lifecycle.LiveData speedData;
                if (sportViewModel != null) {
                    sportType = sportViewModel.getMotionType();
                    speedData = sportViewModel.getPaceText();
                } else {
                    speedData = null;
                    sportType = 0;
                }
                updateLiveDataRegistration(8, speedData);
                // Visibilities are derived only when the model or invalidation bit is set; after a
                // lastSpeed-only change they stay 0 but are never applied, since the visibility
                // block below requires 0x6000.
                if (sportTypeFlags != 0L) {
                    boolean isFirstType = sportType == 0;
                    if (sportTypeFlags != 0L) {
                        if (isFirstType) {
                            dirtyFlags |= 0x10000L | 1073741824L;
                        } else {
                            dirtyFlags |= 0x8000L | 536870912L;
                        }
                    }
                    // Motion type 0 shows tvAvgPace and speedUnitText (VISIBLE is 0) and hides
                    // tvAvgSpeed and speedText (GONE is 8); every other type, such as 2, does the
                    // reverse.
                    shareAverageVisibility = isFirstType ? 0 : 8;
                    sportAverageVisibility = isFirstType ? 8 : 0;
                } else {
                    shareAverageVisibility = 0;
                    sportAverageVisibility = 0;
                }
                boolean isSpeedType = sportType == 2;
                if ((dirtyFlags & 0x6100L) != 0L) {
                    dirtyFlags |= isSpeedType ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x6000L) != 0L) {
                    dirtyFlags |= isSpeedType ? 268435456L : 134217728L;
                }
                if (speedData != null) {
                    speed = (String) speedData.getValue();
                } else {
                    speed = null;
                }
                // Only type 2 gets a km/h suffix; all other types show the pace text with an empty
                // unit.
                if (isSpeedType) {
                    speedUnit = this.speedText.getResources().getString(R.string.sport_km_h);
                } else {
                    speedUnit = "";
                }
                // Like the pace label, this string is looked up only under 0x6000, so a
                // lastSpeed-only change leaves it null and the label is not rewritten.
                avgSpeedLabel = (dirtyFlags & 0x6000L) != 0L
                        ? this.tvAvgSpeed.getResources().getString(isSpeedType ? R.string.sport_avg_speed : R.string.sport_average_pace)
                        : null;
            } else {
                sportAverageVisibility = 0;
                avgSpeedLabel = null;
                speed = null;
                shareAverageVisibility = 0;
                speedUnit = null;
            }
        } else {
            sportAverageVisibility = 0;
            isLongDistance = false;
            iconRes = 0;
            avgSpeedLabel = null;
            distance = null;
            title = null;
            speed = null;
            time = null;
            shareAverageVisibility = 0;
            calories = null;
            speedUnit = null;
        }
        // Whenever the distance mask matched, exactly one of the two bits was set above, so
        // distanceStyle follows isLongDistance; outside that mask the style is 0 and the styled
        // distance call is skipped.
        int longDistanceStyle = (dirtyFlags & 0x400000L) != 0L ? R.style.text_111_black : 0;
        int shortDistanceStyle = (dirtyFlags & 0x200000L) != 0L ? R.style.text_141_black : 0;
        long distanceStyleFlags = dirtyFlags & 0x6012L;
        int distanceStyle = distanceStyleFlags != 0L ? (isLongDistance ? longDistanceStyle : shortDistanceStyle) : 0;
        if ((dirtyFlags & 0x4420L) != 0L) {
            // Loads the avatar into shareIcon from the URL through BindAdapter, passing a null URL
            // on unchanged.
            BindAdapter.setImageUrl(this.shareIcon, mediaFileUrl);
        }
        if ((dirtyFlags & 0x6004L) != 0L) {
            TextViewUtil.setTextIfChanged(this.timeText, time);
        }
        // The icon, the average-speed label and all four visibility settings are applied only when
        // the sport view model was replaced or everything was invalidated.
        if ((dirtyFlags & 0x6000L) != 0L) {
            this.sportIcon.setImageResource(iconRes);
            TextViewUtil.setTextIfChanged(this.tvAvgSpeed, avgSpeedLabel);
            this.tvAvgSpeed.setVisibility(sportAverageVisibility);
            this.tvAvgPace.setVisibility(shareAverageVisibility);
            this.speedText.setVisibility(sportAverageVisibility);
            this.speedUnitText.setVisibility(shareAverageVisibility);
        }
        if ((dirtyFlags & 0x5080L) != 0L) {
            TextViewUtil.setTextIfChanged(this.tvAvgPace, avgPaceLabel);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            TextView textView2 = this.caloriesText;
            // Calories get the localized calorie unit in the shared value and unit styles; the
            // last argument is 3 here and for speed, and 0 for distance and the average value.
            com.transsion.common.view.adapter.BindAdapter.setStyledText(textView2, calories,
                    textView2.getResources().getString(R.string.sport_calories_unit), valueStyle, unitStyle, 3);
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
            TextViewUtil.setTextIfChanged(this.distanceText, distance);
        }
        if (distanceStyleFlags != 0L) {
            // Unlike the plain text update above, this also runs for a distance-value change (bit
            // 2), so the size style tracks the value.
            com.transsion.common.view.adapter.BindAdapter.setStyledText(this.distanceText, distance, distanceUnit,
                    distanceStyle, distanceUnitStyle, 0);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            TextViewUtil.setTextIfChanged(this.titleText, title);
        }
        if ((dirtyFlags & 0x4440L) != 0L) {
            TextViewUtil.setTextIfChanged(this.userDetailText, userDetail);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            TextViewUtil.setTextIfChanged(this.speedText, speed);
            com.transsion.common.view.adapter.BindAdapter.setStyledText(this.speedText, speed, speedUnit, valueStyle,
                    unitStyle, 3);
        }
        if ((dirtyFlags & 0x5280L) != 0L) {
            // speedUnitText shows the share view model's pace text with the unit chosen by isSpeed
            // and the shared styles.
            com.transsion.common.view.adapter.BindAdapter.setStyledText(this.speedUnitText, averageValue, averageUnit,
                    valueStyle, unitStyle, 0);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (32 == variableId) {
            setUserInfoViewModel((UserInfoViewModel) variable);
        } else if (23 == variableId) {
            // The layout does not use the map view model.
            MapViewModel mapViewModel = (MapViewModel) variable;
        } else if (30 == variableId) {
            setSportShareViewModel((SportActivityShareViewModel) variable);
        } else if (31 != variableId) {
            return false;
        } else {
            setSportViewModel((SportRunDetailViewModel) variable);
        }
        return true;
    }

    @Override
    public final void setSportViewModel(SportRunDetailViewModel SportViewModel) {
        this.sportViewModel = SportViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8192L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final void setUserInfoViewModel(UserInfoViewModel UserInfoViewModel) {
        this.userInfoViewModel = UserInfoViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final void setMapViewModel(MapViewModel MapViewModel) {}

    @Override
    public final void setSportShareViewModel(SportActivityShareViewModel SportShareViewModel) {
        this.sportShareViewModel = SportShareViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }
}
