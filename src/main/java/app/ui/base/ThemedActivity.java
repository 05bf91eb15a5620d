/*
 * Base activity that applies theme styles, orientation and screen density around super.onCreate.
 * On API 35 and above with gesture navigation, it also lays out edge-to-edge system bars and pads
 * the content. applyTheme runs before super.onCreate so its styles reach the window. The first
 * activity created also seeds ByteUtil.appContext and runs app-wide initialization. For one host
 * package, attachBaseContext switches to the system locale and onCreate copies that locale's
 * layout direction. Touch dispatch hides the keyboard on taps outside a focused EditText or on
 * drags beyond 50 pixels, and one loading dialog field is replaced on each show.
 */
package app.ui.base;

import app.device.RatioChecker;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.transsion.widgetslib.dialog.LoadingDialog;
import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;

import java.lang.ref.WeakReference;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.UnknownFormatConversionException;

import app.animation.DialogUtils;
import app.animation.ScreenAdapter;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.color.MaterialColors;


import util.LogConfig;

import app.core.ByteUtil;

import app.startup.AppInitializer;

public class ThemedActivity extends Activity {

    /**
     * Looks up the framework integer config_navBarInteractionMode by name; when the framework
     * lacks that resource, the mode becomes -1 and the answer is false instead of an exception.
     */
    public static boolean isGestureNavigation(Context context) {
        boolean result = false;

        Resources resources = context.getResources();
        int mode;
        int resourceId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
        if (resourceId != 0) {
            mode = resources.getInteger(resourceId);
        } else {
            Log.d("com.example.account.log", "Failed to get system resource ID. Incompatible framework version?");
            mode = -1;
        }

        if(mode == 2) { // NAV_BAR_MODE_GESTURAL == 2
            result = true;
        }

        return result;
    }

    /**
     * Raw screen position of the last ACTION_DOWN, which dispatchTouchEvent uses to measure drag
     * distance.
     */
    public float downX;
    public float downY;

    /**
     * Compares the view's rectangle in window coordinates with the event's x and y; the
     * comparisons are strict, so a point with x equal to left counts as outside, and a null view
     * gives false.
     */
    public static boolean isTouchInsideView(View view, MotionEvent event) {
        if (view == null) {
            return false;
        }
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0], top = location[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        return event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Only this one package gets the system locale; every other package attaches the base
        // context unchanged.
        if ("com.transsion.aivoiceassistant".equals(base.getPackageName())) {
            Configuration configuration = Resources.getSystem().getConfiguration();
            Locale sysLocale = configuration.getLocales().get(0);
            Locale defLocale = Locale.getDefault();
            Log.d("com.example.account.log", "sysLocale = " + sysLocale + ", defLocale = " + defLocale);
            // When the system locale already matches the default, nothing needs rebuilding.
            if (sysLocale == null || sysLocale == defLocale) {
                super.attachBaseContext(base);
                return;
            }
            // The JVM default, the configuration context and the wrapper all receive the system
            // locale, and the wrapper replays that configuration whenever an override is applied
            // later.
            Locale.setDefault(sysLocale);
            configuration = base.getResources().getConfiguration();
            configuration.setLocale(sysLocale);
            base = base.createConfigurationContext(configuration);
            base = new LocaleContextWrapper(base, R.style.Theme_AppCompat_Empty, configuration);
            super.attachBaseContext(base);
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_UP, a touch outside the focused EditText hides the keyboard and clears focus.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                if (v != null) {
                    IBinder windowToken = v.getWindowToken();
                    if (windowToken != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    v.clearFocus();
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && (Math.abs(ev.getRawX() - downX) > 50 || Math.abs(ev.getRawY() - downY) > 50)) {
            View v = getCurrentFocus();
            if (v != null) {
                IBinder windowToken = v.getWindowToken();
                if (windowToken != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                v.clearFocus();
            }
        }
        // The event is always passed on, so child views still receive the touch.
        return super.dispatchTouchEvent(ev);
    }

    public PromptDialog loadingDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // disableDark is read once and shared by applyTheme and the action-bar elevation step
        // below.
        boolean disableDark = getResources().getBoolean(R.bool.sdk_theme_disable_dark);
        applyTheme(disableDark);
        {
            final boolean enableEdge = Build.VERSION.SDK_INT >= 35;
            // Any failure in density or OS style selection is swallowed, so creation continues
            // with the base theme.
            try {
                if (enableEdge) {
                    // Here custom density is applied only on API 35 and above; onStart applies it
                    // on every start regardless of API level.
                    ScreenAdapter.setCustomDensity(this);
                }
                int osStyle = DialogUtils.pickOsStyle(com.transsion.widgetslib.R.style.OSDefaultColorHIOS,
                        com.transsion.widgetslib.R.style.OSDefaultColorXOS,
                        com.transsion.widgetslib.R.style.OSDefaultColorITELOS);
                if (DialogUtils.hasOsVersion) {
                    DialogUtils.getOsVersionCode();
                }
                // The chosen OS-specific color style is layered over the current theme with force
                // set, so its values replace existing ones.
                getTheme().applyStyle(osStyle, true);
            } catch (Throwable t) {
            }
            super.onCreate(savedInstanceState);
            // The first activity created sets the shared application context and runs
            // initialization; later activities skip this because appContext is already set.
            if (ByteUtil.appContext == null) {
                Context context = getApplicationContext();
                ByteUtil.appContext = context;
                AppInitializer.init();
                ByteUtil.initSdk();
            }
            if (disableDark) {
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    // Themes with dark mode disabled drop the action bar shadow.
                    actionBar.setElevation(0f);
                }
            }
            final int sdk = Build.VERSION.SDK_INT;
            final String pkg = "com.transsion.aivoiceassistant";
            final String packageName = getPackageName();
            if (pkg.equals(packageName)) {
                Configuration configuration = Resources.getSystem().getConfiguration();
                Locale sysLocale = configuration.getLocales().get(0);
                Window window = getWindow();
                Log.d("com.example.account.log", "sysLocale = " + sysLocale+ ", window = " + window);
                if (sysLocale != null && window != null) {
                    // Applies the system locale's direction to the whole decor view, e.g.
                    // right-to-left for an RTL locale.
                    int layoutDirection = TextUtils.getLayoutDirectionFromLocale(sysLocale);
                    Log.d("com.example.account.log", "layoutDirection = " + layoutDirection);
                    window.getDecorView().setLayoutDirection(layoutDirection);
                }
            }
            if (enableEdge) {
                // The edge-to-edge layout applies only with gesture navigation; with button
                // navigation the default system bar layout is kept.
                if (isGestureNavigation(this)) {
                    Window window = this.getWindow();
                    // The window background color, or black if the attribute is missing, feeds the
                    // light or dark choice for both bars' icons.
                    Integer bgColor = MaterialColors.getColor(window.getContext(), android.R.attr.colorBackground,
                            Color.BLACK);
                    Integer bgLightStatus = bgColor;
                    if (Build.VERSION.SDK_INT >= 30) {
                        // On every API level, content is laid out behind the system bars.
                        WindowCompat.setDecorFitsSystemWindows(window, false);
                    } else {
                        WindowCompat.setDecorFitsSystemWindows(window, false);
                    }
                    Context context = window.getContext();
                    int navBarColor;
                    if (sdk < 27) {
                        navBarColor = MaterialColors.getColor(context, android.R.attr.navigationBarColor,
                                Color.BLACK);
                        navBarColor = ColorUtils.setAlphaComponent(navBarColor, 128);
                    } else {
                        navBarColor = Color.TRANSPARENT;
                    }
                    int statusBarColor = Color.TRANSPARENT;
                    window.setStatusBarColor(statusBarColor);
                    window.setNavigationBarColor(navBarColor);
                    // Light status-bar appearance, which means dark icons, is requested when
                    // RatioChecker passes either the transparent status color or the window
                    // background.
                    boolean lightStatus = RatioChecker.isRatioAboveHalf(bgColor);
                    boolean setLightStatus = RatioChecker.isRatioAboveHalf(statusBarColor) || lightStatus;
                    View decorView = window.getDecorView();
                    WindowInsetsControllerCompat windowInsetsHelper;
                    if (Build.VERSION.SDK_INT >= 30) {
                        windowInsetsHelper = new WindowInsetsControllerCompat(window, window.getDecorView());
                    } else {
                        windowInsetsHelper = new WindowInsetsControllerCompat(window, window.getDecorView());
                    }
                    windowInsetsHelper.setAppearanceLightStatusBars(setLightStatus);
                    boolean lightNavigation = RatioChecker.isRatioAboveHalf(bgLightStatus);
                    // The navigation bar appearance goes light when its own color passes the
                    // check, or when the bar is fully transparent (0) and the window background
                    // passes.
                    boolean setLightNavigation = RatioChecker.isRatioAboveHalf(navBarColor) || (navBarColor == 0
                            && lightNavigation);
                    View decorView2 = window.getDecorView();
					windowInsetsHelper = Build.VERSION.SDK_INT >= 30 ? new WindowInsetsControllerCompat(window, window.getDecorView()) : new WindowInsetsControllerCompat(window, window.getDecorView());
                    windowInsetsHelper.setAppearanceLightNavigationBars(setLightNavigation);
					View view = getWindow().getDecorView();
					// On each insets pass, the content view's top padding becomes the theme's
					// action bar height plus the top of insets.getInsets(7), with left, right and
					// bottom padding kept; e.g. a 168 px bar plus a 72 px inset gives 240 px.
					OnApplyWindowInsetsListener listener = new OnApplyWindowInsetsListener() {
						@Override
						public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
							View content = v.findViewById(android.R.id.content);
							if (content != null) {
								// 获取 Toolbar 高度
								TypedValue tv = new TypedValue();
								Context context = ThemedActivity.this;
								// If the theme defines no action bar size, the padding is left as
								// it is.
								if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
									int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
									// top inset of the system bars
									content.setPadding(
											content.getPaddingLeft(),
											actionBarHeight + insets.getInsets(7).top,
											content.getPaddingRight(),
											content.getPaddingBottom());
								}
							}
							// Insets are returned unconsumed, so child views still see them.
							return insets;
						}
					};
					ViewCompat.setOnApplyWindowInsetsListener(view, listener);
                }
            }
        }
    }

    /**
     * Picks three OS-variant styles, or one shared style when the dynamic-theme flag is off, using
     * daylight variants when dark mode is disabled, and passes them to
     * DialogUtils.applyThemeStyles. It then sets the orientation from the
     * sdk_orientation_support_mode string and, when dark mode is allowed, clears one system UI
     * visibility bit. Any exception is only logged.
     */
    public void applyTheme(boolean disableDark) {
        try {
            final Resources res = getResources();
            final boolean isTheme = res.getBoolean(R.bool.sdk_theme_is_dynamic);
            if (isTheme) {
                int styleHIOS = R.style.XNAppTheme,
                        styleXOS = R.style.XNAppTheme_xos,
                        styleITEL = R.style.XNAppTheme_itel;
                if (disableDark) {
                    styleHIOS = R.style.XNAppTheme_daylight;
                    styleXOS = R.style.XNAppTheme_xos_daylight;
                    styleITEL = R.style.XNAppTheme_itel_daylight;
                }
                DialogUtils.applyThemeStyles(this, styleHIOS, styleXOS, styleITEL);
            } else {
                int defaultStyle = R.style.XNAppTheme;
                if (disableDark) {
                    defaultStyle = R.style.XNAppTheme_daylight;
                }
                DialogUtils.applyThemeStyles(this, defaultStyle, defaultStyle, defaultStyle);
            }
            int orientationSupportMode = 0;
            try {
                String orientationModeStr = res.getString(R.string.sdk_orientation_support_mode);
                // A missing or non-numeric value leaves the mode at 0, which locks the screen to
                // portrait.
                orientationSupportMode = Integer.parseInt(orientationModeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (orientationSupportMode) {
                case 0:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case 1: {
                    DisplayMetrics metrics = new DisplayMetrics();
                    WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                    Display display = manager.getDefaultDisplay();
                    display.getRealMetrics(metrics);
                    // Smallest screen side in dp: 1600 px at 320 dpi gives 1600 / 2 = 800 dp, so a
                    // device flagged as a tablet may rotate freely; 1080 px at 480 dpi gives 360
                    // dp and stays portrait.
                    float minWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
                    float realDpi = metrics.densityDpi / 160f;
                    float minWidthDp = minWidth / realDpi;
                    int requestedOrientation;
                    if (DialogUtils.isTablet && minWidthDp >= 600.0f) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    } else {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                    setRequestedOrientation(requestedOrientation);
                    break;
                }
                case 2:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
                // Unknown modes fall back to portrait, like mode 0.
                default:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }

            if (!disableDark) {
                View decorView = getWindow().getDecorView();
                // Masking the current value clears only that one bit and keeps all other
                // visibility flags.
                getWindow().getDecorView().setSystemUiVisibility(decorView.getSystemUiVisibility() & ~0x00000010);
            }
        } catch (Exception e) {
            Log.d("com.example.account.log", Log.getStackTraceString(e));
        }
    }

    /**
     * True only when the focused view is an EditText and the touch lies strictly outside its
     * window rectangle; for any other view, including null, the keyboard stays.
     */
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed after super.onDestroy, and the field is cleared so this finished
        // activity no longer references it.
        dismissLoadingDialog();
        loadingDialog = null;
    }

    /**
     * 获取Intent传递的值
     * @param key 键
     * @return 值
     */
    public final String getIntentExtra(String key) {
        // Returns null when the extra is absent, but an empty string if reading the intent throws.
        try {
            return getIntent().getStringExtra(key);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Density is reapplied on every start; errors are ignored so the activity still shows.
            ScreenAdapter.setCustomDensity(this);
        } catch (Throwable t) {
        }
    }

    /**
     * 显示Toast
     * @param text 内容
     */
	public final void showToast(String text) {
        // Shown through the application context, with long duration and centered on screen.
        Toast toast = Toast.makeText(this.getApplicationContext(),text,Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    public final String getStringSafe(@StringRes int resource, Object... args) {
        // -1 is treated as no resource and gives an empty string without a lookup.
        if (resource == -1) {
            return "";
        }
        String res;
        try {
            res = getString(resource, args);
        } catch (IllegalFormatConversionException |UnknownFormatConversionException e) {
            e.printStackTrace();
            res = "";
        }
        return res;
    }

    public final int getNavBarHeight() {
        float height;
        // Height in dp before conversion: 40 with gesture navigation on API 35+; otherwise 20 when
        // the system navigation_bar_height is above 1 pixel, and 30 when it is missing or at most
        // 1.
        if (Build.VERSION.SDK_INT >= 35 && isGestureNavigation(this)) {
            height = 40f;
        } else {
            Resources resources = this.getResources();
            int resourceIdNav = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight = -1;
            if (resourceIdNav > 0) {
                navigationBarHeight = resources.getDimensionPixelSize(resourceIdNav);
            }
            height = navigationBarHeight > 1 ? 20f : 30f;
        }
        int px = LogConfig.dpToPx(height);
        return px;
    }

    public void showLoadingDialog(String content) {
        // No dialog is shown on an activity that is finishing.
        if (isFinishing()) return;
        // A dialog that is already showing is dismissed first, so this field never leaves two
        // loading dialogs visible.
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        try {
            WeakReference<ThemedActivity> reference=new WeakReference<>(this);
            if(reference.get()!=null)
            {
                LoadingDialog builder=new LoadingDialog(reference.get());
                builder.message = content;
                // The new dialog replaces the field, so dismissLoadingDialog acts on the latest
                // one.
                loadingDialog=builder.create();
                loadingDialog.show();
            }

        } catch (Exception e) {
            Log.d("com.example.account.log", Log.getStackTraceString(e));
        }
    }

    public void dismissLoadingDialog() {
        try {
            // Does nothing when there is no dialog or it is not showing; errors are only logged.
            if(loadingDialog!=null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }catch (Exception e){
            Log.d("com.example.account.log", Log.getStackTraceString(e));
        }
    }
}
