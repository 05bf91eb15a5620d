/*
 * Binds a sport activity share screen: distance, start time, duration, pace or speed and calories
 * come from a run-detail view model, and a second pace or speed figure, chosen by sport type,
 * comes from a share view model. Setters and LiveData change callbacks only set bits in dirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits, clears them and
 * writes only the views whose bits are set. Bit n (0 to 7) marks observed LiveData field n, 512
 * the settings model, 1024 the share model and 2048 a full invalidation. Each view's mask is
 * therefore its own field bits, plus its model bit, plus 2048.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewUtil;
import com.transsion.common.global.Contants;
import com.transsion.common.view.adapter.BindAdapter;
import com.transsion.module.sport.R;
import com.transsion.module.sport.viewmodel.MapViewModel;
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;
import com.transsion.module.sport.viewmodel.SportRunDetailViewModel;

public final class ActivityShareBindingImpl extends ActivityShareBinding {
    // Views that are only looked up by id, mapped to their index in the bindings array
    public static final SparseIntArray viewIndices;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 2048 before any binding
     * runs; zero means nothing is pending.
     */
    public long dirtyFlags = -1L;
    /**
     * Label above paceView, worded as average speed or average pace, and always given the same
     * visibility as paceView.
     */
    public final TextView speedLabel;
    /**
     * Label above secondaryView, worded from the share model's sport type, and always given the
     * same visibility as secondaryView.
     */
    public final TextView paceLabel;

    static {
        viewIndices = new SparseIntArray();
        // map_logo fills slot 9, which the base class receives as its ImageView; tv_duration_text
        // fills slot 10 of the 11 mapped slots.
        viewIndices.put(R.id.map_logo, 9);
        viewIndices.put(R.id.tv_duration_text, 10);
    }

    public ActivityShareBindingImpl(View view, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree into an 11-slot array, placing tagged views by their
        // layout index and these id-only views at the slots from viewIndices.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIndices));
    }

    private ActivityShareBindingImpl(View view, DataBindingComponent bindingComponent, Object[] objArr) {
        // 8 is the number of observable local fields, ids 0 to 7, matching the cases handled in
        // onFieldChange.
        super(bindingComponent, view, 8, (ConstraintLayout) objArr[0], (ImageView) objArr[9], (TextView) objArr[4], (TextView) objArr[1], (TextView) objArr[3], (TextView) objArr[5], (TextView) objArr[7], (TextView) objArr[2]);
        // The layout tags were only needed to place views during mapping, so each one is cleared
        // here.
        this.contentLayout.setTag(null);
        TextView textView2 = (TextView) objArr[6];
        this.speedLabel = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) objArr[8];
        this.paceLabel = textView3;
        textView3.setTag(null);
        this.caloriesView.setTag(null);
        this.distanceView.setTag(null);
        this.infoView.setTag(null);
        this.paceView.setTag(null);
        this.secondaryView.setTag(null);
        this.detailView.setTag(null);
        // Stores this binding on the root view under the library's binding id, so it can be looked
        // up from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks every view dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and again after any
            // setter call or field change.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: 2048 lies in every view's mask, so any earlier bits add
            // nothing.
            this.dirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i2) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // slot n sets bit 1<<n. For example, slot 5 (settings pace text) sets 32, which falls in
        // the 0xa20 mask that rewrites paceView. Only i2 == 0, a change of the whole value, marks
        // a bit and returns true; any other property id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                } else {
                    return false;
                }
                return true;
            case 1:
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                } else {
                    return false;
                }
                return true;
            case 2:
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                } else {
                    return false;
                }
                return true;
            case 3:
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                } else {
                    return false;
                }
                return true;
            case 4:
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                } else {
                    return false;
                }
                return true;
            case 5:
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                } else {
                    return false;
                }
                return true;
            case 6:
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                } else {
                    return false;
                }
                return true;
            case 7:
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                    }
                } else {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Variable ids: 23 goes to setMapModel, 31 to the settings model and 30 to the share
        // model; any other id returns false to report it was not handled.
        if (23 == variableId) {
            setMapModel((MapViewModel) obj);
        } else if (31 == variableId) {
            setSettingsModel((SportRunDetailViewModel) obj);
        } else if (30 != variableId) {
            return false;
        } else {
            setShareModel((SportActivityShareViewModel) obj);
        }
        return true;
    }

    @Override
    public final void setSettingsModel(SportRunDetailViewModel settingsModel) {
        // Marking 512 hits every settings-derived mask, so all settings views rebind and their
        // LiveData registrations move to the new model's objects.
        this.settingsModel = settingsModel;
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        // Notifies observers of this binding's own property 31, then schedules the rebind.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final void setShareModel(SportActivityShareViewModel shareModel) {
        this.shareModel = shareModel;
        synchronized (this) {
            // 1024 lies only in the 0xee8 and 0xc48 masks, so a new share model rebinds the share
            // pace views and the value and unit styles.
            this.dirtyFlags |= 1024L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public final void setMapModel(MapViewModel mapModel) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive while views
            // are being written set fresh bits for the next pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SportRunDetailViewModel settings = this.settingsModel;
        SportActivityShareViewModel shareViewModel = this.shareModel;
        // Distance slot: fields 0 and 1 (distance text and numeric value), plus 512 and 2048.
        long distanceDirty = dirtyFlags2 & 0xa03L;
        String distanceUnit;
        int distanceUnitStyle;
        if (distanceDirty != 0L) {
            distanceUnitStyle = R.style.text_60_regular_999;
            // Special languages get a literal "km" unit; other languages use the localized
            // resource string.
            boolean specialLanguage = Contants.INSTANCE.isSpecialLanguage();
            if (distanceDirty != 0L) {
                dirtyFlags2 |= specialLanguage ? 524288L : 262144L;
            }
            distanceUnit = specialLanguage ? "km" : this.distanceView.getResources().getString(R.string.sport_unit_km);
        } else {
            distanceUnitStyle = 0;
            distanceUnit = null;
        }
        int valueStyle;
        int unitStyle;
        // The calories (0xa80), pace (0xa20) and share pace (0xc48) masks all lie inside 0xee8, so
        // these two styles are set whenever any of those views is written.
        if ((0xee8L & dirtyFlags2) != 0L) {
            valueStyle = R.style.text_60_din_medium_black;
            unitStyle = R.style.text_21_regular_999;
        } else {
            valueStyle = 0;
            unitStyle = 0;
        }
        int largeDistance;
        int labelVisibility;
        int shareLabelVisibility;
        String caloriesText;
        String speedLabelText;
        String paceUnit;
        String paceText;
        String distanceText;
        String infoText;
        String detailText;
        // 0xab7 joins every settings-derived mask (distance, start time, duration, pace,
        // calories), so the settings model is read only when at least one of them is dirty.
        if ((0xab7L & dirtyFlags2) != 0L) {
            long distanceDirty2 = dirtyFlags2 & 0xa03L;
            if (distanceDirty2 != 0L) {
                androidx.lifecycle.MutableLiveData<String> distanceLiveData;
                androidx.lifecycle.LiveData distanceValueLiveData;
                if (settings != null) {
                    distanceLiveData = settings.getDistance();
                    distanceValueLiveData = settings.getDistanceValue();
                } else {
                    distanceValueLiveData = null;
                    distanceLiveData = null;
                }
                // Registering slots 0 and 1 makes later value changes call onFieldChange with
                // those ids; a null LiveData, as when settings is null, drops any earlier
                // registration for the slot.
                updateLiveDataRegistration(0, distanceLiveData);
                updateLiveDataRegistration(1, distanceValueLiveData);
                if (distanceLiveData != null) {
                    distanceText = distanceLiveData.getValue();
                } else {
                    distanceText = null;
                }
                Float distanceValue;
                if (distanceValueLiveData != null) {
                    distanceValue = (Float) distanceValueLiveData.getValue();
                } else {
                    distanceValue = null;
                }
                // A missing value counts as 0. For example, 123.5 gives largeDistance 1 and bit
                // 0x20000, which selects text_111_black below; 42.0 sets bit 0x10000, which
                // selects text_141_black.
                if ((distanceValue == null ? 0.0F : distanceValue.floatValue()) >= 100.0F) {
                    largeDistance = 1;
                } else {
                    largeDistance = 0;
                }
                if (distanceDirty2 != 0L) {
                    if (largeDistance != 0) {
                        // 0x20000 and 0x10000 live only in this local copy, above the stored bit
                        // range; they carry the chosen branch down to the style lookup after these
                        // blocks.
                        dirtyFlags2 |= 0x20000L;
                    } else {
                        dirtyFlags2 |= 0x10000L;
                    }
                }
            } else {
                largeDistance = 0;
                distanceText = null;
            }
            // Pace slot: field 5, plus 512 and 2048. The motion type is read here as well, so the
            // label text and visibility are also derived inside this block.
            if ((dirtyFlags2 & 0xa20L) != 0L) {
                int motionType;
                androidx.lifecycle.LiveData paceLiveData;
                if (settings != null) {
                    motionType = settings.getMotionType();
                    paceLiveData = settings.getPaceText();
                } else {
                    motionType = 0;
                    paceLiveData = null;
                }
                updateLiveDataRegistration(5, paceLiveData);
                // Motion type 2 switches the label and unit from pace to speed.
                boolean showSpeed = motionType == 2;
                if ((dirtyFlags2 & 0xa00L) != 0L) {
                    dirtyFlags2 |= showSpeed ? 8192L : 4096L;
                }
                if ((dirtyFlags2 & 0xa20L) != 0L) {
                    dirtyFlags2 |= showSpeed ? 33554432L : 16777216L;
                }
                if (paceLiveData != null) {
                    paceText = (String) paceLiveData.getValue();
                } else {
                    paceText = null;
                }
                // Label text and visibility depend only on the model, not on the pace LiveData, so
                // they are recomputed only for 512 or 2048.
                long labelDirty = dirtyFlags2 & 0xa00L;
                if (labelDirty != 0L) {
                    if (showSpeed) {
                        speedLabelText = this.speedLabel.getResources().getString(R.string.sport_avg_speed);
                    } else {
                        speedLabelText = this.speedLabel.getResources().getString(R.string.sport_average_pace);
                    }
                } else {
                    speedLabelText = null;
                }
                if (showSpeed) {
                    // The unit is wrapped in parentheses: resource text u gives "(u)" for speed
                    // and "(/u)" for pace.
                    paceUnit = String.format("(%s)", this.paceView.getResources().getString(R.string.sport_km_h));
                } else {
                    Object[] formatArgs = new Object[1];
                    formatArgs[0] = this.paceView.getResources().getString(R.string.sport_unit_km);
                    paceUnit = String.format("(/%s)", formatArgs);
                }
                if (labelDirty != 0L) {
                    // Motion type 0 hides the settings pair (GONE, 8) and shows the share pair
                    // (VISIBLE, 0). Any other type shows the settings pair and makes the share
                    // pair INVISIBLE (4), which keeps its space.
                    boolean noMotion = motionType == 0;
                    if (labelDirty != 0L) {
                        if (noMotion) {
                            dirtyFlags2 |= 0x800000L;
                            dirtyFlags2 |= 134217728L;
                        } else {
                            dirtyFlags2 |= 0x400000L;
                            dirtyFlags2 |= 67108864L;
                        }
                    }
                    labelVisibility = noMotion ? 8 : 0;
                    shareLabelVisibility = noMotion ? 0 : 4;
                } else {
                    shareLabelVisibility = 0;
                    labelVisibility = 0;
                }
            } else {
                shareLabelVisibility = 0;
                labelVisibility = 0;
                speedLabelText = null;
                paceUnit = null;
                paceText = null;
            }
            // Start time slot: field 2, plus 512 and 2048, feeding infoView.
            if ((dirtyFlags2 & 0xa04L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> infoLiveData;
                if (settings != null) {
                    infoLiveData = settings.getStartTime();
                } else {
                    infoLiveData = null;
                }
                updateLiveDataRegistration(2, infoLiveData);
                if (infoLiveData != null) {
                    infoText = infoLiveData.getValue();
                } else {
                    infoText = null;
                }
            } else {
                infoText = null;
            }
            // Duration slot: field 4, plus 512 and 2048, feeding detailView.
            if ((dirtyFlags2 & 0xa10L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> detailLiveData;
                if (settings != null) {
                    detailLiveData = settings.getDuration();
                } else {
                    detailLiveData = null;
                }
                updateLiveDataRegistration(4, detailLiveData);
                if (detailLiveData != null) {
                    detailText = detailLiveData.getValue();
                } else {
                    detailText = null;
                }
            } else {
                detailText = null;
            }
            // Calories slot: field 7, plus 512 and 2048.
            if ((dirtyFlags2 & 0xa80L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> caloriesLiveData;
                if (settings != null) {
                    caloriesLiveData = settings.getCalories();
                } else {
                    caloriesLiveData = null;
                }
                updateLiveDataRegistration(7, caloriesLiveData);
                if (caloriesLiveData != null) {
                    caloriesText = caloriesLiveData.getValue();
                } else {
                    caloriesText = null;
                }
            } else {
                caloriesText = null;
            }
        } else {
            speedLabelText = null;
            detailText = null;
            shareLabelVisibility = 0;
            largeDistance = 0;
            infoText = null;
            paceText = null;
            labelVisibility = 0;
            caloriesText = null;
            distanceText = null;
            paceUnit = null;
        }
        String paceLabelText;
        String sharePaceText;
        String sharePaceUnit;
        // Share slot: sport type (field 3) and share pace text (field 6), plus 1024 and 2048. This
        // block runs apart from the settings model.
        if ((dirtyFlags2 & 0xc48L) != 0L) {
            androidx.lifecycle.MutableLiveData<Integer> sportTypeId;
            androidx.lifecycle.MutableLiveData<String> sharePaceLiveData;
            if (shareViewModel != null) {
                sportTypeId = shareViewModel.getSportType();
                sharePaceLiveData = shareViewModel.getPaceText();
            } else {
                sharePaceLiveData = null;
                sportTypeId = null;
            }
            updateLiveDataRegistration(3, sportTypeId);
            updateLiveDataRegistration(6, sharePaceLiveData);
            Integer sportType = sportTypeId != null ? sportTypeId.getValue() : null;
            sharePaceText = sharePaceLiveData != null ? sharePaceLiveData.getValue() : null;
            // safeUnbox turns a null sport type into 0, so missing data takes the pace branch;
            // type 2 means speed.
            boolean shareSpeed = ViewDataBinding.safeUnbox(sportType) == 2;
            if ((dirtyFlags2 & 0xc08L) != 0L) {
                dirtyFlags2 |= shareSpeed ? 32768L : 16384L;
            }
            if ((dirtyFlags2 & 0xc48L) != 0L) {
                dirtyFlags2 |= shareSpeed ? 2097152L : 1048576L;
            }
            if ((dirtyFlags2 & 0xc08L) != 0L) {
                // The label depends only on the sport type (0xc08), not on the share pace text.
                paceLabelText = this.paceLabel.getResources().getString(shareSpeed ? R.string.common_avg_speed : R.string.common_avg_pace);
            } else {
                paceLabelText = null;
            }
            // Speed shows a km/h unit string, while pace shows a single space as its unit.
            sharePaceUnit = shareSpeed ? this.secondaryView.getResources().getString(R.string.common_km_h) : " ";
        } else {
            paceLabelText = null;
            sharePaceUnit = null;
            sharePaceText = null;
        }
        // Resolves the distance style from the local branch bits. With largeDistance 1, 0x20000 is
        // set and text_111_black is kept; with largeDistance 0, the style becomes text_141_black.
        // When the distance slot is clean, the style is 0 and distanceView is not written.
        int distanceStyle = (dirtyFlags2 & 0x20000L) != 0L ? R.style.text_111_black : 0;
        int normalDistanceStyle = (dirtyFlags2 & 0x10000L) != 0L ? R.style.text_141_black : 0;
        long distanceDirty3 = dirtyFlags2 & 0xa03L;
        if (distanceDirty3 != 0L) {
            if (largeDistance == 0) {
                distanceStyle = normalDistanceStyle;
            }
        } else {
            distanceStyle = 0;
        }
        // Both pairs are written together, so exactly one pair is visible at a time.
        if ((dirtyFlags2 & 0xa00L) != 0L) {
            TextViewUtil.setTextIfChanged(this.speedLabel, speedLabelText);
            this.speedLabel.setVisibility(labelVisibility);
            this.paceLabel.setVisibility(shareLabelVisibility);
            this.paceView.setVisibility(labelVisibility);
            this.secondaryView.setVisibility(shareLabelVisibility);
        }
        if ((dirtyFlags2 & 0xc08L) != 0L) {
            TextViewUtil.setTextIfChanged(this.paceLabel, paceLabelText);
        }
        if ((dirtyFlags2 & 0xa80L) != 0L) {
            TextView caloriesView = this.caloriesView;
            // The calories unit is read from resources on each write, and the value and unit
            // styles come from the 0xee8 block.
            BindAdapter.setStyledText(caloriesView, caloriesText, caloriesView.getResources().getString(R.string.sport_calories_unit), valueStyle, unitStyle, 0);
        }
        if (distanceDirty3 != 0L) {
            // Distance uses its own size-dependent value style and the smaller regular unit style,
            // not the shared pair.
            BindAdapter.setStyledText(this.distanceView, distanceText, distanceUnit, distanceStyle, distanceUnitStyle, 0);
        }
        if ((dirtyFlags2 & 0xa04L) != 0L) {
            TextViewUtil.setTextIfChanged(this.infoView, infoText);
        }
        if ((dirtyFlags2 & 0xa20L) != 0L) {
            // paceText and paceUnit were set together in the 0xa20 block, so both are current
            // whenever this runs.
            BindAdapter.setStyledText(this.paceView, paceText, paceUnit, valueStyle, unitStyle, 0);
        }
        if ((dirtyFlags2 & 0xc48L) != 0L) {
            // Written for share model, sport type or share pace changes, with the unit chosen by
            // sport type.
            BindAdapter.setStyledText(this.secondaryView, sharePaceText, sharePaceUnit, valueStyle, unitStyle, 0);
        }
        if ((dirtyFlags2 & 0xa10L) != 0L) {
            TextViewUtil.setTextIfChanged(this.detailView, detailText);
        }
    }
}
